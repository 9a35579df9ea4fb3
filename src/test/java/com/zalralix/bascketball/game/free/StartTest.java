/*
 * Starts the game under Robolectric on a 480x800 mdpi screen and checks the main menu. It is the
 * current view and is loading at once; after GameHost.waitForMenu it has finished loading, with
 * bStopPlayMove true and playoffx near 0.
 */
package com.zalralix.bascketball.game.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.view.MainMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartTest {
	GameHost host;

	@After
	public void end() {
		host.finish();
	}

	@Test
	public void menuLoadsThenButtonsSlideIn() {
		host = new GameHost();
		MainMenuView menu = host.activity.getMainMenuView();
		assertEquals(WhichView.MAINMENU_VIEW, host.activity.currView);
		assertTrue(menu.isLoading);
		host.waitForMenu();
		assertFalse(menu.isLoading);
		assertTrue((Boolean) GameHost.field(menu, "bStopPlayMove"));
		// The delta of 1 accepts any playoffx from -1 to 1.
		assertEquals(0f, (Float) GameHost.field(menu, "playoffx"), 1f);
	}
}
