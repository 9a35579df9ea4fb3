// Stand-in for the publisher's score server: the submitted score is kept here, and the listener
// hears onSuccess on the main thread after submit has returned (callers set it after submit).
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ScoreSubmit {

	public interface onSubmitScoreListener {
		void onSuccess();
		void onFailed(int errorCode);
	}

	public static int lastScore;

	private onSubmitScoreListener listener;

	public void submit(Context context, int score) {
		lastScore = score;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSuccess();
			}
		});
	}

	public void setOnSubmitScoreListener(onSubmitScoreListener listener) {
		this.listener = listener;
	}
}
