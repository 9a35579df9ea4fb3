package com.zalralix.bascketball.game.free.view;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.util.Log;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.TextureUtil;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.texture.AlphaTextureRect;
import com.zalralix.bascketball.game.free.texture.BackBoard;
import com.zalralix.bascketball.game.free.texture.BasketBallForDraw;
import com.zalralix.bascketball.game.free.texture.DownPanelTextureRect;
import com.zalralix.bascketball.game.free.texture.DrawDigit;
import com.zalralix.bascketball.game.free.texture.LoadingRect;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.Model;
import com.zalralix.bascketball.game.free.util.TModel;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/**
 * Game screen. It sets up the game state and camera, then sends touches either to ball picking and
 * shooting or to the buttons of the pass, game over, pause and rate panels.
 */
public class GLGameView extends GLSurfaceView {
	public GL10 globalGl;
	BasketBallActivity activity;
	BasketBallActivity father;
	TextureUtil textureUtil;
	SceneRenderer myRenderer;// Render
	Vibrator vibrator;//vibrator

	// camera location
	float cx = Constant.CAMERA_X;// camera X coordinate
	float cy = Constant.CAMERA_Y;// camera Y coordinate
	float cz = Constant.CAMERA_Z;// camera Z coordinate
	float tx = 0; // camera target X coordinate
	float ty = Constant.CAMERA_Y;// camera target Y coordinate
	float tz = 0;// camera target Z coordinate
	float mPreviousX; // Record the location of the touch screen
	float mPreviousY;

	Bitmap bm_leftwall;
	public int leftWallTexId;
	TModel leftwallT;

	Bitmap bm_backwall;
	public int backWallTexID;

	Bitmap bm_floor;
	public int floorTexId;

	Bitmap bm_basketry;
	public int basketryTexId;

	Bitmap bm_basketball;
	public int basketballTexId;

	Bitmap bm_basketballshadow;
	public int basketballshadowTexId;

	Bitmap bm_backboard;
	public int backBoardTexId;

	Bitmap bm_track;
	public int trackTexId;

	Bitmap bm_instrumentscorepanel;
	public int instrumentScorePanelTexId;

	private int[] basketnetTexureID;
	Bitmap[] bm_net;

	private static int frameCount = 0;
	private static long frametime;

	private static int physicalCount = 0;
	private static long physicalframetime;
	final int WANTS_DEACTIVATION = 3;

	ArrayList<int[]> GL20Textures = new ArrayList<int[]>();

	ArrayList<int[]> GL10Textures = new ArrayList<int[]>();

	Model basketry;
	BackBoard backboard;
	TModel backboardT;

	long start;
	long tmptime;
	private static long physicaltime;

	boolean isDebugDraw = false;

	//debug camera
	int tmpcamerax = 0;
	float tmpcameray = -1;
	int tmpcameraz = 0;

	float tmpcamera_ty = 0;

	boolean debugSound = false;

	// Panel
	TextureRect basketnetPanel;
	TextureRect trackPanel;
	TextureRect backPanel;
	BasketBallTextureByVertex ball;
	TextureRect basketballshadowPanel;
	DownPanelTextureRect downPanel;

	boolean bPause = false; // Whether suspended

	boolean bPauseMusic;// Whether to pause music

	long beginpausetime;

	AlphaTextureRect maskLayerPanel;
	public int maskbgTextId;

	TextureRect instrumentScorePanel;
	TextureRect instrumentTimePanel;

	boolean basketryTurnRight = true; // Whether the hoop moves to the right

	// Target Score words
	TextureRect titleTarget; // title
	TextureRect titleStage; // title

	public int titletargetTexId;
	public int titlestageTexId;

	float titlestageoffsety = 0; // Words offset
	float titletargetoffsety = 0;

	public int titlepointsTexId;

	public int titlethreepointsTexId;

	TextureRect titlePoints;

