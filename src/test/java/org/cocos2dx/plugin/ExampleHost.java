/*
 * Invokes the PluginYBRateUs method named by the call property on a Robolectric activity, with
 * arguments from the semicolon-separated params property, then prints its result and each activity
 * it started.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The start (README.md): plays the plugin framework.
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
	@Test
	public void call() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		String[] p = System.getProperty("params", "").split(";");
		JSONObject json = new JSONObject();
		for (int i = 0; i < p.length; i++)
			json.put("Param" + (i + 1), p[i]);
		// An empty params property splits to one empty string and gives no arguments; one value is
		// passed as a String, several as the JSON object, e.g. "a;b" gives Param1=a, Param2=b.
		Object[] args = p[0].isEmpty() ? new Object[0] : new Object[] {p.length == 1 ? p[0] : json};
		for (var m : PluginYBRateUs.class.getMethods())
			if (m.getName().equals(System.getProperty("call")) && m.getParameterCount() == args.length)
				System.out.println("returned: " + m.invoke(new PluginYBRateUs(game), args));
		// Idling runs tasks posted to the main looper before the started activities are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null; ) {
			Intent mail = i.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("started: " + i.toUri(0) + (mail == null ? "" : " of " + mail.toUri(0) + " to " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]));
		}
	}
}
