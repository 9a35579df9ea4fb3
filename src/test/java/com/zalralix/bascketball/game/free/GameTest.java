/*
 * Plays the basketball game end to end under Robolectric through GameHost. Each test builds a
 * fresh host, plays into stage 0 on the GL10 or ES 2.0 path, then drives taps, drags, Back presses
 * and the shared Constant fields. It checks screens, panels, scores, saved preferences, GL draw
 * counts, leftover matrices and the main looper's queue. The @After method finishes the host,
 * which drops the shared physics world so the next test builds its own. Waits idle real time, so
 * timings are checked as bounds, not exact values.
 */
package com.zalralix.bascketball.game.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.sound.RokonMusic;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import com.zalralix.bascketball.game.free.view.GLGameView;
import com.zalralix.bascketball.game.free.view.MainMenuView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantatro.bullet.RigidBody;
import org.lantatro.bullet.util.Vector3;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * The qualifiers give a 480 by 800 dp screen at mdpi, so one dp is one pixel, matching GameHost's
 * surface size; every tap coordinate below assumes that layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = GameTest.CountDraws.class)
public class GameTest {
	GameHost host;
	GamePreference pref;

	/** Counts the ES 2.0 draw calls. */
	@Implements(GLES20.class)
	public static class CountDraws extends ShadowGLES20 {
		/**
		 * Static because the shadowed GLES20 method is static; drawsInFrame resets it before each
		 * counted frame.
		 */
		static int n;

		@Implementation
		protected static void glDrawArrays(int mode, int first, int count) {
			n++;
		}
	}

	@After
	public void end() {
		// Every test calls play, which is the only place host is set, so this always has a host to
		// finish.
		host.finish();
	}

	/** A first run (fresh settings): PLAY, stage 0's PLAY, then waits until loading is done. */
	private void play(boolean es20) {
		host = new GameHost();
		pref = GamePreference.getInstance(host.activity);
		// Picks the GL path for the stage: false draws through GL10, true through GLES20, whose
		// draws only CountDraws sees.
		Constant.isSupportOpenGlES20 = es20;
		host.playFirstStage();
		// The stage chooser's PLAY first shows the loading view; hasLoadOk turning true is what
		// the next wait expects to bring GAME_VIEW.
		assertEquals(WhichView.LOADING_VIEW, host.activity.currView);
		until(() -> Constant.hasLoadOk);
		assertEquals(WhichView.GAME_VIEW, host.activity.currView);
	}

	private void until(BooleanSupplier c) {
		// Fails the test unless the condition holds within 10 s of idling.
		assertTrue(host.idleUntil(c, 10000));
	}

	/** Draw calls of one frame, on either GL path. */
	private int drawsInFrame() {
		CountDraws.n = 0;
		// Only one path draws in a given game, so one term is 0 and the sum counts that path; e.g.
		// 25 GL10 draws give 25 + 0.
		return callsInFrame("glDrawArrays")[0] + CountDraws.n;
	}

