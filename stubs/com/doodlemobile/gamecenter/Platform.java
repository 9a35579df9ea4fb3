// Stand-in for the publisher's platform (full-screen ads and its own analytics). The lifecycle
// calls do nothing, no full-screen ad is ever showing, and its handler takes messages without
// acting on them.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Platform {

	public static void setFull_Admob_ID(String id) {}
	public static void setGoogleAnalyticsID(String id) {}
	public static void onCreate(Activity activity, boolean flag) {}
	public static void onStart() {}
	public static void onPause() {}
	public static void onResume() {}
	public static void onStop() {}
	public static void onDestroy() {}

	public static Handler getHandler(Activity activity) {
		return new Handler(Looper.getMainLooper());
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}
}
