package com.zalralix.bascketball.game.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.view.GLGameView;
import com.zalralix.bascketball.game.free.view.MainMenuView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part for the game under Robolectric: starts BasketBallActivity, creates the
 * surface of the current view, drives GLGameView's renderer frame by frame with a GL10 that draws
 * nothing, keeps the main looper running, and feeds touches and keys.
 */
public class GameHost {
	public static final int WIDTH = 480, HEIGHT = 800;
	/** A GL10 with no GPU behind it: every call does nothing and returns its type's default. */
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> t = method.getReturnType();
				return t == boolean.class ? false : t == int.class ? 0 : t == String.class ? "" : null;
			});

	public final ActivityController<BasketBallActivity> controller;
	public final BasketBallActivity activity;
	private View surfaceOwner;
	private GLSurfaceView.Renderer renderer;

	public GameHost() {
		preferences();
		new File("/data/data/com.zalralix.bascketball.game.free").mkdirs();
		// Clips longer than any session: at a looping clip's end the host's player schedules the
		// next end twice, so a short track would double its pending messages with every lap.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		controller = Robolectric.buildActivity(BasketBallActivity.class).setup();
		activity = controller.get();
		idle(50);
	}

	/**
	 * The game's settings as a fresh install has them. GamePreference keeps its first instance for
	 * the process, which would carry one test's settings into the next.
	 */
	public static GamePreference preferences() {
		try {
			Field f = GamePreference.class.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return GamePreference.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The view that setContentView put up last. */
	public View contentView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	/** Lets time pass until c holds, maxMs at most; tells whether it holds. */
	public boolean idleUntil(BooleanSupplier c, long maxMs) {
		for (long end = System.currentTimeMillis() + maxMs; !c.getAsBoolean() && System.currentTimeMillis() < end;) {
			idle(20);
		}
		return c.getAsBoolean();
	}

	/** Waits out the main menu's loading screen and the buttons' slide-in. */
	public void waitForMenu() {
		idle(5000);
		MainMenuView m = activity.getMainMenuView();
		idleUntil(() -> m.bStopPlayMove && m.bStopCollectionMove && m.bStopHighScoreMove && m.bStopMoreGamesMove, 5000);
	}

	/** From the main menu to the first stage's loading: PLAY, then the stage chooser's PLAY. */
	public void playFirstStage() {
		waitForMenu();
		tap(240, 285);
		idleUntil(() -> activity.currView == WhichView.CHOOSESTAGE_VIEW, 5000);
		tap(237, 700);
	}

	/** Lets ms pass: real time for the game's threads, looper time for its handlers, GL frames. */
	public void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			long frame = System.currentTimeMillis();
			createSurface();
			if (renderer != null) {
				renderer.onDrawFrame(GL);
			}
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(Math.max(1, 16 - (System.currentTimeMillis() - frame)));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	private void createSurface() {
		View v = contentView();
		if (v == surfaceOwner || v == null) {
			return;
		}
		destroySurface();
		surfaceOwner = v;
		renderer = null;
		v.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, WIDTH, HEIGHT);
		if (v instanceof GLGameView) {
			renderer = (GLSurfaceView.Renderer) field(v, "myRenderer");
			renderer.onSurfaceCreated(GL, null);
			renderer.onSurfaceChanged(GL, WIDTH, HEIGHT);
		} else if (v instanceof SurfaceView) {
			SurfaceHolder holder = ((SurfaceView) v).getHolder();
			for (SurfaceHolder.Callback c : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) {
				c.surfaceCreated(holder);
				c.surfaceChanged(holder, 0, WIDTH, HEIGHT);
			}
		}
	}

	/** Takes the surface from the view that had it, as Android does when a view leaves. */
	private void destroySurface() {
		if (surfaceOwner instanceof SurfaceView) {
			SurfaceView old = (SurfaceView) surfaceOwner;
			for (SurfaceHolder.Callback c : shadowOf(old).getFakeSurfaceHolder().getCallbacks()) {
				c.surfaceDestroyed(old.getHolder());
			}
		}
		surfaceOwner = null;
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(40);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(40);
	}

	public void drag(float x1, float y1, float x2, float y2, long ms) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		int steps = Math.max(1, (int) (ms / 20));
		for (int i = 1; i <= steps; i++) {
			idle(20);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(40);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		contentView().dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(40);
	}

	/**
	 * Ends the activity as Android would, takes the surface away, and clears the physics world so
	 * that the next host builds it again.
	 */
	public void finish() {
		controller.pause();
		destroySurface();
		controller.stop().destroy();
		Constant.bullet = null;
		Constant.world = null;
	}

	/** The current canvas screen drawn into a bitmap, as its surface would show it. */
	public Bitmap screen() {
		Bitmap b = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		contentView().draw(new Canvas(b));
		return b;
	}

	public void savePng(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public String status() {
		String s = "screen " + activity.currView;
		if (contentView() instanceof GLGameView) {
			s += " loaded " + Constant.hasLoadOk + " level " + Constant.currentlevel + " score " + Constant.score
					+ " seconds " + (Constant.countdown - Constant.deadtimesMS / 1000) + " panel " + (Constant.showPassPanel ? "pass" : Constant.showRatePanel ? "rate"
					: Constant.showGameOverPanel ? "gameover" : Constant.showPausePanel ? "pause" : "none");
		}
		return s;
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
