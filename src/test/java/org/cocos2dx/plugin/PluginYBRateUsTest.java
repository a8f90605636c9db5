/*
 * Checks PluginYBRateUs against a Robolectric activity by reading the intents it starts, the toast
 * it shows and the activity state it leaves behind.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginYBRateUsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final PluginYBRateUs plugin = new PluginYBRateUs(activity);

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void isValidOnceLoaded() {
		assertTrue(plugin.isValid());
	}

	@Test
	public void rateUsAndUpgradeOpenOwnStorePage() {
		plugin.rateUs("1");
		plugin.upgrade("1");
		String page = "market://details?id=" + activity.getPackageName();
		assertEquals(page, started().toUri(0));
		assertEquals(page, started().toUri(0));
		// From here an intent that no installed activity resolves makes startActivity throw, so
		// the last rateUs passes only if no exception escapes.
		shadowOf(activity.getApplication()).checkActivities(true);
		plugin.rateUs("1");
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void deviceInfoReportsScreen() {
		// The qualifiers give density 2.0, so 360 by 640 dp becomes 720 by 1280 pixels.
		assertEquals(Build.VERSION.RELEASE + ";35;2.0;720;1280", plugin.deviceInfo());
	}

	@Test
	public void sendMailHandsMailToChooser() throws Exception {
		JSONObject mail = new JSONObject().put("Param1", "me@example.org");
		plugin.sendMail(mail);
		// A recipient alone starts nothing; the chooser appears once a subject and body are set.
		assertNull(started());
		plugin.sendMail(mail.put("Param2", "Hello").put("Param3", "Body"));
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("#Intent;action=android.intent.action.SEND;type=message/rfc822;S.android.intent.extra.SUBJECT=Hello;S.android.intent.extra.TEXT=Body;end", send.toUri(0));
		assertEquals("me@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		shadowOf(activity.getApplication()).checkActivities(true);
		plugin.sendMail(mail);
		// With unresolvable intents failing, sendMail shows this toast instead of starting an
		// activity.
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restartRecreatesGame() {
		plugin.restart();
		// Destruction is checked only after the main looper runs its pending tasks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isDestroyed());
	}
}
