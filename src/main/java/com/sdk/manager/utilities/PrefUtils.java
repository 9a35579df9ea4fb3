package com.sdk.manager.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating state in its own preferences file. Writes use commit, not apply, because exitGame
 * kills the process right after counting an exit.
 */
public class PrefUtils {

	private final static String PREF_FILE = "sdk_manager";
	private final static String GAME_RATED = "game_rated";
	private final static String RATE_DIALOG_FREQUENCY = "rate_dialog_frequency";

	private static SharedPreferences preferences;

	public static void initPrefUtils(Activity activity) {
		preferences = activity.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
	}

	public static boolean isGameRated() {
		return preferences.getBoolean(GAME_RATED, false);
	}

	public static void setGameRated(boolean rated) {
		preferences.edit().putBoolean(GAME_RATED, rated).commit();
	}

	/**
	 * The number of exits counted since the rate dialog was last shown.
	 */
	public static int getRateDialogFrequency() {
		return preferences.getInt(RATE_DIALOG_FREQUENCY, 0);
	}

	public static void setRateDialogFrequency(int frequency) {
		preferences.edit().putInt(RATE_DIALOG_FREQUENCY, frequency).commit();
	}
}
