/*
 * Opens Play Store pages through the activity stored by initUtils, which must run before any other
 * call. Each link is started on the UI thread, and a toast takes its place when no app can open
 * it.
 */
package com.sdk.manager.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Utils {

	private static Activity activity;

	public static void initUtils(Activity act) {
		activity = act;
	}

	public static void rateMyApp() {
		openMarket("market://details?id=" + activity.getPackageName());
	}

	public static void showMoreApps() {
		openMarket("market://search?q=pub:" + activity.getPackageName());
	}

	/**
	 * When no app handles the market link, startActivity throws and a toast is shown instead.
	 */
	private static void openMarket(final String uri) {
		// startActivity and the toast both run on the UI thread, whichever thread calls in.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(uri));
				try {
					activity.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(activity.getBaseContext(), "Market Not Work", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