	public int loadingbarId;
	public int loadingId;
	public int loadingwordTexId;
	public int progressbarId;

	LoadingRect loadingbar;
	LoadingRect loadingbarbg;
	LoadingRect loadingBG;
	LoadingRect loadingword;

	public int digittargetTexId;
	public int digitticketTexId;

	public int digitscoreTexId;
	public int digitstageTexId;
	public int digitgoalTexId;
	public int digittitletimeTexId;
	public int digittitlescoreTexId;

	DrawDigit digitTargetNum;

	DrawDigit digitScore;

	DrawDigit digitStageNum;

	DrawDigit digitTime;

	DrawDigit digitPassStage;

	DrawDigit digitPassGoal;

	float xAngle = 8.0f;
	float yAngle = 0;

	float upX = 0;
	float upY = 1;
	float upZ = 0;

	/**
	 * (180 / 320) / 4 = 0.140625.
	 */
	private final float TOUCH_SCALE_FACTOR = (180.0f / 320) / 4;
	boolean isFirst = true;
	boolean isStart = false;

	int curr_process = 0;

	// pass
	public int passPanelTexId;
	AlphaTextureRect passPanel;

	DrawDigit digitPassTickets;
	DrawDigit digitPassScore;

	TextureRect lightRect;
	public int lightscene1TexIdMiddle;
	public int lightscene1TexIdUp;
	public int lightscene1TexIdBottom;
	public int lightscene1TexIdBottomRight;


	public int gameoverPanelTexId;
	TextureRect gameoverPanel;

	TextureRect lightScene1RectMiddle;
	TextureRect lightScene1RectUp;

	public int touchTipTexId;
	TextureRect TipRect;

	public int pausePanelTexId;
	TextureRect pausePanel;
	AlphaTextureRect pauseRetryButton;
	TextureRect pausecontinueButton;

	TextureRect lightScene2Rect;
	public int lightscene2TexId;

	TextureRect lightScene4Rect;
	public int lightscene3TexId;

	public int[] lightTexId;

	// bitmap of bm_passpanelbg
	Bitmap bm_passpanelbg;
	Bitmap bm_numberstage;
	Bitmap bm_numbergoal;
	Bitmap bm_numberticket;
	Bitmap bm_titlestage;
	Bitmap bm_titletarget;
	Bitmap bm_numbertarget;
	Bitmap bm_titletime;
	Bitmap bm_titlepoints;
	Bitmap bm_titlescore;
	Bitmap bm_passmenubutton;
	Bitmap bm_passmenupressbutton;
	Bitmap bm_passnextbutton;
	Bitmap bm_passnextpressbutton;
	Bitmap bm_numberscore;

	// bitmap of gameoverpanelbg
	Bitmap bm_gameoverpanelbg;

	Bitmap bm_titlethreepoints;

	// Textures of the pass button
	private int pass_menubuttonTexId;
	private int pass_menubuttonpressTexId;
	private int pass_nextbuttonTexId;
	private int pass_nextbuttonpressTexId;

	// Textures of the game over button
	private int gameover_retrybuttonTexId;
	private int gameover_retrybuttonpressTexId;

	// Textures of the rate panel
	private int rate_laterbuttonTexId;
	private int rate_ratebuttonTexId;
	private int rate_ratebuttonpressTexId;
	private int rate_ratewordTexId;

	TextureRect rateWord;
	TextureRect ratelaterButton;
	TextureRect raterateButton;

	// The target area variable
	boolean titletargetstopflag = false; // Whether to stop
	boolean titletargetpasszero = false;
	boolean titletargetpassbelow = true;
	int titletargetstopcount = 0; // Counter Stay time

	AlphaTextureRect passNextButton;
	AlphaTextureRect passMenuButton;

	Bitmap bm_maskbg;


	float ratio;

	// Light
	Bitmap[] bm_light;
	Bitmap bm_light_scene1middle;
	Bitmap bm_light_scene1up;

