/*
 * Drives the main menu and stage chooser with taps and drags at fixed points of a 480x800 screen,
 * then checks preferences, started intents, toasts, dialogs and the current view. start() sets the
 * tickets and clears the bought flags of stages 1 to 5 before the host is built, so each test
 * begins from known stage and ticket state. toChooser() moves into the chooser. page() reads the
 * menu view's private page index by reflection. icons() samples three 60x60 squares of the
 * rendered screen so a test can tell whether the toggle icons were redrawn.
 */
package com.zalralix.bascketball.game.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.view.GLGameView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu and its stage chooser, touched as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/**
	 * Both store URIs the tests expect are built from this package id.
	 */
	static final String PKG = "com.zalralix.bascketball.game.free";
	/**
	 * Set only by start(); end() calls finish() on it, so every test must call start() first.
	 */
	GameHost host;
	GamePreference pref;

	@After
	public void end() {
		host.finish();
	}

	/** Starts with these tickets and no stage bought, and waits for the buttons. */
	void start(int tickets) {
		// Preferences are written before the host exists, so the activity reads these values when
		// it starts.
		pref = GameHost.preferences();
		pref.setTickets(tickets);
		// Stages 1 to 5 are cleared; stage 0 is left alone, and the play test starts it without
		// buying.
		for (int i = 1; i < 6; i++) {
			pref.setHaveBuyStage(i, false);
		}
		host = new GameHost();
		// Taps sent before the menu is ready would miss its buttons.
		host.waitForMenu();
	}

	void toChooser() {
		host.tap(240, 285);
		// The Play button does not switch views at once, so this polls for up to 5000 ms.
		host.idleUntil(() -> host.activity.currView == WhichView.CHOOSESTAGE_VIEW, 5000);
	}

	int page() {
		// The cast assumes the field holds an int, boxed by the reflective read.
		return (Integer) GameHost.field(host.activity.getMainMenuView(), "currentpage");
	}

	/** Pixels of the sound, music and vibrator icons. */
	int[][] icons() {
		Bitmap b = host.screen();
		// Each row holds one 60x60 square, 3600 pixels.
		int[][] p = new int[3][3600];
		for (int i = 0; i < 3; i++) {
			// With a row stride of 60, squares start at x 50, 150 and 250, all at y 621. Each
			// contains the point tapped in the toggle test, for example (80, 650) lies within
			// 50..110 by 621..681.
			b.getPixels(p[i], 0, 60, 50 + 100 * i, 621, 60, 60);
		}
		return p;
	}

	@Test
	public void togglesFlipPreferencesAndIcons() {
		start(0);
		// The starting values are recorded rather than assumed, so the test only checks that each
		// tap flips one setting.
		boolean sound = pref.getSoundOn(), music = pref.getMusicOn(), vibrator = pref.getVibratorOn();
		int[][] before = icons();
		host.tap(80, 650);
		host.tap(180, 650);
		host.tap(280, 650);
		assertEquals(!sound, pref.getSoundOn());
		assertEquals(!music, pref.getMusicOn());
		assertEquals(!vibrator, pref.getVibratorOn());
		int[][] after = icons();
		for (int i = 0; i < 3; i++) {
			// A changed pixel square shows that the icon was redrawn after its toggle.
			assertFalse("icon " + i, Arrays.equals(before[i], after[i]));
		}
	}

	@Test
	public void rateOpensStorePageOrToastsWithoutStore() {
		start(0);
		host.tap(380, 650);
		// getNextStartedActivity consumes the intent, so the second tap below starts from an empty
		// queue.
		assertEquals("market://details?id=" + PKG, shadowOf(host.activity).getNextStartedActivity().getDataString());
		// With activity checking on, an intent that no registered activity handles throws on
		// start, and the game answers with the toast checked below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		host.tap(380, 650);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesOpensStoreSearch() {
		start(0);
		host.tap(120, 555);
		host.idleUntil(() -> shadowOf(host.activity).peekNextStartedActivity() != null, 5000);
		assertEquals("market://search?q=pub:" + PKG, shadowOf(host.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void playPagesStagesAndStartsTheFreeOne() {
		start(0);
		toChooser();
		assertEquals(WhichView.CHOOSESTAGE_VIEW, host.activity.currView);
		// A leftward drag from x 400 to 100 over 100 ms moves one page forward; the reverse drag
		// moves back.
		host.drag(400, 400, 100, 400, 100);
		assertEquals(1, page());
		host.drag(100, 400, 400, 400, 100);
		assertEquals(0, page());
		host.tap(237, 700);
		assertEquals(WhichView.LOADING_VIEW, host.activity.currView);
		assertTrue(host.contentView() instanceof GLGameView);
		// Stage 0 was never locked, so the tap loads it directly.
		assertEquals(0, Constant.SCENENUM);
	}

	/** Too few tickets vs enough, No vs Yes, the last page, and BACK. */
	@Test
	public void buyingAStageNeedsTicketsAndYes() {
		// 599 tickets buy stage 1, leaving 499 (599 - 100), which is too few for stage 2 later on.
		start(599);
		toChooser();
		host.drag(400, 400, 100, 400, 100);
		host.tap(237, 700);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.buynobtn).performClick();
		assertFalse(d.isShowing());
		// No leaves both the stage flag and the tickets unchanged.
		assertFalse(pref.getHaveBuyStage(1));
		assertEquals(599, pref.getTickets());
		// The same dialog object is shown again, so d can be reused for the Yes path.
		host.tap(237, 700);
		assertTrue(d.isShowing());
		d.findViewById(R.id.buyyesbtn).performClick();
		assertFalse(d.isShowing());
		assertTrue(pref.getHaveBuyStage(1));
		// Stage 1 cost 100 tickets: 599 - 499.
		assertEquals(499, pref.getTickets());
		assertEquals(WhichView.CHOOSESTAGE_VIEW, host.activity.currView);
		host.drag(400, 400, 100, 400, 100);
		host.tap(237, 700);
		// On page 2 with 499 tickets, no dialog appears; only the toast does.
		assertFalse(d.isShowing());
		assertEquals("You don't have enough tickets!\nPlay more to get it!", ShadowToast.getTextOfLatestToast());
		// Starting on page 2, three swipes reach page 5 and the fourth leaves it there, so paging
		// stops at the last page.
		for (int i = 0; i < 4; i++) {
			host.drag(400, 400, 100, 400, 100);
		}
		assertEquals(5, page());
		// BACK from the chooser returns to the main menu and does not finish the activity.
		host.back();
		assertEquals(WhichView.MAINMENU_VIEW, host.activity.currView);
	}
}
