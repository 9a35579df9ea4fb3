/*
 * Draws the local high-score table whenever the surface is created or changed; no render thread is
 * involved. It paints the loading bitmap while it is still live, a translucent panel, a title,
 * column headings, and one row of rank, score, shots made and shots taken for each stored score.
 */
package com.zalralix.bascketball.game.free.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.util.Constant;

/**
 * The local high-score table over the main-menu background. It loads no bitmaps of its own, and
 * BACK is handled by the activity.
 */
public class HighScoreView extends SurfaceView implements SurfaceHolder.Callback {

	/** Columns and rows are in 480x800 design units, scaled by zoomx/zoomy like the menus. */
	private final float TITLE_Y = 110.0f * Constant.zoomy;
	private final float HEAD_Y = 180.0f * Constant.zoomy;
	private final float ROW_BEGIN_Y = 230.0f * Constant.zoomy;
	private final float ROW_SPAN_H = 45.0f * Constant.zoomy;
	/**
	 * Text is centre-aligned, so each x is the middle of its column, and HEADINGS[j] sits over
	 * COLUMN_X[j].
	 */
	private final float[] COLUMN_X = { 55.0f * Constant.zoomx, 170.0f * Constant.zoomx,
			300.0f * Constant.zoomx, 410.0f * Constant.zoomx };
	private final String[] HEADINGS = { "#", "SCORE", "MADE", "SHOTS" };

	BasketBallActivity activity;
	SurfaceHolder holder;
	Paint paint;
	Paint titlepaint;
	Paint textpaint;
	Paint panelpaint;

	int[] highscore;
	int[] shotmades;
	int[] shottimes;

	/**
	 * The source rectangle is the whole 480x800 loading image, which is stretched over the scaled
	 * design area.
	 */
	Rect srcLoadingBg = new Rect(0, 0, 480, 800);
	RectF dstLoadingBg = new RectF(0, 0, 480 * Constant.zoomx, 800 * Constant.zoomy);
	/**
	 * Leaves a margin of 20 design units at the sides and 50 at the top and bottom.
	 */
	RectF dstPanel = new RectF(20 * Constant.zoomx, 50 * Constant.zoomy,
			460 * Constant.zoomx, 750 * Constant.zoomy);

	public HighScoreView(BasketBallActivity mActivity) {
		super(mActivity);
		activity = mActivity;
		getHolder().addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);

		Typeface font = Typeface.createFromAsset(activity.getAssets(), "BOOKOSB_0.TTF");
		// Text sizes follow screen width against a 720 baseline, as in CollectView.
		titlepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlepaint.setColor(Color.WHITE);
		titlepaint.setTypeface(font);
		// On a 1080-wide screen the title is 60 * 1.5 = 90 px, and the rows are 36 * 1.5 = 54 px.
		titlepaint.setTextSize(60 * (Constant.SCREEN_WIDHT / 720.0f));
		titlepaint.setTextAlign(Align.CENTER);

		// The copy keeps the title's white colour, font and centre alignment; only the size
		// changes.
		textpaint = new Paint(titlepaint);
		textpaint.setTextSize(36 * (Constant.SCREEN_WIDHT / 720.0f));

		panelpaint = new Paint();
		// Black at alpha 150 of 255, so the background shows through dimmed.
		panelpaint.setColor(Color.argb(150, 0, 0, 0));

		// The getters return the preference's own arrays; nothing rewrites them while this
		// screen is shown.
		GamePreference pref = GamePreference.getInstance(activity);
		highscore = pref.getHighScoreArray();
		shotmades = pref.getShotMades();
		shottimes = pref.getShotTimes();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		doDraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The holder is stored here, and doDraw does nothing until this first callback has run.
		this.holder = holder;
		doDraw();
	}

	/**
	 * There is nothing to stop, because only these callbacks draw.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void doDraw() {
		if (null == holder) {
			return;
		}
		// lockCanvas may return null; onDraw then returns at once, and finally skips the unlock.
		Canvas canvas = holder.lockCanvas();
		try {
			synchronized (holder) {
				onDraw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != canvas)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (null == canvas) {
			return;
		}
		canvas.drawRGB(0, 0, 0);
		if (Constant.loading != null && !Constant.loading.isRecycled()) {
			canvas.drawBitmap(Constant.loading, srcLoadingBg, dstLoadingBg, paint);
		}
		canvas.drawRect(dstPanel, panelpaint);
		canvas.drawText("HIGH SCORES", 240 * Constant.zoomx, TITLE_Y, titlepaint);
		for (int j = 0; j < HEADINGS.length; j++) {
			canvas.drawText(HEADINGS[j], COLUMN_X[j], HEAD_Y, textpaint);
		}
		// Rows are counted by highscore's length, so shotmades and shottimes must be at least as
		// long. Row 3 (i = 2) lands at 230 + 2 * 45 = 320 design units.
		for (int i = 0; i < highscore.length; i++) {
			float y = ROW_BEGIN_Y + i * ROW_SPAN_H;
			canvas.drawText(Integer.toString(i + 1), COLUMN_X[0], y, textpaint);
			canvas.drawText(Integer.toString(highscore[i]), COLUMN_X[1], y, textpaint);
			canvas.drawText(Integer.toString(shotmades[i]), COLUMN_X[2], y, textpaint);
			canvas.drawText(Integer.toString(shottimes[i]), COLUMN_X[3], y, textpaint);
		}
	}
}
