package com.sdk.manager.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class RateDialog {

	/**
	 * Rate opens the store page and marks the game as rated, so exitGame stops asking; Later only
	 * closes the dialog.
	 */
	public static void showRateDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("Rate this game")
				.setMessage("If you enjoy playing, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PrefUtils.setGameRated(true);
						Utils.rateMyApp();
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}
}
