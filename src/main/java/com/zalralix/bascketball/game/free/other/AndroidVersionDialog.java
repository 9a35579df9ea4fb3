package com.zalralix.bascketball.game.free.other;

import android.app.Dialog;

import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;

/**
 * Tells that the Android version is too old for the game. The activity gives R.id.ok its action
 * in onPrepareDialog.
 */
public class AndroidVersionDialog extends Dialog {

	public AndroidVersionDialog(BasketBallActivity activity) {
		super(activity, R.style.CustomDialog);
		setContentView(R.layout.androidversiondialog);
	}
}
