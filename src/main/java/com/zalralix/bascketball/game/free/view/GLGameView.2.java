package com.zalralix.bascketball.game.free.view;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.widget.Toast;
import com.flurry.android.FlurryAgent;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.texture.AlphaTextureRect;
import com.zalralix.bascketball.game.free.texture.BackBoard;
import com.zalralix.bascketball.game.free.texture.DownPanelTextureRect;
import com.zalralix.bascketball.game.free.texture.DrawDigit;
import com.zalralix.bascketball.game.free.texture.LoadingRect;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.Model;
import com.zalralix.bascketball.game.free.util.ModelLoad;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import com.zalralix.bascketball.game.free.util.TModel;
import com.zalralix.bascketball.game.free.util.TModelLoad;
import org.lantatro.bullet.util.Vector3;

public class GLGameView extends GLSurfaceView {
	LoadingRect loadingBG;
	LoadingRect loadingbar;
	LoadingRect loadingword;
	LoadingRect loadingbarbg;
	
	Model	basketry;
	TModel  leftwallT;
	TModel  backboardT;
	BasketBallTextureByVertex  ball;
	
	BackBoard backboard;
	DownPanelTextureRect downPanel;
	TextureRect backPanel;
	DrawDigit digitScore;
	DrawDigit digitTime;
	DrawDigit digitPassScore; 
	DrawDigit digitPassStage;
	DrawDigit digitPassGoal;
	DrawDigit digitPassTickets;
	DrawDigit digitTargetNum;
	DrawDigit digitStageNum;
	TextureRect titleTarget;
	TextureRect titleStage;
	TextureRect titlePoints;
	TextureRect lightRect;
	TextureRect TipRect;
	
	TextureRect lightScene4Rect;
	TextureRect lightScene2Rect;
	TextureRect lightScene1RectUp;
	TextureRect lightScene1RectMiddle;
	
	TextureRect instrumentScorePanel;
	TextureRect instrumentTimePanel;
	TextureRect basketballshadowPanel;
	TextureRect trackPanel;
	
	//pause panel
	TextureRect pausePanel;
	AlphaTextureRect passPanel;
	AlphaTextureRect maskLayerPanel;

	AlphaTextureRect passNextButton;
	AlphaTextureRect passMenuButton;
	
	AlphaTextureRect pauseRetryButton;
	TextureRect pausecontinueButton;
	
	TextureRect rateWord;
	TextureRect raterateButton;
	TextureRect ratelaterButton;
	
	TextureRect basketnetPanel;
	
	/**
	 * These hold movex and movey from the previous move event.
	 */
	float mPreviousX, mPreviousY;
	
	boolean bPause = false, bPauseMusic;
	
	//pass dialog menu button touch
	private final float PASSMENU_LEFT;
	private final float PASSMENU_TOP;
	//pass dialog next button touch
	private final float PASSNEXT_LEFT;
	private final float PASSNEXT_TOP;
	
	
	private final float PASSMENU_WIDTH;
	private final float PASSMENU_HEIGHT;
	private final float PASSNEXT_WIDTH;
	private final float PASSNEXT_HEIGHT;
	//pass dialog retry button touch
	private final float PASSRETRY_LEFT;
	private final float PASSRETRY_TOP;
	
	private final float PASSRETRY_WIDTH;
	private final float PASSRETRY_HEIGHT;
	
	
	//retry button touch
	private final float PAUSERETRY_LEFT;
	private final float PAUSERETRY_TOP;
	//menu button touch
	private final float PAUSEMENU_LEFT;
	private final float PAUSEMENU_TOP;
	
	private final float PAUSECONTINUE_LEFT;
	private final float PAUSECONTINUE_TOP;
	
	private final float PAUSEMENU_WIDTH;
	private final float PAUSEMENU_HEIGHT;
	//continue button width
	private final float PAUSECONTINUE_WIDTH;
	private final float PAUSECONTINUE_HEIGHT;
	//retry button width
	private final float PAUSERETRY_WIDTH;
	private final float PAUSERETRY_HETGHT;
	
