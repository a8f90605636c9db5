/*
 * Bridges game-side calls to Android actions: opening the store page, reporting device details,
 * recreating the activity and composing an email. The constructor must run first, since it sets
 * the static activity every method reads. The purchase-interface methods do nothing or return
 * null.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.util.Hashtable;

import org.json.JSONObject;

public class PluginYBRateUs implements InterfaceIAP {
	
	/**
	 * Static, so shared by all instances; the last one constructed wins.
	 */
	private static Activity mContext = null;
	
	protected static String TAG = "PluginYBRateUs";

	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
		
	}

	public void payForProduct(Hashtable<String, String> profileInfo) {

	}

	public void setDebugMode(boolean debug) {

	}

	public String getSDKVersion() {
		return null;
	}

	public String getPluginVersion() {
		return null;
	}

	public PluginYBRateUs(Context context) {
		// Throws ClassCastException unless given an Activity.
		mContext = (Activity) context;
	}

	public boolean isValid() {
		if (mContext!=null)
			return true;
		else
			return false;
	}

	public void rateUs(String app_id) {
		try {
			// The store link is built from the host package name; app_id is not read.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+mContext.getPackageName())));
		}
		catch (ActivityNotFoundException ex) {
			Toast.makeText(mContext, "No app store is installed.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void upgrade(String app_id) {
		rateUs(app_id);
	}
	
	public String deviceInfo() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		
		StringBuilder sb = new StringBuilder();
		// Produces release, SDK level, density, width and height joined by semicolons, e.g.
		// "4.4;19;2.0;720;1280".
		sb.append(Build.VERSION.RELEASE);sb.append(";");
		sb.append(Build.VERSION.SDK);sb.append(";");
		sb.append(dm.density);sb.append(";");
		sb.append(dm.widthPixels);sb.append(";");
		sb.append(dm.heightPixels);
		
		Log.d(TAG, "Device Info: " + sb.toString());
		return sb.toString();
	}
	
	public void restart() {
		// recreate must run on the UI thread, so it is posted there.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mContext.recreate();
			}
		});
	}
	
	public void sendMail(JSONObject objParam) {
		if (!isValid())
			return;
		
		String email;
		String subject;
		String body;
		try {
			// A missing key throws, which is logged and ends the call without showing anything.
			email = objParam.getString("Param1");
			subject = objParam.getString("Param2");
			body = objParam.getString("Param3");
		}
		catch (Exception e) {
			Log.d(TAG, "Exception in sendMail",e);
			return;
		}
		
		Intent i = new Intent(Intent.ACTION_SEND);
		// This MIME type narrows the chooser toward email clients.
		i.setType("message/rfc822");
		
		i.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
		i.putExtra(Intent.EXTRA_SUBJECT,subject);
		i.putExtra(Intent.EXTRA_TEXT, body);
		try {
			mContext.startActivity(Intent.createChooser(i, "Send mail..."));
		}
		catch (ActivityNotFoundException ex) {
			Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
