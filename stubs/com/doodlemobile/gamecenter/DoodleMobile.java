// Stand-in for the publisher's session tracking: sessions are only logged.
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

public class DoodleMobile {

	public static void onStartSession(Context context, String appKey) {
		Log.i("DoodleMobile", "session start");
	}

	public static void onEndSession(Context context) {
		Log.i("DoodleMobile", "session end");
	}
}