	/** Calls of one frame to the GL10 methods of these names, a count for each. */
	private int[] callsInFrame(String... names) {
		int[] n = new int[names.length];
		// Forwards every call to GameHost.GL, so return values stay the same defaults; a name
		// listed twice is counted only in its first slot, as indexOf finds that one.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(p, m, a) -> {
					int i = Arrays.asList(names).indexOf(m.getName());
					if (i >= 0) {
						n[i]++;
					}
					return m.invoke(GameHost.GL, a);
				});
		((GLSurfaceView.Renderer) GameHost.field(host.contentView(), "myRenderer")).onDrawFrame(gl);
		return n;
	}

	/** Matrices that a frame leaves pushed, on either GL path: GL10's, and MatrixState's. */
	private int matricesLeftByFrame() throws ReflectiveOperationException {
		int[] n = callsInFrame("glPushMatrix", "glPopMatrix");
		Field stack = MatrixState.class.getDeclaredField("mStack");
		stack.setAccessible(true);
		// Pushes minus pops on GL10, plus what remains on MatrixState's static stack; e.g. 12
		// pushes, 12 pops and an empty stack give 0.
		return n[0] - n[1] + ((Collection<?>) stack.get(null)).size();
	}

	/** The steps a second that the physics thread last logged. */
	private int physicsStepsPerSecond() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("physicaltime-------------------");
		String msg = logs.get(logs.size() - 1).msg;
		// Parses the last word of the newest line with that tag, e.g. a line ending in " 60" gives
		// 60.
		return Integer.parseInt(msg.substring(msg.lastIndexOf(' ') + 1));
	}

	/** Lets the round's time run out with this score, and waits for the panel it ends in. */
	private void endRound(int score) {
		Constant.score = score;
		// Backdates the round's start by the whole countdown, in seconds, so the clock has run out
		// at the game's next check; with 60 it starts 60000 ms ago.
		Constant.deadtimebegin = System.currentTimeMillis() - Constant.countdown * 1000L;
		until(() -> Constant.showPassPanel || Constant.showRatePanel || Constant.showGameOverPanel);
		// Gives the panel a few frames and looper time to settle before the next tap.
		host.idle(100);
	}

	private void assertNewRound(int level, int score) {
		assertEquals(level, Constant.currentlevel);
		assertEquals(score, Constant.score);
		assertEquals(Constant.timesData[level], Constant.countdown);
		// flag goes false while paused, as the ES 2.0 test shows, so true means the round is
		// running.
		assertTrue(Constant.flag);
	}

	@Test
	public void gl10LoadsDrawsStepsAndFirstRunTipHoldsTheClockUntilTapped() throws ReflectiveOperationException {
		play(false);
		assertEquals(4, Constant.ballLst.size());
		assertTrue(Constant.phythread.isAlive());
		host.idle(1000);
		assertTrue(drawsInFrame() > 20);
		assertEquals(0, matricesLeftByFrame());
		// After a second of idling the first-run tip still holds the clock under half a second.
		assertTrue(Constant.deadtimesMS < 500);
		host.tap(300, 724); // on a ball: the tip takes it
		assertFalse(Constant.haveTouchTips);
		// A tap on a ball while the tip shows does not count as a shot.
		assertEquals(0, Constant.shotTimes);
		host.tap(430, 180); // the tip's box
		assertTrue(Constant.haveTouchTips);
		// Closing the tip is saved to preferences.
		assertTrue(pref.getTouchTip());
		host.idle(1100);
		// Once the tip is closed, the clock advances by at least a second in 1.1 s.
		assertTrue(Constant.deadtimesMS >= 1000);
		int steps = physicsStepsPerSecond(); // one step of 1/60 s at least every 16 ms
		assertTrue("" + steps, steps <= 70);
	}

	@Test
	public void es20LoadsDrawsAndBackPausesWithContinueRetryMenu() throws ReflectiveOperationException {
		play(true);
		// A non-zero program shows the ES 2.0 shaders were set up.
		assertTrue(ShaderManager.getShadowshaderProgram() != 0);
		assertEquals(4, Constant.ballLst.size());
		host.tap(430, 180);
		host.idle(1000);
		assertTrue(drawsInFrame() > 20);
		// A non-zero score, so the later Retry's reset to 0 can be seen.
		Constant.score = 5;
		host.back();
		assertTrue(Constant.showPausePanel);
		assertFalse(Constant.flag);
		long dead = Constant.deadtimesMS;
		host.idle(1000);
		host.tap(360, 440); // Continue
		host.idle(100);
		assertFalse(Constant.showPausePanel);
		assertTrue(Constant.flag);
		// A second spent paused adds less than half a second to the clock.
		assertTrue(Constant.deadtimesMS < dead + 500);
		host.back();
		host.tap(250, 440); // Retry
		assertFalse(Constant.showPausePanel);
		assertNewRound(0, 0);
		endRound(30);
		assertEquals(0, matricesLeftByFrame());
		host.tap(250, 620); // the pass panel's Retry
		until(() -> !Constant.showPassPanel);
		host.back();
		host.tap(130, 440); // Menu
		until(() -> host.activity.currView == WhichView.CHOOSESTAGE_VIEW);
		// The stage chooser is shown by MainMenuView.
		assertTrue(host.contentView() instanceof MainMenuView);
	}

	@Test
	public void stageMusicLoopsWithoutPilingUpMessagesOnTheMainLooper() {
		play(false);
		((GLGameView) host.contentView()).playBGMusic();
		assertTrue(RokonMusic.getMediaPlayer().isLooping());
		// Advances only looper time, without frames or real time; GameHost's long clip keeps the
		// loop's end out of reach, so fewer than 10 pending messages shows nothing piles up.
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
		assertTrue(queue.internalGetSize() + " pending", queue.internalGetSize() < 10);
	}

	@Test
	public void flickShootsABallAndTheHoopCountsThreeOrTwo() {
		play(false);
		host.tap(430, 180);
		host.idle(500);
		RigidBody ball = Constant.ballLst.get(2).body;
		// 200 ms gives ten moves of 20 ms each from the third ball up the screen.
		host.drag(300, 724, 240, 460, 200); // up from the third ball
		assertEquals(1, Constant.shotTimes);
		// Negative z is toward the hoop, which drop places at z = -8.52.
		assertTrue(ball.motionState.linearVelocity.z < -1);
		drop(2);
		until(() -> Constant.score == 3);
		assertEquals(1, Constant.shotMade);
		Constant.ballLst.get(1).hitbasketry = true;
		// With hitbasketry set the basket counts two, taking the score from 3 to 5.
		drop(1);
		until(() -> Constant.score == 5);
		assertEquals(2, Constant.shotMade);
	}

	/** Puts ball i still above the middle of the hoop. */
	private void drop(int i) {
		RigidBody ball = Constant.ballLst.get(i).body;
		// Wakes the ball so it falls even if it had gone to sleep.
		Constant.bullet.setActive(ball, true);
		Constant.bullet.setLinearVelocity(ball, new Vector3(0, 0, 0));
		// Keeps the ball's rotation and moves its broadphase bounds along, so it collides from
		// here at once.
		Constant.bullet.setBodyTransform(ball, 0, 5.6f, -8.52f);
	}

	@Test
	public void roundEndsInPassRateOrGameOverPanelAndSavesTicketsAndHighScores() throws ReflectiveOperationException {
		play(false);
		host.tap(430, 180);
		// the targets of levels 0, 1 and 2 are 30, 65 and 105
		endRound(30);
		assertTrue(Constant.showPassPanel);
		assertEquals(0, matricesLeftByFrame());
		host.tap(250, 620); // Retry
		until(() -> !Constant.showPassPanel);
		assertNewRound(0, 0);
		endRound(30);
		host.tap(360, 620); // Next
		until(() -> !Constant.showPassPanel);
		assertNewRound(1, 30);
		endRound(65);
		host.tap(360, 620); // Next
		until(() -> !Constant.showPassPanel);
		assertNewRound(2, 65);

		int tickets = pref.getTickets();
		Constant.thisTurnScore = 20;
		Constant.shotTimes = 9;
		Constant.shotMade = 4;
		// 104 misses level 2's target of 105, which on this run shows the rate panel before game
		// over.
		endRound(104);
		assertTrue(Constant.showRatePanel);
		assertEquals(0, matricesLeftByFrame());
		assertEquals(Calendar.getInstance().get(Calendar.DATE), pref.getRateDay());
		host.tap(360, 620); // Later
		// Later leads on to the game over panel.
		assertTrue(Constant.showGameOverPanel);
		assertEquals(0, matricesLeftByFrame());
		assertFalse(pref.getRate());
		assertEquals(tickets + 8, pref.getTickets());
		// The best score, 104, ranks first among the saved high scores.
		assertArrayEquals(new int[] { 104, 30, 0 }, Arrays.copyOf(pref.getHighScoreArray(), 3));
		assertEquals(9, pref.getShotTimes()[0]);
		assertEquals(4, pref.getShotMades()[0]);
		host.tap(360, 620); // Retry
		until(() -> !Constant.showGameOverPanel);
		assertNewRound(0, 0);

		endRound(29);
		// 29 misses level 0's target of 30; after the rate panel above, this miss goes straight to
		// game over.
		assertTrue(Constant.showGameOverPanel);
		host.tap(140, 620); // Menu
		until(() -> host.activity.currView == WhichView.CHOOSESTAGE_VIEW);
	}

	@Test
	public void rateOpensTheStoreAndPassMenuLeavesForStageChoice() {
		play(false);
		host.tap(430, 180);
		Constant.currentlevel = 2;
		// Ending level 2 with 0 misses its target and brings the rate panel on this fresh install.
		endRound(0);
		assertTrue(Constant.showRatePanel);
		host.tap(140, 620); // Rate
		assertTrue(pref.getRate());
		assertEquals("market://details?id=" + host.activity.getPackageName(),
				shadowOf(host.activity).getNextStartedActivity().getDataString());
		assertTrue(Constant.showGameOverPanel);
		host.tap(360, 620); // Retry
		until(() -> !Constant.showGameOverPanel);
		endRound(30);
		assertTrue(Constant.showPassPanel);
		host.tap(130, 620); // Menu
		until(() -> host.activity.currView == WhichView.CHOOSESTAGE_VIEW);
		assertTrue(host.contentView() instanceof MainMenuView);
	}
}
