/*
 * Renders and drives a game's main menu and its stage-selection screen on a SurfaceView. Drawing
 * happens off the UI thread: surfaceCreated starts a render loop that calls doDraw about every 10
 * ms, plus a loader thread that decodes every bitmap before clearing isLoading. Until isLoading is
 * cleared, touches are ignored and only the loading screen is drawn. activity.currView chooses
 * which screen onDraw paints and which handler gets touches. Menu buttons slide in and out on
 * worker threads by changing offset fields that the render loop reads; no locking is used. A stage
 * carousel is moved by drags and eased back by a third loop.
 */
package com.zalralix.bascketball.game.free.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;
import com.zalralix.bascketball.game.free.other.DoodleHelper;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.sound.SoundConstants;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.GiftData;
import com.sdk.manager.controller.SdkInitializer;

import java.io.IOException;
import java.io.InputStream;

public class MainMenuView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * Message code handled by mHandler, posted once the splash has been shown for more than 5
	 * seconds; the handler passes it on as message 9 to the Platform handler.
	 */
	public static final int SHOWFULLSCREEN = 10001;
	
	// MainMenu和ChooseView共有的部分
	SurfaceHolder holder;

	/**
	 * Reused by every doDraw call, so whichever thread draws last overwrites it; it is only
	 * meaningful between lockCanvas and unlockCanvasAndPost.
	 */
	Canvas canvas;
	BasketBallActivity activity;
	Paint paint;

	/**
	 * inScaled is false so decoded bitmaps keep their file pixel size on every screen density;
	 * scaling is applied by the destination rectangles built from Constant's ratios instead.
	 */
	BitmapFactory.Options options;
	/**
	 * Stays true until the loader thread has decoded all bitmaps (and, when coming from ENTRY, the
	 * splash time has passed); both the touch and draw paths check it before touching any menu
	 * bitmap.
	 */
	public boolean isLoading;

	/**
	 * Set only when the previous view was ENTRY, which is the only case where surfaceCreated's
	 * loader thread measures the 5-second and 10-second splash limits from it.
	 */
	long loadingBeginTime;

	/**
	 * Bitmaps are not decoded here but in surfaceCreated, so the view starts in the loading state.
	 * threadflag starts false so the first resetChooseMove call is not skipped as already running.
	 */
	public MainMenuView(BasketBallActivity mActivity) {
		super(mActivity);
		activity = mActivity;
		getHolder().addCallback(this);
		options = new BitmapFactory.Options();
		options.inScaled = false;
		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		isLoading = true;
		loadingShowCompleted = false;
		if (activity.lastView == WhichView.ENTRY) {
			loadingBeginTime = System.currentTimeMillis();
		}
		threadflag = false;
		initChooseView();
		initMoveScale();
		Log.w("activity-------------", "MainMenuConstruct");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returning false while loading declines the gesture, so Android stops delivering its later
	 * events to this view; once loaded, each event goes to the handler for the screen currently
	 * selected in activity.currView.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		if (isLoading) {
			return false;
		}
		float x = e.getX();
		float y = e.getY();
		if (activity.currView == WhichView.MAINMENU_VIEW) {
			onTouchMainView(e.getAction(), x, y);
		} else {
			onTouchChooseView(e.getAction(), x, y);
		}
		return true;
	}
	
	/**
	 * Source is the 480x800 design-sized background; the destination scales it by zoomx/zoomy, so
	 * with zoomx 1.5 it is drawn 720 pixels wide.
	 */
	Rect srcLoadingBg = new Rect(0, 0, 480, 800);
	RectF dstLoadingBg = new RectF(0, 0,
			480 * Constant.zoomx, 800 * Constant.zoomy);
	 /**
	  * The 256x64 loading caption is scaled the same way and positioned by translating to
	  * LOADINDWORD_LEFT/TOP before drawing.
	  */
	 Rect srcLoadingWord=new Rect(0,0,256,64);
	 RectF dstLoadingWord=new RectF(0,0,256*Constant.zoomx , 64*Constant.zoomy);

	/**
	 * Draws the background, then either the loading caption or the full menu. Each toggle button
	 * picks its on or off bitmap from the stored preference, and its pressed flag picks the
	 * enlarged destination rectangle. The four main buttons are drawn at their animated offsets,
	 * and each cover image appears only after its button has finished sliding in.
	 */
	public void onDrawMainView(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		super.onDraw(canvas);
		// The background lives in Constant and may have been recycled elsewhere, so it is reloaded
		// on demand; a failed load is only logged.
		if (Constant.loading == null || Constant.loading.isRecycled()) {
			try {
				Constant.loadSingleBitmapFromAssets(getResources(),
						"images/mainmenu_bg.jpg", Constant.loadingBITMAP);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		canvas.drawBitmap(Constant.loading, srcLoadingBg, dstLoadingBg, paint);
	     if(isLoading)
 {
	    	 // The loading caption is reloaded on demand under the same rule as the background.
	    	 if ( Constant.loadingword == null||Constant.loadingword.isRecycled()) {
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingword.png", Constant.loadingwordBITMAP) ;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
	    	 // Every element is drawn at origin 0,0 after a translate; save and restore keep that
	    	 // translate from shifting the next element.
	    	 canvas.save() ;
	    	 canvas.translate(LOADINDWORD_LEFT, LOADINDWORD_TOP);
            canvas.drawBitmap( Constant.loadingword, this.srcLoadingWord,dstLoadingWord,paint);

	    	 canvas.restore() ;
 }
		else {
			// draw button
			if (GamePreference.getInstance(activity).getVibratorOn()) {
				if (isVibratorOn) {
					canvas.save();
					canvas.translate(SCOREBUTTON_LEFT + movebtnx, SCOREBUTTON_TOP
							+ movebtny);
					canvas
							.drawBitmap(bm_vibratoron, srcRate, dstLargeRate,
									paint);
					canvas.restore();
				} else {
					canvas.save();
					canvas.translate(SCOREBUTTON_LEFT, SCOREBUTTON_TOP);
					canvas.drawBitmap(bm_vibratoron, srcRate, dstRate, paint);
					canvas.restore();
				}

			} else {
				if (isVibratorOff) {
					canvas.save();
					canvas.translate(SCOREBUTTON_LEFT + movebtnx, SCOREBUTTON_TOP
							+ movebtny);
					canvas.drawBitmap(bm_vibratoroff, srcRate, dstLargeRate,
							paint);
					canvas.restore();
				} else {
					canvas.save();
					canvas.translate(SCOREBUTTON_LEFT, SCOREBUTTON_TOP);
					canvas.drawBitmap(bm_vibratoroff, srcRate, dstRate, paint);
					canvas.restore();
				}
			}

			// Music toggle: same pressed/enlarged scheme, with isMusic used while music is on and
			// isMusicOff while it is off.
			if (GamePreference.getInstance(activity).getMusicOn()) {
				if (isMusic) {
					canvas.save();
					canvas.translate(MUSICBUTTON_LEFT + movebtnx, MUSICBUTTON_TOP
							+ movebtny);
					canvas.drawBitmap(bm_music, srcRate, dstLargeRate, paint);
					canvas.restore();
				} else {
					canvas.save();
					canvas.translate(MUSICBUTTON_LEFT, MUSICBUTTON_TOP);
					canvas.drawBitmap(bm_music, srcRate, dstRate, paint);
					canvas.restore();
				}
			} else {
				if (isMusicOff) {
					canvas.save();
					canvas.translate(MUSICBUTTON_LEFT + movebtnx, MUSICBUTTON_TOP
							+ movebtny);
					canvas.drawBitmap(bm_musicoff, srcRate, dstLargeRate, paint);
					canvas.restore();
				} else {
					canvas.save();
					canvas.translate(MUSICBUTTON_LEFT, MUSICBUTTON_TOP);
					canvas.drawBitmap(bm_musicoff, srcRate, dstRate, paint);
					canvas.restore();
				}
			}

			// Sound toggle: same scheme with isSound and isSoundOff.
			if (GamePreference.getInstance(activity).getSoundOn()) {
				if (isSound) {
					canvas.save();
					canvas.translate(SOUNDBUTTON_LEFT + movebtnx, SOUNDBUTTON_TOP
							+ movebtny);
					canvas.drawBitmap(bm_sound, srcRate, dstLargeRate, paint);
					canvas.restore();
				} else {
					canvas.save();
					canvas.translate(SOUNDBUTTON_LEFT, SOUNDBUTTON_TOP);
					canvas.drawBitmap(bm_sound, srcRate, dstRate, paint);
					canvas.restore();
				}
			} else {
				if (isSoundOff) {
					canvas.save();
					canvas.translate(SOUNDBUTTON_LEFT + movebtnx, SOUNDBUTTON_TOP
							+ movebtny);
					canvas.drawBitmap(bm_soundoff, srcRate, dstLargeRate, paint);
					canvas.restore();
				} else {
					canvas.save();
					canvas.translate(SOUNDBUTTON_LEFT, SOUNDBUTTON_TOP);
					canvas.drawBitmap(bm_soundoff, srcRate, dstRate, paint);
					canvas.restore();
				}
			}

			// The rate button is placed at the SOUNDBUTTON_TOP row, which has the same value as
			// RATEBUTTON_TOP (620 design pixels), so hit tests against RATEBUTTON_TOP line up with
			// the drawing.
			if (isRate) {

				canvas.save();
				canvas.translate(RATEBUTTON_LEFT + movebtnx, SOUNDBUTTON_TOP
						+ movebtny);
				canvas.drawBitmap(bm_rate, srcRate, dstLargeRate, paint);
				canvas.restore();
			}

			else {

				canvas.save();
				canvas.translate(RATEBUTTON_LEFT, SOUNDBUTTON_TOP);
				canvas.drawBitmap(bm_rate, srcRate, dstRate, paint);
				canvas.restore();
			}

			// While pressed, a main button is drawn at a fixed xstar nudge instead of its animated
			// offset. Presses are only accepted after every slide-in has settled at offset 0, so
			// this moves it 10 design pixels to the right.
			if (isPlay) {
				canvas.save();
				canvas.translate(PLAYBUTTON_LEFT + xstar, PLAY_TOP);

				canvas.drawBitmap(bm_play, srcPlay, dstPlay, paint);
				canvas.restore();
			} else {
				canvas.save();
				canvas.translate(PLAYBUTTON_LEFT + playoffx, PLAY_TOP);
				canvas.drawBitmap(bm_play, srcPlay, dstPlay, paint);
				canvas.restore();
			}

			if (isCollections) {
				canvas.save();
				canvas.translate(COLLECTIONSBUTTON_LEFT + xstar, COLLECTIONS_TOP);
				canvas.drawBitmap(bm_collections, srcCollections,
						dstCollections, paint);
				canvas.restore();
			} else {
				canvas.save();
				canvas.translate(COLLECTIONSBUTTON_LEFT + collectoffx,
						COLLECTIONS_TOP);
				canvas.drawBitmap(bm_collections, srcCollections,
						dstCollections, paint);
				canvas.restore();
			}
			if (isHighScore) {
				canvas.save();
				canvas.translate(HIGHSCORE_LEFT + xstar, HIGHSCORE_TOP);
				canvas.drawBitmap(bm_highscore, scrHighScore, dstHighScore, paint);
				canvas.restore();
			} else {
				canvas.save();
				canvas.translate(HIGHSCORE_LEFT + highscoreoffx, HIGHSCORE_TOP);
				canvas.drawBitmap(bm_highscore, scrHighScore, dstHighScore, paint);
				canvas.restore();
			}

			if (isMoreGame) {
				canvas.save();
				canvas.translate(MOREGAME_LEFT + xstar, MOREGAME_TOP);
				canvas.drawBitmap(bm_moregame, srcMoreGames, dstMoreGames, paint);
				canvas.restore();
			} else {
				canvas.save();
				canvas.translate(MOREGAME_LEFT + moregamesoffx, MOREGAME_TOP);
				canvas.drawBitmap(bm_moregame, srcMoreGames, dstMoreGames, paint);
				canvas.restore();
			}

			// Covers are drawn only once the matching slide-in has set its bStop flag.
			// resetButtonLeave clears those flags again, which hides each cover as its button
			// starts to leave.
			if (bStopPlayMove) {
				canvas.save();
				canvas.translate(PLAYCOVER_LEFT, PLAYCOVER_TOP);
				canvas.drawBitmap(bm_playcover, srcPlayCover, dstPlayCover, paint);
				canvas.restore();
			}

			if (bStopCollectionMove) {
				canvas.save();
				canvas.translate(COLLECTIONSCOVER_LEFT, COLLECTIONSCOVER_TOP);
				canvas.drawBitmap(bm_collectionscover, srcCollectionsCover,
						dstCollectionsCover, paint);
				canvas.restore();
			}

			if (bStopHighScoreMove) {
				canvas.save();
				canvas.translate(MORECOVER_LEFT, MORECOVER_TOP);
				canvas.drawBitmap(bm_highscorecover, srcHighScoreCover,
						dstHighScoreCover, paint);
				canvas.restore();
			}

			if (bStopMoreGamesMove) {
				canvas.save();
				canvas.translate(MOREGAMESCOVER_LEFT, MOREGAMESCOVER_TOP);
				canvas.drawBitmap(bm_moregamecover, srcMoreGamesCover,
						dstMoreGamesCover, paint);
				canvas.restore();
			}

		}
	}

	/**
	 * While loading, draws the background and caption with the same on-demand reload. Otherwise it
	 * draws the selection background, the play-or-buy button, the ticket count and the six stage
	 * cards as a horizontal strip moved by the drag offset.
	 */
	public void onDrawChooseView(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		super.onDraw(canvas);
		
		if (isLoading) {
			if (Constant.loading == null || Constant.loading.isRecycled()) {
				try {
					Constant.loadSingleBitmapFromAssets(getResources(),
							"images/mainmenu_bg.jpg", Constant.loadingBITMAP);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if ( Constant.loadingword == null||Constant.loadingword.isRecycled()) {
				try {
					Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingword.png", Constant.loadingwordBITMAP) ;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			canvas.drawBitmap(Constant.loading, srcLoadingBg, dstLoadingBg, paint);
			 canvas.save() ;
	    	 canvas.translate(LOADINDWORD_LEFT, LOADINDWORD_TOP);
             canvas.drawBitmap( Constant.loadingword, this.srcLoadingWord,dstLoadingWord,paint);

	    	 canvas.restore() ;

		} else {
			canvas.drawBitmap(bm_choose_bg, srcRChooseBg, dstRChooseBg, paint);
			
			canvas.save();
			canvas.translate(PLAY_BUTTON_LEFT, PLAY_BUTTON_TOP);
			
			// Page 0 is always playable; pages 1 to 5 are playable only when that stage has been
			// bought. For these six pages this is the same as currentpage == 0 ||
			// getHaveBuyStage(currentpage), and onTouchChooseView repeats the same test.
			if(currentpage == 0||(currentpage == 1&&GamePreference.getInstance(activity).getHaveBuyStage(1))||(currentpage == 2&&GamePreference.getInstance(activity).getHaveBuyStage(2))||(currentpage == 3&&GamePreference.getInstance(activity).getHaveBuyStage(3))||(currentpage == 4&&GamePreference.getInstance(activity).getHaveBuyStage(4))||(currentpage == 5&&GamePreference.getInstance(activity).getHaveBuyStage(5)))
			{
				
				if(isPlayChoose)
				canvas.drawBitmap(bm_playpress, srcRPlay, dstRPlay, paint);
			  else
				canvas.drawBitmap(bm_playChoose, srcRPlay, dstRPlay, paint);
			}
			else
			{
				if(isBuy)
				canvas.drawBitmap(bm_buypress, srcRPlay, dstRPlay, paint);
				else
				canvas.drawBitmap(bm_buy, srcRPlay, dstRPlay, paint);
			}
			canvas.restore();

			// 画出玩家拥有的票数
			if (mytickets > 9999) {
				canvas.drawText(mytickets + "", MY_TICKET_NUM_LEFT-25*Constant.ratio_width,
						MY_TICKET_NUM_TOP, textPaint);
			} else if (mytickets > 999) {
				canvas.drawText(mytickets + "", MY_TICKET_NUM_LEFT-15*Constant.ratio_width,
						MY_TICKET_NUM_TOP, textPaint);
			} else {
				// 1000内的计算
				canvas.drawText(mytickets + "", MY_TICKET_NUM_LEFT-0*Constant.ratio_width,
						MY_TICKET_NUM_TOP, textPaint);
			}
			// The drag and page offsets are copied once per frame so all six cards use the same
			// values even if the touch or easing thread changes them during the loop.
			stopmovespanx = offx;
			stopoffsetx = offsetx;

			// Card i is drawn at STAGE_LEFT + i*(STAGE_WIDTH+STAGE_SPAN) + page offset + drag
			// offset. At ratio 1 with no global offset the step is 324; on page 2 the page offset
			// is −648, so card 2 lands at 90 and card 3 at 414.
			for (int i = 0; i < STAGENUM; i++) {
				canvas.save();
				canvas.translate(STAGE_LEFT + (STAGE_WIDTH + STAGE_SPAN) * i
						+ stopoffsetx + stopmovespanx, STAGE_TOP);
				canvas.drawBitmap(bm_stage[i], srcRStage, dstRStage, paint);
				
				// Locked cards (any but the first that has not been bought) get a lock, a price
				// plate and a price. The price comes from scenePrice[i-1] because stage 0 has no
				// price entry.
				if(i>0&&!GamePreference.getInstance(activity).getHaveBuyStage(i))
				{
					
					// 画相对应的小锁
								canvas.save();
								canvas.translate(STAGE_LOCK_OFFSETX, STAGE_LOCK_OFFSETY);
								canvas.drawBitmap(bm_locks, srcRLock, dstRLock, paint);
								canvas.restore();

								canvas.save();
								canvas.translate(0, STAGE_TICKET_TOP);
								canvas.drawBitmap(bm_stagetickets, srcRTicket, dstRTicket,
										paint);
								canvas.restore();
								
					   canvas.save();
					   // The price x shift uses integer division: stages 1–2 give (i−1)/2 = 0, so
					   // 20; stages 3–4 give 1, so 10; stage 5 uses 35 minus 20, so 15, where the
					   // general formula would give 0.
					   if(i==5)
{
		 canvas.translate((35-((i - 1) / 2 * 10)) * Constant.ratio_width, STAGE_PRICE_NUM_OFFY);
	
}
						else
						{
						canvas.translate((20-((i - 1) / 2 * 10)) * Constant.ratio_width, STAGE_PRICE_NUM_OFFY);
						}

								canvas.drawText("" + GiftData.scenePrice[i - 1], 0, 0,
										stagepricetextPaint);
								canvas.restore();
				}
				
				canvas.restore();

			}

		}

	}
 
	/**
	 * Called by doDraw with the surface canvas. The canvas is cleared to black first, because only
	 * some of the images cover the whole screen.
	 */
	public void onDraw(Canvas canvas) {

		if (canvas == null) {
			return;
		}
		canvas.drawRGB(0, 0, 0);

		if (activity.currView == WhichView.CHOOSESTAGE_VIEW) {
			onDrawChooseView(canvas);
		} else {
			onDrawMainView(canvas);
		}

	}

	/**
	 * lockCanvas can return null when the surface is not ready. onDraw then returns early and the
	 * finally block skips unlocking. Synchronizing on the holder serializes the render loop,
	 * surfaceCreated and surfaceChanged, which all draw through it.
	 */
	public void doDraw() {
		if (holder != null) {
			canvas = holder.lockCanvas();
			try {
				synchronized (holder) {
					onDraw(canvas);
				}
			} catch (Exception e) {

				e.printStackTrace();
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}// end finally
		}
	}

	/**
	 * mytickets is static, so a new count set here is seen by every instance on its next frame and
	 * by the buy checks.
	 */
	public static void setMyTickets(int t) {
		mytickets = t;
	}

	/**
	 * Starts the render loop first, so the loading screen animates while a second thread decodes
	 * bitmaps. From ENTRY the splash lasts until at least 5 seconds after construction, even if
	 * decoding is faster. Otherwise isLoading clears as soon as decoding ends.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.w("activity-------------", "surfaceCreated");
		this.holder = holder;
		thisthreadflag = true;
		new Thread(this).start();
		 new Thread() {
		        @Override
		        public void run() {
		        	initBitmap() ;
		        	initBitmapChoose() ;
		        	// From ENTRY this polls every 10 ms. The first poll past 5 seconds clears
		        	// isLoading and sends SHOWFULLSCREEN, and loadingShowCompleted keeps that from
		        	// repeating. The loop then ends on its next test.
		        	if ( activity.lastView != WhichView.ENTRY) {
		        		isLoading = false ;
					} else {
						while(isLoading) {
					    	 if ( System.currentTimeMillis() - loadingBeginTime > 5000 ) {
								if ( isShowFeatureScreen ) {
									isShowFeatureScreen = false ;
								}
								
								// 显示菜单
								if (!loadingShowCompleted) {
									isLoading = false ;
									mHandler.sendEmptyMessage(SHOWFULLSCREEN) ;
									loadingShowCompleted = true ;
								}
								
								if ( System.currentTimeMillis() - loadingBeginTime > 10000 ) {
									isLoading = false ;
									break ;
								}
							}
					    	 try {
								Thread.sleep(10) ;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					    }
					}
		        	
		        	// The slide-in starts only on the main menu and only while bHavePressRate is
		        	// false. Both the rate button and surfaceDestroyed set that flag, so a
		        	// recreated surface does not replay the slide-in.
		        	if ( activity.currView == WhichView.MAINMENU_VIEW && !bHavePressRate ) {
			        	resetButtonMove();
			        } 
		        }
		  }.start();
		 // When the surface comes back on the selection screen, the carousel easing loop is
		 // restarted, because surfaceDestroyed stopped it.
		 if(activity.currView == WhichView.CHOOSESTAGE_VIEW)
		 {
			 resetChooseMove(); 
		 }
		// Draws one frame straight away rather than waiting for the render loop's first pass.
		doDraw();
	}

	 Rect  scrHighScore;
		Bitmap bm_play,bm_collections,bm_moregame,bm_playcover,bm_music,bm_musicoff,bm_sound,bm_soundoff,bm_vibratoron,bm_vibratoroff,bm_rate,bm_highscore,bm_locks,bm_stagetickets,
	 bm_highscorecover,bm_moregamecover, bm_collectionscover;

	/**
	 * Main button widths in design pixels; hit tests multiply them by ratio_width. These are not
	 * the drawn sizes, which come from the decoded bitmaps.
	 */
	public static float PLAY_BUTTON_WIDTH = 418;
	public static float COLLECTIONS_BUTTON_WIDTH = 359;
	public static float HIGHSCORE_BUTTON_WIDTH = 309;
	public static float MOREGAME_BUTTON_WIDTH = 273;
	/**
	 * Small round buttons are 87 design pixels scaled by 0.7, which gives 60.9.
	 */
	public static float BUTTONSCALE = 0.7f;
	public static float RATE_BUTTON_WIDTH = BUTTONSCALE * 87;
	public static float SCORE_BUTTON_WIDTH = BUTTONSCALE * 87;
	public static float RATE_BUTTON_HEIGHT = BUTTONSCALE * 87;
	public static float SCORE_BUTTON_HEIGHT = BUTTONSCALE * 87;
	public static float MUSIC_BUTTON_WIDTH = BUTTONSCALE * 87;
	public static float MUSIC_BUTTON_HEIGHT = BUTTONSCALE * 87;
	public static float SOUND_BUTTON_WIDTH = BUTTONSCALE * 87;
	public static float SOUND_BUTTON_HEIGHT = BUTTONSCALE * 87;

	/**
	 * Shared hit-test height, in design pixels, for the four main buttons.
	 */
	public static float BUTTON_HEIGHT = 94;

	// 上面是button的长宽
	// 左右移动部分
	boolean isRate, isScore;
	boolean isPlay, isCollections, isHighScore, isMoreGame;
	boolean isMusic, isMusicOff, isVibratorOff, isVibratorOn,
			isSoundOff, isSound;

	/**
	 * Once set, surfaceCreated's loader no longer starts the slide-in animation.
	 */
	boolean bHavePressRate = false;

	/**
	 * Set when the leave animation ends with the more-games action pending, just before
	 * SdkInitializer.moreApps is called.
	 */
	public boolean bHavePressMoreGames = false;

	Rect srcRPlay, srcRChooseBg;
	RectF dstRPlay, dstRChooseBg;

	Rect srcRTicket, srcRLock;
	RectF dstRTicket, dstRLock;

	Rect srcRStage;
	RectF dstRStage;

	Bitmap[] bm_stage;
	Bitmap bm_choose_bg, bm_playChoose, bm_playpress, bm_buy, bm_buypress;

	Rect srcRate, srcCollections;
	RectF dstRate, dstCollections;

	Rect srcHighScoreCover, srcPlayCover, srcCollectionsCover;
	RectF dstHighScoreCover, dstPlayCover, dstCollectionsCover;

	Rect srcMoreGamesCover,srcMoreGames;
	RectF dstMoreGamesCover,dstMoreGames;

	RectF dstLargeRate;

	Paint textPaint,stagepricetextPaint;

   /**
    * Pending actions: set by a completed tap on a main button and consumed by resetButtonLeave's
    * thread once every button is off-screen. Only one of them fires per leave, checked in the
    * order play, collections, high score, more games.
    */
   public  boolean bPressPlay = false;
   public boolean bPressCollection = false;
   public boolean bPressMoreGames = false;
   public boolean bPressHighScore = false;
   /**
    * Each is set when its button reaches its off-screen limit during the leave animation; the
    * pending action runs only when all four are set.
    */
   boolean  bPlayMiss=false;
   boolean  bCollectionMiss=false;
   boolean  bMoreGamesMiss=false;
   boolean  bHighScoreMiss=false;
	
   /**
    * Multiplies every animation step. initMoveScale sets it to 2 on screens with zoomx below 1, so
    * pixel steps that small screens scale down still cover ground at a similar pace.
    */
   public float moveScale = 1.0f;
   /**
    * Per-step slide-in distances in design pixels (times zoomx*moveScale): 40 while moving right
    * to the overshoot point, 20 while settling back to 0.
    */
   int btnmoverightspan=40;
   int btnmoveleftspan=20;
   /**
    * Set once a stage is launched; from then on onTouchChooseView returns at once, so a second tap
    * cannot send another loading message.
    */
   boolean bHaveTouch=false;
   
   /**
    * Positions built from globalXstart shift by Constant.sXtart. The local sXtart and sYtart are
    * 0, so positions built from them, and every vertical position, get no offset.
    */
   float globalXstart=Constant.sXtart ,globalYstart=Constant.sYtart ;
   float sXtart=0,sYtart=0;
   /**
    * Layout in design pixels scaled by the screen ratios, computed once per instance. The four
    * main buttons start 30 design pixels left of the screen edge. Each cover sits 25 design pixels
    * below its button's top.
    */
   private final float PLAYBUTTON_LEFT =30*-Constant.ratio_width+sXtart,PLAY_TOP =240*Constant.ratio_height+sYtart,
   COLLECTIONSBUTTON_LEFT =30*-Constant.ratio_width+sXtart,
   COLLECTIONS_TOP =330*Constant.ratio_height+sYtart,
   HIGHSCORE_LEFT =30*-Constant.ratio_width+sXtart,
   HIGHSCORE_TOP =420*Constant.ratio_height+sYtart,
   MOREGAME_LEFT =30*-Constant.ratio_width+sXtart,
   MOREGAME_TOP =510*Constant.ratio_height+sYtart,
   PLAYCOVER_LEFT =-2*Constant.ratio_width+sXtart,
   PLAYCOVER_TOP =PLAY_TOP +25*Constant.ratio_height,
   COLLECTIONSCOVER_LEFT =2*Constant.ratio_width+sXtart,
   COLLECTIONSCOVER_TOP =COLLECTIONS_TOP +25*Constant.ratio_height,
   MORECOVER_LEFT =-2*Constant.ratio_width+sXtart,
   MORECOVER_TOP =HIGHSCORE_TOP +25*Constant.ratio_height,
   
   MOREGAMESCOVER_LEFT =2*Constant.ratio_width+sXtart,
   MOREGAMESCOVER_TOP =MOREGAME_TOP +25*Constant.ratio_height,
   RATEBUTTON_LEFT =350*Constant.ratio_width+globalXstart,
   RATEBUTTON_TOP =620*Constant.ratio_height+sYtart,
   SCOREBUTTON_LEFT =250*Constant.ratio_width+globalXstart,
   SCOREBUTTON_TOP =620*Constant.ratio_height+sYtart,
   SOUNDBUTTON_LEFT =50*Constant.ratio_width+globalXstart,
   SOUNDBUTTON_TOP =620*Constant.ratio_height+sYtart,
   MUSICBUTTON_LEFT =150*Constant.ratio_width+globalXstart,
   MUSICBUTTON_TOP =620*Constant.ratio_height+sYtart,
   LOADINDWORD_LEFT=114*Constant.ratio_width+globalXstart,LOADINDWORD_TOP=670*Constant.ratio_height+sYtart,
   PLAY_BUTTON_LEFT =120*Constant.ratio_width+globalXstart,
   PLAY_BUTTON_TOP =660*Constant.ratio_height+sYtart,
   PLAY_BUTTON_WIDTH_CHOOSE =235*Constant.ratio_width,
   PLAY_BUTTON_HEIGHT =80 *Constant.ratio_height,
   MY_TICKET_LEFT =-5*Constant.ratio_width+sXtart,
   MY_TICKET_TOP =-5*Constant.ratio_height+sYtart,
   MY_TICKET_NUM_LEFT =35*Constant.ratio_width+sXtart,
   MY_TICKET_NUM_TOP =43*Constant.ratio_height+sYtart,
   STAGE_LEFT =90*Constant.ratio_width+globalXstart,
   STAGE_TOP =120*Constant.ratio_height+sYtart,
   TOAST_LEFT =0*Constant.ratio_width+sXtart,
   TOAST_TOP =-50*Constant.ratio_height+sYtart,
   STAGE_TICKET_TOP =442*Constant.ratio_height
  ,STAGE_LOCK_OFFSETX =10*Constant.ratio_width,
   STAGE_LOCK_OFFSETY =48*Constant.ratio_height,
   STAGE_PRICE_NUM_OFFX= 10*Constant.ratio_width,
   STAGE_PRICE_NUM_OFFY= 480*Constant.ratio_height,
   STAGE_WIDTH =294*Constant.ratio_width,
   STAGE_HEIGHT =503*Constant.ratio_height,
   STAGE_SPAN =30*Constant.ratio_width;
   /**
    * Starting offsets for the slide-in, in unscaled units and staggered so the buttons arrive one
    * after another. With width 418 they are −585.2, −961.4, −1337.6 and −1630.2.
    */
   public float playoffx =- PLAY_BUTTON_WIDTH*1.4f, collectoffx = - PLAY_BUTTON_WIDTH*2.3f, highscoreoffx = -PLAY_BUTTON_WIDTH*3.2f ,moregamesoffx = -PLAY_BUTTON_WIDTH*3.9f ;

   /**
    * Phase of each button's movement: false while heading right toward the overshoot point, true
    * after reaching it. In resetButtonLeave, true means it first moves right again before leaving.
    */
   public boolean bPlaytouch = false, bCollecttouch = false,  bMoreGamestouch = false,bHighScoretouch=false;
   /**
    * Set when a slide-in has settled at offset 0. Main-menu touches are handled only while all
    * four are set, and covers are drawn only for set flags.
    */
   public boolean bStopPlayMove = false, bStopCollectionMove = false,  bStopHighScoreMove = false,bStopMoreGamesMove = false;
   
   /**
    * Pressed-state nudge for the main buttons: 10 design pixels to the right.
    */
   float xstar=10*Constant.ratio_width,ystar=0*Constant.ratio_height;
   float rxstar=-10*Constant.ratio_width*BUTTONSCALE,rystar=-10*Constant.ratio_height*BUTTONSCALE;

    /**
     * Cleared once the splash passes 5 seconds.
     */
    boolean isShowFeatureScreen = true;
    /**
     * Makes sure SHOWFULLSCREEN is sent at most once per instance.
     */
    boolean loadingShowCompleted = false ;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that builds
     * the view. Messages the loader thread sends are therefore handled on that thread, not on the
     * loader.
     */
    Handler mHandler = new Handler(){
    	public void handleMessage(Message msg) {
    		switch(msg.what) {
    		case SHOWFULLSCREEN:
    			Platform.getHandler(activity).sendEmptyMessage(9);
    			break ;
    		}
    	};
    };
 
    /**
	 * ChooseView
	 */
	private boolean turnRight;
	/**
	 * beginx is where the current drag started; each ACTION_MOVE sets the drag offset to x −
	 * beginx.
	 */
	private float beginx, lastx;
	/**
	 * Resting position of the strip for the current page: −currentpage × (card width + gap).
	 */
	private float offsetx;
	/**
	 * Live drag offset added on top of offsetx; resetChooseMove eases it back to 0 whenever no
	 * finger is down.
	 */
	private float offx;
	/**
	 * True when a release moved less than the threshold, so it counts as a tap on a card rather
	 * than a swipe.
	 */
	private boolean isHit;
	private final int STAGENUM = 6;
	/**
	 * A drag must pass 10 design pixels either way to change page.
	 */
	private final float threshold = 10*Constant.ratio_width;
	static int mytickets;
	
	/**
	 * Visible stage page, kept between 0 and STAGENUM − 1 by the swipe handling.
	 */
	private int currentpage = 0;
	/**
	 * Run flag for the carousel easing loop; surfaceDestroyed clears it, and resetButtonLeave
	 * checks it to avoid starting a second loop.
	 */
	boolean threadflag = true;
	boolean isPlayChoose,isBuy;
	/**
	 * True while a finger is down; the easing loop leaves the drag offset alone then, so the strip
	 * follows the finger.
	 */
	private boolean ismoving = false;
	
	
	/**
	 * Builds the two text paints and reads the ticket count. Font sizes scale from a 720-wide
	 * design: 44 becomes 29 on a 480-wide screen after int truncation of 29.33, and 34 becomes 22.
	 * If the custom font fails to load, the ticket paint falls back to the default typeface.
	 */
	void initChooseView() {
		
		// 绘画字体库的加载
		textPaint = new Paint();

		try {
			Typeface font = Typeface.createFromAsset(
					activity.getAssets(), "BOOKOSB_0.TTF");
			if (font != null) {
				textPaint.setTypeface(font);
			}
		} catch (Exception e) {
			Log.d(
					"TModel loadFromFileVertexOnly--------------------------------load error",
					"Typeface.createFromAsset error");
			e.printStackTrace();
		}
		textPaint.setColor(Color.WHITE);
		int fontsize = (int) ((Constant.SCREEN_WIDHT / 720f) * 44);
		textPaint.setTextSize(fontsize);
		textPaint.setStyle(Style.STROKE);
		textPaint.setAntiAlias(true);// 抗锯齿
		
		stagepricetextPaint = new Paint();
		Typeface font = Typeface.createFromAsset(
				activity.getAssets(), "BOOKOSB_0.TTF");
		stagepricetextPaint.setColor(Color.WHITE);
		stagepricetextPaint.setTypeface(font);
		fontsize = (int) ((Constant.SCREEN_WIDHT / 720f) * 34);
		stagepricetextPaint.setTextSize(fontsize);
		stagepricetextPaint.setStyle(Style.STROKE);
		
		mytickets = GamePreference.getInstance(activity).getTickets();
}
	/**
	 * Touches are ignored until all four slide-ins have finished, which also blocks input for the
	 * whole leave animation. On ACTION_DOWN every button is hit-tested separately, so each button
	 * whose rectangle holds the point sets its pressed flag and plays the click sound if sound is
	 * on.
	 */
	void onTouchMainView(int action, float x, float y) {

		if (bStopCollectionMove && bStopPlayMove  && bStopMoreGamesMove && bStopHighScoreMove) {

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if(x>PLAYBUTTON_LEFT &&x<PLAYBUTTON_LEFT+PLAY_BUTTON_WIDTH*Constant.ratio_width&&y>PLAY_TOP &&y<PLAY_TOP +BUTTON_HEIGHT*Constant.ratio_height)
				{
					isPlay=true;
					if(GamePreference.getInstance(activity).getSoundOn())
					{
					AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
		 		}
				}
				else
				{
					isPlay=false;
				}
				if(x>COLLECTIONSBUTTON_LEFT &&x<COLLECTIONSBUTTON_LEFT +COLLECTIONS_BUTTON_WIDTH*Constant.ratio_width&&y>COLLECTIONS_TOP &&y<COLLECTIONS_TOP +BUTTON_HEIGHT*Constant.ratio_height)
				{
					isCollections=true;
					if(GamePreference.getInstance(activity).getSoundOn())
					{
					AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
		 		}
				}
				else
				{
				isCollections=false;
				}

				if(x>HIGHSCORE_LEFT &&x<HIGHSCORE_LEFT +HIGHSCORE_BUTTON_WIDTH*Constant.ratio_width&&y>HIGHSCORE_TOP &&y<HIGHSCORE_TOP +BUTTON_HEIGHT*Constant.ratio_height)
				{
					isHighScore=true;
					if(GamePreference.getInstance(activity).getSoundOn())
					{
					AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
		 		}
				}
              else
				{
				isHighScore=false;
				}
                     
				if(x>MOREGAME_LEFT &&x<MOREGAME_LEFT +MOREGAME_BUTTON_WIDTH*Constant.ratio_width&&y>MOREGAME_TOP &&y<MOREGAME_TOP +BUTTON_HEIGHT*Constant.ratio_height)
				{
					isMoreGame=true;
					if(GamePreference.getInstance(activity).getSoundOn())
					{
					AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
		 		}
				}
              else
				{
				isMoreGame=false;
				}
				
				// The music toggle's pressed flag depends on the current preference, so the draw
				// code enlarges the bitmap that is actually showing.
				if(x>MUSICBUTTON_LEFT &&x<MUSICBUTTON_LEFT +MUSIC_BUTTON_WIDTH*Constant.ratio_width&&y>MUSICBUTTON_TOP &&y<MUSICBUTTON_TOP +MUSIC_BUTTON_HEIGHT*Constant.ratio_height)
				{  
					if(GamePreference.getInstance(activity).getMusicOn())
					isMusic=true;
					else
					isMusicOff=true;
					if(GamePreference.getInstance(activity).getSoundOn())
					{
					AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
		 		}
				}
              else
				{
				isMusic=false;
				isMusicOff=false;
				}

				// The vibrator toggle is hit-tested in the SCOREBUTTON rectangle, using the music
				// button's width and row, which is where it is drawn.
				if(x>SCOREBUTTON_LEFT &&x<SCOREBUTTON_LEFT +MUSIC_BUTTON_WIDTH*Constant.ratio_width&&y>MUSICBUTTON_TOP &&y<MUSICBUTTON_TOP +MUSIC_BUTTON_HEIGHT*Constant.ratio_height)
				{
					if(GamePreference.getInstance(activity).getVibratorOn())
isVibratorOn=true;
				else
				isVibratorOff=true;
					
					if(GamePreference.getInstance(activity).getSoundOn())
					{
					AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
		 		}
				}
              else
				{
				isVibratorOn=false;
				isVibratorOff=false;
				}
				
			
				if(x>SOUNDBUTTON_LEFT &&x<SOUNDBUTTON_LEFT +SOUND_BUTTON_WIDTH*Constant.ratio_width&&y>SOUNDBUTTON_TOP &&y<SOUNDBUTTON_TOP +SOUND_BUTTON_HEIGHT*Constant.ratio_height)
				{
					if(GamePreference.getInstance(activity).getSoundOn())
					isSound=true;
				else
				isSoundOff=true;
				
				if(GamePreference.getInstance(activity).getSoundOn())
				{
				AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND, false);
	 		}
				}
				else
				{
					isSound=false;
					isSoundOff=false;
				}

				if (x > RATEBUTTON_LEFT
						&& x < RATEBUTTON_LEFT + RATE_BUTTON_WIDTH *Constant.ratio_width
						&& y > RATEBUTTON_TOP
						&& y < RATEBUTTON_TOP + RATE_BUTTON_HEIGHT *Constant.ratio_height) {
					isRate = true;
					if (GamePreference.getInstance(activity).getSoundOn()) {
						AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND,
								false);
					}
				} else {
					isRate = false;
				}

				if (x > SCOREBUTTON_LEFT
						&& x < SCOREBUTTON_LEFT + SCORE_BUTTON_WIDTH *Constant.ratio_width
						&& y > SCOREBUTTON_TOP
						&& y < SCOREBUTTON_TOP + SCORE_BUTTON_HEIGHT *Constant.ratio_height) {
					isScore = true;
					if (GamePreference.getInstance(activity).getSoundOn()) {
						AudioController.getInstance(activity).playSound(SoundConstants.BUTTON_SOUND,
								false);
					}
				} else {
					isScore = false;
				}

				break;
			// On ACTION_UP a main button fires only if it was pressed on ACTION_DOWN and the
			// finger is still inside, so dragging off cancels. The toggles flip whenever the
			// release lands inside, whether or not the press started there.
			case MotionEvent.ACTION_UP:
					
				if (isPlay
							&&x>PLAYBUTTON_LEFT &&x<PLAYBUTTON_LEFT+PLAY_BUTTON_WIDTH*Constant.ratio_width&&y>PLAY_TOP &&y<PLAY_TOP +BUTTON_HEIGHT*Constant.ratio_height){
					
					isPlay=false;
					// Starts the leave animation only if no play action is already pending; the
					// action runs after all buttons have left.
					if(!bPressPlay )
					{
						bPressPlay=true;
					
						resetButtonLeave();
					}
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Play Button");
				}
				else{
					
					isPlay=false;
				}
			
				if (isCollections
						&&x>COLLECTIONSBUTTON_LEFT &&x<COLLECTIONSBUTTON_LEFT +COLLECTIONS_BUTTON_WIDTH*Constant.ratio_width&&y>COLLECTIONS_TOP &&y<COLLECTIONS_TOP +BUTTON_HEIGHT*Constant.ratio_height){
					
					isCollections=false;
					if(!bPressCollection)
					{
						bPressCollection=true;
					
						resetButtonLeave();
					}
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Collection Button");
				}
				else{
					isCollections=false;
				}
				
				if (isHighScore
						&&x>HIGHSCORE_LEFT &&x<HIGHSCORE_LEFT +HIGHSCORE_BUTTON_WIDTH*Constant.ratio_width&&y>HIGHSCORE_TOP &&y<HIGHSCORE_TOP +BUTTON_HEIGHT*Constant.ratio_height){
					
					isHighScore=false;
					if(!bPressHighScore)
					{
						bPressHighScore=true;
					
						resetButtonLeave();
					}
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu HighScore Button");
				}
				else{
					isHighScore=false;
				}
				
				if (isMoreGame
						&&x>MOREGAME_LEFT &&x<MOREGAME_LEFT +MOREGAME_BUTTON_WIDTH*Constant.ratio_width&&y>MOREGAME_TOP &&y<MOREGAME_TOP +BUTTON_HEIGHT*Constant.ratio_height){
					
					isMoreGame=false;
					if(!bPressMoreGames)
					{
						bPressMoreGames=true;
						resetButtonLeave();
					}
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu MoreGame Button");
				}
				 else{
					isMoreGame=false;
				}
				
				// Flips the stored music preference and logs an analytics event; the next frame
				// draws the matching on or off bitmap.
				if(x>MUSICBUTTON_LEFT &&x<MUSICBUTTON_LEFT +MUSIC_BUTTON_WIDTH*Constant.ratio_width&&y>MUSICBUTTON_TOP &&y<MUSICBUTTON_TOP +MUSIC_BUTTON_HEIGHT*Constant.ratio_height)
				{
					if(GamePreference.getInstance(activity).getMusicOn())
					{  
						isMusic=false;
					
			 			GamePreference.getInstance(activity).setMusicOn(false);
			                               
						FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Music Off Button");
					}
					else
					{
						isMusicOff=false;
						
						GamePreference.getInstance(activity).setMusicOn(true);
				         
						FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Music On Button");
	              		}
					
				}
		     else
				{
					isMusic=false;
					isMusicOff=false;
				}
				// Flips the vibrator preference in the same SCOREBUTTON rectangle used for
				// drawing.
				if(x>SCOREBUTTON_LEFT &&x<SCOREBUTTON_LEFT +MUSIC_BUTTON_WIDTH*Constant.ratio_width&&y>MUSICBUTTON_TOP &&y<MUSICBUTTON_TOP +MUSIC_BUTTON_HEIGHT*Constant.ratio_height)
				{
					
					isVibratorOn=false;
					isVibratorOff=false;
					if( GamePreference.getInstance(activity).getVibratorOn())
					{
						
					GamePreference.getInstance(activity).setVibrator(false);
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Vibrator Off Button");
               		}
					else
					{
						GamePreference.getInstance(activity).setVibrator(true);
						FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Vibrator On Button");
       				}
					
				}
		     else
				{
		    	 isVibratorOn=false;
		    	isVibratorOff=false;
				}
				
				
				// Flips the sound preference. Later button clicks check it, so turning sound off
				// silences them at once.
				if(x>SOUNDBUTTON_LEFT &&x<SOUNDBUTTON_LEFT +SOUND_BUTTON_WIDTH*Constant.ratio_width&&y>SOUNDBUTTON_TOP &&y<SOUNDBUTTON_TOP +SOUND_BUTTON_HEIGHT*Constant.ratio_height)
				{
					isSound=false;
					isSoundOff=false;
					if(GamePreference.getInstance(activity).getSoundOn())
					{
						GamePreference.getInstance(activity).setSoundOn(false);
						
						FlurryAgent.logEvent("BasketBall ------------------ Mainmenu SoundOff Button");
						
					}
					else
					{
						GamePreference.getInstance(activity).setSoundOn(true);
						
						FlurryAgent.logEvent("BasketBall ------------------ Mainmenu SoundOn Button");
					}
					
				}
		     else
				{
					isSound=false;
					isSoundOff=false;
				}
			
				
				// The rate button opens the store listing for this package. It runs on the UI
				// thread because starting an activity and showing a Toast belong there. If no app
				// can handle the market URI, startActivity throws and a Toast is shown instead.
				if (isRate
						&& x > RATEBUTTON_LEFT
						&& x < RATEBUTTON_LEFT + RATE_BUTTON_WIDTH *Constant.ratio_width
						&& y > RATEBUTTON_TOP
						&& y < RATEBUTTON_TOP + RATE_BUTTON_HEIGHT *Constant.ratio_height) {
					isRate = false;

					bHavePressRate = true;
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu Rate Button");
					// 跳转到市场
					this.activity.runOnUiThread(new Runnable() {
						public void run() {
							
							Intent intent = new Intent(Intent.ACTION_VIEW);
							String referrer = "market://details?id="
									+ activity.getPackageName();

							intent.setData(Uri.parse(referrer));
							try {
								activity.startActivity(intent);
								
							} catch (Exception e) {
								Toast toast = Toast.makeText(activity
										.getBaseContext(),
										"Market Not Work", Toast.LENGTH_LONG);
								toast.show();
							}
						}
					});
				} else {
					isRate = false;
				}
			// The score button only clears its flag and logs an event here; it starts no action.
			if (isScore
						&& x > SCOREBUTTON_LEFT
						&& x < SCOREBUTTON_LEFT + SCORE_BUTTON_WIDTH *Constant.ratio_width
						&& y > SCOREBUTTON_TOP
						&& y < SCOREBUTTON_TOP + SCORE_BUTTON_HEIGHT *Constant.ratio_height) {
					
					isScore=false;
					FlurryAgent.logEvent("BasketBall ------------------ Mainmenu SubmitScore Button");
					
				} else {
					isScore=false;
				}

				break;
			
				
			}
		}
	}
	
	
	
	/**
	 * Reads the stored high score and passes it to DoodleHelper to submit it and open the
	 * leaderboards.
	 */
	private void submitHighscore() {
		int highscore = GamePreference.getInstance(activity).getHighScore();
		DoodleHelper.submitScoreAndOpenLeaderBoards(highscore);
	}

	/**
	 * On ACTION_DOWN, records the drag start and presses either play or buy, depending on whether
	 * the current page is unlocked. ACTION_MOVE updates the drag offset. ACTION_UP decides, in
	 * order, a page change, the play or buy action, and then a tap on a card.
	 */
	void onTouchChooseView(int action, float x, float y) {
		if (bHaveTouch)
			return;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			ismoving = true;
			needmovex = 0;
			lastx = x;
			beginx = x;
			if (currentpage == 0||(currentpage == 1&&GamePreference.getInstance(activity).getHaveBuyStage(1))||(currentpage == 2&&GamePreference.getInstance(activity).getHaveBuyStage(2))||(currentpage == 3&&GamePreference.getInstance(activity).getHaveBuyStage(3))||(currentpage == 4&&GamePreference.getInstance(activity).getHaveBuyStage(4))||(currentpage == 5&&GamePreference.getInstance(activity).getHaveBuyStage(5))) {
if (x > PLAY_BUTTON_LEFT
						&& x < PLAY_BUTTON_LEFT + PLAY_BUTTON_WIDTH_CHOOSE
						&& y > PLAY_BUTTON_TOP
						&& y < PLAY_BUTTON_TOP + PLAY_BUTTON_HEIGHT) {
					isPlayChoose = true;
					if (GamePreference.getInstance(activity).getSoundOn()) {
						AudioController.getInstance(activity)
								.playSound(SoundConstants.BUTTON_SOUND, false);
					}
				} else {
					isPlayChoose = false;
				}
			} else {
				
				if (x > PLAY_BUTTON_LEFT
						&& x < PLAY_BUTTON_LEFT + PLAY_BUTTON_WIDTH_CHOOSE
						&& y > PLAY_BUTTON_TOP
						&& y < PLAY_BUTTON_TOP + PLAY_BUTTON_HEIGHT) {
					isBuy = true;
					if (GamePreference.getInstance(activity).getSoundOn()) {
						AudioController.getInstance(activity)
								.playSound(SoundConstants.BUTTON_SOUND, false);
					}
				}
				else {
					isBuy = false;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			ismoving = false;
			// A swipe past the threshold changes the page and rebases the drag offset so the strip
			// stays where the finger left it. At pitch 324 on page 2 with a +50 drag, the page
			// becomes 1, offx becomes −274 and offsetx −324, so the total stays −598. The easing
			// loop then slides it home.
			if (offx > threshold) {
				isHit = false;
				turnRight = true;
				// At the first or last page the page does not change and offx is kept, so the
				// easing loop springs the strip back.
				if (currentpage > 0) {
					currentpage--;
					offx = -(STAGE_SPAN+STAGE_WIDTH - offx);
				}
			} else if (offx < -threshold) {
				isHit = false;
				turnRight = false;
				if (currentpage < STAGENUM - 1) {
					currentpage++;
					offx = STAGE_SPAN+STAGE_WIDTH + offx;
				}
			} else {
				isHit = true;
			}
			offsetx = -currentpage * (STAGE_SPAN+STAGE_WIDTH);

			if (currentpage == 0||(currentpage == 1&&GamePreference.getInstance(activity).getHaveBuyStage(1))||(currentpage == 2&&GamePreference.getInstance(activity).getHaveBuyStage(2))||(currentpage == 3&&GamePreference.getInstance(activity).getHaveBuyStage(3))||(currentpage == 4&&GamePreference.getInstance(activity).getHaveBuyStage(4))||(currentpage == 5&&GamePreference.getInstance(activity).getHaveBuyStage(5))) {

				if (x > PLAY_BUTTON_LEFT
						&& x < PLAY_BUTTON_LEFT + PLAY_BUTTON_WIDTH_CHOOSE
						&& y > PLAY_BUTTON_TOP
						&& y < PLAY_BUTTON_TOP + PLAY_BUTTON_HEIGHT) {
					isPlayChoose = false;

					Constant.SCENENUM = currentpage;
                    bHaveTouch=true;
					FlurryAgent.logEvent("BasketBall ------------------ Choose Play Button");
					activity.getHandler().sendEmptyMessage(Constant.LOADING_M);

				} else {
					isPlayChoose = false;
				}
			} else {

				if (x > PLAY_BUTTON_LEFT
						&& x < PLAY_BUTTON_LEFT + PLAY_BUTTON_WIDTH_CHOOSE
						&& y > PLAY_BUTTON_TOP
						&& y < PLAY_BUTTON_TOP + PLAY_BUTTON_HEIGHT) {
					isBuy = false;

					// The buy path runs only for pages 1 to 5, because page 0 always takes the
					// play branch, so currentpage − 1 is a valid price index.
					if (mytickets < GiftData.scenePrice[currentpage - 1]) {

						Toast toast = Toast.makeText(getContext(),
								"You don't have enough tickets!\nPlay more to get it!",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.NO_GRAVITY,
								(int) TOAST_LEFT, (int) TOAST_TOP);
						toast.show();
					} else {
						
						activity.setBuySceneDialogData(currentpage);
						activity.showDialog(activity.BUY_SCENE_DIALOG);
						FlurryAgent.logEvent("BasketBall ------------------ Choose Buy Button");
					}
				} else {
					isBuy = false;
				}
			}
			// Card hit tests use offsetx only, meaning the new page's resting position. For any
			// page above 0, tapping any card acts on the current page. On page 0 only the first
			// card starts play.
			for (int i = 0; i < STAGENUM; i++) {
				float startx = STAGE_LEFT + i * (STAGE_WIDTH + STAGE_SPAN)
						+ offsetx;
				if (x > startx && x < STAGE_WIDTH + startx && y > STAGE_TOP
						&& y < STAGE_TOP + STAGE_HEIGHT) {
					if (isHit) {
						if (currentpage > 0) {
							if (GamePreference.getInstance(activity).getHaveBuyStage(currentpage)) {
								bHaveTouch=true;
								Constant.SCENENUM = currentpage;
								activity.getHandler().sendEmptyMessage(Constant.LOADING_M);
							}
							else if (mytickets < GiftData.scenePrice[currentpage- 1]) {

								Toast toast = Toast.makeText(getContext(),
										"You don't have enough tickets!\nPlay more to get it!",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.NO_GRAVITY,
										(int) TOAST_LEFT, (int) TOAST_TOP);
								toast.show();
							}
							else
							{
							activity.setBuySceneDialogData(currentpage);
							activity.showDialog(activity.BUY_SCENE_DIALOG);
							}
						} else {
							if (i == currentpage) {
								bHaveTouch=true;
								Constant.SCENENUM = currentpage;
								activity.getHandler().sendEmptyMessage(Constant.LOADING_M);
							}
						}
					}
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:
			ismoving = true;

			offx = x - beginx;
			break;
		}
	}

	private float needmovex;
	Rect srcPlay;
	RectF dstPlay, dstHighScore;

	/**
	 * Each bitmap is nulled after recycling, so a second call does nothing. bm_stage is checked
	 * because it exists only after initBitmapChoose.
	 */
	public void recycleBitmap() {
		
       // Constant.loading and Constant.loadingword belong to Constant and are not released here.
       if (bm_play != null) {
			bm_play.recycle();
			bm_play = null;
		}
		if (bm_collections != null) {
			bm_collections.recycle();
			bm_collections = null;
		}
		if (bm_music != null) {
			bm_music.recycle();
			bm_music = null;
		}
		if (bm_sound != null) {
			bm_sound.recycle();
			bm_sound = null;
		}
		if (bm_musicoff != null) {
			bm_musicoff.recycle();
			bm_musicoff = null;
		}
		if (bm_vibratoroff != null) {
			bm_vibratoroff.recycle();
			bm_vibratoroff = null;
		}
		if (bm_vibratoron != null) {
			bm_vibratoron.recycle();
			bm_vibratoron = null;
		}
		if (bm_soundoff != null) {
			bm_soundoff.recycle();
			bm_soundoff = null;
		}
		if (bm_rate != null) {
			bm_rate.recycle();
			bm_rate = null;
		}
		

		if (bm_highscore != null) {
			bm_highscore.recycle();
			bm_highscore = null;
		}
		if (bm_highscorecover != null) {
			bm_highscorecover.recycle();
			bm_highscorecover = null;
		}
		if (bm_moregame != null) {
			bm_moregame.recycle();
			bm_moregame = null;
		}
		if (bm_moregamecover != null) {
			bm_moregamecover.recycle();
			bm_moregamecover = null;
		}

		if (bm_playcover != null) {
			bm_playcover.recycle();
			bm_playcover = null;
		}
		if (bm_collectionscover != null) {
			bm_collectionscover.recycle();
			bm_collectionscover = null;
		}
		if (bm_playChoose != null) {
			bm_playChoose.recycle();
			bm_playChoose = null;
		}

		if (bm_playpress != null) {
			bm_playpress.recycle();
			bm_playpress = null;
		}
		if (bm_buy != null) {
			bm_buy.recycle();
			bm_buy = null;
		}
		if (bm_buypress != null) {
			bm_buypress.recycle();
			bm_buypress = null;
		}
		if (bm_choose_bg != null) {
			bm_choose_bg.recycle();
			bm_choose_bg = null;
		}
		if (bm_buypress != null) {
			bm_buypress.recycle();
			bm_buypress = null;
		}
		for(int i=0;i<STAGENUM;i++)
		{
			if(bm_stage!=null&&bm_stage[i]!=null)
			{
				bm_stage[i].recycle();
				bm_stage[i]=null;
			}
		}
		if (bm_locks != null) {
			bm_locks.recycle();
			bm_locks = null;
		}
		if (bm_stagetickets != null) {
			bm_stagetickets.recycle();
			bm_stagetickets = null;
		}
	} 
	/**
	 * Starts a loop that runs every 20 ms while threadflag is set. When no finger is down, it
	 * moves the drag offset by 10*zoomx*moveScale toward 0. From −274 at zoomx 1 it climbs by 10
	 * until −4, then snaps to 0, about 28 steps. A positive offset below 30*zoomx plus one step
	 * snaps straight to 0.
	 */
	public void resetChooseMove() {
		Log.w("resetChooseMove---------------------", "move" + System.currentTimeMillis());
		threadflag=true;
		 Thread m = new Thread(new Runnable() {
				public void run() {
				// 设置滑动的界限
				
				while (threadflag) {
					if(!ismoving)
					{
						if (offx - 10*Constant.zoomx * moveScale> 30*Constant.zoomx)
						{
							offx = offx - 10*Constant.zoomx * moveScale;
						} else if (offx + 10*Constant.zoomx * moveScale < 0) {
							offx = offx + 10*Constant.zoomx * moveScale;
						} else {
							
							offx = 0;
						}
					}
					

				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				}
			}
		});
		 m.start();
	}
	
	/**
	 * Slides the four buttons off to the left, then runs the pending action. Play first moves
	 * right to 30*zoomx if still in its overshoot phase, then leaves 50 units per step. As it
	 * passes −0.2, −0.9 and −1.6 of the width (−83.6, −376.2, −668.8 at width 418) it releases
	 * collections, high score and more games in turn.
	 */
	public void resetButtonLeave() {
		bStopPlayMove=false;
		bPlayMiss=false;
		bCollectionMiss=false;
		bMoreGamesMiss=false;
		bHighScoreMiss=false;
		buttonleavebegintime = System.currentTimeMillis();
		 Thread m = new Thread(new Runnable() {
				public void run() {
				// 设置滑动的界限
				while (true) {
	               
					if (bPlaytouch) {
						if (playoffx + 20*Constant.zoomx * moveScale < 30*Constant.zoomx)
						{
							playoffx = playoffx + 20*Constant.zoomx * moveScale;
						} else {
							playoffx = 30*Constant.zoomx;

							bPlaytouch = false;

						}
					} else {
						if (playoffx -50*Constant.zoomx * moveScale>-PLAY_BUTTON_WIDTH*2.3f) {

							playoffx = playoffx - 50*Constant.zoomx * moveScale;

							if (playoffx < -PLAY_BUTTON_WIDTH*0.2f
									&& bStopCollectionMove) {
								bStopCollectionMove = false;
							}
							if (playoffx < -PLAY_BUTTON_WIDTH*0.9f
									&& bStopHighScoreMove) {
								bStopHighScoreMove = false;
							}

							if (playoffx < -PLAY_BUTTON_WIDTH*1.6f
									&& bStopMoreGamesMove) {
								bStopMoreGamesMove = false;
							}

						} else {

							playoffx = -PLAY_BUTTON_WIDTH*2.3f;
							bPlayMiss=true;
						}
					}
	                     if(!bStopCollectionMove)
	                	{
					       if (bCollecttouch) {

						       if (collectoffx + 20*Constant.zoomx
								* moveScale < 30*Constant.zoomx) {
							       collectoffx = collectoffx + 20*Constant.zoomx
									* moveScale;
						       } else {

							       collectoffx = 20*Constant.zoomx;
							       bCollecttouch = false;
							
						       }
					       } else {
						       if (collectoffx -50*Constant.zoomx * moveScale>-PLAY_BUTTON_WIDTH*2.3f) {
						         collectoffx =collectoffx- 50*Constant.zoomx * moveScale;

						}
						           else {

							collectoffx = -PLAY_BUTTON_WIDTH*2.3f;
							bCollectionMiss=true;
						}
					}
					
	                	}
					if(!bStopHighScoreMove)
					{
					if (bHighScoretouch) {
						if (highscoreoffx - 20*Constant.zoomx
								* moveScale <30*Constant.zoomx) {
							highscoreoffx =highscoreoffx+ 20*Constant.zoomx * moveScale;
						} else {

							highscoreoffx = 30*Constant.zoomx;
							bHighScoretouch = false;

						}
					} else {
						if (highscoreoffx -50*Constant.zoomx * moveScale >-PLAY_BUTTON_WIDTH*3.2f) {
							highscoreoffx = highscoreoffx-50*Constant.zoomx * moveScale;

						} else {

							highscoreoffx = -PLAY_BUTTON_WIDTH*3.2f;
							bHighScoreMiss=true;
						}
					}
					}
	             if(!bStopMoreGamesMove)
	              {
					if (bMoreGamestouch) {

						if (moregamesoffx -20*Constant.zoomx * moveScale < 30*Constant.zoomx) {
							moregamesoffx = moregamesoffx
									+ 20*Constant.zoomx * moveScale;
						} else {
							moregamesoffx = 30*Constant.zoomx;
							bMoreGamestouch = false;

						}
					} else {

						if (moregamesoffx -  50*Constant.zoomx * moveScale > -PLAY_BUTTON_WIDTH*3.2f) {
							moregamesoffx = moregamesoffx -  50*Constant.zoomx * moveScale;

						} else {

							moregamesoffx = -PLAY_BUTTON_WIDTH*3.2f;
							bMoreGamesMiss=true;
						}
					}
              }
					// Switching to the selection screen only changes activity.currView; the render
					// loop picks it up on its next frame. The easing loop is started first, unless
					// it is already running, so the strip can move at once.
					if (bPlayMiss && bCollectionMiss &&bMoreGamesMiss&&bHighScoreMiss) {// 所有按钮移出后执行对应操作
						
						if(bPressPlay)
						{
							bPressPlay=false;
							activity.getHandler().sendEmptyMessage(Constant.SET_MENU_FEATURE_INVIS);
							if(!threadflag)
								resetChooseMove();
							activity.currView = WhichView.CHOOSESTAGE_VIEW;
							activity.lastView = WhichView.MAINMENU_VIEW;
						}
						else if(bPressCollection)
						{
							bPressCollection=false;
							activity.getHandler().sendEmptyMessage(Constant.COLLECTION_M);
						}
						
						else if(bPressHighScore)
						{
							bPressHighScore=false;
							activity.getHandler().sendEmptyMessage(Constant.HIGHSCORE_M);
						}
						else if(bPressMoreGames)
						{
							bPressMoreGames=false;
							bHavePressMoreGames = true;
							SdkInitializer.moreApps() ;
						}
						
						// The thread ends after one action is dispatched; no pending flag is left
						// set for a later leave.
						return;
					} else {
						try {
							buttonleavebegintime = System.currentTimeMillis();
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});

		 m.start();	
	}
	
	/**
	 * Screens with zoomx of 1 or more get step scale 1, and smaller ones get 2.
	 */
	private void initMoveScale(){
		if ( Constant.zoomx > 1.5) {
			moveScale = 1.0f ;
		} else if ( Constant.zoomx >= 1.0f ) {
			moveScale = 1.0f ;
		} else {
			moveScale = 2.0f ;
		}
	}
	
	long buttonleavebegintime;

	/**
	 * Puts the buttons back at their staggered off-screen offsets and starts a 20 ms loop. Each
	 * button moves right until it would pass 30*zoomx, clamps there, then moves back to 0 and
	 * stops. At zoomx 1, play goes from −585.2 to 14.8 in 15 steps, clamps to 30, then 10, then 0:
	 * 18 steps.
	 */
	public void resetButtonMove() {
		playoffx = -PLAY_BUTTON_WIDTH*1.4f;
		collectoffx = -PLAY_BUTTON_WIDTH*2.3f;
		highscoreoffx=-PLAY_BUTTON_WIDTH*3.2f;
		moregamesoffx = -PLAY_BUTTON_WIDTH*3.9f;
		
		
		bPlaytouch = false;
		bCollecttouch = false;
		bHighScoretouch = false;
		bMoreGamestouch = false;

		bStopPlayMove = false;
		bStopCollectionMove = false;
		bStopHighScoreMove = false;
		bStopMoreGamesMove = false;
		
		Log.w("-----------resetButton----------", "zoomx:" + Constant.zoomx);
		
		buttonmovebegintime = System.currentTimeMillis();

		Thread m = new Thread(new Runnable() {
			@Override
			public void run() {
				// 设置滑动的界限
				while (true) {

					if (bStopPlayMove == false) {

						if (!bPlaytouch) {

							if (playoffx + btnmoverightspan*Constant.zoomx  * moveScale < 30*Constant.zoomx)
							{
								playoffx = playoffx + btnmoverightspan*Constant.zoomx  * moveScale;
							} else {
								playoffx = 30 * Constant.zoomx;
								bPlaytouch = true;
							}
						} else {
							if (playoffx -btnmoveleftspan*Constant.zoomx  * moveScale > 0) {
								playoffx = playoffx - btnmoveleftspan* Constant.zoomx * moveScale;
							} else {
								playoffx = 0;
								bStopPlayMove=true;
							}
						}
					}

					if (bStopCollectionMove == false) {

						if (!bCollecttouch) {

							if (collectoffx + btnmoverightspan*Constant.zoomx  * moveScale < 30*Constant.zoomx)
							{
								collectoffx = collectoffx + btnmoverightspan*Constant.zoomx  * moveScale;
							} else {
								collectoffx = 30 * Constant.zoomx;
								bCollecttouch = true;
							}
						} else {
							if (collectoffx -btnmoveleftspan*Constant.zoomx  * moveScale > 0) {
								collectoffx = collectoffx - btnmoveleftspan * Constant.zoomx * moveScale;
							} else {
								collectoffx = 0;
								bStopCollectionMove=true;
							}
						}
					}

					if (bStopHighScoreMove == false) {

						if (!bHighScoretouch) {

							if (highscoreoffx + btnmoverightspan*Constant.zoomx  * moveScale < 30*Constant.zoomx)
							{
								highscoreoffx = highscoreoffx + btnmoverightspan*Constant.zoomx  * moveScale;
							} else {
								highscoreoffx = 30 * Constant.zoomx;
								bHighScoretouch = true;
							}
						} else {
							if (highscoreoffx -btnmoveleftspan*Constant.zoomx  * moveScale > 0) {
								highscoreoffx = highscoreoffx - btnmoveleftspan * Constant.zoomx * moveScale;
							} else {
								highscoreoffx = 0;
								bStopHighScoreMove=true;
							}
						}
					}

					if (bStopMoreGamesMove == false) {

						if (!bMoreGamestouch) {

							if (moregamesoffx + btnmoverightspan*Constant.zoomx  * moveScale < 30*Constant.zoomx)
							{
								moregamesoffx = moregamesoffx + btnmoverightspan*Constant.zoomx  * moveScale;
							} else {
								moregamesoffx = 30 * Constant.zoomx;
								bMoreGamestouch = true;
							}
						} else {
							if (moregamesoffx -btnmoveleftspan*Constant.zoomx  * moveScale > 0) {
								moregamesoffx = moregamesoffx - btnmoveleftspan * Constant.zoomx * moveScale;
							} else {
								moregamesoffx = 0;
								bStopMoreGamesMove=true;
							}
						}
					}
					// The thread exits once all four buttons have settled; only then does
					// onTouchMainView accept input.
					if (bStopCollectionMove && bStopPlayMove && bStopMoreGamesMove && bStopHighScoreMove) {
						
						return;
					} else {
						try {
							buttonmovebegintime = System.currentTimeMillis();
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});

		m.start();
	}

	/**
	 * Runs on the loader thread before isLoading is cleared, so the draw path never reads these
	 * fields half-built. All six cards are drawn into the rectangle sized from bm_stage[1]. The
	 * background scales by zoom while the other images scale by ratio.
	 */
	public void initBitmapChoose() {
		bm_choose_bg = BitmapFactory.decodeResource(getResources(),R.drawable.selectbg, options);
		srcRChooseBg = new Rect(0, 0, bm_choose_bg.getWidth(),bm_choose_bg.getHeight());
		dstRChooseBg = new RectF(0, 0, bm_choose_bg.getWidth()*Constant.zoomx ,
				bm_choose_bg.getHeight() *Constant.zoomy);

		bm_stage = new Bitmap[STAGENUM];
		bm_stage[0] = BitmapFactory.decodeResource(getResources(),R.drawable.stage_1, options);
		bm_stage[1] =BitmapFactory.decodeResource(getResources(),R.drawable.stage_2, options);
		bm_stage[2] = BitmapFactory.decodeResource(getResources(),R.drawable.stage_3, options);
		bm_stage[3] =BitmapFactory.decodeResource(getResources(),R.drawable.stage_4, options);
		bm_stage[4] =BitmapFactory.decodeResource(getResources(),R.drawable.stage_5, options);
		bm_stage[5] =BitmapFactory.decodeResource(getResources(),R.drawable.stage_6, options);

		bm_playChoose = BitmapFactory.decodeResource(getResources(),R.drawable.chooseplay, options);
		bm_playpress = BitmapFactory.decodeResource(getResources(),R.drawable.chooseplaypress, options);

		bm_buypress = BitmapFactory.decodeResource(getResources(),R.drawable.choosebuypress, options);
		bm_buy = BitmapFactory.decodeResource(getResources(),R.drawable.choosebuy, options);

		bm_locks = BitmapFactory.decodeResource(getResources(),R.drawable.chooselock, options);
		bm_stagetickets = BitmapFactory.decodeResource(getResources(),R.drawable.choosestageprice, options);
		if (bm_stagetickets != null) {
			srcRTicket = new Rect(0, 0, bm_stagetickets.getWidth(),bm_stagetickets.getHeight());
			dstRTicket = new RectF(0, 0, bm_stagetickets.getWidth()*Constant.ratio_width,
					bm_stagetickets.getHeight()*Constant.ratio_height);
		}
		if (bm_stage[1] != null) {
			srcRStage = new Rect(0, 0, bm_stage[1].getWidth(), bm_stage[1].getHeight());
			dstRStage = new RectF(0, 0, bm_stage[1].getWidth()*Constant.ratio_width,
					bm_stage[1].getHeight()*Constant.ratio_height);
		}
		if (bm_locks != null) {
			srcRLock = new Rect(0, 0, bm_locks.getWidth(), bm_locks.getHeight());
			dstRLock = new RectF(0, 0, bm_locks.getWidth()*Constant.ratio_width, bm_locks.getHeight()*Constant.ratio_height);
		}
		if (bm_playChoose != null) {
			srcRPlay = new Rect(0, 0, bm_playChoose.getWidth(),
					bm_playChoose.getHeight());
			dstRPlay = new RectF(0, 0, bm_playChoose.getWidth()*Constant.ratio_width,
					bm_playChoose.getHeight()*Constant.ratio_height);
		}

	}
	
	/**
	 * Also runs on the loader thread. The rate image comes from assets and the rest from
	 * resources. One source and destination pair, sized from bm_soundoff, is shared by all five
	 * small buttons. The enlarged version is 1.2 times bigger, and movebtnx/movebtny are minus
	 * half the growth, which keeps the pressed image centred.
	 */
	public void initBitmap() {
		InputStream is;
        try {
        	is = getResources().getAssets().open("images/ratebutton.png");
			bm_rate = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		bm_play=BitmapFactory.decodeResource(getResources(), R.drawable.playbutton, options);
		bm_collections=BitmapFactory.decodeResource(getResources(), R.drawable.collectionsbutton, options);
		bm_highscore=BitmapFactory.decodeResource(getResources(), R.drawable.morebutton, options);
		
		bm_playcover=BitmapFactory.decodeResource(getResources(), R.drawable.palycover, options);
		bm_collectionscover=BitmapFactory.decodeResource(getResources(), R.drawable.collectionscover, options);
		bm_highscorecover=BitmapFactory.decodeResource(getResources(), R.drawable.morecover, options);
		bm_moregamecover=BitmapFactory.decodeResource(getResources(), R.drawable.moregamecover, options);
		bm_moregame=BitmapFactory.decodeResource(getResources(), R.drawable.moregame, options);
		
		
		bm_vibratoron=BitmapFactory.decodeResource(getResources(), R.drawable.vibratoron, options);
		bm_vibratoroff=BitmapFactory.decodeResource(getResources(), R.drawable.vibratoroff, options);
		
		bm_musicoff=BitmapFactory.decodeResource(getResources(), R.drawable.musicoff, options);
		bm_music=BitmapFactory.decodeResource(getResources(), R.drawable.musicon, options);
		
		bm_soundoff=BitmapFactory.decodeResource(getResources(), R.drawable.soundoff, options);
		bm_sound=BitmapFactory.decodeResource(getResources(), R.drawable.soundon, options);
		
		
		if(bm_play!=null)
		{
		srcPlay = new Rect(0,0,bm_play.getWidth(),bm_play.getHeight());
		dstPlay = new RectF(0,0,bm_play.getWidth()*Constant.ratio_width,bm_play.getHeight()*Constant.ratio_height);
		}
		if(bm_collections!=null)
		{
		srcCollections = new Rect(0,0,bm_collections.getWidth(),bm_collections.getHeight());
		dstCollections = new RectF(0,0,bm_collections.getWidth()*Constant.ratio_width,bm_collections.getHeight()*Constant.ratio_height);
		}
		if(bm_highscore!=null)
		{
		scrHighScore = new Rect(0,0,bm_highscore.getWidth(),bm_highscore.getHeight());
		dstHighScore = new RectF(0,0,bm_highscore.getWidth()*Constant.ratio_width,bm_highscore.getHeight()*Constant.ratio_height);
		}
		if(bm_moregame!=null)
		{
		srcMoreGames = new Rect(0,0,bm_moregame.getWidth(),bm_moregame.getHeight());
		dstMoreGames = new RectF(0,0,bm_moregame.getWidth()*Constant.ratio_width ,bm_moregame.getHeight() *Constant.ratio_height);
		}
		
		if(bm_playcover!=null)
		{
		srcPlayCover = new Rect(0,0,bm_playcover.getWidth(),bm_playcover.getHeight());
		dstPlayCover = new RectF(0,0,bm_playcover.getWidth()*Constant.ratio_width,bm_playcover.getHeight()*Constant.ratio_height);
		}
		if(bm_collectionscover!=null)
		{
		srcCollectionsCover = new Rect(0,0,bm_collectionscover.getWidth(),bm_collectionscover.getHeight());
		dstCollectionsCover = new RectF(0,0,bm_collectionscover.getWidth()*Constant.ratio_width,bm_collectionscover.getHeight()*Constant.ratio_height);
		}
		if(bm_highscorecover!=null)
		{
		srcHighScoreCover= new Rect(0,0,bm_highscorecover.getWidth(),bm_highscorecover.getHeight());
		dstHighScoreCover = new RectF(0,0,bm_highscorecover.getWidth()*Constant.ratio_width,bm_highscorecover.getHeight()*Constant.ratio_height);
		}
        if(bm_moregamecover!=null)
	    {
		srcMoreGamesCover= new Rect(0,0,bm_moregamecover.getWidth(),bm_moregamecover.getHeight());
		dstMoreGamesCover = new RectF(0,0,bm_moregamecover.getWidth()*Constant.ratio_width,bm_moregamecover.getHeight()*Constant.ratio_height);
	     }
        
        if(bm_soundoff!=null)
	     {
		srcRate= new Rect(0,0,bm_soundoff.getWidth(),bm_soundoff.getHeight());
		dstRate = new RectF(0,0,bm_soundoff.getWidth()*Constant.ratio_width*BUTTONSCALE,bm_soundoff.getHeight()*Constant.ratio_height*BUTTONSCALE);
	    dstLargeRate = new RectF(0,0,bm_soundoff.getWidth()*Constant.ratio_width*1.2f*BUTTONSCALE,bm_soundoff.getHeight()*Constant.ratio_height*1.2f*BUTTONSCALE);
	     }
        if(bm_moregame!=null)
	     {
		srcMoreGames= new Rect(0,0,bm_moregame.getWidth(),bm_moregame.getHeight());
		dstMoreGames = new RectF(0,0,bm_moregame.getWidth()*Constant.ratio_width,bm_moregame.getHeight()*Constant.ratio_height);
	     }
		movebtnx = -(dstLargeRate.width() - dstRate.width())*0.5f;
		movebtny = -(dstLargeRate.height() - dstRate.height())*0.5f;
		movemoregamebtnx = -10*Constant.ratio_width;
	}

	/**
	 * Offsets set at the end of initBitmap and used when drawing a small button in its pressed
	 * state.
	 */
	float movemoregamebtnx, movebtnx, movebtny;
	long buttonmovebegintime;
	/**
	 * Per-frame copies of offx and offsetx taken by onDrawChooseView.
	 */
	float stopmovespanx;
	float stopoffsetx;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// A size or format change needs no relayout here; one redraw is enough.
		Log.w("activity-------------", "surfaceChanged");
		doDraw();
	}

	/**
	 * Lets callers stop or re-arm the carousel easing loop; a running loop exits on its next check
	 * once this is false.
	 */
	public void setThreadFlag(boolean b) {
		threadflag = b;
	}

	/**
	 * Stops the render loop and the easing loop. The slide threads from resetButtonMove and
	 * resetButtonLeave are not stopped here; they end on their own conditions. bHavePressRate is
	 * set so the next surfaceCreated does not replay the slide-in.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.w("activity-------------", "surfacedestroyed");
		bHavePressRate = true;
		threadflag = false;
		thisthreadflag = false; 
		System.gc();
	}
	
	boolean isLoadingChooose=true;

	/**
	 * Render-loop run flag: surfaceCreated sets it before starting the loop and surfaceDestroyed
	 * clears it.
	 */
	private boolean thisthreadflag=true;
	/**
	 * Render loop: redraws, then sleeps 10 ms. An interrupted sleep is ignored, and the loop ends
	 * on the first check after thisthreadflag is cleared.
	 */
	@Override
	public void run() {
		while (thisthreadflag) {
			doDraw();
			try {
				Thread.sleep(10);
			} catch (Exception e) {
			}
		}
	}
	
}