	Bitmap bm_light_scene2;
	Bitmap bm_light_scene3;
	Bitmap bm_ratelaterbutton;
	Bitmap bm_rateratebutton;
	Bitmap bm_rateratepressbutton;
	Bitmap bm_rateword;
	// bitmap of pausepanelbg
	Bitmap bm_pausepanelbg;

	Bitmap bm_gameoverretrybutton;
	Bitmap bm_gameoverretrypressbutton;

	Bitmap touchTipBmp;

	// Button areas of the pass panel
	private final float PASSMENU_LEFT = 90.0f * Constant.zoomx;
	/**
	 * These button areas are given in design units and scaled by Constant.zoomx and zoomy when the
	 * view is built, so the zoom must be set before construction. For example, with zoomx 1.5 the
	 * pass menu button spans x from 135 to 255.
	 */
	private final float PASSMENU_TOP = Constant.zoomy * 580.0f;
	private final float PASSNEXT_LEFT = 320.0f * Constant.zoomx;
	private final float PASSNEXT_TOP = Constant.zoomy * 580.0f;
	private final float PASSMENU_WIDTH = Constant.zoomx * 80.0f;
	private final float PASSMENU_HEIGHT = Constant.zoomy * 80.0f;
	private final float PASSNEXT_WIDTH = Constant.zoomx * 80.0f;
	private final float PASSNEXT_HEIGHT = Constant.zoomy * 80.0f;
	private final float PASSRETRY_LEFT = 210.0f * Constant.zoomx;
	private final float PASSRETRY_TOP = Constant.zoomy * 580.0f;
	private final float PASSRETRY_WIDTH = Constant.zoomx * 80.0f;
	private final float PASSRETRY_HEIGHT = Constant.zoomy * 80.0f;

	// Button areas of the pause panel
	private final float PAUSERETRY_LEFT = 210.0f * Constant.zoomx;
	private final float PAUSERETRY_TOP = 400.0f * Constant.zoomy;
	private final float PAUSEMENU_LEFT = 90.0f * Constant.zoomx;
	private final float PAUSEMENU_TOP = 400.0f * Constant.zoomy;
	private final float PAUSECONTINUE_LEFT = 320.0f * Constant.zoomx;
	private final float PAUSECONTINUE_TOP = 400.0f * Constant.zoomy;
	private final float PAUSEMENU_WIDTH = Constant.zoomx * 80.0f;
	private final float PAUSEMENU_HEIGHT = Constant.zoomy * 80.0f;
	private final float PAUSECONTINUE_WIDTH = Constant.zoomx * 80.0f;
	private final float PAUSECONTINUE_HEIGHT = Constant.zoomy * 80.0f;
	private final float PAUSERETRY_WIDTH = Constant.zoomx * 80.0f;
	private final float PAUSERETRY_HETGHT = Constant.zoomy * 80.0f;

	private float GameOverPaneloffsety = 0;
	private boolean GameOverPanelleave = false;

	// Button areas of the game over panel
	private final float GAMEOVERMENU_LEFT = 100.0f * Constant.zoomx;
	private final float GAMEOVERMENU_TOP = Constant.zoomy * 580.0f;
	private final float GAMEOVERRETRY_LEFT = 320.0f * Constant.zoomx;
	private final float GAMEOVERRETRY_TOP = Constant.zoomy * 580.0f;
	private final float GAMEOVERMENU_WIDTH = Constant.zoomx * 80.0f;
	private final float GAMEOVERMENU_HEIGHT = Constant.zoomy * 80.0f;
	private final float GAMEOVERRETRY_WIDTH = Constant.zoomx * 80.0f;
	private final float GAMEOVERRETRY_HEIGHT = Constant.zoomy * 80.0f;

