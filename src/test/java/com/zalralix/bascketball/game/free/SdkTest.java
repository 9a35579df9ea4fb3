/*
 * Checks score submission to the leaderboard and the SDK helpers for start-up, ads, exit rating
 * and store links, each called through static entry points against a fresh host. Leaderboard
 * screens are started for a result as intents to GameCenterActivity, with a "classname" extra that
 * names the screen; assertScreen checks the component, that extra and the request code. The exit
 * tests reset Robolectric's finishing flag and killed-process records between calls, so each
 * exitGame() is judged on its own. end() finishes the host, so every test creates one first.
 */
package com.zalralix.bascketball.game.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Process;

import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.ScoreSubmit;
import com.doodlemobile.gamecenter.model.GameCenterPrefences;
import com.sdk.manager.controller.AdsController;
import com.sdk.manager.controller.SdkInitializer;
import com.sdk.manager.push.App42GCMController;
import com.sdk.manager.utilities.PrefUtils;
import com.zalralix.bascketball.game.free.other.DoodleHelper;
import com.zalralix.bascketball.game.free.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The leaderboard (job 10) and the SDK manager (job 11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SdkTest {
	/**
	 * The store details URI for the game's package, expected wherever a rating path opens the
	 * store.
	 */
	static final String STORE = "market://details?id=com.zalralix.bascketball.game.free";
	GameHost host;

	@After
	public void end() {
		host.finish();
	}

	@Test
	public void submitShowsProgressThenOpensLeaderboard() {
		host = new GameHost();
		// A static flag; false skips the profile screen and goes straight to the leaderboard.
		GameCenterPrefences.isFirstOpen = false;
		DoodleHelper.submitScoreAndOpenLeaderBoards(1234);
		// The submission is posted rather than run at once, so 100 ms of idling lets it complete.
		host.idle(100);
		ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(host.activity.getText(R.string.submitting), shadowOf(d).getMessage());
		// The progress dialog was shown with the submitting text and has been dismissed by the
		// time the leaderboard opens.
		assertFalse(d.isShowing());
		assertEquals(1234, ScoreSubmit.lastScore);
		assertScreen(shadowOf(host.activity).getNextStartedActivityForResult(), "LeaderBoardActivity", 100000);
	}

	@Test
	public void firstOpenShowsProfileAndQueuedSubmitsShareOneDialog() {
		host = new GameHost();
		GameCenterPrefences.isFirstOpen = true;
		// Dialogs shown before this point are counted first, so only the new ones are compared
		// below.
		int dialogs = ShadowDialog.getShownDialogs().size();
		DoodleHelper.submitScoreAndOpenLeaderBoards(10);
		DoodleHelper.submitScoreAndOpenLeaderBoards(20);
		host.idle(100);
		// Two submits queued during the first open share a single dialog, and the later score, 20,
		// is the one kept.
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(20, ScoreSubmit.lastScore);
		ShadowActivity a = shadowOf(host.activity);
		assertScreen(a.getNextStartedActivityForResult(), "LeaderBoardActivity", 100000); // latest first
		// The profile screen uses request code 100002, while the leaderboard uses 100000.
		assertScreen(a.getNextStartedActivityForResult(), "ProfileActivity", 100002);
	}

	static void assertScreen(IntentForResult r, String screen, int requestCode) {
		assertEquals(GameCenterActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals("com.doodlemobile.gamecenter." + screen, r.intent.getStringExtra("classname"));
		assertEquals(requestCode, r.requestCode);
	}

	@Test
	public void startSetsAdSwitchesAndRegistersPush() {
		host = new GameHost();
		AdsController ads = AdsController.getInstance(host.activity);
		// The six ad switches in this order: the first two are on and the other four are off.
		assertArrayEquals(new boolean[] { true, true, false, false, false, false },
				new boolean[] { ads.enableStartappAds, ads.enableChartBoostAds, ads.enableUnityAds,
						ads.enableBannerAds, ads.enableStartappBannerAds, ads.enableAdmobInterstitialAds });
		// Start-up has registered the app for push messages.
		assertTrue(App42GCMController.isApp42Registerd(host.activity));
	}

	@Test
	public void gameOverAsksForFullScreenAdAndGoesOn() {
		host = new GameHost();
		host.playFirstStage();
		// assertTrue uses idleUntil's result; stage loading is allowed up to 10000 ms.
		assertTrue(host.idleUntil(() -> Constant.hasLoadOk, 10000));
		host.tap(430 * Constant.zoomx, 180 * Constant.zoomy); // dismisses the first-run tip
		AdsController ads = AdsController.getInstance(host.activity);
		// Before time runs out, neither a full-screen ad request nor the game-over panel has
		// happened.
		assertFalse(ads.loadForceFully || Constant.showGameOverPanel);
		Constant.deadtimebegin -= Constant.countdown * 1000L; // the round's time runs out
		// Moving the round's start back by countdown seconds, in milliseconds, lets the next
		// frames see the time as expired.
		host.idleUntil(() -> Constant.showGameOverPanel, 5000);
		assertTrue(ads.loadForceFully);
		assertTrue(Constant.showGameOverPanel);
	}

	@Test
	public void exitAsksToRateOnTheThirdExitAndFinishesOnTheOthers() {
		host = new GameHost();
		// With the exit dialog on, the frequency counter goes 1, 2, 0 over three exits, which is i
		// % 3.
		SdkInitializer.enableExitRateDialog(true);
		for (int i = 1; i <= 3; i++) {
			// Finishing and kill records are cleared each round, so the asserts only see this
			// exit.
			shadowOf(host.activity).resetIsFinishing();
			ShadowProcess.clearKilledProcesses();
			SdkInitializer.exitGame();
			// The first two exits finish the activity and kill the process; the third shows the
			// rate dialog instead.
			assertEquals(i < 3, host.activity.isFinishing());
			assertEquals(i < 3, ShadowProcess.wasKilled(Process.myPid()));
			assertEquals(i % 3, PrefUtils.getRateDialogFrequency());
		}
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void rateStopsTheAskingLaterAndTheGameSettingDoNot() {
		host = new GameHost();
		// With the dialog left off, a zero frequency just lets the exit finish.
		SdkInitializer.setRateDialogFrequency(0);
		SdkInitializer.exitGame(); // the game switches the dialog off: no asking, no counting
		assertTrue(host.activity.isFinishing());
		assertEquals(0, PrefUtils.getRateDialogFrequency());
		SdkInitializer.enableExitRateDialog(true);
		SdkInitializer.exitGame();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is Later, which must not mark the game as rated.
		later.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Gives the click handler 40 ms to run.
		host.idle(40);
		assertFalse(PrefUtils.isGameRated());
		SdkInitializer.exitGame();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// An exit right after Later shows a new dialog, not the one dismissed.
		assertTrue(rate != later && rate.isShowing());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.idle(40);
		assertTrue(PrefUtils.isGameRated());
		// Rating opens the store page for the game's package.
		assertEquals(STORE, shadowOf(host.activity).getNextStartedActivity().getDataString());
		shadowOf(host.activity).resetIsFinishing();
		SdkInitializer.exitGame(); // rated: finishes without asking or counting
		assertTrue(host.activity.isFinishing());
		// No new dialog was built: the latest one is still the rate dialog.
		assertEquals(rate, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, PrefUtils.getRateDialogFrequency());
	}

	@Test
	public void rateMoreAppsAndRateDialogOpenWhatTheySay() {
		host = new GameHost();
		ShadowActivity a = shadowOf(host.activity);
		SdkInitializer.rateApp();
		assertEquals(STORE, a.getNextStartedActivity().getDataString());
		SdkInitializer.moreApps();
		assertEquals("market://search?q=pub:com.zalralix.bascketball.game.free",
				a.getNextStartedActivity().getDataString());
		SdkInitializer.showRateDialog();
		assertEquals("Rate this game", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		shadowOf(host.activity.getApplication()).checkActivities(true); // no store on the device
		SdkInitializer.rateApp();
		// Without a store activity, rateApp shows this toast instead of starting an intent.
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}
}