	private boolean isPauseMenu = false; //pause dialog menu button
	private boolean isPauseRetry = false; //pause dialog retry button;
	private boolean isPauseContinue = false; //pause dialog continue button;
	private boolean isPassNext = false; //pass dialog next button
	private boolean isPassRetry = false;
	private boolean isPassMenu = false;
	
	private boolean GameOverPanelleave = false;
	//gameover dialog menu button touch
	private final float GAMEOVERMENU_LEFT;
	private final float GAMEOVERMENU_TOP;
	//gameover dialog retry button touch
	private final float GAMEOVERRETRY_LEFT;
	private final float GAMEOVERRETRY_TOP;
	
	private final float GAMEOVERMENU_WIDTH;
	private final float GAMEOVERMENU_HEIGHT;
	//retry button width
	private final float GAMEOVERRETRY_WIDTH;
	private final float GAMEOVERRETRY_HEIGHT;

	
	private boolean isGameOverMenu = false; //gameover dialog menu button
	private boolean isGameOverRetry = false; //gameover dialog retry button;
	
	private final float RATERATE_LEFT;
	private final float RATERATE_TOP;
	
	private final float RATELATER_LEFT;
	private final float RATELATER_TOP;
	
	private final float RATERATE_WIDTH;
	private final float RATERATE_HEIGHT;
	private final float RATELATER_WIDTH;
	private final float RATELATER_HEIGHT;
	
	private boolean isRateRate = false; //rate dialog rate button
	private boolean isRateLater = false; //rate dialog later button;
	
