/*
 * Each test builds a fresh physics world and plays balls in it. start has a new GLGameView build
 * the world, ball places and throws one of Constant.ballLst, and step advances one frame at a
 * time, running ballControlUtil after each frame as play does. Results are read back from
 * Constant, whose static state is why start clears it and end resets hasLoadOk.
 */
package org.lantatro.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalralix.bascketball.game.free.GameHost;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.view.GLGameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantatro.bullet.util.Vector3;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The physics world as GLGameView.initWorld builds it, stepped here as the game's physics thread
 * steps it (no round runs, so no thread steps it too).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BulletTest {
	GameHost host;
	GLGameView view;

	@Before
	public void start() {
		host = new GameHost();
		// These fields are static and outlive a test, so the previous test's world is dropped
		// before initWorld builds this one.
		Constant.bullet = null;
		Constant.world = null;
		view = new GLGameView(host.activity);
		view.initWorld(host.activity.getResources());
		Constant.hasLoadOk = true;
	}

	@After
	public void end() {
		Constant.hasLoadOk = false;
		host.finish();
	}

	/** Woken first as shootBall does: ballControlUtil puts balls resting at the start to sleep. */
	RigidBody ball(int i, float x, float y, float z, float vx, float vy, float vz) {
		RigidBody b = Constant.ballLst.get(i).body;
		Constant.bullet.setActive(b, true);
		Constant.bullet.setBodyTransform(b, x, y, z);
		Constant.bullet.setLinearVelocity(b, new Vector3(vx, vy, vz));
		return b;
	}

	void step(int n) {
		for (int i = 0; i < n; i++) {
			// Each call is one 1/60 s frame with at most 10 substeps, so step(60) is one simulated
			// second.
			Constant.bullet.doSimulation(1 / 60f, 10);
			view.ballControlUtil();
		}
	}

	static float y(RigidBody b) {
		return b.motionState.resultSimulation.originPoint.y;
	}

	@Test
	public void cleanBasketScoresThreeBoardBasketTwo() {
		ball(0, 0, 6.5f, -8.52f, 0, 0, 0);
		step(60);
		assertEquals(3, Constant.score);
		ball(1, 0, 5.8f, -8.2f, 0, 1, -2);
		step(90);
		// Ball 0, dropped at rest from 6.5, gave 3. Ball 1 is thrown up at 1 and toward -z at 2
		// and must touch the board, and the score going from 3 to 5 means this basket gave 2.
		assertTrue(Constant.ballLst.get(1).hitbasketry);
		assertEquals(5, Constant.score);
		assertEquals(5, Constant.thisTurnScore);
	}

	@Test
	public void floorIsCollidedAndBounces() {
		RigidBody b = ball(0, 0, 3, 0, 0, 0, 0);
		for (int i = 0; !Constant.bullet.isCollided(b, Constant.planeBodys[0]); i++) {
			// Fails if the ball has not touched the floor within 60 frames.
			assertTrue(i < 60);
			step(1);
		}
		step(3);
		// Three frames after contact, an upward speed above 1 shows a bounce.
		assertTrue(b.motionState.linearVelocity.y > 1);
	}

	@Test
	public void ballsPassThroughEachOther() {
		RigidBody low = Constant.ballLst.get(0).body;
		RigidBody high = ball(1, Constant.STARTBALL_1[0], 3, Constant.STARTBALL_1[2], 0, 0, 0);
		float lowest = 3;
		for (int i = 0; i < 60; i++) {
			step(1);
			assertFalse(Constant.bullet.isCollided(low, high));
			lowest = Math.min(lowest, y(high));
		}
		// Ball 1 starts 3 up, straight over ball 0's start. It never collides, yet it falls to
		// within 0.1 of ball 0's height, so it went through.
		assertTrue(lowest < y(low) + 0.1f);
	}

	@Test
	public void movedHoopStopsBall() {
		view.initObject2(null);
		Constant.bullet.setBodyTransform(Constant.basketryBody, Constant.basketryPosition[0] - 1,
				Constant.basketryPosition[1], Constant.basketryPosition[2]);
		// Over the moved ring, and well inside where the ring was before.
		RigidBody b = ball(0, -0.22f, 6.5f, -8.52f, 0, 0, 0);
		for (int i = 0; !Constant.bullet.isCollided(b, Constant.basketryBody); i++) {
			assertTrue(i < 40);
			step(1);
		}
		// With the ring moved 1 along -x, the ball must be above 5.4 and rising at first contact,
		// so the ring threw it back.
		assertTrue(y(b) > 5.4f && b.motionState.linearVelocity.y > 0);
	}
}