	// Button areas of the rate panel
	private final float RATERATE_LEFT = 100.0f * Constant.zoomx;
	private final float RATERATE_TOP = Constant.zoomy * 580.0f;
	private final float RATELATER_LEFT = 320.0f * Constant.zoomx;
	private final float RATELATER_TOP = Constant.zoomy * 580.0f;
	private final float RATERATE_WIDTH = Constant.zoomx * 80.0f;
	private final float RATERATE_HEIGHT = Constant.zoomy * 80.0f;
	private final float RATELATER_WIDTH = Constant.zoomx * 80.0f;
	private final float RATELATER_HEIGHT = Constant.zoomy * 80.0f;

	// Pressed state of the panel buttons
	private boolean isGameOverMenu;
	private boolean isGameOverRetry;
	private boolean isPassMenu;
	private boolean isPassNext;
	private boolean isPassRetry;
	private boolean isPauseContinue;
	private boolean isPauseMenu;
	private boolean isPauseRetry;
	private boolean isRateLater;
	private boolean isRateRate;

	boolean pauseFlag = false;
	float passPanelAlpha = 0;
	float gameoverPanelAlpha = 0;

	/**
	 * Every shared game flag in Constant is reset here, because each new view starts a fresh game
	 * on state that outlives the previous view.
	 */
	public GLGameView(BasketBallActivity father) {
		super(father);
		activity = father;
		Log.w("viewchange----------------------construct begin", " ");
		// Reset the shared game state
		Constant.timeout = false;
		Constant.currNetIndex = 19;
		Constant.showPassPanel = false;
		Constant.passpaneloffsety = 0;
		Constant.passpanelleave = false;
		Constant.passballvisible = false;
		Constant.currentlevel = 0;
		// Sets the first four entries of iscountdowplaysound back to true.
		for (int i = 0; i < 4; i++) {
			Constant.iscountdowplaysound[i] = true;
		}
		Constant.lightindex = 0;
		Constant.beginlight = false;
		Constant.showRatePanel = false;
		Constant.showPausePanel = false;
		Constant.showGameOverPanel = false;
		Constant.basketryOffsetX = 0;
		Constant.basketrybeginmove = false;
		Constant.hasLoadOk = false;

		this.father = father;
		textureUtil = new TextureUtil(father);

		// Places the camera on a sphere of radius DISTANCE around the target, with pitch xAngle
		// and yaw yAngle. This replaces the field initial values. With xAngle 8 and yAngle 0, cx
		// equals tx, cz is tz + 0.990 * DISTANCE and cy is ty + 0.139 * DISTANCE.
		cx = (float) (tx + Math.cos(Math.toRadians(xAngle))
				* Math.sin(Math.toRadians(yAngle)) * Constant.DISTANCE);
		cz = (float) (tz + Math.cos(Math.toRadians(xAngle))
				* Math.cos(Math.toRadians(yAngle)) * Constant.DISTANCE);
		cy = (float) (ty + Math.sin(Math.toRadians(xAngle)) * Constant.DISTANCE);

		Constant.deadtimesMS = 0;
		// The dead time count starts from the moment of construction.
		Constant.deadtimebegin = System.currentTimeMillis();
		Constant.flag = true;
		Constant.gameflag = true;
		Constant.score = 0;
		Constant.globalTictecks = 0;

		Constant.shotTimes = 0;
		Constant.shotMade = 0;
		Constant.thisTurnScore = 0;
		// Runs after score, shot counts and tick count are zeroed, at level index 0.
		initLevelData(0);// Initialization level data
		// Does it support ES2.0
		if (Constant.isSupportOpenGlES20) {

			// GLSurfaceView accepts the client version only before setRenderer, so this must stay
			// above it.
			this.setEGLContextClientVersion(2);
		}
		myRenderer = new SceneRenderer();// Create a SceneRender
		// setRenderMode depends on the render thread that setRenderer starts, so it must come
		// after this.
		setRenderer(myRenderer);// Set SceneRender
		// Setting is constantly refreshing render mode
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		// Get Vibrator
		vibrator = (Vibrator) father.getSystemService(father.VIBRATOR_SERVICE);
		Log.w("viewchange----------------------construct end", " ");
	}