	BasketBallActivity father;
	/**
	 * Handles a finger release on whichever dialog is showing.
	 */
	public void processTouchUpPausePassGameOver(float x,float y){
		// Only the first panel flag that is set gets handled, in the order pass, game over, pause,
		// rate. Hit tests use strict bounds, so a release exactly on an edge misses.
		if(Constant.showPassPanel){
			//pass dialog button
			if(isPassMenu && x > PASSMENU_LEFT && x < (PASSMENU_LEFT + PASSMENU_WIDTH) && y > PASSMENU_TOP && y < (PASSMENU_TOP + PASSMENU_HEIGHT)){
				isPassMenu = false;
				AudioController.getInstance(father);
				AudioController.stopMusic();
				setGameOverPanelData();
				father.getHandler().sendEmptyMessage(4);
				FlurryAgent.logEvent("BasketBall ------------------ Pass2 Menu Button");
			} else {
				isPassMenu = false;
				if(isPassRetry && x > PASSRETRY_LEFT && x < (PASSRETRY_LEFT + PASSRETRY_WIDTH) && y > PASSRETRY_TOP && y < (PASSRETRY_TOP + PASSRETRY_HEIGHT)){
					father.getHandler().sendEmptyMessage(17);
					isPassRetry = false;
					Constant.passpanelleave = true;
					setGameOverPanelData();
					initGameRetry();
					bPause = false;
					FlurryAgent.logEvent("BasketBall ------------------ Pass2 Retry Button");
				} else {
					isPassRetry = false;
					if(isPassNext && x > PASSNEXT_LEFT && x < (PASSNEXT_LEFT + PASSNEXT_WIDTH) && y > PASSNEXT_TOP && y < (PASSNEXT_TOP + PASSNEXT_HEIGHT)){
						father.getHandler().sendEmptyMessage(17);
						isPassNext = false;
						Constant.passpanelleave = true;
				        // Music restarts here only when bPauseMusic is set; the pass retry path
				        // does not restart it.
				        if(bPauseMusic){
				        	playBGMusic();
				        }
					    initNextLevel();
						bPause = false;
						FlurryAgent.logEvent("BasketBall ------------------ Pass2 Next Button");
					} else {
						isPassNext = false;
					}
				}
			}
		} else if(Constant.showGameOverPanel){
			//game over dialog button
			if(isGameOverMenu && x > GAMEOVERMENU_LEFT && x < (GAMEOVERMENU_LEFT + GAMEOVERMENU_WIDTH) && y > GAMEOVERMENU_TOP && y < (GAMEOVERMENU_TOP + GAMEOVERMENU_HEIGHT)){
				isGameOverMenu = false;
				AudioController.getInstance(father);
				AudioController.stopMusic();
				father.getHandler().sendEmptyMessage(17);
				father.getHandler().sendEmptyMessage(4);
				FlurryAgent.logEvent("BasketBall ------------------ GameOver Menu Button");
			} else {
				isGameOverMenu = false;
				if(isGameOverRetry && x > GAMEOVERRETRY_LEFT && x < (GAMEOVERRETRY_LEFT + GAMEOVERRETRY_WIDTH) && y > GAMEOVERRETRY_TOP && y < (GAMEOVERRETRY_TOP + GAMEOVERRETRY_HEIGHT)){
					father.getHandler().sendEmptyMessage(17);
					isGameOverRetry = false;
					GameOverPanelleave = true;
					if(bPauseMusic){
						playBGMusic();
					}
					initGameRetry();
					bPause = false;
					FlurryAgent.logEvent("BasketBall ------------------ GameOver Retry Button");
				} else {
					isGameOverRetry = false;
				}
			}
		} else if(Constant.showPausePanel){
			//pause dialog button
			if ( x > PAUSEMENU_LEFT && x < (PAUSEMENU_LEFT + PAUSEMENU_WIDTH) && y > PAUSEMENU_TOP && y < (PAUSEMENU_TOP + PAUSEMENU_HEIGHT)) {
				isPauseMenu = false;
				AudioController.getInstance(father);
				AudioController.stopMusic();
				setGameOverPanelData();
				father.getHandler().sendEmptyMessage(4);
				FlurryAgent.logEvent("BasketBall ------------------ Pause Menu Button");
			} else {
				isPauseMenu = false;
			}
			
			if ( x > PAUSERETRY_LEFT && x < (PAUSERETRY_LEFT + PAUSERETRY_WIDTH) && y > PAUSERETRY_TOP && y < (PAUSERETRY_TOP + PAUSERETRY_HETGHT)) {
				isPauseRetry = false;
				setGameOverPanelData();
				endPause();
				initGameRetry();
				bPause = false;
				FlurryAgent.logEvent("BasketBall ------------------ Pause Retry Button");
			} else {
				isPauseRetry = false;
			}
			
			if ( x > PAUSECONTINUE_LEFT && x < (PAUSECONTINUE_LEFT + PAUSECONTINUE_WIDTH) && y > PAUSECONTINUE_TOP && y < (PAUSECONTINUE_TOP + PAUSECONTINUE_HEIGHT)) {
				isPauseContinue = false;
				endPause();
				FlurryAgent.logEvent("BasketBall ------------------ Pause Continue Button");
			} else {
				isPauseContinue = false;
			}
		} else if(Constant.showRatePanel){
			if ( x > RATERATE_LEFT && x < (RATERATE_LEFT + RATERATE_WIDTH) && y > RATERATE_TOP && y < (RATERATE_TOP + RATERATE_HEIGHT)) {
				isRateRate = false;
				FlurryAgent.logEvent("BasketBall ------------------ Dialog Rate Button");
				father.runOnUiThread(new Runnable(){
					public void run(){
						Intent intent=new Intent(Intent.ACTION_VIEW);
						String str="market://details?id="+father.getPackageName();
						intent.setData(Uri.parse(str));
						// If no app handles market: URIs, startActivity throws and a toast is
						// shown instead.
						try{
							father.startActivity(intent);
						}catch(Exception e){
							Toast toast = Toast.makeText( father.getBaseContext(), "Market Not Work", Toast.LENGTH_LONG);
							toast.show();
						}
					}
				});
				// The rate choice is saved whether or not the store opened.
				Constant.showRatePanel = false;
				GamePreference.getInstance(father).setRate(true);
				resetGameOverPanel();
			} else {
				isRateRate = false;
			}
			
			if ( x > RATELATER_LEFT && x < (RATELATER_LEFT + RATELATER_WIDTH) && y > RATELATER_TOP && y < (RATELATER_TOP + RATELATER_HEIGHT)) {
				isRateLater = false;
				Constant.showRatePanel = false;
				resetGameOverPanel();
				FlurryAgent.logEvent("BasketBall ------------------ Dialog Rate Later Button");
			} else {
				isRateLater = false;
			}
		}
	}
	
