/*
 * Covers the high score, collection and store screens, the version dialogs, and pause and destroy
 * of the activity. Each test deletes the app's mydb database file and then builds a fresh host, so
 * gifts stored by an earlier test do not carry over. pref is the GamePreference instance the
 * activity itself uses, so values written here show up on its screens. open() waits for the menu,
 * taps a menu button, and waits until the target view is current and, for the collection view,
 * until its isLoading flag has cleared. Checks then read private fields by reflection, capture
 * drawn text with a recording Canvas, and query the gift table and static Constant state.
 */
package com.zalralix.bascketball.game.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalralix.bascketball.game.free.other.AndroidVersionDialog;
import com.zalralix.bascketball.game.free.other.CheckVersionDialog;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.GiftData;
import com.zalralix.bascketball.game.free.util.SQLiteUtil;
import com.zalralix.bascketball.game.free.view.CollectView;
import com.zalralix.bascketball.game.free.view.HighScoreView;
import com.zalralix.bascketball.game.free.view.MainMenuView;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The high scores, collections and store, version dialogs and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ScreensTest {
	/**
	 * A test that finishes the host itself sets this to null, which is why end() checks it.
	 */
	GameHost host;
	GamePreference pref;

	@Before
	public void start() {
		// The file is deleted before the host is built, so the database is created empty for this
		// test.
		new File("/data/data/com.zalralix.bascketball.game.free/mydb").delete();
		host = new GameHost();
		pref = GamePreference.getInstance(host.activity);
	}

	@After
	public void end() {
		if (host != null) {
			host.finish();
		}
	}

	private void waitFor(BooleanSupplier done) {
		// Waits at most 5000 ms and ignores idleUntil's result, so callers assert the state
		// afterwards.
		host.idleUntil(done, 5000);
	}

	/** Waits out the menu's loading screen, taps the menu button at (x, y) and waits for screen. */
	private void open(float x, float y, WhichView screen) {
		host.waitForMenu();
		host.tap(x, y);
		// Only CollectView has a loading phase to wait out; other screens are ready once they are
		// current.
		waitFor(() -> host.activity.currView == screen && !(host.contentView() instanceof CollectView
				&& (Boolean) GameHost.field(host.contentView(), "isLoading")));
		assertEquals(screen, host.activity.currView);
	}

	@Test
	public void highScoresShowTheSavedTableAndBackReturns() {
		// The drawn rows below show rank followed by the first, third and second arguments,
		// highest first argument first. For example, (50, 20, 12) appears as "1 50 12 20" and (30,
		// 10, 5) appears as "2 30 5 10".
		pref.setGameoverScore(30, 10, 5);
		pref.setGameoverScore(50, 20, 12);
		open(150, 465, WhichView.HIGHSCORE_VIEW);
		final StringBuilder drawn = new StringBuilder();
		((HighScoreView) host.contentView()).onDraw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.append(text).append(' ');
			}
		});
		assertTrue(drawn.toString(), drawn.toString().contains(" 1 50 12 20 2 30 5 10 3 0 0 0 "));
		// The last row, 12, is drawn as zeros, so unused rows still appear in the table.
		assertTrue(drawn.toString(), drawn.toString().endsWith(" 12 0 0 0 "));
		host.back();
		assertEquals(WhichView.MAINMENU_VIEW, host.activity.currView);
		assertTrue(host.contentView() instanceof MainMenuView);
	}

	@Test
	public void storeBuysCollectionSellsAndBackStepsOut() {
		pref.setTickets(10000);
		open(180, 375, WhichView.COLLECTIONS_VIEW);
		CollectView view = (CollectView) host.contentView();
		// This tap switches the collection view to its store tab.
		host.tap(420, 35);
		assertEquals(WhichView.STORE_VIEW, host.activity.currView);
		// The first store slot's gift and its price are read at run time, so the expected sums
		// hold for any gift table.
		int gift = ((int[]) GameHost.field(view, "giftindex"))[0];
		int price = GiftData.giftPrice[gift];
		// Tapping the first slot selects it. The BACK below first clears that selection and stays
		// in the store.
		host.tap(95, 159);
		assertTrue(view.getIsTouchStoreGift());
		host.back();
		assertFalse(view.getIsTouchStoreGift());
		assertEquals(WhichView.STORE_VIEW, host.activity.currView);
		host.tap(95, 159);
		host.tap(170, 550);
		// Buying takes the gift's full price and stores exactly one row with the gift's index.
		assertEquals(10000 - price, pref.getTickets());
		assertEquals("[[" + gift + "]]", SQLiteUtil.query("select giftindex from gift;").toString());
		host.back();
		assertEquals(WhichView.COLLECTIONS_VIEW, host.activity.currView);
		host.tap(110, 240);
		assertTrue(view.getIsTouchCollectGift());
		host.tap(170, 550);
		// Selling refunds 70 percent, truncated by the int cast. For example, a price of 500 gives
		// 10000 - 500 + 350 = 9850.
		assertEquals(10000 - price + (int) (price * 0.7f), pref.getTickets());
		// Selling removes the gift's row, leaving the table empty.
		assertEquals(0, SQLiteUtil.query("select * from gift;").size());
		host.back();
		assertEquals(WhichView.MAINMENU_VIEW, host.activity.currView);
	}

	@Test
	public void tooFewTicketsGiveAToast() {
		// Tickets are left at their starting value here, which is too few for the first store
		// gift.
		open(180, 375, WhichView.COLLECTIONS_VIEW);
		host.tap(420, 35);
		host.tap(95, 159);
		assertEquals(Constant.mNoEnoughTicketStr, ShadowToast.getTextOfLatestToast());
		assertFalse(((CollectView) host.contentView()).getIsTouchStoreGift());
	}

	/** OK ends the process, so it is only checked to be wired, never clicked. */
	@Test
	public void versionDialogsShowWithTheirOkWired() {
		for (int id = 1; id <= 2; id++) {
			// showDialog id 1 builds a CheckVersionDialog and id 2 an AndroidVersionDialog.
			host.activity.showDialog(id);
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertTrue(id == 1 ? d instanceof CheckVersionDialog : d instanceof AndroidVersionDialog);
			// The cast to View selects the View overload of shadowOf for the button's listener
			// check.
			assertNotNull(shadowOf((android.view.View) d.findViewById(id == 1 ? R.id.ok_button : R.id.ok)).getOnClickListener());
		}
	}

	@Test
	public void pauseInGamePausesItAndDestroyFreesWorldAndBitmaps() {
		host.playFirstStage();
		// The stage must finish loading before the view becomes GAME_VIEW.
		waitFor(() -> Constant.hasLoadOk);
		assertEquals(WhichView.GAME_VIEW, host.activity.currView);
		host.controller.pause();
		assertTrue(Constant.showPausePanel);
		host.controller.resume();
		// The map is captured while it is still live, so its emptiness after destroy proves the
		// bodies were removed.
		Map<?, ?> bodies = (Map<?, ?>) GameHost.field(Constant.bullet, "bodies");
		assertFalse(bodies.isEmpty());
		host.finish();
		// Cleared so that end() does not finish the host a second time.
		host = null;
		assertTrue(bodies.isEmpty());
		// Destroy drops the statically held loading-screen bitmaps.
		assertNull(Constant.loading);
		assertNull(Constant.progressbar);
		assertNull(Constant.loadingbarbg);
		assertNull(Constant.loadingword);
	}

	@Test
	public void pauseWhileLoadingReturnsToStageChoice() {
		host.playFirstStage();
		// Immediately after the stage is chosen, the host is still on the loading view.
		assertEquals(WhichView.LOADING_VIEW, host.activity.currView);
		host.controller.pause();
		// Gives the return to the stage chooser 200 ms to happen.
		host.idle(200);
		assertEquals(WhichView.CHOOSESTAGE_VIEW, host.activity.currView);
		assertTrue(host.contentView() instanceof MainMenuView);
	}

	@Test
	public void resumeAfterMoreGamesBringsTheMenuBackAndBackFinishes() {
		// More games leaves the main menu current, so open() waits for that view.
		open(120, 555, WhichView.MAINMENU_VIEW);
		MainMenuView menu = host.activity.getMainMenuView();
		waitFor(() -> menu.bHavePressMoreGames);
		// A negative playoffx means the menu has slid off the screen.
		assertTrue((Float) GameHost.field(menu, "playoffx") < 0);
		// pause() returns the controller, so resume() can be chained onto it.
		host.controller.pause().resume();
		waitFor(() -> (Boolean) GameHost.field(menu, "bStopPlayMove"));
		// After resuming, the menu slides back to within 1 pixel of 0.
		assertEquals(0f, (Float) GameHost.field(menu, "playoffx"), 1f);
		host.back();
		// BACK on the main menu finishes the activity.
		assertTrue(host.activity.isFinishing());
	}
}
