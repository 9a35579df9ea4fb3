// Stand-in for the GCM push registration on App42: Play Services count as available, the
// registration id is a UUID made on the device, and the App42 registration is only recorded.
// Both are kept in SharedPreferences; every answer goes through the listener.
package com.sdk.manager.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class App42GCMController {

	public interface App42GCMListener {
		void onError(String errorMsg);
		void onGCMRegistrationId(String gcmRegId);
		void onApp42Response(String jsonResponse);
		void onRegisterApp42(String jsonResponse);
	}

	public final static String PREF_FILE = "app42_push";
	public final static String REGISTRATION_ID = "registration_id";
	public final static String APP42_REGISTERED = "app42_registered";

	private static SharedPreferences preferences;

	private static SharedPreferences prefs(Activity activity) {
		preferences = activity.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
		return preferences;
	}

	public static boolean isPlayServiceAvailable(Activity activity) {
		return true;
	}

	/**
	 * Answers the stored id, or a new one the first time; the listener stores it.
	 */
	public static void getRegistrationId(Activity activity, String projectNo, App42GCMListener listener) {
		String regId = prefs(activity).getString(REGISTRATION_ID, "");
		if (regId.length() == 0) {
			regId = UUID.randomUUID().toString();
		}
		listener.onGCMRegistrationId(regId);
	}

	public static void storeRegistrationId(Activity activity, String regId) {
		prefs(activity).edit().putString(REGISTRATION_ID, regId).commit();
	}

	public static boolean isApp42Registerd(Activity activity) {
		return prefs(activity).getBoolean(APP42_REGISTERED, false);
	}

	/**
	 * Uses the preferences of the last activity passed to the calls above.
	 */
	public static void registerOnApp42(String userName, String regId, App42GCMListener listener) {
		preferences.edit().putBoolean(APP42_REGISTERED, true).commit();
		listener.onRegisterApp42("{\"userName\":\"" + userName + "\",\"deviceToken\":\"" + regId + "\",\"type\":\"ANDROID\"}");
	}
}
