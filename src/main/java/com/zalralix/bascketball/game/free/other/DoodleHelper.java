/*
 * Posts game scores to the game center library through one Handler instance, which init creates
 * together with the first Activity it is given. submitScoreAndOpenLeaderBoards keeps the score in
 * a static field and queues a message; handleMessage shows a progress dialog, submits the score
 * and registers this object as the listener for the result. onSuccess dismisses the dialog and
 * then opens the game center screens or shows a toast, and onFailed dismisses it and shows a
 * toast. init must run before a submission, because the static handler is used without a null
 * check.
 */
package com.zalralix.bascketball.game.free.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.ScoreSubmit;
import com.doodlemobile.gamecenter.model.GameCenterPrefences;
import com.zalralix.bascketball.game.free.R;

public class DoodleHelper extends Handler implements ScoreSubmit.onSubmitScoreListener {

	private static final boolean DISABLED = false;

	private static final int SUBMIT_SCORE = 4;
	private static final int SUBMIT_SCORE_WITHOUT_PROGRESS = 5;

	boolean bShowLeaderboardsAfterSubmit = false;

	private static long hs;

	private DoodleHelper() {
	}

	/**
	 * Shared by all the static entry points; destory clears it, and a later init then builds a new
	 * instance.
	 */
	static DoodleHelper handler = null;
	Activity activity;

	public static void init(Activity activity) {
		if (DISABLED) {
			return;
		}

		if (handler == null) {
			handler = new DoodleHelper();
			handler.activity = activity;
		}
	}

	public static void destory() {
		if (DISABLED) {
			return;
		}

		handler = null;
		System.gc();
	}

	public static void submitScoreAndOpenLeaderBoards(long score) {
		if (DISABLED) {
			return;
		}

		hs = score;

		handler.sendEmptyMessage(SUBMIT_SCORE);
		handler.bShowLeaderboardsAfterSubmit = true;
	}

	ProgressDialog d;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SUBMIT_SCORE:
			if (d == null) {
				d = new ProgressDialog(activity);
				d.setMessage(activity.getText(R.string.submitting));
				d.show();
			}
			// falls through to submit the score
		case SUBMIT_SCORE_WITHOUT_PROGRESS:
			ScoreSubmit s = new ScoreSubmit();
			// The long score is narrowed to int here, so a value outside the int range keeps only
			// its low 32 bits.
			s.submit(activity.getBaseContext(), (int) hs);
			s.setOnSubmitScoreListener(this);
			break;

		default:
			break;
		}
	}

	private void _openLeaderBoards() {
		Intent intent = new Intent(activity, GameCenterActivity.class);

		// On the first open the profile screen is launched instead of the leaderboard, and each
		// screen gets its own request code for the result.
		if (GameCenterPrefences.getIsFirstOpen()) {
			Bundle bundle = new Bundle();
			bundle.putString("classname",
					"com.doodlemobile.gamecenter.ProfileActivity");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 100002);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("classname",
					"com.doodlemobile.gamecenter.LeaderBoardActivity");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 100000);
		}
	}

	@Override
	public void onSuccess() {
		if (DISABLED) {
			return;
		}

		if (d != null) {
			d.dismiss();
			d = null;
		}

		if (bShowLeaderboardsAfterSubmit) {
			_openLeaderBoards();
		} else {
			Toast.makeText(activity.getBaseContext(),
					"Submit Score Success.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailed(int errorCode) {
		if (DISABLED) {
			return;
		}

		if (d != null) {
			d.dismiss();
			d = null;
		}

		Toast.makeText(activity.getBaseContext(), "Submit Score Failed..",
				Toast.LENGTH_SHORT).show();

	}
}
