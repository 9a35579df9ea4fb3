// Stand-in for the App42 (ShepHertz) cloud API: it keeps the keys and the logged-in user.
package com.shephertz.app42.paas.sdk.android;

import android.content.Context;

public class App42API {

	public static String apiKey, secretKey;
	private static String loggedInUser;

	public static void initialize(Context context, String key, String secret) {
		apiKey = key;
		secretKey = secret;
	}

	public static void setLoggedInUser(String user) {
		loggedInUser = user;
	}

	public static String getLoggedInUser() {
		return loggedInUser;
	}
}
