// Stand-in for the publisher's game center (profile and leaderboard screens): it shows the screen
// asked for in the "classname" extra and the last submitted score.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameCenterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("classname") + "\nScore: " + ScoreSubmit.lastScore);
		setContentView(text);
	}
}
