/*
 * Runs a single surface for two screens, chosen by activity.currView: a scrollable collection of
 * bought gifts and a 3x3 store of nine random gifts. Bitmaps are decoded on a worker thread
 * started in surfaceCreated, and isLoading keeps touches out until it finishes. Bought gifts come
 * from the SQLite gift table into buygiftindex and giftKeyId. Buying inserts a row and subtracts
 * the price from tickets; selling deletes a row and credits 70% of the price. Touch handlers
 * change flags and then call doDraw, which repaints the whole screen. The store arrays are filled
 * by initGiftIndex and initGiftSold when the shop button is released, before the store is shown.
 */
package com.zalralix.bascketball.game.free.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.sound.SoundConstants;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.GiftData;
import com.zalralix.bascketball.game.free.util.SQLiteUtil;

import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class CollectView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Written by the loader thread and read on the UI thread, hence volatile; it is true from
	 * construction until initBitmap returns.
	 */
	volatile boolean isLoading; // if the bitmap is loading

	/**
	 * Layout values in a base coordinate space scaled by Constant.zoomx/zoomy; the same fields
	 * serve as touch hit boxes and draw offsets, so moving one moves both.
	 */
	private final float COLLECTION_BACK_LEFT = 0.0f * Constant.zoomx;
	private final float COLLECTION_SHOP_LEFT = 360.0f * Constant.zoomx;
	private final float COLLECTION_SHOP_TOP = 7.0f * Constant.zoomy;
	private final float COLLECTION_BACK_TOP = 7.0f * Constant.zoomy;
	private final float COL_BACK_W = 117.0f * Constant.zoomx;
	private final float COL_BACK_H = 59.0f * Constant.zoomy;
	private final float COL_SHOP_W = 117.0f * Constant.zoomx;
	private final float COL_SHOP_H = 59.0f * Constant.zoomy;
	/**
	 * Last y seen during a drag; each ACTION_MOVE adds the delta since this value to touchSpanY.
	 */
	float touchBeginY;
	/**
	 * Vertical scroll offset of the collection grid, kept in [-(hangersize-3)*COL_GIFT_SPAN_H, 0]
	 * by onDrawCollect.
	 */
	float touchSpanY;

	private final float STORE_BACK_LEFT = 10.0f * Constant.zoomx;

	/**
	 * Collection grid: three columns COL_GIFT_W apart and rows COL_GIFT_SPAN_H apart. For example,
	 * index 4 is column 1, row 1, at x=60+130=190 and y=175+215=390 base units, plus touchSpanY.
	 */
	private final float HANGER_BEGIN_Y = 90.0f * Constant.zoomy;
	private final float COLLECT_GIFT_BEGIN_X = 60.0f * Constant.zoomx;
	private final float COL_GIFT_W = 130.0f * Constant.zoomx;
	private final float COL_GIFT_BEGIN_Y = 175.0f * Constant.zoomy;
	private final float COL_GIFT_SPAN_H = 215.0f * Constant.zoomy;

	/**
	 * Store grid of nine cells, GIFT_SPAN_W by GIFT_SPAN_H. Each cell's image area is GIFT_W by
	 * GIFT_H, which is also the hit box used in both grids.
	 */
	private final float GIFT_BEGIN_X = 45.0f * Constant.zoomx;
	private final float GIFT_BEGIN_Y = 95.0f * Constant.zoomy;
	private final float GIFT_TICKET_Y = 280.0f * Constant.zoomy;
	private final float GIFT_TICKET_X = 90.0f * Constant.zoomx;
	private final float GIFT_W = 100.0f * Constant.zoomx;
	private final float GIFT_H = 128.0f * Constant.zoomy;
	private final float GIFT_SPAN_W = 144.0f * Constant.zoomx;
	private final float GIFT_SPAN_H = 235.0f * Constant.zoomy;

	private final float LOADINDWORD_LEFT = 112.0f * Constant.ratio_width;
	private final float LOADINDWORD_TOP = 670.0f * Constant.ratio_height;

	/**
	 * Set on ACTION_DOWN inside the button and cleared on ACTION_UP, so the button acts only when
	 * press and release both land on it.
	 */
	boolean isCollectBack; // if press back button
	boolean isCollectShop; // if press shop button

	/** Touch collect diag */
	boolean isTouchCollectGift = false;

	/**
	 * Position in buygiftindex of the gift shown in the sell dialog.
	 */
	int touchCollectGiftIndex = 0; // touch at which gift in collect
	/**
	 * Collection index hit on ACTION_DOWN, or -1 for none. The dialog opens only if ACTION_UP
	 * lands on the same index, so a drag that ends over another gift opens nothing.
	 */
	int touchDownIndex = 0; // touch at which gift in collect

	boolean isStoreBack; // if press back button

	/**
	 * True while the buy dialog is open; touchIndex is then the store cell, 0 to 8.
	 */
	boolean isTouchGift = false;
	int touchIndex = 0;
	/**
	 * Cached copy of the ticket balance; every buy or sell writes it back through GamePreference.
	 */
	int tickets;
	int collectGiftNum;
	/**
	 * Parallel arrays built from the query rows: the first column is a gift id that indexes gift
	 * and the GiftData arrays, and the second is the row key passed to deleteGift.
	 */
	int[] buygiftindex; // bought gifts in collect view
	int[] giftKeyId; // database keys of the bought gifts
	/**
	 * Nine distinct gift ids, one per store cell; bgiftsold marks cells bought since the store was
	 * last entered.
	 */
	private int[] giftindex; // store gifts randomly
	private boolean[] bgiftsold; // if has been sold store

	Bitmap collectBg;
	Bitmap back;
	Bitmap backPress;
	Bitmap shop;
	Bitmap shopPress;
	Bitmap hanger;
	Bitmap[] gift;
	Bitmap storeBg; // store background
	Bitmap dialogBg; // touch the gift or bought gift, show dialog
	Bitmap btnbuy;
	Bitmap btncancel;
	Bitmap btnsell;

	BasketBallActivity activity;

	SurfaceHolder holder;
	Canvas canvas;
	Paint paint;
	Paint textpaint;
	Paint ticketpaint;
	BitmapFactory.Options options;

	/**
	 * Each src rect covers the source bitmap and each dst rect is its zoomed size at the origin;
	 * drawing code translates the canvas to place them.
	 */
	Rect srcRCollectBg;
	RectF dstRCollectBg;
	Rect srcRBack;
	RectF dstRBack;
	Rect srcRShop;
	RectF dstRShop;
	Rect srcRHanger;
	RectF dstRHanger;
	Rect srcRGift;
	RectF dstRGift;
	Rect srcRDialog;
	RectF dstRDialog;
	Rect srcButton;
	RectF dstButton;

	public CollectView(BasketBallActivity mActivity) {
		super(mActivity);
		activity = mActivity;
		getHolder().addCallback(this);
		options = new BitmapFactory.Options();
		// Decoding at raw pixel size leaves all scaling to the zoomed dst rects, so Rect sizes
		// taken from getWidth match the image files.
		options.inScaled = false;
		paint = new Paint();
		paint.setAntiAlias(true);
		isLoading = true;

		textpaint = new Paint();
		Typeface font;
		font = Typeface.createFromAsset(activity.getAssets(),
				"BOOKOSB_0.TTF");
		textpaint.setColor(Color.WHITE);
		textpaint.setTypeface(font);
		// Text size is relative to a 720-pixel-wide screen; for example, width 1080 gives
		// 50*1.5=75.
		textpaint.setTextSize(50 * (Constant.SCREEN_WIDHT / 720.0f));
		textpaint.setStyle(Style.STROKE);

		ticketpaint = new Paint();
		ticketpaint.setColor(Color.WHITE);
		ticketpaint.setTypeface(font);
		ticketpaint.setTextSize(40 * (Constant.SCREEN_WIDHT / 720.0f));
		ticketpaint.setStyle(Style.STROKE);

		tickets = GamePreference.getInstance(activity).getTickets();

		// Called here so buygiftindex is non-null before the first collection draw reads its
		// length.
		initHaveBuyGift();
	}

	/**
	 * Rebuilds both arrays from every row of the gift table. An empty table gives zero-length
	 * arrays and an empty grid. A row missing its second column leaves that giftKeyId entry at 0,
	 * and a non-numeric value makes Integer.decode throw NumberFormatException.
	 */
	public void initHaveBuyGift(){
		String sql_select = "select * from gift;";// query all the gifts
		Vector<Vector<String>> result = SQLiteUtil.query(sql_select);
		collectGiftNum = result.size();
		buygiftindex = new int[collectGiftNum];
		giftKeyId = new int[collectGiftNum];
		int index = 0;
		int keyindex = 0;

		Iterator<Vector<String>> it = result.iterator();
		while (it.hasNext()) {
			Vector<String> vector = it.next();
			Iterator<String> aIt = vector.iterator();
			if (aIt.hasNext()) {
				String gift = aIt.next();
				buygiftindex[index++] = Integer.decode(gift);
			}
			if (aIt.hasNext()) {
				String giftkey = aIt.next();
				giftKeyId[keyindex++] = Integer.decode(giftkey);
			}
		}
	}

	/**
	 * While loading, returning false declines the gesture, so Android sends this view no further
	 * events for it; otherwise the event is routed to the handler of the current screen.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		if (isLoading) { // if loading
			return false;
		}

		// get current x an y
		final float touchX = event.getX();
		final float touchY = event.getY();

		// handle touch evet
		if (activity.currView == WhichView.COLLECTIONS_VIEW) {
			onTouchCollect(event.getAction(), touchX, touchY);
		} else {
			onTouchStore(event.getAction(), touchX, touchY);
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Repaints at the new surface size.
		doDraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;

		// Decoding happens off the UI thread so surfaceCreated returns quickly. isLoading is
		// cleared only after every bitmap is set, then the first full frame is drawn.
		new Thread() {
			public void run() {
				initBitmap();
				isLoading = false;
				doDraw();
			}
		}.start();

		// Paints right away; with isLoading still true the collection screen shows only the black
		// fill.
		doDraw();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Callable from the UI thread and the loader thread. The holder lock keeps their draws apart,
	 * and a null canvas from lockCanvas is neither drawn nor posted.
	 */
	public void doDraw() {
		if (null == holder) {
			return;
		}
		canvas = holder.lockCanvas();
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

		// fill the black
		canvas.drawRGB(0, 0, 0);

		if (activity.currView == WhichView.COLLECTIONS_VIEW) {
			onDrawCollect(canvas);
		} else {
			onDrawStore(canvas);
		}

	}

	/**
	 * DOWN records which button or gift is under the finger, UP acts only if the finger is still
	 * on the same target, and MOVE scrolls the grid.
	 */
	private void onTouchCollect(int action, final float touchX,
			final float touchY) {
		switch (action) {

		case MotionEvent.ACTION_DOWN:

			touchBeginY = touchY; // touch begin y

			if (touchX > COLLECTION_BACK_LEFT
					&& touchX < COLLECTION_BACK_LEFT + COL_BACK_W
					&& touchY > COLLECTION_BACK_TOP
					&& touchY < COLLECTION_BACK_TOP + COL_BACK_H) {

				isCollectBack = true;

				if (GamePreference.getInstance(activity).getSoundOn()) {
					AudioController.getInstance(activity).playSound(
							SoundConstants.BUTTON_SOUND, false);
				}

			} else {

				isCollectBack = false;

			}

			if (touchX > COLLECTION_SHOP_LEFT
					&& touchX < COLLECTION_SHOP_LEFT + COL_SHOP_W
					&& touchY > COLLECTION_SHOP_TOP
					&& touchY < COLLECTION_SHOP_TOP + COL_SHOP_H) {

				isCollectShop = true;
				if (GamePreference.getInstance(activity).getSoundOn()) {
					AudioController.getInstance(activity).playSound(
							SoundConstants.BUTTON_SOUND, false);
				}
			} else {

				isCollectShop = false;
			}

			// While the sell dialog is open the grid is not hit-tested, so touchDownIndex keeps
			// its earlier value.
			if (!isTouchCollectGift) { // if haven't touched gift
				touchDownIndex = -1;

				for (int i = 0; i < collectGiftNum; i++) {
					if (touchX > COLLECT_GIFT_BEGIN_X + COL_GIFT_W * (i % 3)
							&& touchX < COLLECT_GIFT_BEGIN_X + COL_GIFT_W
									* (i % 3) + GIFT_W
							&& touchY > COL_GIFT_BEGIN_Y + COL_GIFT_SPAN_H
									* (i / 3) + touchSpanY
							&& touchY < COL_GIFT_BEGIN_Y + COL_GIFT_SPAN_H
									* (i / 3) + GIFT_H + touchSpanY) {
						touchDownIndex = i;

						break;
					}
				}

			}

			doDraw();
			break;

		case MotionEvent.ACTION_UP:
			// Reloads the purchase arrays, records this screen as lastView and asks the activity's
			// handler to show the main menu.
			if (isCollectBack && touchX > COLLECTION_BACK_LEFT
					&& touchX < COLLECTION_BACK_LEFT + COL_BACK_W
					&& touchY > COLLECTION_BACK_TOP
					&& touchY < COLLECTION_BACK_TOP + COL_BACK_H) {
				isCollectBack = false;
				activity.lastView = WhichView.COLLECTIONS_VIEW;
				initHaveBuyGift();
				activity.getHandler().sendEmptyMessage(Constant.MAINMENU_M);

			} else {
				isCollectBack = false;
				if (isCollectShop && touchX > COLLECTION_SHOP_LEFT
						&& touchX < COLLECTION_SHOP_LEFT + COL_SHOP_W
						&& touchY > COLLECTION_SHOP_TOP
						&& touchY < COLLECTION_SHOP_TOP + COL_SHOP_H) {
					isCollectShop = false;
					// go to the store
					initGiftIndex();
					initGiftSold();
					activity.currView = WhichView.STORE_VIEW;
				} else {
					isCollectShop = false;

					if (!isTouchCollectGift) { // if don't touch collect diag

						for (int i = 0; i < collectGiftNum; i++) {
							if (touchX > COLLECT_GIFT_BEGIN_X + COL_GIFT_W
									* (i % 3)
									&& touchX < COLLECT_GIFT_BEGIN_X
											+ COL_GIFT_W * (i % 3) + GIFT_W
									&& touchY > COL_GIFT_BEGIN_Y
											+ COL_GIFT_SPAN_H * (i / 3)
											+ touchSpanY
									&& touchY < COL_GIFT_BEGIN_Y
											+ COL_GIFT_SPAN_H * (i / 3)
											+ GIFT_H + touchSpanY) {

								// The analytics event logs the resale value at 70% of the price,
								// truncated; for example, price 25 gives 17.
								if (touchDownIndex == i) {
									isTouchCollectGift = true;
									touchCollectGiftIndex = i; // gift index
									FlurryAgent.logEvent(
											"BasketBall ------------------ Store Sell gift"
											+ buygiftindex[i] + " "
											+ GiftData.giftNames[buygiftindex[i]]
											+ " "
											+ (int) (GiftData.giftPrice[buygiftindex[i]] * 0.7f)
											+ "$");
									doDraw();
								}
								break;
							}
						}
					} else { // if touched gift

						// The dialog buttons share a band from y 490 to 610 base units. Sell
						// covers x 120 to 220 and Cancel covers x 270 to 370.
						if (touchY > 490.0f * Constant.zoomy
								& touchY < 490.0f * Constant.zoomy + 120.0f
										* Constant.zoomy) {

							if (touchX > 120.0f * Constant.zoomx
									&& touchX < 120.0f * Constant.zoomx + 100.0f
											* Constant.zoomx) {
								isTouchCollectGift = false;

								// Credits 70% of the price, truncated; for example, price 100 adds
								// 70. The row is then deleted by its key and the arrays are
								// rebuilt, so later gifts shift down one index.
								tickets = (int) (tickets + GiftData.giftPrice[buygiftindex[touchCollectGiftIndex]] * 0.7f);
								GamePreference.getInstance(activity).setTickets(
										tickets);

								SQLiteUtil.deleteGift(giftKeyId[touchCollectGiftIndex]);//删除
								initHaveBuyGift();
								doDraw();
							} else if (touchX > 270.0f * Constant.zoomx
									&& touchX < 270.0f * Constant.zoomx + 100.0f
											* Constant.zoomx) {
								isTouchCollectGift = false;

								doDraw();
							}
							// This break leaves the switch and skips the shared doDraw below;
							// touches inside the band but on neither button change nothing.
							break;
						}
					}
				}
			}
			// Redraws so the released button state and any closed dialog are shown.
			doDraw();
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging down makes touchSpanY larger; the next draw clamps it.
			touchSpanY += touchY - touchBeginY; // add y distance

			touchBeginY = touchY;

			doDraw();
			break;
		}
	}

	/**
	 * Let other code check or close the sell dialog; a change shows on the next doDraw.
	 */
	public boolean getIsTouchCollectGift() {
		return isTouchCollectGift;
	}

	public void setTouchCollectGift(boolean value) {
		isTouchCollectGift = value;
	}

	/**
	 * Unlike the collection screen, store gift taps and dialog buttons act on ACTION_DOWN;
	 * ACTION_UP only completes the back button.
	 */
	private void onTouchStore(int action, final float touchX, final float touchY) {
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			if (touchX > COLLECTION_BACK_LEFT
					&& touchX < COLLECTION_BACK_LEFT + COL_BACK_W
					&& touchY > COLLECTION_BACK_TOP
					&& touchY < COLLECTION_BACK_TOP + COL_BACK_H) {

				isStoreBack = true;

				if (GamePreference.getInstance(activity).getSoundOn()) {

					AudioController.getInstance(activity).playSound(
							SoundConstants.BUTTON_SOUND, false);
				}
			} else {

				isStoreBack = false;

				if (!isTouchGift) {

					for (int i = 0; i < 9; i++) {
						if (touchX > GIFT_BEGIN_X + GIFT_SPAN_W * (i % 3)
								&& touchX < GIFT_BEGIN_X + GIFT_SPAN_W * (i % 3)
										+ GIFT_W
								&& touchY > GIFT_BEGIN_Y + GIFT_SPAN_H * (i / 3)
								&& touchY < GIFT_BEGIN_Y + GIFT_SPAN_H * (i / 3)
										+ GIFT_H) {
							// Sold cells ignore taps. The break after the first cell hit stops the
							// scan.
							if (!bgiftsold[i]) {
								// The dialog opens only when the balance covers the price;
								// otherwise a short toast shows and nothing changes.
								if (tickets >= GiftData.giftPrice[giftindex[i]]) { // if
																					// enough
																					// tickets
																					// to
																					// buy

									isTouchGift = true;
									touchIndex = i;
								} else { // tickets not enough
									Toast toast = Toast.makeText(getContext(),
											Constant.mNoEnoughTicketStr,
											Toast.LENGTH_SHORT);
									toast.setGravity(0, 0, 0);
									toast.show();
								}
							}
							break;
						}
					}

				} else {
					// touch store need to buy gift

					if (touchY > 490.0f * Constant.zoomy
							& touchY < 490.0f * Constant.zoomy + 120.0f
									* Constant.zoomy) {

						if (touchX > 120.0f * Constant.zoomx
								&& touchX < 120.0f * Constant.zoomx + 100.0f
										* Constant.zoomx) {

							isTouchGift = false;
							// Deducts the price, marks the cell sold, saves the balance and
							// inserts the gift id into the gift table. The collection arrays are
							// refreshed when leaving the store.
							tickets -= GiftData.giftPrice[giftindex[touchIndex]];
							bgiftsold[touchIndex] = true;

							GamePreference.getInstance(activity).setTickets(
									tickets); // change tickets

							// add gift to my collection
							SQLiteUtil.insertGift(giftindex[touchIndex]);
							FlurryAgent.logEvent(
									"BasketBall ------------------ Store Buy gift"
											+ giftindex[touchIndex] + " "
											+ GiftData.giftNames[giftindex[touchIndex]]
											+ " "
											+ GiftData.giftPrice[giftindex[touchIndex]]
											+ "$");
						} else if (touchX > 270.0f * Constant.zoomx
								&& touchX < 270.0f * Constant.zoomx + 100.0f
										* Constant.zoomx) {

							isTouchGift = false;

							// don't buy this gift
						}
					}
				}
			}

			doDraw();

			break;

		case MotionEvent.ACTION_UP:
			if (isStoreBack && touchX > COLLECTION_BACK_LEFT
					&& touchX < COLLECTION_BACK_LEFT + COL_BACK_W
					&& touchY > COLLECTION_BACK_TOP
					&& touchY < COLLECTION_BACK_TOP + COL_BACK_H) {
				isStoreBack = false;
				// Returns to the collection and reloads the arrays so newly bought gifts appear.
				activity.currView = WhichView.COLLECTIONS_VIEW;

				initHaveBuyGift();
			}

			else {
				isStoreBack = false;
			}

			doDraw();
			break;
		}
	}

	/**
	 * Draws in layers: background, the two buttons, the clipped scrolling grid, then the dimmed
	 * sell dialog on top.
	 */
	private void onDrawCollect(Canvas canvas) {
		if (null == canvas || isLoading) {
			return;
		}

		// draw background
		canvas.drawBitmap(collectBg, srcRCollectBg, dstRCollectBg, paint);

		// draw back button
		canvas.save();

		canvas.translate(COLLECTION_BACK_LEFT, COLLECTION_BACK_TOP);
		if (isCollectBack) {
			canvas.drawBitmap(back, srcRBack, dstRBack, paint);
		} else {
			// press
			canvas.drawBitmap(backPress, srcRBack, dstRBack, paint);
		}
		canvas.restore();

		// draw store button
		canvas.save();

		canvas.translate(COLLECTION_SHOP_LEFT, COLLECTION_SHOP_TOP);
		if (isCollectShop) {
			canvas.drawBitmap(shop, srcRShop, dstRShop, paint);
		} else {
			// press
			canvas.drawBitmap(shopPress, srcRShop, dstRShop, paint);
		}
		canvas.restore();

		// draw gifts
		int size = buygiftindex.length;

		// Rows of hangers: at least three, otherwise the rounded-up count of gifts divided by
		// three. For example, 10 gifts give (10+2)/3=4 rows and a maximum scroll of one row, 215
		// base units.
		int hangersize = 3;
		if ((size + 2) / 3 > 3) {
			hangersize = (size + 2) / 3;
		}

		canvas.save();
		// Clips to y 100 and below so rows scrolled upward disappear under the header.
		canvas.clipRect(0, 100.0f * Constant.zoomy, 480.0f * Constant.zoomx,
				800.0f * Constant.zoomy);
		for (int i = 0; i < hangersize; i++) {

			// Clamps the scroll to [-(hangersize-3)*COL_GIFT_SPAN_H, 0]; with three rows or fewer
			// it stays at 0.
			if (touchSpanY > 0) {
				touchSpanY = 0;
			} else if (touchSpanY < -(hangersize - 3) * COL_GIFT_SPAN_H) {
				touchSpanY = -(hangersize - 3) * COL_GIFT_SPAN_H;
			}

			canvas.save();
			canvas.translate(28.0f * Constant.zoomx, HANGER_BEGIN_Y
					+ COL_GIFT_SPAN_H * i + touchSpanY);
			canvas.drawBitmap(hanger, srcRHanger, dstRHanger, paint);
			canvas.restore();
		}

		for (int i = 0; i < size; i++) {

			if (touchSpanY > 0) {
				touchSpanY = 0;
			} else if (touchSpanY < -(hangersize - 3) * COL_GIFT_SPAN_H) {
				touchSpanY = -(hangersize - 3) * COL_GIFT_SPAN_H;
			}

			canvas.save();
			canvas.translate(COLLECT_GIFT_BEGIN_X + COL_GIFT_W * (i % 3),
					COL_GIFT_BEGIN_Y + COL_GIFT_SPAN_H * (i / 3) + touchSpanY);

			canvas.drawBitmap(gift[buygiftindex[i]], srcRGift, dstRGift, paint);
			canvas.restore();
		}
		canvas.restore();

		// draw collect dialog if touched
		if (isTouchCollectGift) {
			// Translucent black, alpha 122 of 255, dims the grid behind the dialog.
			canvas.drawARGB(122, 0, 0, 0);

			canvas.save();
			// Dialog origin; the inner translates below are relative to it, and the outer save is
			// undone by the final restore.
			canvas.translate(87.0f * Constant.zoomx, 163.0f * Constant.zoomy);

			canvas.drawBitmap(dialogBg, srcRDialog, dstRDialog, paint);

			// draw gift
			canvas.save();
			canvas.translate(103.0f * Constant.zoomx, 90.0f * Constant.zoomy);
			canvas.drawBitmap(gift[buygiftindex[touchCollectGiftIndex]],
					srcRGift, dstRGift, paint);
			canvas.restore();

			// draw Sell button
			canvas.save();
			canvas.translate(30.0f * Constant.zoomx, 320.0f * Constant.zoomy);
			canvas.drawBitmap(btnsell, srcButton, dstButton, paint);
			canvas.restore();

			// draw Cancel button
			canvas.save();
			canvas.translate(180.0f * Constant.zoomx, 320.0f * Constant.zoomy);
			canvas.drawBitmap(btncancel, srcButton, dstButton, paint);
			canvas.restore();

			// draw name
			// GiftName
			canvas.save();
			// Shifts the name left 4 base units per character from x=80; for example, a
			// 10-character name starts at 40.
			canvas.translate((80-GiftData.giftNames[buygiftindex[touchCollectGiftIndex]].length()*4)
					* Constant.zoomx, 40.0f * Constant.zoomy);
			canvas.drawText(
					GiftData.giftNames[buygiftindex[touchCollectGiftIndex]], 0.0f, 0.0f,
					textpaint);
			canvas.restore();

			// draw ticket
			canvas.save();
			// Shifts the resale value left 10 base units per calDataLen unit from x=150, using the
			// same truncated 70% figure as the sale.
			canvas.translate(
					(150 - Constant
							.calDataLen((int)(GiftData.giftPrice[buygiftindex[touchCollectGiftIndex]] * 0.7f)) * 10)
							* Constant.zoomx, 280.0f * Constant.zoomy);
			canvas.drawText(
					Integer.toString((int)(GiftData.giftPrice[buygiftindex[touchCollectGiftIndex]] * 0.7f)),
					0.0f, 0.0f, textpaint);
			canvas.restore();
			canvas.restore();
		}
	}

	public boolean getIsTouchStoreGift() {
		return isTouchGift;
	}

	public void setTouchStoreGift(boolean value) {
		isTouchGift = value;
	}

	/**
	 * Reads giftindex and bgiftsold, which are set up when the shop button is released on the
	 * collection screen.
	 */
	private void onDrawStore(Canvas canvas) {
		// draw background
		canvas.drawBitmap(storeBg, srcRCollectBg, dstRCollectBg, paint);

		// draw back button
		canvas.save();
		canvas.translate(COLLECTION_BACK_LEFT, COLLECTION_BACK_TOP);
		if (isStoreBack) {
			canvas.drawBitmap(back, srcRBack, dstRBack, paint);
		} else {
			// press
			canvas.drawBitmap(backPress, srcRBack, dstRBack, paint);
		}
		canvas.restore();

		// draw ticket
		canvas.save();
		// Ticket balance placed left of x=380 by 10 base units per calDataLen unit of the value.
		canvas.translate((380 - Constant.calDataLen(tickets) * 10)
				* Constant.zoomx, 50.0f * Constant.zoomy);

		canvas.drawText(Integer.toString(tickets), 0.0f, 0.0f, ticketpaint);
		canvas.restore();

		// draw gift
		for (int i = 0; i < 9; i++) {
			if (!bgiftsold[i]) {
				canvas.save();
				canvas.translate(GIFT_BEGIN_X + GIFT_SPAN_W * (i % 3),
						GIFT_BEGIN_Y + GIFT_SPAN_H * (i / 3));
				canvas.drawBitmap(gift[giftindex[i]], srcRGift, dstRGift, paint);
				canvas.restore();
			}
		}

		// the number of tickets cost for gift

		for (int i = 0; i < 9; i++) {
			canvas.save();
			if (!bgiftsold[i]) {
				canvas.translate(GIFT_TICKET_X + GIFT_SPAN_W * (i % 3)
						- Constant.calDataLen(GiftData.giftPrice[giftindex[i]]) * 8
						* Constant.zoomx, GIFT_TICKET_Y + GIFT_SPAN_H * (i / 3));

				canvas.drawText(Integer.toString(GiftData.giftPrice[giftindex[i]]),
						0.0f, 0.0f, ticketpaint);
			} else {
				canvas.translate(GIFT_TICKET_X + GIFT_SPAN_W * (i % 3)
						- 30.0f * Constant.zoomx, GIFT_TICKET_Y + GIFT_SPAN_H
						* (i / 3));
				canvas.drawText("Sold", 0.0f, 0.0f, ticketpaint);
			}
			canvas.restore();
		}

		// if touched dialog
		if (isTouchGift) {
			canvas.drawARGB(122, 0, 0, 0); // gray background
			canvas.save();
			canvas.translate(87.0f * Constant.zoomx, 163.0f * Constant.zoomy);

			canvas.drawBitmap(dialogBg, srcRDialog, dstRDialog, paint);

			// draw gift
			canvas.save();
			canvas.translate(103.0f * Constant.zoomx, 90.0f * Constant.zoomy);
			canvas.drawBitmap(gift[giftindex[touchIndex]], srcRGift, dstRGift,
					paint);
			canvas.restore();

			// draw buy button
			canvas.save();
			canvas.translate(30.0f * Constant.zoomx, 320.0f * Constant.zoomy);
			canvas.drawBitmap(btnbuy, srcButton, dstButton, paint);
			canvas.restore();

			// draw cancel button
			canvas.save();
			canvas.translate(180.0f * Constant.zoomx, 320.0f * Constant.zoomy);
			canvas.drawBitmap(btncancel, srcButton, dstButton, paint);
			canvas.restore();

			// draw name
			// GiftName
			canvas.save();
			canvas.translate((80 - GiftData.giftNames[giftindex[touchIndex]]
					.length() * 4) * Constant.zoomx, 40.0f * Constant.zoomy);
			canvas.drawText(GiftData.giftNames[giftindex[touchIndex]], 0.0f, 0.0f,
					textpaint);
			canvas.restore();

			// draw ticket
			canvas.save();
			canvas.translate((150 - Constant
					.calDataLen(GiftData.giftPrice[giftindex[touchIndex]]) * 10)
					* Constant.zoomx, 280.0f * Constant.zoomy);
			canvas.drawText(
					Integer.toString(GiftData.giftPrice[giftindex[touchIndex]]), 0.0f,
					0.0f, textpaint);
			canvas.restore();
			canvas.restore();
		}
	}

	/**
	 * Runs on the loader thread. The gift bitmaps share one fixed 100x128 source rect. The button
	 * dst rect is sized from the buy bitmap and reused for the cancel and sell buttons.
	 */
	private void initBitmap() {

		collectBg = BitmapFactory.decodeResource(getResources(),
				R.drawable.collectionsbg, options);

		srcRCollectBg = new Rect(0, 0, collectBg.getWidth(),
				collectBg.getHeight());
		dstRCollectBg = new RectF(0.0f, 0.0f, collectBg.getWidth()
				* Constant.zoomx, collectBg.getHeight() * Constant.zoomy);

		back = BitmapFactory.decodeResource(getResources(),
				R.drawable.backnormal, options);
		backPress = BitmapFactory.decodeResource(getResources(),
				R.drawable.backpress, options);

		srcRBack = new Rect(0, 0, back.getWidth(), back.getHeight());
		dstRBack = new RectF(0.0f, 0.0f, back.getWidth() * Constant.zoomx,
				back.getHeight() * Constant.zoomy);

		shop = BitmapFactory.decodeResource(getResources(),
				R.drawable.shoppingnormal, options);
		shopPress = BitmapFactory.decodeResource(getResources(),
				R.drawable.shoppingpress, options);

		srcRShop = new Rect(0, 0, shop.getWidth(), shop.getHeight());
		dstRShop = new RectF(0.0f, 0.0f, shop.getWidth() * Constant.zoomx,
				shop.getHeight() * Constant.zoomy);

		hanger = BitmapFactory.decodeResource(getResources(),
				R.drawable.collectionsboard, options);

		srcRHanger = new Rect(0, 0, hanger.getWidth(), hanger.getHeight());
		// The hanger is stretched to a fixed width of 424 base units, not its own width.
		dstRHanger = new RectF(0.0f, 0.0f, 424.0f * Constant.zoomx,
				hanger.getHeight() * Constant.zoomy);

		storeBg = BitmapFactory.decodeResource(getResources(), R.drawable.shopbg,
				options);

		dialogBg = BitmapFactory.decodeResource(getResources(),
				R.drawable.storedialog_bg, options);

		srcRDialog = new Rect(0, 0, dialogBg.getWidth(), dialogBg.getHeight());
		dstRDialog = new RectF(0.0f, 0.0f, dialogBg.getWidth() * Constant.zoomx,
				dialogBg.getHeight() * Constant.zoomy);

		gift = new Bitmap[GiftData.giftNum];
		for (int i = 0; i < GiftData.giftNum; i++) {
			// Looks up drawables named gift0, gift1 and so on up to GiftData.giftNum-1; a missing
			// name yields id 0.
			int id = activity.getResources().getIdentifier("gift" + i,
					"drawable", activity.getPackageName());
			gift[i] = BitmapFactory.decodeResource(getResources(), id, options);
		}

		srcRGift = new Rect(0, 0, 100, 128);
		dstRGift = new RectF(0.0f, 0.0f, 100.0f * Constant.zoomx, 128.0f
				* Constant.zoomy);

		btnbuy = BitmapFactory.decodeResource(getResources(), R.drawable.buy,
				options);
		btncancel = BitmapFactory.decodeResource(getResources(), R.drawable.cancel,
				options);

		btnsell = BitmapFactory.decodeResource(getResources(), R.drawable.sellnormal,
				options);
		srcButton = new Rect(0, 0, btnbuy.getWidth(), btnbuy.getHeight());
		dstButton = new RectF(0.0f, 0.0f, btnbuy.getWidth() * (Constant.zoomx),
				btnbuy.getHeight() * (Constant.zoomy));
	}

	/**
	 * The array is allocated once and reset to all unsold on each entry to the store.
	 */
	private void initGiftSold() {
		if (bgiftsold == null) {
			bgiftsold = new boolean[9];
		}
		for (int i = 0; i < 9; i++) {
			bgiftsold[i] = false;
		}
	}

	/**
	 * Rejection sampling: draw an id from 0 to giftNum-1 and keep it only if it is not yet chosen.
	 * Scanning through num+1 also checks the empty slot at num, which holds -1 and never matches.
	 * The loop ends only once nine distinct ids exist, so giftNum must be at least 9.
	 */
	private void initGiftIndex() {
		int num = 0;

		if (giftindex == null) {
			giftindex = new int[9];
		}
		for (int i = 0; i < 9; i++) {
			giftindex[i] = -1;
		}

		// pick 9 distinct random gifts
		Random rand = new Random();
		do {
			int value = Math.abs(rand.nextInt() % GiftData.giftNum);
			int i;
			for (i = 0; i < num + 1; i++) {
				if (giftindex[i] == value) {
					break;
				}
			}
			if (i == num + 1) {
				giftindex[num++] = value;
			}

		} while (num != 9);

	}

}
