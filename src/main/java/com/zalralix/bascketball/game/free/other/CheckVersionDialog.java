package com.zalralix.bascketball.game.free.other;

import android.app.Dialog;

import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;

/**
 * Tells that this version is no longer supported. The activity gives R.id.ok_button its action in
 * onPrepareDialog.
 */
public class CheckVersionDialog extends Dialog {

	public CheckVersionDialog(BasketBallActivity activity) {
		super(activity, R.style.CustomDialog);
		setContentView(R.layout.checkversiondialog);
	}
}