	/**
	 * Turns the release of a drag into the launch velocity of the held ball, and does nothing if
	 * no ball is held.
	 */
	public void shootBall(float x, float y){
		// Milliseconds from the start of the touch to the release.
		Constant.touch_time = System.currentTimeMillis() - Constant.touch_begin_time;
        float dx = x - Constant.touch_x;
        float dy;
		float max_fingerTouch = 110 * Constant.zoomy;// finger touch limit;
		// dy is kept in [-max_fingerTouch, 0]. A downward drag shoots with no forward speed, and
		// with zoomy = 1.5 any upward drag past 165 px counts as 165.
		if(y - Constant.touch_y  >  0){ // move up or down
			dy = 0;
		} else if(y - Constant.touch_y  <  -max_fingerTouch){
			dy = -max_fingerTouch;
		} else {
			dy =  y - Constant.touch_y;  // total move distance;
		}
		
		// This is float division, so a zero duration gives infinity or NaN here instead of an
		// exception. speedy1 spans the whole touch, speedy2 runs from the last move inside the
		// band tracked in ACTION_MOVE, and speedyfast uses the raw, unclamped travel.
		float speedy1 = dy / Constant.zoomy / Constant.touch_time;
		float speedy2 = dy / Constant.zoomy / (System.currentTimeMillis() - Constant.touch_cal_time);
		float speedyfast = (y - Constant.touch_y) / Constant.zoomy / Constant.touch_time;
		
        if (Constant.curr_ball != null) {
            // curr_ball is checked again inside the lock in case it was cleared meanwhile. The
            // lock stays on the object read here even after the field is set to null.
            synchronized (Constant.curr_ball) {
            	if(GamePreference.getInstance(father).getSoundOn()){
        			AudioController.getInstance(father).playSound(102, false);
    			}
            	
            	if (Constant.curr_ball != null) {
                    Vector3 localInertia = Constant.curr_ball.body.geometry.localInertia;
                    
                    // A swipe across the full screen width gives vx = 9.
                    float vx = 9f * dx / Constant.SCREEN_WIDHT;
                    
                    // An upward drag has negative dy, so vy comes out positive and vz negative,
                    // heading toward the basket at z = -8.52. With dy = -110 and SCREEN_HEIGHT
                    // 800, vz = 66 * -110 / 800 = -9.075 before scaling.
                    float vy = -dy * 70.55f * Constant.vFactor / Constant.SCREEN_HEIGHT;
                    
                    float vz = 66f * dy / Constant.SCREEN_HEIGHT;
                    
                    // slow swipes lose power, long fast swipes gain some
                    if(speedy1 > -0.6f){
                    	// speedy2 is never positive because dy is at most 0, so this factor runs
                    	// from 0.8 at speedy2 = 0 up toward 1 as speedy2 nears -1. For example,
                    	// speedy2 = -0.5 keeps 90% of the speed.
                    	if(speedy2 > -1f){
                    		float weight = 0.2f;
                    		vy *= (1 - (1 + speedy2) * weight);
                    		vz *= (1 - (1 + speedy2) * weight);
                    	}
                    } else if((y - Constant.touch_y) / Constant.zoomy < -300 && speedyfast < -2){
                    	float weighty = 0.01f;
                    	float weightz = 0.3f;
                    	// The boost holds only while speedy2 is above -2. speedy2 = -1 gives vy
                    	// x1.01 and vz x1.3, but speedy2 = -3 gives vz x0.7.
                    	vy *= (1 + (2 + speedy2) * weighty);
                    	vz *= (1 + (2 + speedy2) * weightz);
                    }

                    vy *= 0.8f;
                    vz *= 0.9f;
                    
                    // A deactivated Bullet body does not move under a new velocity, so the body is
                    // activated before the velocities are set.
                    Constant.bullet.setActive(Constant.curr_ball.body, true);
                    Constant.bullet.setLinearVelocity(Constant.curr_ball.body,new Vector3(vx,vy,vz));
                    Constant.bullet.setAngularVelocity(Constant.curr_ball.body, new Vector3(5f,0,0));
                    
                    Constant.shotTimes++;
                    
                    // Reset so the new shot starts with no rim contact recorded. The ball is then
                    // let go so a later release cannot launch it again.
                    Constant.curr_ball.hitbasketry = false;
                    Constant.curr_ball = null;
                	}
                }
            Constant.curr_ball = null;
            }

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e){
		// Returning false leaves touches unconsumed until loading finishes.
		if(!Constant.hasLoadOk){
			return false;
		}
		float y = e.getY();
		float x = e.getX();
		// Every touch is consumed until the tip is dismissed. Only a touch inside the scaled
		// 400-460 by 160-200 box dismisses it, and that choice is saved.
		if(!Constant.haveTouchTips){
			if(Constant.hasLoadOk &&
					(x > 400 * Constant.zoomx && x < 460 * Constant.zoomx) && (y > 160 * Constant.zoomy && y < 200 * Constant.zoomy)){
				Constant.haveTouchTips = true;
				GamePreference.getInstance(father).setTouchTip(true);
			}
			return true;
		}
		// getAction() is not masked, so secondary-pointer actions and ACTION_CANCEL match no case,
		// and isBallMove keeps its last value.
		switch (e.getAction()) {

			case MotionEvent.ACTION_DOWN:{
				Constant.isBallMove = false;
				Constant.bTouchMoveShoot = false;
				this.onTouchDown(x, y);
				break;
			}

			case MotionEvent.ACTION_MOVE:{
				Constant.isBallMove = true;
				Constant.move_time = System.currentTimeMillis();
				
				// touch_cal_time is refreshed only while the finger is inside this band, so
				// speedy2 in shootBall measures the time since the last move made there.
				if(y > 690*Constant.zoomy && y < 750*Constant.zoomy){
					Constant.touch_cal_time = System.currentTimeMillis();
				}
				// Finger tracking is frozen while the pass or game-over panel is shown.
				if(!Constant.showPassPanel && !Constant.showGameOverPanel){
					mPreviousX = Constant.movex;
					mPreviousY = Constant.movey;
					Constant.movex = x;
					Constant.movey = y;
					// the held ball follows the finger horizontally
					if(Constant.curr_ball != null){
						Constant.touch_x = x;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:{
				Constant.isBallMove = false;
				this.onTouchUp(x, y);
				break;
			}
		}
		return true;

	}
	
    public void initObjectLoading(Resources r){
		// The width is the aspect ratio times the height of 2; an 800x480 screen gives 3.33 by 2.
		loadingBG = new LoadingRect(Constant.SCREEN_WIDHT/Constant.SCREEN_HEIGHT*2f, 2f);
		loadingbar = new LoadingRect(0.9f,0.05f);
		loadingword= new LoadingRect(0.6f,0.15f);
		loadingbarbg = new LoadingRect(0.9f,0.05f);
	}
    
    public void initObjObject(Resources r){
    	basketry = ModelLoad.loadFromFileVertexOnly("basketry.obj", r);
		if(Constant.isSupportOpenGlES20){
			basketry.initShader(ShaderManager.getLigntAndTexturehaderProgram());
		}
		leftwallT = TModelLoad.loadFromFileVertexOnly("left_border.obj", this.getResources(), ShaderManager.getCommTextureShaderProgram());
		backboardT = TModelLoad.loadFromFileVertexOnly("backboard.obj", this.getResources(), ShaderManager.getCommTextureShaderProgram());
    }
    
    public void initObject2(Resources r){
    	Constant.basketryPosition[0] = 0;
		Constant.basketryPosition[1] = 4.733333f;
		Constant.basketryPosition[2] = -8.52f;
    }
	public void initObject3(Resources r){
		ball = new BasketBallTextureByVertex(0.42000002f);
		downPanel =  new DownPanelTextureRect(4.1f, 13.0f);
		backPanel =  new TextureRect(9.6f, 9.6f);
		backboard = new BackBoard(0.04f, 4.7999997f, 5.2799997f, r);
		digitScore = new DrawDigit(r, 0.3f, 0.432f);
		digitTime = new DrawDigit(r, 0.3f, 0.432f);
		
		digitPassScore = new DrawDigit(r, 0.080000006f, 0.096f);
		digitPassStage = new DrawDigit(r, 0.080000006f, 0.096f);
		digitPassGoal = new DrawDigit(r, 0.080000006f, 0.096f);
		digitPassTickets = new DrawDigit(r, 0.080000006f, 0.096f);
		
		digitTargetNum = new DrawDigit(r, 0.3f, 0.35999998f);
		digitStageNum = new DrawDigit(r, 0.3f, 0.35999998f);
		
		
		titleTarget = new TextureRect(2.001f, 0.4428f);
		titleStage = new TextureRect(1.9440001f, 0.54828f);
		titlePoints = new TextureRect(2.0f, 0.76500005f);
		lightRect = new TextureRect(0.45824996f, 0.8189999f);
		
		//main scenery;
		lightScene4Rect = new TextureRect(3.36f, 0.84f);
		lightScene2Rect = new TextureRect(5.28f, 4.41936f);
		lightScene1RectUp = new TextureRect(4.52f, 0.19f);
		lightScene1RectMiddle = new TextureRect(4.58f, 1.426f);
		
		TipRect = new TextureRect(1.8f, 1.3f);
	}
	
	public void initObject4(Resources r){
		instrumentScorePanel =  new TextureRect(4.0f, 1.0f);
		instrumentTimePanel = new TextureRect(0.8f, 0.4f);
		trackPanel = new TextureRect(2.3400002f, 0.16899998f);
		
		basketballshadowPanel = new TextureRect(0.8f, 1.6f);
		pausePanel = new TextureRect(1.7499999f, 0.65015996f);
		passPanel = new AlphaTextureRect(1.7499999f, 1.4447999f);
		maskLayerPanel = new AlphaTextureRect(4.0f, 4.0f);
		
		// Touch areas come from the *_LEFT, *_TOP, *_WIDTH and *_HEIGHT fields, not from these
		// sizes, so resizing a button here does not move where it reacts.
		passNextButton = new AlphaTextureRect(0.3873333f, 0.23024333f);
		passMenuButton = new AlphaTextureRect(0.3873333f, 0.23024333f);
		pauseRetryButton = new AlphaTextureRect(0.3873333f, 0.23024333f);
		pausecontinueButton = new TextureRect(0.3873333f, 0.23024333f);
		rateWord = new TextureRect(1.7499999f, 1.4447999f);
		raterateButton = new TextureRect(0.3873333f, 0.23024333f);
		ratelaterButton = new TextureRect(0.3873333f, 0.23024333f);
		basketnetPanel = new TextureRect(1.5600001f, 1.404f); 
	}
    
	public void initObject5(Resources r){
		initWorld(r);
	}
}