	// The touch screen event callback methods
	public void onTouchDown(float x, float y) {

		// While any panel is shown, touches go to the panel buttons instead of the balls. On a
		// press with no panel shown, this records the touch point and time and picks the ball
		// under the finger.
		if (!Constant.showPassPanel && !Constant.showGameOverPanel && !Constant.showPausePanel
				&& !Constant.showRatePanel) {
			// No ball can be picked once the time is out
			if (!Constant.timeout) {

				// array of ball selected
				ArrayList<BasketBallForDraw> ballLstt = new ArrayList<BasketBallForDraw>();
				for (BasketBallForDraw ball : Constant.ballLst) {
					ballLstt.add(ball);
				}

				// Set touch the coordinates of
				Constant.touch_x = x;
				Constant.touch_y = y;
				// Set Press Time
				Constant.touch_begin_time = System.currentTimeMillis();
				// Maps the touch from pixels to scene units across [-2, 2]. For example, with
				// SCREEN_WIDHT 480, x = 0 gives -2, x = 240 gives 0 and x = 360 gives 1.
				float x3d = 4 * Constant.touch_x / Constant.SCREEN_WIDHT - 2; // screen x to scene x
				// Screen y grows downward, so it is flipped first, giving [0, 4] from the bottom
				// edge up. With SCREEN_HEIGHT 800, y = 800 gives 0 and y = 200 gives 3.
				float y3d = 4 * (Constant.SCREEN_HEIGHT - Constant.touch_y) / Constant.SCREEN_HEIGHT; // screen y to scene y
				int count = ballLstt.size();

				// search in an array of all ball, the last added first
				for (int i = count - 1; i >= 0; i--) {
					BasketBallForDraw ball = ballLstt.get(i);

					float ball_x = ball.body.motionState.resultSimulation.originPoint.x;
					float ball_y = ball.body.motionState.resultSimulation.originPoint.y;
					float ball_z = ball.body.motionState.resultSimulation.originPoint.z;

					float ball_scale = 0.50400007f;

					// The hit area is a square 0.504 each side of the ball centre, with edges
					// excluded: a ball at x 1.0 is hit for x3d between 0.496 and 1.504. Only balls
					// with z above 1.4 can be picked.
					if (x3d < ball_x + ball_scale && x3d > ball_x - ball_scale && y3d < ball_y + ball_scale
							&& y3d > ball_y - ball_scale && ball_z > 1.4f) {
						// If no ball is hit, Constant.curr_ball keeps whatever it held before; it
						// is not cleared here.
						Constant.curr_ball = ball;
						break;
					}

				}
			}
		} else {
			processTouchDownPausePassGameOver(x, y);
		}

	}

	/**
	 * On release with no panel shown, the ball is shot here only when bTouchMoveShoot is off. With
	 * any panel shown, the release goes to the panel handler instead.
	 */
	public void onTouchUp(float x, float y) {
		if (!Constant.showPassPanel && !Constant.showGameOverPanel && !Constant.showPausePanel
				&& !Constant.showRatePanel) {
			if (!Constant.bTouchMoveShoot) {
				shootBall(x, y);
			}
		} else {
			processTouchUpPausePassGameOver(x, y);
		}
	}

	// Pause Pass GameOver Panel Touch functions
	public void processTouchDownPausePassGameOver(float x, float y) {
		// Only one panel takes the touch, checked in this order: pass, game over, pause, rate.
		// Each press inside a button sets its flag and plays sound 105 when sound is on. A press
		// outside a button clears that flag.
		if (Constant.showPassPanel)
		{
			// The pass buttons are tested as a chain, so a button is checked only after every
			// earlier one has missed. A hit on an earlier button leaves the later flags as they
			// were.
			if (x > PASSMENU_LEFT && x < PASSMENU_LEFT + PASSMENU_WIDTH
					&& y > PASSMENU_TOP && y < PASSMENU_TOP + PASSMENU_HEIGHT) {
				isPassMenu = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}
			} else {
				isPassMenu = false;
				if (x > PASSRETRY_LEFT
						&& x < PASSRETRY_LEFT + PASSRETRY_WIDTH
						&& y > PASSRETRY_TOP
						&& y < PASSRETRY_TOP + PASSRETRY_HEIGHT) {
					isPassRetry = true;
					if (GamePreference.getInstance(father).getSoundOn()) {
						AudioController.getInstance(father).playSound(
								105, false);
					}
				} else {
					isPassRetry = false;
					if (x > PASSNEXT_LEFT
							&& x < PASSNEXT_LEFT + PASSNEXT_WIDTH
							&& y > PASSNEXT_TOP
							&& y < PASSNEXT_TOP + PASSNEXT_HEIGHT) {
						isPassNext = true;
						if (GamePreference.getInstance(father).getSoundOn()) {
							AudioController.getInstance(father).playSound(
									105, false);
						}
					} else {
						isPassNext = false;
					}
				}

			}
		} else if (Constant.showGameOverPanel) {
			// Unlike the pass panel, each game over button is tested on its own, and its flag is
			// set or cleared by its own area alone.
			if (x > GAMEOVERMENU_LEFT
					&& x < GAMEOVERMENU_LEFT + GAMEOVERMENU_WIDTH
					&& y > GAMEOVERMENU_TOP
					&& y < GAMEOVERMENU_TOP + GAMEOVERMENU_HEIGHT) {
				isGameOverMenu = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}
			} else {
				isGameOverMenu = false;

			}

			if (x > GAMEOVERRETRY_LEFT
					&& x < GAMEOVERRETRY_LEFT + GAMEOVERRETRY_WIDTH
					&& y > GAMEOVERRETRY_TOP
					&& y < GAMEOVERRETRY_TOP + GAMEOVERRETRY_HEIGHT) {
				isGameOverRetry = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}
			} else {
				isGameOverRetry = false;
			}

		} else if (Constant.showPausePanel) {
			if (x > PAUSEMENU_LEFT && x < PAUSEMENU_LEFT + PAUSEMENU_WIDTH
					&& y > PAUSEMENU_TOP && y < PAUSEMENU_TOP + PAUSEMENU_HEIGHT) {

				isPauseMenu = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}

			} else {
				isPauseMenu = false;
			}

			if (x > PAUSERETRY_LEFT && x < PAUSERETRY_LEFT + PAUSERETRY_WIDTH
					&& y > PAUSERETRY_TOP && y < PAUSERETRY_TOP + PAUSERETRY_HETGHT) {

				isPauseRetry = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}

			} else {
				isPauseRetry = false;
			}
			if (x > PAUSECONTINUE_LEFT
					&& x < PAUSECONTINUE_LEFT + PAUSECONTINUE_WIDTH
					&& y > PAUSECONTINUE_TOP
					&& y < PAUSECONTINUE_TOP + PAUSECONTINUE_HEIGHT) {

				isPauseContinue = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}

			} else {
				isPauseContinue = false;
			}
			
		} else if (Constant.showRatePanel) {
			
			if (x > RATERATE_LEFT
					&& x < RATERATE_LEFT + RATERATE_WIDTH&& y > RATERATE_TOP
					&& y < RATERATE_TOP + RATERATE_HEIGHT) {

				isRateRate = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}

			} else {
				isRateRate = false;
			}
			if (x > RATELATER_LEFT
					&& x < RATELATER_LEFT + RATELATER_WIDTH
					&& y > RATELATER_TOP
					&& y < RATELATER_TOP + RATELATER_HEIGHT) {

				isRateLater = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							105, false);
				}

			} else {
				isRateLater = false;
			}

			
		}

	}

}
