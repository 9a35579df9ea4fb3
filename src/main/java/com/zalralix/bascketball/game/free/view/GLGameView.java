/*
 * Runs one basketball game session. The constructor resets the shared static state in Constant and
 * starts a renderer that redraws continuously. That renderer loads assets one step per frame
 * behind a progress bar, then draws the court, balls, hoop and overlays through either the GL10 or
 * the ES 2.0 path. A background thread started during loading steps the physics world, detects
 * baskets, runs the level countdown and opens the pass, game-over or rate panel when a level ends.
 * Touch handlers pick a ball, drag it and launch it from the swipe, or drive the buttons of the
 * panel that is showing. The UI, render and physics threads share almost all of their state
 * through Constant fields, and the only lock taken here is on the held ball while it is launched.
 */
package com.zalralix.bascketball.game.free.view;

import static android.opengl.GLES20.GL_BLEND;
import static android.opengl.GLES20.GL_SCISSOR_TEST;
import static android.opengl.GLES20.glBlendFunc;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glEnable;
import static android.opengl.GLES20.glScissor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.sdk.manager.controller.SdkInitializer;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.TextureUtil;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.sound.SoundConstants;
import com.zalralix.bascketball.game.free.texture.AlphaTextureRect;
import com.zalralix.bascketball.game.free.texture.BackBoard;
import com.zalralix.bascketball.game.free.texture.BasketBallForDraw;
import com.zalralix.bascketball.game.free.texture.DownPanelTextureRect;
import com.zalralix.bascketball.game.free.texture.DrawDigit;
import com.zalralix.bascketball.game.free.texture.LoadingRect;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import com.zalralix.bascketball.game.free.util.Model;
import com.zalralix.bascketball.game.free.util.ModelLoad;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import com.zalralix.bascketball.game.free.util.TModel;
import com.zalralix.bascketball.game.free.util.TModelLoad;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.lantatro.bullet.Bullet;
import org.lantatro.bullet.Geometry;
import org.lantatro.bullet.MotionState;
import org.lantatro.bullet.RigidBody;
import org.lantatro.bullet.Transform;
import org.lantatro.bullet.shape.SphereShape;
import org.lantatro.bullet.shape.StaticPlaneShape;
import org.lantatro.bullet.util.Point3;
import org.lantatro.bullet.util.Vector3;

/**
 * Game screen. It sets up the game state and camera, then sends touches either to ball picking and
 * shooting or to the buttons of the pass, game over, pause and rate panels.
 *
 * It draws either through the OpenGL ES 1.0 fixed pipeline or through ES 2.0 with MatrixState,
 * chosen by Constant.isSupportOpenGlES20. The two paths mirror each other, so a change to one
 * usually needs the same change in the other. The view holds the texture ids, rects, digit
 * drawers and flags that its renderer uses for the title bar, the lights and the pass, game-over,
 * pause, rate and tip panels.
 */
public class GLGameView extends GLSurfaceView {
	/**
	 * Stored by onSurfaceChanged on each surface change; surfaceDestroyed deletes GL10 textures
	 * through it, and initTextures10 passes it instead of the frame's gl for a few uploads.
	 */
	public GL10 globalGl;
	/**
	 * Same object as father; the physics thread checks it for null before posting to Platform's
	 * handler at the end of every second level.
	 */
	BasketBallActivity activity;
	BasketBallActivity father;
	TextureUtil textureUtil;
	SceneRenderer myRenderer;// Render
	/**
	 * Buzzes for 100 ms when a ball strikes the back plane above y 5.2 and vibration is switched
	 * on in GamePreference.
	 */
	Vibrator vibrator;//vibrator

	// camera location
	float cx = Constant.CAMERA_X;// camera X coordinate
	/**
	 * cx, cy and cz are recomputed in the constructor from xAngle, yAngle and Constant.DISTANCE,
	 * so these initial values only hold until then; tx, ty and tz stay as the point the camera
	 * looks at.
	 */
	float cy = Constant.CAMERA_Y;// camera Y coordinate
	float cz = Constant.CAMERA_Z;// camera Z coordinate
	float tx = 0; // camera target X coordinate
	float ty = Constant.CAMERA_Y;// camera target Y coordinate
	float tz = 0;// camera target Z coordinate
	/**
	 * Receives the previous Constant.movex and movey on each ACTION_MOVE, just before those take
	 * the new finger position.
	 */
	float mPreviousX; // Record the location of the touch screen
	float mPreviousY;

	Bitmap bm_leftwall;
	/**
	 * Texture ids like this one are filled by initTextures or initTextures10 in the last loading
	 * step; a failed upload leaves 0.
	 */
	public int leftWallTexId; //左墙
	TModel leftwallT;

	Bitmap bm_backwall;
	public int backWallTexID;

	Bitmap bm_floor;
	public int floorTexId; //地板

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
	public int instrumentScorePanelTexId; //Scroe Panel

	/**
	 * Five net frames, indexed by Constant.currNetIndex in the range 0 to 4, which drawBasketNet
	 * derives from the time since the last basket.
	 */
	private int[] basketnetTexureID;
	Bitmap[] bm_net;

	/**
	 * Render frame counter; onDrawFrame restarts it at 1 every 60 frames and stamps frametime each
	 * time.
	 */
	private static int frameCount = 0;
	private static long frametime;

	/**
	 * Physics step counter; every 60 steps the thread logs 60000 divided by the milliseconds those
	 * steps took, then restarts the count at 1.
	 */
	private static int physicalCount = 0;
	private static long physicalframetime;
	/**
	 * Activation state passed to the physics world for a ball that has come to rest back at its
	 * start row, so it stops being simulated until it is picked again.
	 */
	final int WANTS_DEACTIVATION = 3;

	/**
	 * Each id array that initTexture uploads successfully lands here, so that surfaceDestroyed can
	 * delete every one of them on the ES 2.0 path.
	 */
	ArrayList<int[]> GL20Textures = new ArrayList<int[]>();

	/**
	 * The GL10 counterpart of GL20Textures, filled by both initTexture10 overloads when the
	 * returned id is not 0.
	 */
	ArrayList<int[]> GL10Textures = new ArrayList<int[]>();

	Model basketry;
	BackBoard backboard;
	TModel backboardT;

	/**
	 * Time at which loading finished; the game scene is drawn only once 30 ms (GL10) or 20 ms (ES
	 * 2.0) have passed since then, and the loading screen stays up until that point.
	 */
	long start;
	/**
	 * Scratch timestamp for scaleWorld, which measures the time since the previous scaling frame.
	 */
	long tmptime;
	private static long physicaltime;

	boolean isDebugDraw = false;

	//debug camera
	int tmpcamerax = 0;
	/**
	 * Debug camera offsets added to the eye and the target each frame; with these defaults the eye
	 * sits one unit below the computed cy and the target is unchanged.
	 */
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

	/**
	 * True from beginPause until endPause or a retry or next button; while it is set, moveBasketry
	 * leaves the hoop where it is.
	 */
	boolean bPause = false; // Whether suspended

	/**
	 * The argument of the last beginPause call; the pass-next and game-over retry buttons restart
	 * the background music only when it is true.
	 */
	boolean bPauseMusic;// Whether to pause music

	/**
	 * Set when the pause panel opens, so that endPause can shift the level timers by the time
	 * spent paused.
	 */
	long beginpausetime;

	// 背景（逻辑、各面板）
	AlphaTextureRect maskLayerPanel; //半透明的面板
	public int maskbgTextId; //暂停页退出页背景类

	TextureRect instrumentScorePanel;
	TextureRect instrumentTimePanel;

	/**
	 * Direction of the hoop's sideways sweep; moveBasketry flips it once Constant.basketryOffsetX
	 * passes +0.65 or -0.65.
	 */
	boolean basketryTurnRight = true; // Whether the hoop moves to the right

	// Target Score words
	TextureRect titleTarget; // title // Target
	//All Squares
	TextureRect titleStage; // title // Level

	public int titletargetTexId; //Target
	public int titlestageTexId; //Level

	/**
	 * Vertical slide applied to the level title and its number; titleMove keeps it exactly 1 away
	 * from titletargetoffsety.
	 */
	float titlestageoffsety = 0; // Words offset //标题上下浮动
	/**
	 * Vertical slide of the target title. titleMove raises it by 0.01 per frame, holds it near 0
	 * and near -0.99, and wraps it from above 1 to -1.
	 */
	float titletargetoffsety = 0; //标题上下浮动

	public int titlepointsTexId; //nomal Get 2 Points

	public int titlethreepointsTexId; //hit get 3 Points

	TextureRect titlePoints; // Score

	public int loadingbarId;
	public int loadingId;
	public int loadingwordTexId;
	public int progressbarId;

	LoadingRect loadingbar;
	LoadingRect loadingbarbg;
	/* 界面图片 */
	LoadingRect loadingBG;
	LoadingRect loadingword;

	public int digittargetTexId; // Number
	public int digitticketTexId;

	public int digitscoreTexId;
	public int digitstageTexId;
	public int digitgoalTexId;
	public int digittitletimeTexId; // Time Number
	public int digittitlescoreTexId; // Score Number

	DrawDigit digitTargetNum; // Target Number //本关的目标得分

	DrawDigit digitScore; //Score Number

	DrawDigit digitStageNum; // Level Number //最高关数

	DrawDigit digitTime; // Time Number

	DrawDigit digitPassStage;

	DrawDigit digitPassGoal;

	float xAngle = 8.0f;
	float yAngle = 0;

	float upX = 0;
	float upY = 1;
	float upZ = 0;

	private final float TOUCH_SCALE_FACTOR = (180.0f / 320) / 4;
	boolean isFirst = true;
	boolean isStart = false;

	/**
	 * Loading step counter. Each loading frame after the first runs the step that matches this
	 * value and then increments it; once it passes 15, loading is marked done. The drawLoading
	 * methods clamp it to 15 when sizing the bar.
	 */
	int curr_process = 0;

	// pass
	public int passPanelTexId;
	/**
	 * Shared quad that carries the background of the pass panel and, with a different texture,
	 * that of the game-over panel.
	 */
	AlphaTextureRect passPanel;

	DrawDigit digitPassTickets; //个数
	DrawDigit digitPassScore; //过关界面

	/**
	 * One spotlight quad, drawn twice per light frame: mirrored at x -1.92 and 1.8 with a 37° turn
	 * each way.
	 */
	TextureRect lightRect; //射灯 //灯
	public int lightscene1TexIdMiddle; //场景0灯中间
	public int lightscene1TexIdUp; //场景0灯上
	public int lightscene1TexIdBottom;
	public int lightscene1TexIdBottomRight;


	//for game ending
	public int gameoverPanelTexId;
	TextureRect gameoverPanel;

	TextureRect lightScene1RectMiddle; //场景0灯中间
	TextureRect lightScene1RectUp; //场景0灯上

	// ******
	// Draw attributes
	// All Image Data
	public int touchTipTexId; // Tip
	TextureRect TipRect; //Touch Tip

	public int pausePanelTexId; // Pause Menu
	//pause panel
	TextureRect pausePanel; //Pause Panel
	/**
	 * Also draws the retry button of the pass panel, in the centre slot.
	 */
	AlphaTextureRect pauseRetryButton; //重试按钮
	TextureRect pausecontinueButton; //继续按钮

	TextureRect lightScene2Rect; //2场景
	public int lightscene2TexId;

	/**
	 * Drawn by the scene 1 light code with lightscene2TexId; it is 3.36 by 0.84 scene units.
	 */
	TextureRect lightScene4Rect;
	/**
	 * Drawn on lightScene2Rect by the scene 2 light code.
	 */
	public int lightscene3TexId;

	//每个关的动态灯光
	public int[] lightTexId; //灯光的贴图

	// bitmap of bm_passpanelbg
	Bitmap bm_passpanelbg;
	Bitmap bm_numberstage;
	Bitmap bm_numbergoal;
	Bitmap bm_numberticket;
	Bitmap bm_titlestage;
	Bitmap bm_titletarget;
	Bitmap bm_numbertarget;
	Bitmap bm_titletime;
	//button bitmap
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
	private int pass_menubuttonTexId; //菜单按钮
	private int pass_menubuttonpressTexId; //菜单按钮按下去时间
	private int pass_nextbuttonTexId; //下一关按钮
	private int pass_nextbuttonpressTexId; /*下一关按钮按下去*/

	// Textures of the game over button
	// Pause panel buttons
	private int gameover_retrybuttonTexId; //重试按钮
	private int gameover_retrybuttonpressTexId; /*重试按钮按下去*/

	// Textures of the rate panel
	private int rate_laterbuttonTexId;
	private int rate_ratebuttonTexId;
	private int rate_ratebuttonpressTexId;
	// About Rate Game Picture Config
	private int rate_ratewordTexId;

	TextureRect rateWord;
	// About Rate panel square
	TextureRect ratelaterButton; //稍后再说 按钮
	TextureRect raterateButton; //评星 按钮

	// The target area variable
	boolean titletargetstopflag = false; // Whether to stop //是否停留
	/**
	 * State of titleMove. stopflag freezes the slide, passzero records that the title has already
	 * rested near 0, and passbelow that it has come back from the wrap to -1. stopcount counts
	 * frozen frames; a rest ends once it passes 100.
	 */
	boolean titletargetpasszero = false; //标题上下浮动
	boolean titletargetpassbelow = true; //标题上下浮动
	int titletargetstopcount = 0; // Counter Stay time //停留的帧数

	AlphaTextureRect passNextButton; //下一关按钮
	// Pause panel button squares
	AlphaTextureRect passMenuButton; //菜单按钮

	Bitmap bm_maskbg;


	/**
	 * Width divided by height, set in onSurfaceChanged; the 3D frustum and the loading screen's
	 * ortho view use -ratio..ratio horizontally. For example, 480 by 800 gives 0.6.
	 */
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
	//rate bitmap
	Bitmap bm_rateword;
	// bitmap of pausepanelbg
	Bitmap bm_pausepanelbg;

	Bitmap bm_gameoverretrybutton;
	Bitmap bm_gameoverretrypressbutton;

	Bitmap touchTipBmp;

	// Button areas of the pass panel
	//pass dialog menu button touch
	private final float PASSMENU_LEFT = 90.0f * Constant.zoomx;
	private final float PASSMENU_TOP = Constant.zoomy * 580.0f;
	//pass dialog next button touch
	private final float PASSNEXT_LEFT = 320.0f * Constant.zoomx;
	private final float PASSNEXT_TOP = Constant.zoomy * 580.0f;
	private final float PASSMENU_WIDTH = Constant.zoomx * 80.0f;
	private final float PASSMENU_HEIGHT = Constant.zoomy * 80.0f;
	private final float PASSNEXT_WIDTH = Constant.zoomx * 80.0f;
	private final float PASSNEXT_HEIGHT = Constant.zoomy * 80.0f;
	//pass dialog retry button touch
	private final float PASSRETRY_LEFT = 210.0f * Constant.zoomx;
	private final float PASSRETRY_TOP = Constant.zoomy * 580.0f;
	private final float PASSRETRY_WIDTH = Constant.zoomx * 80.0f;
	private final float PASSRETRY_HEIGHT = Constant.zoomy * 80.0f;

	// Button areas of the pause panel
	//retry button touch
	private final float PAUSERETRY_LEFT = 210.0f * Constant.zoomx;
	private final float PAUSERETRY_TOP = 400.0f * Constant.zoomy;
	//menu button touch
	private final float PAUSEMENU_LEFT = 90.0f * Constant.zoomx;
	private final float PAUSEMENU_TOP = 400.0f * Constant.zoomy;
	private final float PAUSECONTINUE_LEFT = 320.0f * Constant.zoomx;
	private final float PAUSECONTINUE_TOP = 400.0f * Constant.zoomy;
	private final float PAUSEMENU_WIDTH = Constant.zoomx * 80.0f;
	private final float PAUSEMENU_HEIGHT = Constant.zoomy * 80.0f;
	//continue button width
	private final float PAUSECONTINUE_WIDTH = Constant.zoomx * 80.0f;
	private final float PAUSECONTINUE_HEIGHT = Constant.zoomy * 80.0f;
	//retry button width
	private final float PAUSERETRY_WIDTH = Constant.zoomx * 80.0f;
	private final float PAUSERETRY_HETGHT = Constant.zoomy * 80.0f;

	/**
	 * Added to the y of every element of the game-over panel, so the whole panel moves as one.
	 */
	private float GameOverPaneloffsety = 0;
	/**
	 * Set by the game-over retry button; gameOverPanelMove then fades the panel out and clears
	 * Constant.showGameOverPanel once the alpha drops below zero.
	 */
	private boolean GameOverPanelleave = false;

	// Button areas of the game over panel
	//gameover dialog menu button touch
	private final float GAMEOVERMENU_LEFT = 100.0f * Constant.zoomx;
	private final float GAMEOVERMENU_TOP = Constant.zoomy * 580.0f;
	//gameover dialog retry button touch
	private final float GAMEOVERRETRY_LEFT = 320.0f * Constant.zoomx;
	private final float GAMEOVERRETRY_TOP = Constant.zoomy * 580.0f;
	private final float GAMEOVERMENU_WIDTH = Constant.zoomx * 80.0f;
	private final float GAMEOVERMENU_HEIGHT = Constant.zoomy * 80.0f;
	//retry button width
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
	private boolean isGameOverMenu; //gameover dialog menu button
	private boolean isGameOverRetry; //gameover dialog retry button;
	private boolean isPassMenu;
	private boolean isPassNext; //pass dialog next button
	private boolean isPassRetry;
	private boolean isPauseContinue; //pause dialog continue button;
	// Status
	private boolean isPauseMenu; //pause dialog menu button
	private boolean isPauseRetry; //pause dialog retry button;
	private boolean isRateLater; //rate dialog later button;
	private boolean isRateRate; //rate dialog rate button

	/**
	 * Set by beginPause. On the GL10 path, onSurfaceChanged then reloads every game bitmap and
	 * texture and clears it.
	 */
	boolean pauseFlag = false;
	/**
	 * Opacity of the pass panel. resetPassPanel starts it at 0.25, it rises 0.04 per frame to 1,
	 * and it falls 0.5 per frame while the panel leaves.
	 */
	float passPanelAlpha = 0;
	float gameoverPanelAlpha = 0;

	/**
	 * Builds a fresh game view over static Constant state, which outlives this object, so every
	 * panel flag, timer and hoop offset that a previous session could have left set is reset
	 * before the renderer starts.
	 */
	public GLGameView(BasketBallActivity father) {
		super(father);
		activity = father;
		Log.w("viewchange----------------------construct begin", " ");
		// Reset the shared game state
		Constant.timeout = false;
		// 19 is outside the 0..4 net frames; drawBasketNet recomputes the index from
		// showNetBeginTime every frame before it indexes the textures.
		Constant.currNetIndex = 19;
		Constant.showPassPanel = false;
		Constant.passpaneloffsety = 0;
		Constant.passpanelleave = false;
		Constant.passballvisible = false;
		Constant.currentlevel = 0;
		// One flag for each of the last four seconds; the physics thread plays each countdown
		// sound once and then clears its flag.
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

		// The camera orbits the target at Constant.DISTANCE, raised by xAngle (8°) and swung by
		// yAngle (0°). With yAngle 0, cx equals tx, cz = tz + cos 8°·DISTANCE ≈ 0.990·DISTANCE,
		// and cy = ty + sin 8°·DISTANCE ≈ 0.139·DISTANCE above CAMERA_Y.
		cx = (float) (tx + Math.cos(Math.toRadians(xAngle))
				* Math.sin(Math.toRadians(yAngle)) * Constant.DISTANCE);
		cz = (float) (tz + Math.cos(Math.toRadians(xAngle))
				* Math.cos(Math.toRadians(yAngle)) * Constant.DISTANCE);
		cy = (float) (ty + Math.sin(Math.toRadians(xAngle)) * Constant.DISTANCE);

		// deadtimebegin marks the start of the countdown. The physics thread measures elapsed time
		// from it, and endPause and the touch tip push it forward.
		Constant.deadtimesMS = 0;
		Constant.deadtimebegin = System.currentTimeMillis();
		// flag lets the physics inner loop and the light animation run; gameflag keeps the physics
		// thread alive at all.
		Constant.flag = true;
		Constant.gameflag = true;
		Constant.score = 0;
		Constant.globalTictecks = 0;

		Constant.shotTimes = 0;
		Constant.shotMade = 0;
		Constant.thisTurnScore = 0;
		// Sets the countdown length from Constant.timesData[0] and selects level index 0.
		initLevelData(0);// Initialization level data
		// Does it support ES2.0
		if (Constant.isSupportOpenGlES20) {

			// This must be called before setRenderer, as GLSurfaceView requires; otherwise the
			// context would be created for the GL10 path.
			this.setEGLContextClientVersion(2);
		}
		myRenderer = new SceneRenderer();// Create a SceneRender
		setRenderer(myRenderer);// Set SceneRender
		// Setting is constantly refreshing render mode
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		// Get Vibrator
		vibrator = (Vibrator) father.getSystemService(father.VIBRATOR_SERVICE);
		Log.w("viewchange----------------------construct end", " ");
	}

	// The touch screen event callback methods
	public void onTouchDown(float x, float y) {

		// With no panel open, a press may pick a ball; with any of the four panels open, it goes
		// to the panel's button handler instead.
		if (!Constant.showPassPanel && !Constant.showGameOverPanel && !Constant.showPausePanel
				&& !Constant.showRatePanel) {
			// No ball can be picked once the time is out
			if (!Constant.timeout) {

				// array of ball selected
				ArrayList<BasketBallForDraw> ballLstt = new ArrayList<BasketBallForDraw>();
				// Iterates over a snapshot, so that initWorld rebuilding Constant.ballLst on the
				// render thread cannot disturb this loop.
				for (BasketBallForDraw ball : Constant.ballLst) {
					ballLstt.add(ball);
				}

				// Set touch the coordinates of
				Constant.touch_x = x;
				Constant.touch_y = y;
				// Set Press Time
				Constant.touch_begin_time = System.currentTimeMillis();
				// Screen to scene mapping: x from 0..width becomes -2..2 and y from bottom..top
				// becomes 0..4. On a 480 by 800 screen, a touch at (360, 600) gives x3d =
				// 4·360/480 − 2 = 1 and y3d = 4·200/800 = 1.
				float x3d = 4 * Constant.touch_x / Constant.SCREEN_WIDHT - 2; // screen x to scene x
				float y3d = 4 * (Constant.SCREEN_HEIGHT - Constant.touch_y) / Constant.SCREEN_HEIGHT; // screen y to scene y
				int count = ballLstt.size();

				// search in an array of all ball, the last added first
				for (int i = count - 1; i >= 0; i--) {
					BasketBallForDraw ball = ballLstt.get(i);

					float ball_x = ball.body.motionState.resultSimulation.originPoint.x;
					float ball_y = ball.body.motionState.resultSimulation.originPoint.y;
					float ball_z = ball.body.motionState.resultSimulation.originPoint.z;

					// Half-size of the square pick box around the ball's centre. The z > 1.4 test
					// limits picking to balls near the front of the court, away from the hoop at z
					// -8.52.
					float ball_scale = 0.50400007f;

					if (x3d < ball_x + ball_scale && x3d > ball_x - ball_scale && y3d < ball_y + ball_scale
							&& y3d > ball_y - ball_scale && ball_z > 1.4f) {
						Constant.curr_ball = ball;
						break;
					}

				}
			}
		} else {
			processTouchDownPausePassGameOver(x, y);
		}

	}

	public void onTouchUp(float x, float y) {
		// Without a panel open, releasing the finger shoots the held ball, unless ballMove already
		// shot it during the drag and set bTouchMoveShoot.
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
		// Each press inside a button sets its flag and plays the button sound when sound is on. A press
		// outside a button clears that flag.
		if (Constant.showPassPanel)
		{
			if (x > PASSMENU_LEFT && x < PASSMENU_LEFT + PASSMENU_WIDTH
					&& y > PASSMENU_TOP && y < PASSMENU_TOP + PASSMENU_HEIGHT) {
				isPassMenu = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							SoundConstants.BUTTON_SOUND, false);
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
								SoundConstants.BUTTON_SOUND, false);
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
									SoundConstants.BUTTON_SOUND, false);
						}
					} else {
						isPassNext = false;
					}
				}

			}
		} else if (Constant.showGameOverPanel) {
			// Unlike the nested tests of the pass panel, each button here is tested on its own, so
			// every flag is recomputed on each press.
			if (x > GAMEOVERMENU_LEFT
					&& x < GAMEOVERMENU_LEFT + GAMEOVERMENU_WIDTH
					&& y > GAMEOVERMENU_TOP
					&& y < GAMEOVERMENU_TOP + GAMEOVERMENU_HEIGHT) {
				isGameOverMenu = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							SoundConstants.BUTTON_SOUND, false);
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
							SoundConstants.BUTTON_SOUND, false);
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
							SoundConstants.BUTTON_SOUND, false);
				}

			} else {
				isPauseMenu = false;
			}

			if (x > PAUSERETRY_LEFT && x < PAUSERETRY_LEFT + PAUSERETRY_WIDTH
					&& y > PAUSERETRY_TOP && y < PAUSERETRY_TOP + PAUSERETRY_HETGHT) {

				isPauseRetry = true;
				if (GamePreference.getInstance(father).getSoundOn()) {
					AudioController.getInstance(father).playSound(
							SoundConstants.BUTTON_SOUND, false);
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
							SoundConstants.BUTTON_SOUND, false);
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
							SoundConstants.BUTTON_SOUND, false);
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
							SoundConstants.BUTTON_SOUND, false);
				}

			} else {
				isRateLater = false;
			}

			
		}

	}

	/**
	 * Acts when a finger is released over a button. Pass and game-over buttons also need the
	 * matching pressed flag, so a press that started elsewhere and slid onto a button does
	 * nothing. Pause and rate buttons act on the release position alone. Every branch clears the
	 * flag it tests, which resets the pressed texture.
	 */
	public void processTouchUpPausePassGameOver(float x,float y){
		if(Constant.showPassPanel){
			//pass dialog button
			if(isPassMenu && x > PASSMENU_LEFT && x < (PASSMENU_LEFT + PASSMENU_WIDTH) && y > PASSMENU_TOP && y < (PASSMENU_TOP + PASSMENU_HEIGHT)){
				isPassMenu = false;
				AudioController.getInstance(father);
				AudioController.stopMusic();
				// Banks this game's tickets and saves the high score before the activity handler
				// gets CHOOSESTAGE_M and switches back to stage selection.
				setGameOverPanelData();
				father.getHandler().sendEmptyMessage(Constant.CHOOSESTAGE_M);
				FlurryAgent.logEvent("BasketBall ------------------ Pass2 Menu Button");
			} else {
				isPassMenu = false;
				if(isPassRetry && x > PASSRETRY_LEFT && x < (PASSRETRY_LEFT + PASSRETRY_WIDTH) && y > PASSRETRY_TOP && y < (PASSRETRY_TOP + PASSRETRY_HEIGHT)){
					father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_INVIS);
					isPassRetry = false;
					// passpanelleave makes passPanelMove fade the panel out; showPassPanel is
					// cleared only when the alpha reaches 0, so touches keep going to the panel
					// for those few frames.
					Constant.passpanelleave = true;
					setGameOverPanelData();
					initGameRetry();
					bPause = false;
					FlurryAgent.logEvent("BasketBall ------------------ Pass2 Retry Button");
				} else {
					isPassRetry = false;
					if(isPassNext && x > PASSNEXT_LEFT && x < (PASSNEXT_LEFT + PASSNEXT_WIDTH) && y > PASSNEXT_TOP && y < (PASSNEXT_TOP + PASSNEXT_HEIGHT)){
						father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_INVIS);
						isPassNext = false;
						Constant.passpanelleave = true;
				        if(bPauseMusic){
				        	playBGMusic();
				        }
					    // initNextLevel reads Constant.currentlevel, which the physics thread
					    // already advanced when the level ended, so the next level's countdown is
					    // used.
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
				father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_INVIS);
				father.getHandler().sendEmptyMessage(Constant.CHOOSESTAGE_M);
				FlurryAgent.logEvent("BasketBall ------------------ GameOver Menu Button");
			} else {
				isGameOverMenu = false;
				if(isGameOverRetry && x > GAMEOVERRETRY_LEFT && x < (GAMEOVERRETRY_LEFT + GAMEOVERRETRY_WIDTH) && y > GAMEOVERRETRY_TOP && y < (GAMEOVERRETRY_TOP + GAMEOVERRETRY_HEIGHT)){
					father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_INVIS);
					isGameOverRetry = false;
					// Starts the fade-out of the game-over panel; gameOverPanelMove hides the
					// panel once the alpha falls below 0.
					GameOverPanelleave = true;
					if(bPauseMusic){
						playBGMusic();
					}
					// Restarts from level index 0 with score, tickets and shot counts cleared.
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
				father.getHandler().sendEmptyMessage(Constant.CHOOSESTAGE_M);
				FlurryAgent.logEvent("BasketBall ------------------ Pause Menu Button");
			} else {
				isPauseMenu = false;
			}
			
			if ( x > PAUSERETRY_LEFT && x < (PAUSERETRY_LEFT + PAUSERETRY_WIDTH) && y > PAUSERETRY_TOP && y < (PAUSERETRY_TOP + PAUSERETRY_HETGHT)) {
				isPauseRetry = false;
				setGameOverPanelData();
				// endPause closes the panel, sets Constant.flag and restarts the music;
				// initGameRetry then resets the level timers itself.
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
				// The store-page intent is started on the UI thread; if no app can handle it, the
				// exception is caught and a toast is shown instead.
				father.runOnUiThread(new Runnable(){
					public void run(){
						Intent intent=new Intent(Intent.ACTION_VIEW);
						String str="market://details?id="+father.getPackageName();
						intent.setData(Uri.parse(str));
						try{
							father.startActivity(intent);
						}catch(Exception e){
							Toast toast = Toast.makeText( father.getBaseContext(), "Market Not Work", Toast.LENGTH_LONG);
							toast.show();
						}
					}
				});
				Constant.showRatePanel = false;
				// Once rated, the physics thread no longer offers the rate panel; the game-over
				// panel that was held back for it is shown next.
				GamePreference.getInstance(father).setRate(true);
				resetGameOverPanel();
			} else {
				isRateRate = false;
			}
			
			if ( x > RATELATER_LEFT && x < (RATELATER_LEFT + RATELATER_WIDTH) && y > RATELATER_TOP && y < (RATELATER_TOP + RATELATER_HEIGHT)) {
				isRateLater = false;
				Constant.showRatePanel = false;
				// Later only closes the panel and shows the game-over panel; because the rating is
				// not saved, the rate panel can be offered again on another day of the month.
				resetGameOverPanel();
				FlurryAgent.logEvent("BasketBall ------------------ Dialog Rate Later Button");
			} else {
				isRateLater = false;
			}
		}
	}
	
	public void shootBall(float x, float y){
		// Duration of the whole press, used below to turn the swipe length into an average speed.
		Constant.touch_time = System.currentTimeMillis() - Constant.touch_begin_time;
        float dx = x - Constant.touch_x;
        float dy;
		// Only upward swipes count: dy is clamped to the range −110·zoomy..0. With zoomy 1, a
		// release 200 pixels above the press counts as −110, and a release below it gives 0.
		float max_fingerTouch = 110 * Constant.zoomy;// finger touch limit;
		if(y - Constant.touch_y  >  0){ // move up or down
			dy = 0;
		} else if(y - Constant.touch_y  <  -max_fingerTouch){
			dy = -max_fingerTouch;
		} else {
			dy =  y - Constant.touch_y;  // total move distance;
		}
		
		// All three speeds are in design pixels per millisecond and negative for upward motion.
		// speedy1 averages over the whole press, speedy2 counts from touch_cal_time (the last move
		// through the 690–750 band), and speedyfast uses the unclamped distance.
		float speedy1 = dy / Constant.zoomy / Constant.touch_time;
		float speedy2 = dy / Constant.zoomy / (System.currentTimeMillis() - Constant.touch_cal_time);
		float speedyfast = (y - Constant.touch_y) / Constant.zoomy / Constant.touch_time;
		
        // The held ball is locked because ballMove on the physics thread can also call shootBall.
        // The inner null check catches a ball that the other thread already launched and released
        // while this one waited.
        if (Constant.curr_ball != null) {
            synchronized (Constant.curr_ball) {
            	if(GamePreference.getInstance(father).getSoundOn()){
        			AudioController.getInstance(father).playSound(SoundConstants.SHOOT_SOUND, false);
    			}
            	
            	if (Constant.curr_ball != null) {
                    Vector3 localInertia = Constant.curr_ball.body.geometry.localInertia;
                    
                    // vx comes from the horizontal drag as a share of the screen width. vy is
                    // positive because dy ≤ 0, and vz is negative, towards the hoop. With dy =
                    // −110 on an 800-pixel-high screen, vz = POWER_Z·(−0.1375).
                    float vx = Constant.POWER_X * dx / Constant.SCREEN_WIDHT;
                    
                    float vy = -dy * Constant.POWER_Y * Constant.vFactor / Constant.SCREEN_HEIGHT;
                    
                    float vz = Constant.POWER_Z * dy / Constant.SCREEN_HEIGHT;
                    
                    // slow swipes lose power, long fast swipes gain some
                    if(speedy1 > -0.6f){
                    	if(speedy2 > -1f){
                    		float weight = 0.2f;
                    		vy *= (1 - (1 + speedy2) * weight);
                    		vz *= (1 - (1 + speedy2) * weight);
                    	}
                    } else if((y - Constant.touch_y) / Constant.zoomy < -300 && speedyfast < -2){
                    	float weighty = 0.01f;
                    	float weightz = 0.3f;
                    	vy *= (1 + (2 + speedy2) * weighty);
                    	vz *= (1 + (2 + speedy2) * weightz);
                    }

                    vy *= 0.8f;
                    vz *= 0.9f;
                    
                    // A ball resting at the start row was put to sleep by ballControlUtil, so it
                    // is woken before the velocity is set. It also gets backspin of 5 about the x
                    // axis.
                    Constant.bullet.setActive(Constant.curr_ball.body, true);
                    Constant.bullet.setLinearVelocity(Constant.curr_ball.body,new Vector3(vx,vy,vz));
                    Constant.bullet.setAngularVelocity(Constant.curr_ball.body, new Vector3(5f,0,0));
                    
                    // Each launch is counted; the count is saved with the high score alongside
                    // shotMade.
                    Constant.shotTimes++;
                    
                    // A clean basket scores 3 points; touching the rim or the backboard on the way
                    // sets this flag again and drops the basket to 2.
                    Constant.curr_ball.hitbasketry = false;
                    Constant.curr_ball = null;
                	}
                }
            // Cleared whether or not the inner block ran, so a released finger never leaves a ball
            // attached.
            Constant.curr_ball = null;
            }

	}
	
	/**
	 * Ignores input until loading has finished. While the touch tip is up, every event is
	 * consumed, and only a tap inside the box from 400 to 460 by 160 to 200 design pixels
	 * dismisses the tip and saves that choice.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e){
		if(!Constant.hasLoadOk){
			return false;
		}
		float y = e.getY();
		float x = e.getX();
		if(!Constant.haveTouchTips){
			if(Constant.hasLoadOk &&
					(x > 400 * Constant.zoomx && x < 460 * Constant.zoomx) && (y > 160 * Constant.zoomy && y < 200 * Constant.zoomy)){
				Constant.haveTouchTips = true;
				GamePreference.getInstance(father).setTouchTip(true);
			}
			return true;
		}
		// Only down, move and up are handled; any other action leaves Constant.curr_ball as it is.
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
				
				// A move through the band from 690 to 750 design pixels restarts the clock that
				// shootBall uses for speedy2.
				if(y > 690*Constant.zoomy && y < 750*Constant.zoomy){
					Constant.touch_cal_time = System.currentTimeMillis();
				}
				// movex and movey hold the finger position that ballMove reads on the physics
				// thread to drag the held ball.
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
	
    /**
     * Builds the loading screen quads. The background is SCREEN_WIDHT/SCREEN_HEIGHT·2 wide by 2
     * tall, which fills the −ratio..ratio by −1..1 ortho view of drawLoading.
     */
    public void initObjectLoading(Resources r){
		loadingBG = new LoadingRect(Constant.SCREEN_WIDHT/Constant.SCREEN_HEIGHT*2f, 2f);
		loadingbar = new LoadingRect(0.9f,0.05f);
		loadingword= new LoadingRect(0.6f,0.15f);
		loadingbarbg = new LoadingRect(0.9f,0.05f);
	}
    
    /**
     * Loads the hoop model and the wall and backboard models. Only the hoop takes the lit texture
     * shader, and only on ES 2.0; the TModel loads take the common texture program on both paths.
     */
    public void initObjObject(Resources r){
    	basketry = ModelLoad.loadFromFileVertexOnly("basketry.obj", r);
		if(Constant.isSupportOpenGlES20){
			basketry.initShader(ShaderManager.getLigntAndTexturehaderProgram());
		}
		leftwallT = TModelLoad.loadFromFileVertexOnly("left_border.obj", this.getResources(), ShaderManager.getCommTextureShaderProgram());
		backboardT = TModelLoad.loadFromFileVertexOnly("backboard.obj", this.getResources(), ShaderManager.getCommTextureShaderProgram());
    }
    
    /**
     * Rest position of the hoop's physics body; the physics thread adds Constant.basketryOffsetX
     * to x while the hoop sweeps.
     */
    public void initObject2(Resources r){
    	Constant.basketryPosition[0] = 0;
		Constant.basketryPosition[1] = 4.733333f;
		Constant.basketryPosition[2] = -8.52f;
    }
	/**
	 * Builds the ball mesh, the floor, the back wall, the backboard, every digit drawer and the
	 * title, light and tip quads. Sizes are in scene units, and the ball mesh is shared by all
	 * four balls in initWorld.
	 */
	public void initObject3(Resources r){
		ball = new BasketBallTextureByVertex(Constant.BALL_R);
		downPanel =  new DownPanelTextureRect(4.1f, 13.0f);
		backPanel =  new TextureRect(9.6f, 9.6f);
		backboard = new BackBoard(0.04f, 4.7999997f, 5.2799997f, r);
		digitScore = new DrawDigit(r, Constant.DIGIT_SCORE_WIDTH, Constant.DIGIT_SCORE_HEIGHT);
		digitTime = new DrawDigit(r, Constant.DIGIT_TIME_WIDTH, Constant.DIGIT_TIME_HEIGHT);
		
		digitPassScore = new DrawDigit(r, Constant.DIGIT_PASS_SCORE_WIDTH, Constant.DIGIT_PASS_SCORE_HEIGHT);
		digitPassStage = new DrawDigit(r, Constant.DIGIT_PASS_STAGE_WIDTH, Constant.DIGIT_PASS_STAGE_HEIGHT);
		digitPassGoal = new DrawDigit(r, Constant.DIGIT_PASS_GOAL_WIDTH, Constant.DIGIT_PASS_GOAL_HEIGHT);
		digitPassTickets = new DrawDigit(r, Constant.DIGIT_PASS_TICKET_WIDTH, Constant.DIGTI_PASS_TICKET_HEIGHT);
		
		digitTargetNum = new DrawDigit(r, Constant.TITLE_TARGET_NUM_WIDTH, Constant.TITLE_TARGET_NUM_HEIGHT);
		digitStageNum = new DrawDigit(r, Constant.TITLE_STAGE_NUM_WIDTH, Constant.TITLE_STAGE_NUM_HEIGHT);
		
		
		titleTarget = new TextureRect(Constant.TITLE_TARGET_WIDTH, Constant.TITLE_TARGET_HEIGHT);
		titleStage = new TextureRect(Constant.TITLE_STAGE_WIDTH, Constant.TITLE_STAGE_HEIGHT);
		titlePoints = new TextureRect(Constant.TITLE_POINTS_WIDTH, Constant.TITLE_POINTS_HEIGHT);
		lightRect = new TextureRect(Constant.LIGHT_WIDTH, Constant.LIGHT_HEIGHT);
		
		//main scenery;
		lightScene4Rect = new TextureRect(3.36f, 0.84f);
		lightScene2Rect = new TextureRect(Constant.LIGHT_SCENE2_WIDTH, Constant.LIGHT_SCENE2_HEIGHT);
		lightScene1RectUp = new TextureRect(4.52f, 0.19f);
		lightScene1RectMiddle = new TextureRect(4.58f, 1.426f);
		
		TipRect = new TextureRect(1.8f, 1.3f);
	}
	
	/**
	 * Builds the scoreboard quads, the floor ring, the ball shadow, the panel and button quads,
	 * the mask and the net quad. All buttons share one size of 0.387 by 0.230.
	 */
	public void initObject4(Resources r){
		instrumentScorePanel =  new TextureRect(Constant.INSTRUMENT_SCORE_WIDTH, Constant.INSTRUMENT_SCORE_HEIGHT);
		instrumentTimePanel = new TextureRect(Constant.INSTRUMENT_TIME_WIDTH, Constant.INSTRUMENT_TIME_HEIGHT);
		trackPanel = new TextureRect(Constant.TRACK_WIDTH, Constant.TRACK_HEIGHT);
		
		basketballshadowPanel = new TextureRect(0.8f, 1.6f);
		pausePanel = new TextureRect(Constant.PAUSEPANEL_WIDTH, Constant.PAUSEPANEL_HEIGHT);
		passPanel = new AlphaTextureRect(Constant.PASSPANEL_WIDTH, Constant.PASSPANEL_HEIGHT);
		maskLayerPanel = new AlphaTextureRect(4.0f, 4.0f);
		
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

	

	/**
	 * Builds the physics world only once per process, because Constant.bullet and Constant.world
	 * outlive the view. A later view only rebuilds the ball list over the existing bodies and puts
	 * the balls and the hoop back at their starting spots.
	 */
	public void initWorld(Resources r){

		if(Constant.bullet==null && Constant.world==null){
			
			Constant.bullet = new Bullet();
			// Gravity points along y at 70% of Constant.G, which weakens the balls' arcs.
			Constant.world = Constant.bullet.createPhysicsWorld(new Vector3(0,0,0), new Vector3(10,10,20), 1024, new Vector3(0.0f,Constant.G*0.7f,0));
			Constant.bullet.setDefaultPhysicsWorld(Constant.world);
			
			// The floor normal is tilted by LEAN_ANGLE about x to (0, cos, sin); at an angle of 5°
			// that is (0, 0.996, 0.087).
			float xAngle0 = (float)Math.cos(Math.toRadians(Constant.LEAN_ANGLE));
			float xAngle1 = (float)Math.sin(Math.toRadians(Constant.LEAN_ANGLE));
			
			//bottom
			StaticPlaneShape planeShape0 = new StaticPlaneShape(new Vector3(0.0f,xAngle0,xAngle1),0);
			Geometry planeGeometry0 = Constant.bullet.createGeometry(planeShape0, 0, new Vector3(0,0,0));
			MotionState planeMotionState0 = new MotionState();
			planeMotionState0.worldTransform = new Transform(new Point3(0,0,1));
	        RigidBody planeBody0 = Constant.bullet.createAndAddRigidBody(planeGeometry0, planeMotionState0, 1, 1, Constant.GROUP_HOUSE, Constant.MASK_HOUSE);
	        
	        
	        //front
	      	StaticPlaneShape planeShape1 = new StaticPlaneShape(new Vector3(0.0f,0.0f,-1),0);
	      	Geometry planeGeometry1 = Constant.bullet.createGeometry(planeShape1, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState1 = new MotionState();
	      	planeMotionState1.worldTransform = new Transform(new Point3(0,2,1.9200001f));
	      	
	      	RigidBody planeBody1 = Constant.bullet.createAndAddRigidBody(planeGeometry1, planeMotionState1, 0, 0, Constant.GROUP_HOUSE, Constant.MASK_HOUSE);
	        
	        //back
	      	StaticPlaneShape planeShape2 = new StaticPlaneShape(new Vector3(0.0f,0.0f,1),0);
	      	Geometry planeGeometry2 = Constant.bullet.createGeometry(planeShape2, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState2 = new MotionState();
	      	planeMotionState2.worldTransform = new Transform(new Point3(0,4.1f,-9.3f));
	      	RigidBody planeBody2 = Constant.bullet.createAndAddRigidBody(planeGeometry2, planeMotionState2, 1, 1, Constant.GROUP_HOUSE, Constant.MASK_HOUSE);
	        
	        //left
	      	float leftPlaneAngle = 0;
	      	// The side walls stand at x −1.9 and 1.9. With both angles 0, their normals are (1, 0,
	      	// 0) and (−1, 0, 0), facing inward.
	      	StaticPlaneShape planeShape3 = new StaticPlaneShape(new Vector3((float)Math.cos(Math.toRadians(leftPlaneAngle)),-(float)Math.sin(Math.toRadians(leftPlaneAngle)),0),0);
	      	Geometry planeGeometry3 = Constant.bullet.createGeometry(planeShape3, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState3 = new MotionState();
	      	planeMotionState3.worldTransform = new Transform(new Point3(-1.9f,2,0));
	      	RigidBody planeBody3 = Constant.bullet.createAndAddRigidBody(planeGeometry3, planeMotionState3, 1, 1, Constant.GROUP_HOUSE, Constant.MASK_HOUSE);
	        
	        //right
	      	float rightPlaneAngle = 0;
	      	StaticPlaneShape planeShape4 = new StaticPlaneShape(new Vector3(-(float)Math.cos(Math.toRadians(rightPlaneAngle)),-(float)Math.sin(Math.toRadians(rightPlaneAngle)),0),0);
	      	Geometry planeGeometry4 = Constant.bullet.createGeometry(planeShape4, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState4 = new MotionState();
	      	planeMotionState4.worldTransform = new Transform(new Point3(1.9f,2,0));
	      	RigidBody planeBody4 = Constant.bullet.createAndAddRigidBody(planeGeometry4, planeMotionState4, 1, 1, Constant.GROUP_HOUSE, Constant.MASK_HOUSE);
	        
	      	// Index order used elsewhere: 0 floor, 1 front, 2 back, 3 left, 4 right;
	      	// ballControlUtil tests collisions by these indices.
	      	Constant.planeBodys[0] = planeBody0;
	      	Constant.planeBodys[1] = planeBody1;
	      	Constant.planeBodys[2] = planeBody2;
	      	Constant.planeBodys[3] = planeBody3;
	      	Constant.planeBodys[4] = planeBody4;
	        
	        //创建篮板与篮筐
	        Constant.basketryBody = Constant.bullet.createAndAddBvh("basketryphy.obj", r);
	        
	      	

	        //sphereBody
	        SphereShape sphereShape = new SphereShape(Constant.BALL_R);
	        // The four balls are identical spheres of radius BALL_R; they differ only in start
	        // position and in collision group and mask.
	        Geometry sphereGeometry = Constant.bullet.createGeometry(sphereShape, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState = new MotionState();
	        sphereMotionState.worldTransform = new Transform(new Point3(Constant.STARTBALL_1[0],Constant.STARTBALL_1[1],Constant.STARTBALL_1[2]));
	        Constant.sphereBody1 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState, 0.5f, 0.8f, Constant.GROUP_BALL1, Constant.MASK_BALL1);
	        
	        
	      	

	        //sphereBody
	        SphereShape sphereShape1 = new SphereShape(Constant.BALL_R);
	        sphereGeometry = Constant.bullet.createGeometry(sphereShape1, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState1 = new MotionState();
	        sphereMotionState1.worldTransform = new Transform(new Point3(Constant.STARTBALL_2[0],Constant.STARTBALL_2[1],Constant.STARTBALL_2[2]));
	        Constant.sphereBody2 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState1, 0.5f, 0.8f, Constant.GROUP_BALL2, Constant.MASK_BALL2);
	        
	        
	      	

	        //sphereBody
	        SphereShape sphereShape2 = new SphereShape(Constant.BALL_R);
	        sphereGeometry = Constant.bullet.createGeometry(sphereShape2, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState2 = new MotionState();
	        sphereMotionState2.worldTransform = new Transform(new Point3(Constant.STARTBALL_3[0],Constant.STARTBALL_3[1],Constant.STARTBALL_3[2]));
	        Constant.sphereBody3 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState2, 0.5f, 0.8f, Constant.GROUP_BALL3, Constant.MASK_BALL3);
	        
	        

	        //sphereBody
	        SphereShape sphereShape3 = new SphereShape(Constant.BALL_R);
	        sphereGeometry = Constant.bullet.createGeometry(sphereShape3, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState3 = new MotionState();
	        sphereMotionState3.worldTransform = new Transform(new Point3(Constant.STARTBALL_4[0],Constant.STARTBALL_4[1],Constant.STARTBALL_4[2]));
	        Constant.sphereBody4 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState3, 0.5f, 0.8f, Constant.GROUP_BALL4, Constant.MASK_BALL4);
	        
	        
	      	
	      	//创建篮球
	      	Constant.ballLst.clear();
	      	// List order matches STARTBALL_1..4, which setBallOriginPosition relies on when it
	      	// puts the balls back by index.
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody1));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody2));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody3));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody4));
	      	
	  	}else{
	  		Constant.ballLst.clear();
		  	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody1));
		  	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody2));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody3));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody4));
		  	// Puts the existing bodies back at their start positions and resets the hoop, since
		  	// they keep their state from the previous session.
		  	this.setBallOriginPosition();
	  	}
	}
	
	/**
	 * Starts the physics thread once per process, since Constant.phythread persists. The outer
	 * loop idles in 1 ms sleeps while Constant.flag is false (paused or a level over); the inner
	 * loop runs one step of about 60 Hz per pass while it is true.
	 */
	public void initObject7(Resources r){
		
		if(Constant.phythread==null){
			Constant.phythread = new Thread(){
				
				@Override
				public void run() {
					
					while(Constant.gameflag)
					{
						
						try{
							sleep(1);
						}catch(InterruptedException e1){
							e1.printStackTrace();
						}
						

						while(Constant.flag){
							try{
		                    	// Step rate statistics for the log only; they have no effect on
		                    	// the simulation.
		                    	if(physicalCount==0){
		        					physicaltime = System.currentTimeMillis();
		        				}
		        				physicalCount++;
		        				if(physicalCount==60){
		        					long t = System.currentTimeMillis() -physicaltime;
		        					physicaltime =  System.currentTimeMillis();
		        					Log.w("physicaltime-------------------","--------------------- "+60000L/t);
		        					physicalCount = 1;
		        					
		        				}
		                    	//移动篮筐的位置
		                    	if(Constant.basketryOffsetX != 0){
		                        	Constant.bullet.setBodyTransform(Constant.basketryBody, Constant.basketryPosition[0] + Constant.basketryOffsetX,Constant.basketryPosition[1],Constant.basketryPosition[2]);
		                        }
		                    	
		                    	// Advances the world by 1/60 s per pass, matching the roughly 16
		                    	// ms pacing at the end of the loop.
		                    	Constant.bullet.doSimulation(0.016666668f,10);
		                    	
		                    	// Runs after the step, so scoring and sounds see fresh positions;
		                    	// ballMove then overrides the held ball's position for the next
		                    	// step.
		                    	ballControlUtil();
		                    	ballMove();
		                    	
		                    	// On levels above index 0, the hoop starts sweeping after 11000 −
		                    	// level·1000 ms: 10 s at level 1 and 6 s at level 5; from level 11
		                    	// on, it starts at once.
		                    	if(Constant.currentlevel > 0 && (System.currentTimeMillis() - Constant.basketrybeginmovetime) > 11000 - Constant.currentlevel*1000){
		                    		Constant.basketrybeginmove = true;
		                    	}
		                    	
		                    	// Elapsed level time; endPause and the touch tip move
		                    	// deadtimebegin forward, so paused time and time spent reading the
		                    	// tip are not counted.
		                    	Constant.deadtimesMS = System.currentTimeMillis() - Constant.deadtimebegin;
                    			// Plays one sound in each of the last four whole seconds. With a
                    			// countdown of 30, the countdown sound plays at 27, 28 and 29 s
                    			// elapsed (i = 3, 2, 1) and the level-end sound at 30 s (i = 0).
                    			// Each flag keeps its sound to one play per level.
                    			for(int i = 0 ;i < 4 ; i++){
                    				if(Constant.deadtimesMS/1000 == Constant.countdown - i){
                    					if(Constant.iscountdowplaysound[i] == true){
                    						Constant.iscountdowplaysound[i] = false;
                    						if(GamePreference.getInstance(father).getSoundOn()){
                    							 
                    							
                    							if(i == 0){
                    								 AudioController.getInstance(father).playSound(SoundConstants.LEVEL_END_SOUND, false);
                    							}else{
                    								AudioController.getInstance(father).playSound(SoundConstants.COUNTDOWN, false);
                    							}
                       						 }
                    					}
                    					
                    				}
                    			}
                    			
                    			
                    			if(Constant.hasLoadOk){
                    				//循环结束条件
                        			if(Constant.deadtimesMS >= Constant.countdown*1000){
                        				Constant.timeout = true;
                        			}
                        			// The level closes only once every active ball has come back
                        			// down: a ball above STARTBALL_3 y + 0.3, or above y + 0.1
                        			// while rising, is still in flight and keeps it open.
                        			boolean bover = true;
                        			if(Constant.timeout){
                        				for(BasketBallForDraw bf : Constant.ballLst){
                        					float position_Y = bf.body.motionState.resultSimulation.originPoint.y;
                                        	Vector3 linearVelocity = bf.body.motionState.linearVelocity;
                                        	if(bf.body.isActive && (position_Y > Constant.STARTBALL_3[1]+0.3f || (position_Y > Constant.STARTBALL_3[1]+0.1 && linearVelocity.y > 0))){
                                        		bover = false;
                                        	}
                        				}
                        			}
                        			if(Constant.timeout && bover){
                        				Constant.timeout = false;
                        				// Stops the inner physics loop. The level is passed when
                        				// the score reaches upgradeScore for the level just
                        				// played.
                        				Constant.flag = false;
                        				//判断是否为通关
                    					if(Constant.score >= Constant.upgradeScore[Constant.currentlevel]){
                    						resetPassPanel();
                    					}else{
                    						// The rate panel is offered instead of the game-over
                    						// panel from level index 2 on, until the player rates,
                    						// and at most once per day of the month, recorded by
                    						// setRateDay.
                    						int day = Calendar.getInstance().get(Calendar.DATE);
                    						//有可能进行评分
                    						if(Constant.currentlevel >= 2 && !GamePreference.getInstance(father).getRate() && day != GamePreference.getInstance(father).getRateDay()){
                    							GamePreference.getInstance(father).setRateDay(day);
                    							Constant.showRatePanel = true;
                										
                    						}else
                    							resetGameOverPanel();
                    					}
                    					// Advanced after either outcome. The pass panel drawn
                    					// afterwards therefore shows currentlevel as the finished
                    					// level's number (index + 1) and
                    					// upgradeScore[currentlevel] as the next level's goal;
                    					// retry sets it back to 0.
                    					Constant.currentlevel ++;
                    					Constant.current_play_count++;
                    					// Every second finished level posts message 9 to
                    					// Platform's handler; the play count wraps to 0 when it
                    					// reaches 400000.
                    					if(Constant.current_play_count % 2 == 0){
                    						if(Constant.current_play_count == 400000){
                        						Constant.current_play_count = 0;
                        					}
                    						if(activity==null){
                    							return;
                    						}
                    						Platform.getHandler(activity).sendEmptyMessage(9);
                    					}
                        			}
                    			}
		                    	
		                    	// Sleeps for the rest of 16 ms since the previous step ended; for
		                    	// example, a step that took 5 ms sleeps 11 ms.
		                    	long t = System.currentTimeMillis() - physicalframetime;
		        				if(t < 16){
		        					sleep(16-t);		        					
		        				}
		        				physicalframetime = System.currentTimeMillis();
		                    }catch(Exception e){
		                    	e.printStackTrace();
		                    }
                                                   			
						}
						
					}
				}
			};
			if(Constant.phythread!=null){
				Constant.phythread.start();
			}
		}
	}
	
	
	
	/**
	 * Runs on the physics thread and places the held ball under the finger while keeping its z. x
	 * maps to −2..2 across the screen, and y to (height − movey)·4/height·1.75, so the middle of
	 * the screen gives 3.5. A finger above 500·ratio_height shoots the ball there; below
	 * 750·ratio_height, its height is pinned at 0.35.
	 */
	public void ballMove(){
		if(Constant.isBallMove && Constant.curr_ball != null){

			float x3dposition = Constant.movex * 4.0f / Constant.SCREEN_WIDHT - 2.0f;
			float y3dposition = (Constant.SCREEN_HEIGHT - Constant.movey) * 4.0f/Constant.SCREEN_HEIGHT * 1.75f;
			
			if(Constant.movey < 500 * Constant.ratio_height){
				shootBall(Constant.movex, Constant.movey);
				Constant.bTouchMoveShoot = true;
			}else if(Constant.movey > 750*Constant.ratio_height){
				y3dposition = 0.35f;
			}
			
			if(Constant.curr_ball != null){
				float z3dposition = Constant.curr_ball.body.motionState.resultSimulation.originPoint.z;
				// The ball is moved by setting its transform, and is woken first so that a resting
				// body accepts the move.
				Constant.bullet.setActive(Constant.curr_ball.body, true);
				Constant.bullet.setBodyTransform(Constant.curr_ball.body, x3dposition, y3dposition, z3dposition);	
			}
		}
	}
	
	/**
	 * Per-step bookkeeping for every ball: it nudges balls on the floor towards the front, puts
	 * balls that are back at the start row to sleep, detects baskets with a two-stage test and
	 * plays collision sounds.
	 */
	public void ballControlUtil(){
        
        for(BasketBallForDraw bf : Constant.ballLst){
        	//撞地板时施加一个沿z轴的力
        	if(Constant.bullet.isCollided(bf.body,Constant.planeBodys[0])){
        		Constant.bullet.applyForce(bf.body, new Vector3(0,0,40),new Vector3(0,0,0));		           		
        	}
        	
        	float position_X = bf.body.motionState.resultSimulation.originPoint.x;
        	float position_Y = bf.body.motionState.resultSimulation.originPoint.y;
        	float position_Z = bf.body.motionState.resultSimulation.originPoint.z;
        	Vector3 linearVelocity = bf.body.motionState.linearVelocity;
        	Vector3 angularVelocity = bf.body.motionState.angularVelocity; 
        	
        	//回到起始位置的球停止运动
        	if(bf.body.isActive && position_Z >= Constant.STARTBALL_3[2] && (position_Z) < Constant.STARTBALL_3[2]+0.03  && position_Y < Constant.STARTBALL_3[1]+0.01){
        		Constant.bullet.setLinearVelocity(bf.body, new Vector3(0,0,0));
        		Constant.bullet.setActivationState(bf.body, WANTS_DEACTIVATION);
        	}
        	
        	//进球
	        float basketry_X = 0 + Constant.basketryOffsetX;
	        float basketry_Y = 5.0499997f;
	        float basketry_Z = -8.52f;
	        float basketry_Radius = Constant.BASKETRY_R;
	        float ball_Radius = Constant.BALL_R;
	        
	        float temp_distance = (float) Math.sqrt(( position_X - basketry_X) * ( position_X - basketry_X) + ( position_Z - basketry_Z) * ( position_Z - basketry_Z));
	        
	        float belowBasketryY0 = basketry_Y - 0.1488f;
	        float belowBasketryY1 = basketry_Y - 0.2604f;
	        float belowBasketryY2 = basketry_Y - 0.6696f;
	        
	        // Stage one: a falling ball whose centre is more than 0.8 ball radii inside the rim
	        // horizontally, while still less than 0.1488 below rim height, is marked with
	        // ball_State 1. Stage two: a marked ball found between 0.2604 and 0.6696 below the
	        // rim, within 0.78 of the hoop in x and z, counts as a basket.
	        if(linearVelocity.y <= 0 && temp_distance < (basketry_Radius - 0.8f*ball_Radius) && position_Y > belowBasketryY0){
	        	bf.ball_State = 1;
	        }
	        if(bf.ball_State == 1 && position_Y < belowBasketryY1 && position_Y > belowBasketryY2){
	        	if((position_X > basketry_X - 0.78000003f) && (position_X < 0.78000003f + basketry_X) &&  (position_Z > basketry_Z - 0.78000003f) && (position_Z < 0.78000003f + basketry_Z)){
	        		// Pulls the ball towards the centre under the net: a ball 0.1 right of centre
	        		// gets vx −0.4 with vy −3 and no z speed.
	        		float xvel = (bf.body.motionState.resultSimulation.originPoint.x - (0 + Constant.basketryOffsetX)) * 4;
	        		Constant.bullet.setLinearVelocity(bf.body,new Vector3(-xvel,-3,0));
	        		bf.ball_State = 0;
	        		// Restarts the net animation from frame 0 and the light show.
	        		Constant.currNetIndex = 0;
	        		Constant.showNetBeginTime = System.currentTimeMillis();
	        		this.resetLightData();
	        		Constant.shotMade++;
	        		// A rim or backboard contact during the shot means 2 points; a clean shot
	        		// scores 3 and plays its own sound.
	        		if(bf.hitbasketry){
	        			Constant.score += 2;
	        			Constant.thisTurnScore+=2;
	        			this.beginShowTitlePoints(2);
	        		}else{
	        			Constant.score += 3;
	        			Constant.thisTurnScore+=3;
	        			this.beginShowTitlePoints(3);
	        			if(Constant.hasLoadOk){
	        				if(GamePreference.getInstance(father).getSoundOn()){
	        					AudioController.getInstance(father).playSound(SoundConstants.HIT_THREE, false);
	        				}
	        			}
	        			
	        		}
	        		
	        	}
	        	
	        }
        	
        	
        	// Only the first matching contact in this chain counts per step. Floor bounces sound
        	// only with an upward speed between 1 and 6.5. Side walls sound only while no ball is
        	// being dragged. Back-plane hits above y 5.2 also mark a backboard touch and vibrate.
        	// A hoop contact silently marks hitbasketry.
        	Vector3 vt = bf.body.motionState.linearVelocity;
        	if(Constant.hasLoadOk){
        		if(vt.y > 1 && vt.y < 6.5f && Constant.bullet.isCollided(bf.body,Constant.planeBodys[0])){
                	if(GamePreference.getInstance(father).getSoundOn()){
                		AudioController.getInstance(father).playSound(SoundConstants.COLLIDE_SOUND, false);
                	}
            	}else if(vt.x > 1 && Constant.bullet.isCollided(bf.body,Constant.planeBodys[3])){
            		if(!Constant.isBallMove)
            			if(GamePreference.getInstance(father).getSoundOn()){
            				AudioController.getInstance(father).playSound(SoundConstants.COLLIDE_SOUND, false);
            			}

            	}else if(vt.x < -1 && Constant.bullet.isCollided(bf.body,Constant.planeBodys[4])){
            		if(!Constant.isBallMove)
            			if(GamePreference.getInstance(father).getSoundOn()){
            				AudioController.getInstance(father).playSound(SoundConstants.COLLIDE_SOUND, false);
            			}
            	}else if(vt.z > 1 && Constant.bullet.isCollided(bf.body,Constant.planeBodys[2])){
            		if(bf.body.motionState.resultSimulation.originPoint.y > 5.2f ){
            			bf.hitbasketry = true;
            			if(GamePreference.getInstance(father).getVibratorOn()){
 	        				vibrator.vibrate(100);
 	        			} 
            		}
            		if(GamePreference.getInstance(father).getSoundOn()){
            			AudioController.getInstance(father).playSound(SoundConstants.COLLIDE_SOUND, false);
            		}  
            		
            	}else if(Constant.bullet.isCollided(bf.body,Constant.basketryBody)){
	        		bf.hitbasketry = true;
	        	}
        	}        	
		}
        
        
	}
	
	/**
	 * Decodes a bitmap from the assets folder and closes the stream afterwards. decodeStream
	 * returns null for data it cannot decode, and the texture uploaders skip the image upload for
	 * a null bitmap.
	 */
	public Bitmap loadBitmapFormAssets(String drawableId){
		Bitmap bitmapTmp;

		InputStream is = null;
		try {
			is = getResources().getAssets().open(drawableId);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			bitmapTmp = BitmapFactory.decodeStream(is);
		} finally {

			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return bitmapTmp;
	}
	
	/**
	 * Same as loadBitmapFormAssets, but reads a raw resource by id.
	 */
	public Bitmap loadTexture(int drawableId)
	{
		Bitmap bitmapTmp;

		InputStream is = getResources().openRawResource(drawableId);
		try {
			bitmapTmp = BitmapFactory.decodeStream(is);
		} finally {

			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return bitmapTmp;
	}
	
	/**
	 * Loads the panel backgrounds, digit strips, floor ring and shadow from assets, and the hoop
	 * texture from resources.
	 */
	public void initBitmap2(){
		bm_passpanelbg = loadBitmapFormAssets("images/passbg.png");
		bm_gameoverpanelbg = loadBitmapFormAssets("images/gameoverbg.png");
		bm_pausepanelbg = loadBitmapFormAssets("images/pausebg.png");
		
		bm_numbergoal = loadBitmapFormAssets("images/number_goal.png");
		bm_numberscore = loadBitmapFormAssets("images/number_score.png");
		bm_numberstage = loadBitmapFormAssets("images/number_stage.png");
		bm_numberticket = loadBitmapFormAssets("images/number_ticket.png");
		bm_numbertarget = loadBitmapFormAssets("images/title_number.png");
		bm_titlescore = loadBitmapFormAssets("images/title_score.png");
		bm_titletime = loadBitmapFormAssets("images/title_time.png");
		
		bm_track = loadBitmapFormAssets("images/track.png");
		bm_basketballshadow = loadBitmapFormAssets("images/basketballshadow.png");
		
		bm_basketry = loadTexture(R.drawable.basketry);
		
	}
	
	public void initBitmap3(){
		bm_maskbg = loadBitmapFormAssets("images/maskbg.png");
		bm_passnextbutton = loadBitmapFormAssets("images/passnext.png");
		bm_passmenubutton = loadBitmapFormAssets("images/passmenu.png");
		bm_passmenupressbutton = loadBitmapFormAssets("images/passmenupress.png");
		
		bm_passnextpressbutton = loadBitmapFormAssets("images/passnextpress.png");
	}

	
	public void initBitmap4()
	{
		//title bitmap
				bm_titlepoints  = loadBitmapFormAssets("images/two_points.png");
				bm_titlethreepoints  = loadBitmapFormAssets("images/tri_points.png");
				bm_titlestage  = loadBitmapFormAssets("images/title_stage.png");
				bm_titletarget  = loadBitmapFormAssets("images/title_target.png");

				//gameover bitmap
				bm_gameoverretrybutton  = loadBitmapFormAssets("images/gameoverretry.png");
				bm_gameoverretrypressbutton  = loadBitmapFormAssets("images/gameoverretrypress.png");

				//rate bitmap
				bm_rateword  = loadBitmapFormAssets("images/rateword.png");
				bm_rateratebutton  = loadBitmapFormAssets("images/ratebutton.png");
				bm_rateratepressbutton  = loadBitmapFormAssets("images/ratepressbutton.png");
				bm_ratelaterbutton  = loadBitmapFormAssets("images/ratelater.png");
		
	}
	/**
	 * The first net frame is loaded again as the last one, so the animation ends on the rest
	 * frame: drawBasketNet stays on index 4 after 240 ms.
	 */
	public void initBitmap5()
	{
		//net  bitmap
				bm_net = new Bitmap[5];
				bm_net[0] = loadBitmapFormAssets("images/basketry_1.png");
				bm_net[1] = loadBitmapFormAssets("images/basketry_2.png");
				bm_net[2] = loadBitmapFormAssets("images/basketry_3.png");
				bm_net[3] = loadBitmapFormAssets("images/basketry_4.png");
				bm_net[4] = loadBitmapFormAssets("images/basketry_1.png");
				//light bitmap
				bm_light = new Bitmap[7];
				bm_light[0] = loadBitmapFormAssets("images/light01.png");
				bm_light[1] = loadBitmapFormAssets("images/light02.png");
				bm_light[2] = loadBitmapFormAssets("images/light03.png");
				bm_light[3] = loadBitmapFormAssets("images/light04.png");
				bm_light[4] = loadBitmapFormAssets("images/light05.png");
				bm_light[5] = loadBitmapFormAssets("images/light06.png");
				bm_light[6] = loadBitmapFormAssets("images/light07.png");
				// The tip image is loaded only while the tip has not been dismissed; initTextures
				// and initTextures10 check the same flag before uploading it.
				if(!Constant.haveTouchTips)
				{
					touchTipBmp = loadBitmapFormAssets("images/tips.png");
				}
	}
	public void initBitmap6()
	{
		
	}
	/*
	 * 初始化加载界面的shader
	 */
	public void initShaderLoading()
	{
		// Needs ShaderManager.compileShader to have run first, which is why onSurfaceCreated calls
		// this straight after it.
		loadingBG.intShader(ShaderManager.getCommTextureShaderProgram());
		loadingbar.intShader(ShaderManager.getCommTextureShaderProgram());
		loadingbarbg.intShader(ShaderManager.getCommTextureShaderProgram());
		loadingword.intShader(ShaderManager.getCommTextureShaderProgram());

	}
	/*
	 * GLES10的texture
	 */
	public int initTexture10(GL10 gl,Bitmap bitmapTmp,boolean needRecycle) {
		// Uploads a bitmap as a GL10 texture with nearest minification, linear magnification and
		// repeat wrap. An upload that throws returns 0 and is not recorded. A null or recycled
		// bitmap still gets a fresh id, which is recorded and returned without an image. The
		// bitmap is recycled only when needRecycle is set.
		int[] textures = new int[1]; 
		gl.glGenTextures
		(
				1,          //产生的纹理id的数量
				textures,   //纹理id的数组
				0           //偏移量
				);    
		int currTextureId=textures[0];    
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);   
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);

				//实际加载纹理    
				try
				{
					if(bitmapTmp!=null&&!bitmapTmp.isRecycled())
					{
						GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);
					}
				}
				catch(Exception e)
				{
					currTextureId=0;
				}
				 
				if(needRecycle&&bitmapTmp!=null)
				{
					bitmapTmp.recycle();        //纹理加载后释放图片  
				}
				if(GL10Textures!=null&&currTextureId!=0)
				{
					GL10Textures.add(textures);
				}
		 
		return currTextureId;
	}
	/*
	 * GLES10的texture
	 */
	public int initTexture10(GL10 gl,Bitmap bitmapTmp) {
		// Same upload as the overload above, but it recycles any non-null bitmap afterwards, so
		// the bitmap cannot be uploaded again.
		int[] textures = new int[1]; 
		gl.glGenTextures
		(
				1,          //产生的纹理id的数量
				textures,   //纹理id的数组
				0           //偏移量
				);    
		int currTextureId=textures[0];    
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);   
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);

				//实际加载纹理    
				try
				{
					if(bitmapTmp!=null&&!bitmapTmp.isRecycled())
					{
						GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);
					}
				}
				catch(Exception e)
				{
					currTextureId=0;
				}
			 
				if(bitmapTmp!=null)
				{
					bitmapTmp.recycle();        //纹理加载后释放图片  
				}
				if(GL10Textures!=null&&currTextureId!=0)
				{
					GL10Textures.add(textures);
				}
		 
		return currTextureId;
	}
	/*
	 * GLES20的texture
	 */
	public int initTexture(Bitmap bitmapTmp,boolean needRrelease) {
		// ES 2.0 upload with clamp-to-edge wrap. The bitmap is recycled only after a successful
		// upload and only when needRrelease is set; an id is recorded for surfaceDestroyed unless
		// the upload threw.
		int[] textures = new int[1]; 
		GLES20.glGenTextures
		(
				1,          //产生的纹理id的数量
				textures,   //纹理id的数组
				0           //偏移量
		);    
		int textureId=textures[0];  
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);   
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);   
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
	
				//实际加载纹理    
				try
				{
					if(bitmapTmp!=null&&!bitmapTmp.isRecycled())
					{
						GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapTmp, 0);
						
						if(needRrelease)
						{
							bitmapTmp.recycle();
						}
					}
				}
				catch(Exception e)
				{
					textureId=0;
				}
				  
				if(GL20Textures!=null&&textureId!=0)
				{
					GL20Textures.add(textures);
				}
	   
		return textureId;
	}
	/**
	 * The countdown comes from timesData for the given level index, so the index must be within
	 * that table.
	 */
	private void initLevelData(int level) {
		Constant.countdown = Constant.timesData[level];
		Constant.currentlevel = level;
	}

	/**
	 * Decodes a raw resource and uploads it as a GL10 texture. The id is not added to
	 * GL10Textures, so surfaceDestroyed does not delete it.
	 */
	public int initTexture(GL10 gl, int textureId)//textureId为资源图片的id  
	{
		int[] textures = new int[1];  
		gl.glGenTextures
		(
				1,          //产生的纹理id的数量
				textures,   //纹理id的数组
				0           //偏移量
				);    
		int currTextureId=textures[0];    
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);

		//通过输入流加载图片===============begin===================
		InputStream is = this.getResources().openRawResource(textureId);  
	 
		Bitmap bitmapTmp;  
		try  
		{  
			bitmapTmp = BitmapFactory.decodeStream(is);  
		} 
		finally  
		{  
			try  
			{  
				is.close();  
			} 
			catch(IOException e)  
			{  
				e.printStackTrace();  
			}  
		}  
		//实际加载纹理    
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);     
		//通过输入流加载图片===============end=====================  
		bitmapTmp.recycle();        //纹理加载成功后释放图片  
		return currTextureId;
	} 

	/**
	 * Deletes the recorded textures through whichever API is in use; the GL10 path needs globalGl
	 * from the last onSurfaceChanged.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		int size=0;
		if(Constant.isSupportOpenGlES20)
		{
			size=GL20Textures.size();
			Log.w("surfaceDestroyed--------------------------", "20 size:"+size);
			for(int i=0;i<size;i++)
			{
				GLES20.glDeleteTextures(1, GL20Textures.get(i), 0);
			}
		}else
		{
			size=GL10Textures.size();
			Log.w("surfaceDestroyed--------------------------", "10 size:"+size);
			for(int i=0;i<size;i++)
			{
				if(globalGl!=null)
				{
					globalGl.glDeleteTextures(1, GL10Textures.get(i), 0);
				}
				
			}
		}
		 
	}
	private void resetPassPanel() {
		
		// Shows the full-screen ad, plays the pass sound, resets the panel's fade and position,
		// and tells the activity's handler to show its game-feature views.
		SdkInitializer.showFullScreenAd();
		setPassPanelData();
		Constant.showPassPanel=true;
		passPanelAlpha=0.25f;
		Constant.passpaneloffsety=0;
		Constant.passpanelMoveBeginTime = System.currentTimeMillis();
		Constant.passpanelleave=false;
		Constant.passballvisible=false;
		
		
		// When Constant.bAndroidVersionLarge4 is false, the ball and the tickets start at their
		// final scale 1. Otherwise the ball grows from 0 and the tickets shrink from 2, both
		// animated by scaleWorld from centerscalebegintime.
		if(!Constant.bAndroidVersionLarge4)
		{
			Constant.passballvisible=true;
			Constant.passballscalex=1;
			Constant.passballscaley=1;
			Constant.passballscalez=1;
			
			Constant.passticketscalex=1;
			Constant.passticketscaley=1;
			Constant.passticketscalez=1;
		}
		else
		{
			Constant.passballvisible=true;
			Constant.passballscalex=0;
			Constant.passballscaley=0;
			Constant.passballscalez=0;
			
			Constant.passticketscalex=2;
			Constant.passticketscaley=2;
			Constant.passticketscalez=2;
			
			Constant.centerscalebegintime=System.currentTimeMillis();
		}
		
		
		father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_VIS);
	}
	private void resetLightData() {
		Constant.beginlight=true;
		Constant.lightindex=0;
	}
	private void resetGameOverPanel(){
		
		// Same entry steps as resetPassPanel, but it banks the tickets and high score, fades in
		// from 0.3 and plays the game-over sound.
		SdkInitializer.showFullScreenAd();
		setGameOverPanelData();
		Constant.showGameOverPanel=true;
		gameoverPanelAlpha=0.3f;
		GameOverPanelleave=false;
		if (GamePreference.getInstance(father).getSoundOn()) {
			AudioController.getInstance(father).playSound(
					SoundConstants.GAMEOVER, false);
		}
		
		father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_VIS);
	}

	/**
	 * 游戏结束时更新
	 */
	private void setGameOverPanelData() {
		// Adds thisTurnScore/5·(level index + 1)·TICKET_RATIO to the running total, then adds that
		// whole running total to the tickets stored in GamePreference.
		Constant.globalTictecks += Constant.thisTurnScore / 5 * (Constant.currentlevel+1)*Constant.TICKET_RATIO;
		int tickets = GamePreference.getInstance(father).getTickets();
		tickets += Constant.globalTictecks;
		GamePreference.getInstance(father).setTickets(tickets);
		// The displayed high score is the larger of the stored value and this game's score;
		// setHightScore also receives the shot counts.
		Constant.hightscore = GamePreference.getInstance(father).getHighScore();
		if (Constant.score > Constant.hightscore) {
			Constant.hightscore = Constant.score;
		}
		GamePreference.getInstance(father).setHightScore(Constant.score, Constant.shotTimes,
				Constant.shotMade);

	}

	public void setPassPanelData() {
		if (GamePreference.getInstance(father).getSoundOn()) {
			AudioController.getInstance(father).playSound(
					SoundConstants.PASS, false);
		}
		
	}

	
	/**
	 * The scene number picks the looping track; any scene number above 4 falls back to the default
	 * track. Nothing plays when music is switched off.
	 */
	public void playBGMusic() {
		
		if(GamePreference.getInstance(father).getMusicOn())
		{
			switch(Constant.SCENENUM)
			{
			case 0:
				AudioController.getInstance(father).playMusic(SoundConstants.ARCADEBG, true);
				break;
		 
			case 1:
				AudioController.getInstance(father).playMusic(SoundConstants.HALLOWEENBG, true);
				break;
			case 2:
				AudioController.getInstance(father).playMusic(SoundConstants.SPACEBG, true);
				break;
			case 3:
				AudioController.getInstance(father).playMusic(SoundConstants.RAINFORESBG, true);
				break;
			case 4:
				AudioController.getInstance(father).playMusic(SoundConstants.COURTBG, true);
				break;
			default:
				AudioController.getInstance(father).playMusic(SoundConstants.EASTER, true);
				break;
			 
			}
			
		}
		
	}
	/**
	 * Puts the balls back by list position into slots STARTBALL_1..4 with zero velocity, woken so
	 * the move applies. It then stops the hoop's sweep and puts its body back at the rest
	 * position.
	 */
	public void setBallOriginPosition()
	{
		int ballindex=0;
		for(BasketBallForDraw bf:Constant.ballLst)
		{
			Constant.bullet.setActive(bf.body, true);
			Constant.bullet.setLinearVelocity(bf.body, new Vector3(0.0F,0.0F,0.0F));
			if(ballindex == 0)
			{
				Constant.bullet.setBodyTransform(bf.body, Constant.STARTBALL_1[0], Constant.STARTBALL_1[1],Constant.STARTBALL_1[2]);
			}
			else if(ballindex == 1)
			{
				Constant.bullet.setBodyTransform(bf.body, Constant.STARTBALL_2[0], Constant.STARTBALL_2[1],Constant.STARTBALL_2[2]);
			}
			else if(ballindex == 2)
			{
				Constant.bullet.setBodyTransform(bf.body, Constant.STARTBALL_3[0], Constant.STARTBALL_3[1],Constant.STARTBALL_3[2]);
			}
			else if(ballindex == 3)
			{
				Constant.bullet.setBodyTransform(bf.body, Constant.STARTBALL_4[0], Constant.STARTBALL_4[1],Constant.STARTBALL_4[2]);
			}
			ballindex++;
		}
		initBasketryMove();
		Constant.bullet.setBodyTransform(Constant.basketryBody, Constant.basketryPosition[0],
				Constant.basketryPosition[1], Constant.basketryPosition[2]);
	}

	/**
	 * Starts the level at Constant.currentlevel: countdown, hoop delay, level clock, countdown
	 * sounds and the physics loop. It then banks thisTurnScore/5·currentlevel·TICKET_RATIO into
	 * the running tickets and clears the turn score.
	 */
	private void initNextLevel()
	{
		setBallOriginPosition();
		Constant.countdown = Constant.timesData[Constant.currentlevel];
		Constant.basketrybeginmovetime = System.currentTimeMillis();
		Constant.deadtimesMS = 0;
		Constant.deadtimebegin = System.currentTimeMillis();
		Constant.flag = true;
		for (int i = 0; i < 4; i++) {
			Constant.iscountdowplaysound[i] = true;
		}
		Constant.globalTictecks += Constant.thisTurnScore / 5 * Constant.currentlevel*Constant.TICKET_RATIO;
		Constant.thisTurnScore = 0;
	
	}
	private void initBasketryMove() {
		Constant.basketryOffsetX = 0;
		basketryTurnRight = true;
		Constant.basketrybeginmove = false;
	}
	/**
	 * Clears score, tickets and shot counts and returns to level index 0 before starting that
	 * level.
	 */
	private void initGameRetry() {
		Constant.currentlevel = 0;
		Constant.score = 0;
		Constant.globalTictecks = 0;
		Constant.shotTimes = 0;
		Constant.shotMade = 0;
		Constant.thisTurnScore = 0;
		initBasketryMove();
		initNextLevel();
	}

	public boolean getShowGameOverPanel()
	{
		return Constant.showGameOverPanel;
	}
	public boolean getShowPassPanel()
	{
		return Constant.showPassPanel;
	}
	public boolean getShowRatePanel()
	{
		return Constant.showRatePanel;
	}
	/**
	 * Called with whether the music should stop. With no other panel up, it opens the pause panel,
	 * stops the physics loop and the music, and shows the activity's game-feature views. With
	 * another panel up, it only stops the music when asked. pauseFlag is set in both cases.
	 */
	public void beginPause(boolean bonPause)
	{
		pauseFlag=true;
		bPause=true;
		bPauseMusic=bonPause;
		if(!getShowGameOverPanel()&&!getShowPassPanel()&&!getShowRatePanel())
		{
			setShowPausePanel(true);
			beginpausetime=System.currentTimeMillis();
			Constant.flag=false;
			father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_VIS);
			AudioController.getInstance(father).stopMusic();
		}
		else if(bPauseMusic)
		{
			AudioController.getInstance(father).stopMusic();
		}
	}
	public boolean getShowPausePanel()
	{
		return Constant.showPausePanel;
	}
	/**
	 * Worked example of the timer shift below: a 5 s pause taken at 12 s elapsed resumes the
	 * countdown at 12 s, not 17 s, and pushes the hoop's start delay back by the same 5 s.
	 */
	public void endPause()
	{
		bPause=false;
		setShowPausePanel(false);
		// shift the running timers by the time spent paused
		Constant.basketrybeginmovetime += System.currentTimeMillis()-beginpausetime;
		Constant.deadtimebegin += System.currentTimeMillis()-beginpausetime;
		Constant.flag=true;
		father.getHandler().sendEmptyMessage(Constant.SET_GAME_FEATURE_INVIS);
		playBGMusic();
	}
	public void setShowPausePanel(boolean b)
	{
		Constant.showPausePanel=b;
	}
	/*
	 * 初始化纹理
	 */
	public void initBitmap1()
	{
		// Loads the bitmaps of the chosen scene; scenes 0 to 2 also load their light overlays, and
		// any scene number above 4 uses set 5.
		if (Constant.SCENENUM == 0) {

			bm_floor = loadTexture(R.drawable.floor0);
			bm_leftwall = loadTexture(R.drawable.leftwall0);
			bm_backwall = loadTexture(R.drawable.scenebg0);
			bm_backboard = loadTexture(R.drawable.backboard0);
			bm_basketball = loadTexture(R.drawable.basketball0);
			bm_instrumentscorepanel = loadBitmapFormAssets("images/instrumentscorepanel0.png");
			bm_light_scene1up = loadBitmapFormAssets("images/stage1_light_shadow_up.png");
			bm_light_scene1middle = loadBitmapFormAssets("images/stage1_light_shadow_middle.png");
		}

		else if (Constant.SCENENUM == 1) {

			bm_leftwall = loadTexture(R.drawable.leftwall1);
			bm_backwall = loadTexture(R.drawable.scenebg1);
			bm_floor = loadTexture(R.drawable.floor1);
			bm_basketball = loadTexture(R.drawable.basketball1);
			bm_backboard = loadTexture(R.drawable.backboard1);
			bm_instrumentscorepanel = loadBitmapFormAssets("images/instrumentscorepanel1.png");
			bm_light_scene2 = loadBitmapFormAssets("images/stage4_light_shadow.png");
		}

		else if (Constant.SCENENUM == 2) {

			bm_floor = loadTexture(R.drawable.floor2);
			bm_leftwall = loadTexture(R.drawable.leftwall2);
			bm_backwall = loadTexture(R.drawable.scenebg2);
			bm_basketball = loadTexture(R.drawable.basketball2);
			bm_backboard = loadTexture(R.drawable.backboard2);
			bm_instrumentscorepanel = loadBitmapFormAssets("images/instrumentscorepanel2.png");
			bm_light_scene3 = loadBitmapFormAssets("images/stage2_light_shadow.png");
		}

		else if (Constant.SCENENUM == 3) {

			bm_floor = loadTexture(R.drawable.floor3);
			bm_leftwall = loadTexture(R.drawable.leftwall3);
			bm_backwall = loadTexture(R.drawable.scenebg3);
			bm_basketball = loadTexture(R.drawable.basketball3);
			bm_backboard = loadTexture(R.drawable.backboard3);
			bm_instrumentscorepanel = loadBitmapFormAssets("images/instrumentscorepanel3.png");
		}

		else if (Constant.SCENENUM == 4) {

			bm_floor = loadTexture(R.drawable.floor4);
			bm_leftwall = loadTexture(R.drawable.leftwall4);
			bm_backwall = loadTexture(R.drawable.scenebg4);
			bm_basketball = loadTexture(R.drawable.basketball4);
			bm_backboard = loadTexture(R.drawable.backboard4);
			bm_instrumentscorepanel = loadBitmapFormAssets("images/instrumentscorepanel4.png");
	 
		}
		else
		{

			bm_floor = loadTexture(R.drawable.floor5);
			bm_leftwall = loadTexture(R.drawable.leftwall5);
			bm_backwall = loadTexture(R.drawable.scenebg5);
			bm_basketball = loadTexture(R.drawable.basketball5);
			bm_backboard = loadTexture(R.drawable.backboard5);
			bm_instrumentscorepanel = loadBitmapFormAssets("images/instrumentscorepanel5.png");
		}
		
	}
	/**
	 * Restarts titleMove from the target title at its rest position, with the level title shifted
	 * out of the clipped strip.
	 */
	public void beginShowTarget()
	{
		
		titlestageoffsety=0;
		titletargetoffsety=0;
		titletargetstopflag=false;
		titletargetpasszero=false;
		titletargetpassbelow=true;
		titletargetstopcount=0;
	}
	/**
	 * Shows the 2- or 3-point banner in place of the titles; drawBackDeshBoard counts frames and
	 * switches back after 41.
	 */
	public void beginShowTitlePoints(int points)
	{
		Constant.ballpoints=points;

		Constant.showtitlepointscount=0;
		Constant.showtitlepoints=true;
	}

	/**
	 * Renderer that shows the loading screen until Constant.hasLoadOk is set, then draws the
	 * court, balls, net, lights and overlay panels each frame.
	 *
	 * Methods ending in 10 draw with the GL10 matrix stack, and the others with MatrixState and
	 * GLES20 calls. Both use the same offsets, so a position changed in one should be changed in
	 * the other. The overlays' ortho projection maps x and y to -1..1.
	 */
	public class SceneRenderer implements Renderer{
		/**
		 * The ES 2.0 path sets the 3D camera only while this is true. Each panel or tip frame sets
		 * it again, because those overlays replace MatrixState's camera with an ortho one.
		 */
		boolean bFirstSetCamera=true;
		/**
		 * The first loading frame only draws, so the loading screen appears before the first slow
		 * loading step runs.
		 */
		boolean isFirst=true;
		private boolean bFirstInitShader=true;
		private float moveScale=0.7f;
	 
		//tickets earned in this turn
		int thisTurnTicket=0;
		/**
		 * On ES 2.0, this compiles only the loading shaders and sets up MatrixState; the game
		 * shaders are compiled in loading step 9. On GL10, it sets fixed-pipeline state.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.w("viewchange----------------------onSurfaceCreated", "onSurfaceCreated ");
			if(Constant.isSupportOpenGlES20)
			{
				//设置屏幕背景色RGBA
		        GLES20.glClearColor(0.0f,0.0f,0.0f, 1.0f);           
		        //设置灯光位置的方法
		        MatrixState.setLightLocation(Constant.LIGHT_X, Constant.LIGHT_Y, Constant.LIGHT_Z);			
		        //启用深度测试
		        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		        //初始化变换矩阵
		        MatrixState.setInitStack();
		        ShaderManager.compileShader();
		        initShaderLoading();
			}
			else
			{
				
				gl.glDisable(GL10.GL_DITHER);//关闭抖动

		        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
		                GL10.GL_FASTEST);//不使用好的透视模式

		        gl.glClearColor(0, 0, 0, 0);

		        gl.glShadeModel(GL10.GL_SMOOTH);//设置阴影平滑模式
		    
		        gl.glEnable(GL10.GL_DEPTH_TEST);//启用深度测试

			}
			
		}

			
			/**
			 * Runs after every surface creation. It records the aspect ratio and gl, decodes the
			 * loading bitmaps again if they are missing or recycled, and uploads them without
			 * recycling so they survive a further change. On GL10 after a pause, it also reloads
			 * every game bitmap and texture, since surfaceDestroyed deleted them.
			 */
			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				Log.w("viewchange----------------------", " ---" +"width:"+width+" height:"+height);
				
				GLGameView.this.ratio = (float) width / height;
				globalGl = gl;
				if(Constant.isSupportOpenGlES20){
					GLES20.glViewport(0, 0, width, height);
					GLES20.glEnable(GLES20.GL_CULL_FACE);
					checkLoadingBitmap();
					loadingId = initTexture(Constant.loading,false);
					progressbarId = initTexture(Constant.progressbar,false);
					loadingbarId = initTexture(Constant.loadingbarbg,false);
					loadingwordTexId = initTexture(Constant.loadingword,false);
					
				}else{
					gl.glViewport(0, 0, width, height);
					
					gl.glLoadIdentity();

					checkLoadingBitmap();

					progressbarId = initTexture10(gl,Constant.progressbar,false);
					loadingId = textureUtil.initTexture10(gl, Constant.loading,false);
					
					loadingbarId = initTexture10(gl,Constant.loadingbarbg,false);
					loadingwordTexId = initTexture10(gl,Constant.loadingword,false);

					if(pauseFlag){
						initBitmap1();
						initBitmap2();
						initBitmap3();
						initBitmap4();
						initBitmap5();
						initTextures10(gl);
						pauseFlag = false;
					}
					Log.w("surfacechange-----------", "pauseFlag: "+pauseFlag);

				}
			}

			/**
			 * Reloads each of the four loading bitmaps only if it is null or recycled; a load
			 * error is printed, and the upload that follows then skips the image.
			 */
			private void checkLoadingBitmap(){
				if(Constant.loading == null || (null != Constant.loading && Constant.loading.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/mainmenu_bg.jpg", Constant.loadingBITMAP);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if(Constant.progressbar == null || (null != Constant.progressbar && Constant.progressbar.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingbar.png", Constant.progressbarBITMAP);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(Constant.loadingbarbg == null || (null != Constant.loadingbarbg && Constant.loadingbarbg.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingbarbg.png", Constant.loadingbarbgBITMAP);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if(Constant.loadingword == null || (null != Constant.loadingword && Constant.loadingword.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingword.png", Constant.loadingwordBITMAP);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			/**
			 * Called once per rendered frame; the physics thread reads the offset it produces. The
			 * step is 0.0025·(level index + 1), capped at 0.0275 from level 11 on: level 0 moves
			 * 0.0025 per frame and level 3 moves 0.01. The hoop reverses after passing ±0.65.
			 */
			private void moveBasketry() 
			{
				float offsetx;
				if(Constant.currentlevel < 11){
					offsetx = 0.0025f*(Constant.currentlevel*1.0f+1);
				}else{
					offsetx = 0.0275f;
				}
				if(!Constant.showRatePanel && !bPause && Constant.basketrybeginmove){
					
					if(basketryTurnRight )//让篮球架向右运动
					{
						Constant.basketryOffsetX += offsetx;
						if(Constant.basketryOffsetX > 0.65f)
						basketryTurnRight = false;
					}
					else//让篮球架向左运动
					{
						Constant.basketryOffsetX -= offsetx;
						if(Constant.basketryOffsetX < -0.65f)
						basketryTurnRight = true;
					}
				}
			}

			/**
			 * Counts frames for timing and hands off to the GL10 or ES 2.0 frame routine.
			 */
			@Override
			public void onDrawFrame(GL10 gl) {
				if(isFirst){
					isFirst = false;
				}
				if(frameCount == 0){//开始计时
					frametime = System.currentTimeMillis();
				}
				frameCount++;
				//每60帧重新计时
				if(frameCount == 60){    		 
					frametime = System.currentTimeMillis();
					frameCount = 1;
				}
				
				if(!Constant.isSupportOpenGlES20){
					onDrawFrameGL10(gl);
				}else{
					onDrawFrameGL20();
				}
				
			}

			public void shootFirstBall() {

			}

			/**
			 * Picks the net frame from the time since the last basket: 0–60 ms gives frame 0, each
			 * further 60 ms the next one, and after 240 ms frame 4, so 130 ms shows frame 2.
			 * Blending lets the net's transparent parts show.
			 */
			private void drawBasketNet10(GL10 gl){
				
				long t = System.currentTimeMillis() - Constant.showNetBeginTime;
				
				if(t > 240){
					Constant.currNetIndex = 4;
				}
				else if(t > 180){
					Constant.currNetIndex = 3;
				}
				else if(t > 120){
					Constant.currNetIndex = 2;
				}
				else if(t > 60){
					Constant.currNetIndex = 1;
				}
				else{
					Constant.currNetIndex = 0;
				}
				
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				//绘制篮网
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(0f+Constant.basketryOffsetX, -7.56f, -4.16f);
				basketnetPanel.drawSelf10(gl,basketnetTexureID[Constant.currNetIndex]);
				gl.glPopMatrix();
				gl.glDisable(GL10.GL_BLEND);
			}
			
			/**
			 * ES 2.0 twin of drawBasketNet10 with the same timing and placement.
			 */
			private void drawBasketNet(){
				long t = System.currentTimeMillis() - Constant.showNetBeginTime;
				
				if(t > 240){
					Constant.currNetIndex = 4;
				}
				else if(t > 180){
					Constant.currNetIndex = 3;
				}
				else if(t > 120){
					Constant.currNetIndex = 2;
				}
				else if(t > 60){
					Constant.currNetIndex = 1;
				}
				else{
					Constant.currNetIndex = 0;
				}
				
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				//绘制篮网
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(0f+Constant.basketryOffsetX, -7.56f, -4.16f);
				basketnetPanel.drawSelf(basketnetTexureID[Constant.currNetIndex]);
				MatrixState.popMatrix();
				GLES20.glDisable(GLES20.GL_BLEND);
			}


			/**
			 * Scene numbers above 4 draw no lights.
			 */
			private void drawLight10(GL10 gl) {
				switch (Constant.SCENENUM) {
				case 0:
					drawScene0Light10(gl);
					break;
				case 1:
					drawScene1Light10(gl);
					break;

				case 2:
					drawScene2Light10(gl);
					break;
					
				case 3:
					drawScene3Light10(gl);
					break;
					
				case 4:
					drawScene4Light10(gl);
					break;
					
				default:
					break;
				}
			}


			/**
			 * lightindex advances one per frame while the game runs and wraps after 119, which
			 * ends a show started by resetLightData on a basket. The streamers show while
			 * (lightindex/10)%6 < 3, so they are on for frames 0–29 and 60–89. The spotlights
			 * switch between textures 3 and 4 every 10 frames.
			 */
			private void drawScene0Light10(GL10 gl) {
				
				int currindex;
				
				if(Constant.flag){
					Constant.lightindex++;
				}
				if(Constant.lightindex > 119){
					Constant.lightindex = 0;
					Constant.beginlight = false;
				}
				
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				if(Constant.beginlight){//渲染彩带灯光
					if((Constant.lightindex/10)%6<3){
						//渲染上面的彩带
						gl.glPushMatrix();
						gl.glRotatef(90, 1, 0, 0);
						gl.glTranslatef(-0f, -9.72f,-7.48f);
						lightScene1RectUp.drawSelf10(gl,lightscene1TexIdUp);
						gl.glPopMatrix();
						//渲染中间的彩带
						gl.glPushMatrix();
						gl.glRotatef(90, 1, 0, 0);
						gl.glTranslatef(-0.048f, -10.440001f, -5.64f);
						lightScene1RectMiddle.drawSelf10(gl,lightscene1TexIdMiddle);
						gl.glPopMatrix();
					}	
				}

				if(Constant.beginlight){//渲染聚光灯
					if((Constant.lightindex/10)%2==0){
						currindex = 3;
					}else{
						currindex = 4;
					}	
					//渲染左面的灯光
					gl.glPushMatrix();
					gl.glRotatef(90, 1, 0, 0);
					gl.glTranslatef(-1.92f, -8.76f, -7.08f);
					gl.glRotatef(37, 0, 1, 0);
					lightRect.drawSelf10(gl,lightTexId[currindex]);
					gl.glPopMatrix();
					//渲染右面的灯光
					gl.glPushMatrix();
					gl.glRotatef(90, 1, 0, 0);
					gl.glTranslatef(1.80f, -8.76f, -7.08f);
					gl.glRotatef(-37, 0, 1, 0);
					lightRect.drawSelf10(gl,lightTexId[currindex]);
					gl.glPopMatrix();
				}	
				gl.glDisable(GL10.GL_BLEND);
			}

			/**
			 * Draws from a snapshot of the ball list. Shadows come first, blended on the floor
			 * plane under each ball, each raised 0.02 more than the previous one (0.07, 0.09, …)
			 * so overlapping shadows do not fight in depth. The balls follow with LIGHT0 lighting
			 * and front-face culling in clockwise winding, all of which is switched off again
			 * afterwards.
			 */
			private void drawBall10(GL10 gl) {
				

				ArrayList<BasketBallForDraw> ballLstt = new ArrayList<BasketBallForDraw>();
				for(BasketBallForDraw ball : Constant.ballLst){
					ballLstt.add(ball);
				}

				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				int shadowindex = 0;
				for (BasketBallForDraw bf : ballLstt) {
					shadowindex++;
					gl.glPushMatrix();
					gl.glRotatef(5, 1, 0, 0);
					gl.glTranslatef(
							bf.body.motionState.resultSimulation.originPoint.x,
							0.05f+shadowindex*0.02f,
							bf.body.motionState.resultSimulation.originPoint.z);
					basketballshadowPanel.drawSelf10(gl,basketballshadowTexId );
					gl.glPopMatrix();
				}
				gl.glDisable(GL10.GL_BLEND);
				gl.glEnable(GL10.GL_CULL_FACE);
				gl.glCullFace(GL10.GL_FRONT);
				gl.glFrontFace(GL10.GL_CW);
				gl.glEnable(GL10.GL_LIGHTING);
				gl.glEnable(GL10.GL_LIGHT0);
				float[] ambient0= {0.3f,0.3f,0.3f,1.0f};
				gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambient0, 0);
				float[] diffuse0={0.7f,0.7f,0.7f,1.0f};
				gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuse0, 0);
				float[] specular0={0.8f,0.8f,0.80f,1.0f};
				gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, specular0, 0);
				
				float texMaterial[]=new float[]
						{
							0.99f,0.99f,0.99f,1
						};
				gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, texMaterial, 0);
				
				float[] diffuseMatColorGreen={0.99f,0.99f,0.99f,1.0f};
				gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuseMatColorGreen, 0);

				float[] specularMatColorGreen={0.99f,0.99f,0.99f,1.0f};
				gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specularMatColorGreen, 0);

				float[] shininessGreen={1.5f};
				gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, shininessGreen, 0);	
				
				float[] positionParamsGreen={Constant.LIGHT_X, Constant.LIGHT_Y, Constant.LIGHT_Z,1}; //最后面的1 表示该光源是一个点光源
				gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, positionParamsGreen, 0);
				
				for (BasketBallForDraw bf : ballLstt) {
					
					bf.drawSelf10(gl,basketballTexId);
				}
				gl.glDisable(GL10.GL_LIGHT0);
				gl.glDisable(GL10.GL_LIGHTING);
				gl.glDisable(GL10.GL_CULL_FACE);
			}

			/**
			 * Same order as drawBall10: blended shadows first, then the balls through their
			 * shader, lit from the location set earlier in the frame.
			 */
			private void drawBall(boolean bpause) {
				ArrayList<BasketBallForDraw> ballLstt = new ArrayList<BasketBallForDraw>();
				for(BasketBallForDraw ball : Constant.ballLst){
					ballLstt.add(ball);
				}

				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				int shadowindex = 0;
				//先绘制影子
				for (BasketBallForDraw bf : ballLstt) {
					shadowindex++;
					MatrixState.pushMatrix();
					MatrixState.rotate(5, 1, 0, 0);
					MatrixState.translate(
							bf.body.motionState.resultSimulation.originPoint.x,
							0.05f+shadowindex*0.02f,
							bf.body.motionState.resultSimulation.originPoint.z);
					basketballshadowPanel.drawSelf(basketballshadowTexId);
					MatrixState.popMatrix();
				}
				GLES20.glDisable(GLES20.GL_BLEND);
				//再绘制球
				for (BasketBallForDraw bf : ballLstt) {
					bf.drawSelf(basketballTexId, 0, 0, 0);
				}
			}

			/**
			 * Before loading finishes, it draws the loading screen and runs one loading step per
			 * frame from the second frame on; once curr_process passes 15, it starts the clocks
			 * and marks loading done. For 30 ms after that, it keeps drawing the loading screen
			 * and starting the music. From then on it draws the scene.
			 */
			public void onDrawFrameGL10(GL10 gl) {
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
				gl.glEnable(GL10.GL_DEPTH_TEST);
				
				if(!Constant.hasLoadOk){
					drawLoading10(gl);
					if(isFirst){//使loading界面延时
						isFirst = false;
					}
					else{
						initTaskReal10(gl);
						curr_process++;
						if (curr_process>15) {	
							Constant.deadtimebegin = System.currentTimeMillis();							
							start = System.currentTimeMillis();
							father.lastView = WhichView.CHOOSESTAGE_VIEW;
							father.currView = WhichView.GAME_VIEW;
							Constant.hasLoadOk = true;
						}		
					}
					}
				else{
					if ((System.currentTimeMillis() - start) > 30) {
						moveBasketry();
						
						// Perspective view from near plane 4 to 100, −ratio..ratio wide; the
						// camera is set again every frame.
						gl.glMatrixMode(GL10.GL_PROJECTION);
						gl.glLoadIdentity();
						gl.glFrustumf(-ratio, ratio, -1, 1, 4f, 100);
						
						gl.glMatrixMode(GL10.GL_MODELVIEW);
						gl.glLoadIdentity();
						
						GLU.gluLookAt(gl, cx + tmpcameraz , cy +  tmpcameray, cz + tmpcameraz, tx+0, ty + tmpcamera_ty, tz,
								0, 1, 0);
						gl.glPushMatrix();
						
						// Opaque court, hoop and scoreboard first, then balls, then the blended
						// net and lights, with at most one panel overlay on top.
						drawHouse10(gl);
						drawBasketry10(gl);
						
						drawBackDeshBoard10(gl);
						
						drawBall10(gl);//绘制球和影子
						gl.glEnable(GL10.GL_DEPTH_TEST);
						drawBasketNet10(gl);//绘制篮网
						drawLight10(gl);//绘制灯光
						if(Constant.showPassPanel){//绘制通过菜单
							
							drawPassPanel10(gl);
						}
						else if(Constant.showGameOverPanel){
							drawGameOverPanel10(gl);
						}
						else if (Constant.showPausePanel) {
							drawPausePanel10(gl);
						}
						else if(Constant.showRatePanel)
						{
							drawRatePanel10(gl);
						}
						
						// While the tip is up, the countdown is restarted every frame, so the
						// level clock begins only after the tip is dismissed.
						if(!Constant.haveTouchTips){
							drawTip(gl);
							Constant.deadtimebegin = System.currentTimeMillis();
						}
						
						gl.glPopMatrix();
					} else {
						curr_process++;
						drawLoading10(gl);
						if (!isStart
								&& (System.currentTimeMillis() - start > 0)) {
							isStart = true;
						}
						playBGMusic();
						
						Constant.deadtimebegin = System.currentTimeMillis();
						
					}
				}
			}

			/**
			 * Follows the same sequence as onDrawFrameGL10, but after loading it waits 20 ms and
			 * starts the music only once, through isStart.
			 */
			public void onDrawFrameGL20() {
				GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT
						| GLES20.GL_COLOR_BUFFER_BIT);
				GLES20.glEnable(GLES20.GL_DEPTH_TEST);
				if(!Constant.hasLoadOk){
					drawLoading();
					if(isFirst){//使loading界面延时
						isFirst = false;
					}
					else{
						initTaskReal();
						curr_process++;
						if (curr_process>15) {	
							Constant.deadtimebegin = System.currentTimeMillis();							
							start = System.currentTimeMillis();
							father.lastView = WhichView.CHOOSESTAGE_VIEW;
							father.currView = WhichView.GAME_VIEW;
							Constant.hasLoadOk = true;
						}		
					}
					}
				else{
					if ((System.currentTimeMillis() - start) > 20) {
						moveBasketry();
						
						MatrixState.setProjectFrustum(-ratio, ratio, -1, 1, 4f,
								100);// 透视平截头体
						
						if (bFirstSetCamera) {
							// 人眼的位置参数，人眼的目标位置，人眼的方向
							MatrixState.setCamera(cx + tmpcameraz, cy
									+ tmpcameray, cz + tmpcameraz, tx, ty
									+ tmpcamera_ty, tz, 0.0f, 1f, 0.0f);// lookAtM 最后的参数表示将哪端朝上显示
							bFirstSetCamera = false;
						}
						MatrixState.pushMatrix();

						drawHouse();//绘制房子
						// Sets the light position again after the house has been drawn, for the
						// hoop and the balls.
						MatrixState.setLightLocation(Constant.LIGHT_X, Constant.LIGHT_Y, Constant.LIGHT_Z);
						drawBasketry();
						drawBackDeshBoard();
						
						drawBall(true);
						GLES20.glEnable(GLES20.GL_DEPTH_TEST);
						drawBasketNet();
						drawLight();
						// Every overlay sets bFirstSetCamera, so the next frame sets the 3D camera
						// again after the overlay's ortho camera.
						if(Constant.showPassPanel){
							drawPassPanel();
							bFirstSetCamera = true;
						}
						else if(Constant.showGameOverPanel){
							drawGameOverPanel();
							bFirstSetCamera = true;
						}
						else if (Constant.showPausePanel) {
							drawPausePanel();
							bFirstSetCamera = true;
							
						}
						else if(Constant.showRatePanel)
						{
							drawRatePanel();
							bFirstSetCamera = true;
						}
						
						if(!Constant.haveTouchTips){
							drawTip();
							Constant.deadtimebegin = System.currentTimeMillis();
							bFirstSetCamera = true;
						}
						
						MatrixState.popMatrix();
					} else {
							curr_process++;
							drawLoading();
							if (!isStart
									&& (System.currentTimeMillis() - start > 0)) {
								isStart = true;
								shootFirstBall();
								playBGMusic();
								
								Constant.deadtimebegin = System.currentTimeMillis();
							}
					}
				}	
			}

		
		/**
		 * ES 2.0 twin of drawScene0Light10 with the same 119-frame wrap, streamer cycle and
		 * spotlight textures 3 and 4.
		 */
		private void drawScene0Light()
		{
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>119)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}


			GLES20.glEnable(GLES20.GL_BLEND);					
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if(Constant.beginlight==true && (Constant.lightindex/10)%6<3)
			{
				//绘制上面的灯
				if(lightScene1RectUp!=null)
				{
					MatrixState.pushMatrix();
					MatrixState.rotate(90, 1, 0, 0);
					MatrixState.translate(-0.0f, -9.72f, -7.48f);	
					lightScene1RectUp.drawSelf(lightscene1TexIdUp);
					MatrixState.popMatrix();	
				}
				
				//绘制中间的灯
				if(lightScene1RectMiddle!=null)
				{
					MatrixState.pushMatrix();
					MatrixState.rotate(90, 1, 0, 0);
					MatrixState.translate(-0.048f, -10.440001f, -5.64f);	
					lightScene1RectMiddle.drawSelf(lightscene1TexIdMiddle);
					MatrixState.popMatrix();	
				}
				//左下的灯的变换（未绘制）
				MatrixState.pushMatrix();
				MatrixState.rotate(-88, 0, 1, 0);
				MatrixState.rotate(91, 1, 0, 0);
				MatrixState.translate(-4.356f, -2.114f, -0.72f);	
				
				MatrixState.popMatrix();	
				
				//右下的灯的变换（未绘制）
				MatrixState.pushMatrix();
				MatrixState.rotate(-92, 0, 1, 0);
				MatrixState.rotate(-91, 1, 0, 0);
				MatrixState.translate(-4.32f, -2.08f, 0.72f);	
				MatrixState.popMatrix();	
			}
			//中间射灯
			if(Constant.beginlight==true)
			{
				int currindex;//当前帧
				if((Constant.lightindex/10)%2==0)
				{
					currindex=3;
				}
				else
				{
					currindex=4;
				}
				//左射灯
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(-1.92f, -8.76f, -7.08f);	
				MatrixState.rotate(37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				//右射灯
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(1.8f, -8.76f, -7.08f);	
				MatrixState.rotate( -37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
			}
					
			GLES20.glDisable(GLES20.GL_BLEND);			
		}
		/**
		 * 用GL10绘制场景4的灯光
		 * @param gl GL10接口
		 */
		private void drawScene4Light10(GL10 gl)
		{
			// Scene 4 wraps after 120 frames and has only spotlights, drawn with texture 0 during
			// even 10-frame blocks while the show runs.
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			gl.glEnable(GLES20.GL_BLEND);					
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if(Constant.beginlight==true && (Constant.lightindex/10)%2==0)
			{
				//绘制中间的射灯
				
				//左边射灯
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(-1.92f, -8.76f, -7.08f);	
				gl.glRotatef(37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[0]);
				gl.glPopMatrix();
				
				//右边射灯
				gl.glPushMatrix();				
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(1.8f, -8.76f, -7.08f);	
				gl.glRotatef( -37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[0]);
				gl.glPopMatrix();	
			}
			
			gl.glDisable(GLES20.GL_BLEND);		
			
		}
		
		/**
		 * 用GL10绘制场景2的灯光
		 * @param gl GL10接口
		 */
		private void drawScene2Light10(GL10 gl)
		{
			// The overhead glow depends only on lightindex, which keeps advancing even without a
			// show, so it shows for the first 60 of every 121 frames. During a show, the
			// spotlights cycle through textures 0, 1 and 4 every 10 frames.
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			gl.glEnable(GLES20.GL_BLEND);					
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if((Constant.lightindex/10)%12<6 && lightScene2Rect!=null)
			{
				//绘制上面的灯
					gl.glPushMatrix();
					gl.glRotatef(90, 1, 0, 0);
					gl.glTranslatef(-0.0f, -10.764f, -8.68f);	
					lightScene2Rect.drawSelf10(gl,lightscene3TexId);
					gl.glPopMatrix();	
			}
			//闪光
			if(Constant.beginlight == true)
			{
				int currindex = 0;//当前帧
				switch((Constant.lightindex/10)%3)
				{
				case 0:
					currindex=0;
				break;
				case 1:
					currindex=1;
				break;
				case 2:
					currindex=4;
				break;
				
				}
				//左射灯
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(-1.92f, -8.76f, -7.08f);	
				gl.glRotatef(37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[currindex]);
				gl.glPopMatrix();	
				//右射灯
				gl.glPushMatrix();				
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(1.8f, -8.76f, -7.08f);	
				gl.glRotatef( -37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[currindex]);
				gl.glPopMatrix();	
				
				
			}			
			
			gl.glDisable(GLES20.GL_BLEND);				
			
				
		}
		
		/**
		 * 用GL10绘制场景3的灯光
		 * @param gl GL10接口
		 */
		private void drawScene3Light10(GL10 gl)
		{
			// Spotlights only, cycling through textures 2, 4 and 6 every 10 frames while the show
			// runs.
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			gl.glEnable(GLES20.GL_BLEND);					
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			//闪光
			if(Constant.beginlight == true)
			{
				int currindex = 0;//当前帧
				switch((Constant.lightindex/10)%3)
				{
				case 0:
					currindex=2;
				break;
				case 1:
					currindex=4;
				break;
				case 2:
					currindex=6;
				break;
				
				}
				//左射灯
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(-1.92f, -8.76f, -7.08f);	
				gl.glRotatef(37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[currindex]);
				gl.glPopMatrix();	
				//右射灯
				gl.glPushMatrix();				
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(1.8f, -8.76f, -7.08f);	
				gl.glRotatef( -37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[currindex]);
				gl.glPopMatrix();	
				
				
			}			
			
			gl.glDisable(GLES20.GL_BLEND);				
			
				
		}
		
		/**
		 * 用GL10绘制场景1的灯光
		 * @param gl GL10接口
		 */
		private void drawScene1Light10(GL10 gl)
		{
			// Overhead glow on lightScene4Rect for the first 60 of every 121 frames, plus
			// spotlights switching between textures 3 and 4 during a show.
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			
			gl.glEnable(GLES20.GL_BLEND);					
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if((Constant.lightindex/10)%12<6 && lightScene4Rect!=null)
			{
				//绘制上面的灯
					gl.glPushMatrix();
					gl.glRotatef(90, 1, 0, 0);
					gl.glTranslatef(-0.088f, -8.76f, -2.812f);	
					lightScene4Rect.drawSelf10(gl,lightscene2TexId);
					gl.glPopMatrix();	
			}
			//闪光
			if(Constant.beginlight == true)
			{
				int currindex;//当前帧
				if((Constant.lightindex/10)%2==0)
				{
					currindex=3;
				}
				else
				{
					currindex=4;
				}
				//左射灯
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(-1.92f, -8.76f, -7.08f);	
				gl.glRotatef(37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[currindex]);
				gl.glPopMatrix();	
				//右射灯
				gl.glPushMatrix();				
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(1.8f, -8.76f, -7.08f);	
				gl.glRotatef( -37, 0, 1, 0);
				lightRect.drawSelf10(gl,lightTexId[currindex]);
				gl.glPopMatrix();	
				
				
			}			
			
			gl.glDisable(GLES20.GL_BLEND);				
			
				
		}
		
		/**
		 * ES 2.0 twin of drawScene4Light10.
		 */
		private void drawScene4Light()
		{
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			GLES20.glEnable(GLES20.GL_BLEND);					
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if(Constant.beginlight==true && (Constant.lightindex/10)%2==0)
			{
				//绘制中间的射灯
				
				//左边射灯
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(-1.92f, -8.76f, -7.08f);	
				MatrixState.rotate(37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[0]);
				MatrixState.popMatrix();	
				
				//右边射灯
				MatrixState.pushMatrix();				
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(1.8f, -8.76f, -7.08f);	
				MatrixState.rotate( -37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[0]);
				MatrixState.popMatrix();	
				
				
			}			
			
			GLES20.glDisable(GLES20.GL_BLEND);				
			
				
		}

		/**
		 * ES 2.0 twin of drawScene2Light10.
		 */
		private void drawScene2Light()
		{
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			GLES20.glEnable(GLES20.GL_BLEND);					
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if((Constant.lightindex/10)%12<6 && lightScene2Rect!=null)
			{
				//绘制上面的灯
				
					MatrixState.pushMatrix();
					MatrixState.rotate(90, 1, 0, 0);
					MatrixState.translate(-0.0f, -10.764f, -8.68f);	
					lightScene2Rect.drawSelf(lightscene3TexId);
					MatrixState.popMatrix();	
				
				
			}
			//闪光
			if(Constant.beginlight == true)
			{
				int currindex = 0;//当前帧
				switch((Constant.lightindex/10)%3)
				{
				case 0:
					currindex=0;
				break;
				case 1:
					currindex=1;
				break;
				case 2:
					currindex=4;
				break;
				
				}
				//左射灯
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(-1.92f, -8.76f, -7.08f);	
				MatrixState.rotate(37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				//右射灯
				MatrixState.pushMatrix();				
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(1.8f, -8.76f, -7.08f);	
				MatrixState.rotate( -37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				
				
			}			
			
			GLES20.glDisable(GLES20.GL_BLEND);				
			
				
		}
		
		/**
		 * ES 2.0 twin of drawScene3Light10.
		 */
		private void drawScene3Light()
		{
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			GLES20.glEnable(GLES20.GL_BLEND);					
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			//闪光
			if(Constant.beginlight == true)
			{
				int currindex = 0;//当前帧
				switch((Constant.lightindex/10)%3)
				{
				case 0:
					currindex=2;
				break;
				case 1:
					currindex=4;
				break;
				case 2:
					currindex=6;
				break;
				
				}
				//左射灯
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(-1.92f, -8.76f, -7.08f);	
				MatrixState.rotate(37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				//右射灯
				MatrixState.pushMatrix();				
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(1.8f, -8.76f, -7.08f);	
				MatrixState.rotate( -37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				
				
			}			
			
			GLES20.glDisable(GLES20.GL_BLEND);				
			
				
		}
		/**
		 * ES 2.0 twin of drawScene1Light10.
		 */
		private void drawScene1Light()
		{
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			GLES20.glEnable(GLES20.GL_BLEND);					
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if((Constant.lightindex/10)%12<6 && lightScene4Rect!=null)
			{
				//绘制上面的灯
				
					MatrixState.pushMatrix();
					MatrixState.rotate(90, 1, 0, 0);
					MatrixState.translate(-0.088f, -8.76f, -2.812f);	
					lightScene4Rect.drawSelf(lightscene2TexId);
					MatrixState.popMatrix();	
				
				
			}
			//闪光
			if(Constant.beginlight == true)
			{
				int currindex;//当前帧
				if((Constant.lightindex/10)%2==0)
				{
					currindex=3;
				}
				else
				{
					currindex=4;
				}
				//左射灯
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(-1.92f, -8.76f, -7.08f);	
				MatrixState.rotate(37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				//右射灯
				MatrixState.pushMatrix();				
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(1.8f, -8.76f, -7.08f);	
				MatrixState.rotate( -37, 0, 1, 0);
				lightRect.drawSelf(lightTexId[currindex]);
				MatrixState.popMatrix();	
				
				
			}			
			
			GLES20.glDisable(GLES20.GL_BLEND);				
			
				
		}
		/**
		 * Scene numbers above 4 draw no lights.
		 */
		private void drawLight()
		{
			switch(Constant.SCENENUM)
			{
				case 0:
					drawScene0Light();
					break;
				case 1:
					drawScene1Light();
					break;
				case 2:
					drawScene2Light();
					break;
				case 3:
					drawScene3Light();
					break;
				case 4:
					drawScene4Light();
					break;

			}
		}
		
			/**
			 * The two titles take turns inside the clipped strip. The first frame moves the target
			 * title to 0.01 (level title at −0.99) and freezes it for 101 frames. It then rises
			 * 0.01 per frame, wraps past 1 to −1 and freezes at −0.99, while the level title rests
			 * near 0.01 for 101 frames. It then climbs back to rest near 0, and the cycle repeats.
			 * Nothing moves while Constant.flag is false.
			 */
			private void titleMove()
			{
				if(Constant.flag)
				{
					
					if(!titletargetstopflag)
					{
						titletargetoffsety+=0.01f;
					}
					if(titletargetoffsety>0)
					{
						titlestageoffsety=titletargetoffsety-1;
					}
					else
					{
						titlestageoffsety=titletargetoffsety+1;
					}
					if(titletargetoffsety>1)
					{
						titletargetoffsety=-1;
						titletargetpassbelow=false;
						
					}
					else if(titletargetoffsety>0)
					{
						if(titletargetpasszero)
						{
							titletargetstopcount++;
							if(titletargetstopcount>100)
							{
								titletargetstopflag=false;
							}
						}
						else if(!titletargetstopflag)
						{
							titletargetstopflag=true;
							titletargetstopcount=0;
							titletargetpasszero=true;
						}
					}
					else
					{
						if(titletargetpasszero)
						{
							if(titletargetpassbelow)
							{
								titletargetstopcount++;
								if(titletargetstopcount>100)
								{
									titletargetstopflag=false;
									titletargetpasszero=false;
								}
							}
							else if(!titletargetstopflag)
							{
								titletargetstopflag=true;
								titletargetstopcount=0;
								titletargetpassbelow=true;
							}
						}
					}
				}
			}

		
		/**
		 * Draws the scoreboard: either the points banner for 41 frames after a basket, or the
		 * level and target titles sliding inside a scissor strip. The score panel, the score
		 * digits and the remaining seconds follow in both cases.
		 */
		@SuppressLint("InlinedApi")
		private void drawBackDeshBoard10(GL10 gl) {
			

			titleMove(); //特效
			gl.glEnable(GLES11.GL_BLEND);
			gl.glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			if (Constant.showtitlepoints) {
				
				Constant.showtitlepointscount++;
				if (Constant.showtitlepointscount > 40) {
					Constant.showtitlepoints = false;
					beginShowTarget();
				}
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(0, -9.84f, -6.92f);
				if (Constant.ballpoints == 2) {
					titlePoints.drawSelf10(gl, titlepointsTexId);
				}else{
					titlePoints.drawSelf10(gl, titlethreepointsTexId);
				}
				 
				gl.glPopMatrix();
				
			}else{
				
				// Clip the title area so the sliding titles are cut off; clipping is switched off again below.
				gl.glEnable(GLES10.GL_SCISSOR_TEST); //启用剪裁
				// The strip starts at 83% of the screen height minus the status bar and is 7%
				// tall, counted from the bottom. On an 800-pixel screen with no bar, that is y 664
				// to 720.
				gl.glScissor(0, (int) (Constant.SCREEN_HEIGHT*0.83f - Constant.StatusBarHeight_Small32), (int)Constant.SCREEN_WIDHT, (int)(Constant.SCREEN_HEIGHT*0.07f)); // Clip范围
				
				
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(0, -9.84f, -7.08f - titlestageoffsety);
				titleStage.drawSelf10(gl, titlestageTexId);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				// Two-digit numbers move left to stay centred: level numbers from 10 up by 0.08,
				// and targets above 99 sit at −0.36 instead of −0.12.
				if (Constant.currentlevel + 1 >= 10) {
					gl.glTranslatef(-0.08f, 6.64f + titlestageoffsety, -9.84f);
				}else{
					gl.glTranslatef(-0.0f, 6.64f + titlestageoffsety, -9.84f);
				}
				
				digitStageNum.drawSelf10(gl, 1, Constant.currentlevel + 1,  
						digittargetTexId); // Level
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(0, -9.84f, -7.08f - titletargetoffsety);
				titleTarget.drawSelf10(gl, titletargetTexId);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				if (Constant.upgradeScore[Constant.currentlevel] > 99) {
					gl.glTranslatef(-0.36f, 6.64f + titletargetoffsety, -9.84f);
				}else{
					gl.glTranslatef(-0.12f, 6.64f + titletargetoffsety, -9.84f);
				}
				digitTargetNum.drawSelf10(gl, 1, Constant.upgradeScore[Constant.currentlevel],  
						digittargetTexId); // Target
				gl.glPopMatrix();
				
				gl.glDisable(GLES10.GL_SCISSOR_TEST ); //关闭剪裁
			}
			
			
			
			
			gl.glPushMatrix();
			gl.glRotatef(90, 1, 0, 0);
			gl.glTranslatef(0, -9.24f, -6.8f);
			instrumentScorePanel.drawSelf10(gl,instrumentScorePanelTexId);
			gl.glPopMatrix();
			
			
			gl.glPushMatrix();
			gl.glTranslatef(-1.64f, 6.6f, -8.4f);
			digitScore.drawSelf10(gl, 3, Constant.score,  digittitlescoreTexId); //Score
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(1.24f, 6.6f, -8.4f);
			
			// Remaining whole seconds, floored at 0: a countdown of 30 with 31.5 s elapsed gives
			// −1, shown as 0.
			int cd = Constant.countdown - (int) (Constant.deadtimesMS / 1000);
			if (cd < 0) {
				cd = 0;
			}

			digitTime.drawSelf10(gl, 2, cd,
					 digittitletimeTexId); // Time

			gl.glPopMatrix();
			
			
			gl.glDisable(GLES11.GL_BLEND);
		};
		/**
		 * ES 2.0 twin of drawBackDeshBoard10 with the same title state machine, scissor strip and
		 * offsets.
		 */
		@SuppressLint("InlinedApi")
		private void drawBackDeshBoard() {
			

			titleMove(); //特效
			glEnable(GL_BLEND);
			glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			if (Constant.showtitlepoints) {
				
				Constant.showtitlepointscount++;
				if (Constant.showtitlepointscount > 40) {
					Constant.showtitlepoints = false;
					beginShowTarget();
				}
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(0, -9.84f, -6.92f);
				if (Constant.ballpoints == 2) {
					titlePoints.drawSelf(titlepointsTexId);
				}else{
					titlePoints.drawSelf(titlethreepointsTexId);
				}
				
				MatrixState.popMatrix();
				
			}else{
				
				// Clip the title area so the sliding titles are cut off; clipping is switched off again below.
				glEnable(GL_SCISSOR_TEST); //启用剪裁
				glScissor(0, (int) (Constant.SCREEN_HEIGHT*0.83f - Constant.StatusBarHeight_Small32), (int)Constant.SCREEN_WIDHT, (int)(Constant.SCREEN_HEIGHT*0.07f)); // Clip范围
				
				
				
				
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(0, -9.84f, -7.08f - titlestageoffsety);
				titleStage.drawSelf(titlestageTexId);
				MatrixState.popMatrix();
				
				MatrixState.pushMatrix();
				if (Constant.currentlevel + 1 >= 10) {
					MatrixState.translate(-0.08f, 6.64f + titlestageoffsety, -9.84f);
				}else{
					MatrixState.translate(-0.0f, 6.64f + titlestageoffsety, -9.84f);
				}
				
				digitStageNum.drawSelf(1, Constant.currentlevel + 1,  digittargetTexId,
						1.0f); // Level
				MatrixState.popMatrix();
				
				
				
				
				
				
				
				MatrixState.pushMatrix();
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(0, -9.84f, -7.08f - titletargetoffsety);
				titleTarget.drawSelf(titletargetTexId);
				MatrixState.popMatrix();
				
				MatrixState.pushMatrix();
				if (Constant.upgradeScore[Constant.currentlevel] > 99) {
					MatrixState.translate(-0.36f, 6.64f + titletargetoffsety, -9.84f);
				}else{
					MatrixState.translate(-0.12f, 6.64f + titletargetoffsety, -9.84f);
				}
				digitTargetNum.drawSelf(1, Constant.upgradeScore[Constant.currentlevel],  digittargetTexId,
						1.0f); // Target
				MatrixState.popMatrix();
				
				
				
				
				glDisable(GL_SCISSOR_TEST ); //关闭剪裁
			}
			
			
			
			
			
			
			MatrixState.pushMatrix();
			MatrixState.rotate(90, 1, 0, 0);
			MatrixState.translate(0, -9.24f, -6.8f);
			instrumentScorePanel.drawSelf(instrumentScorePanelTexId);
			MatrixState.popMatrix();
			
			
			MatrixState.pushMatrix();
			MatrixState.translate(-1.64f, 6.6f, -8.4f);
			digitScore.drawSelf(3, Constant.score,  digittitlescoreTexId,
					1.0f); //Score
			MatrixState.popMatrix();

			MatrixState.pushMatrix();
			MatrixState.translate(1.24f, 6.6f, -8.4f);
			
			
			int cd = Constant.countdown - (int) (Constant.deadtimesMS / 1000);
			if (cd < 0) {
				cd = 0;
			}

			digitTime.drawSelf(2, cd,
					 digittitletimeTexId, 1.0f); //Time

			MatrixState.popMatrix();
			
			
			glDisable(GL_BLEND);
		};
		
		/**
		 * Overlays use an ortho view from −1 to 1 on both axes, from near plane 1 to 10. The mask
		 * at z −2.5, the text at −2 and the buttons at −1.5 keep the buttons in front through
		 * depth testing. The later button uses its normal texture in both states.
		 */
		private void drawRatePanel10(GL10 gl) {
			gl.glPushMatrix();
			gl.glMatrixMode(GLES10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GLES10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GLES11.GL_BLEND);
			gl.glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);

			gl.glPushMatrix();
			gl.glTranslatef(0, -0.0f, -2.5f);
			gl.glRotatef(90, 1, 0, 0);
			maskLayerPanel.drawSelf10(gl,maskbgTextId);
			gl.glPopMatrix();

			
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -2.0f);
			gl.glRotatef(90, 1, 0, 0);
			rateWord.drawSelf10(gl, rate_ratewordTexId);
			gl.glPopMatrix();
			
			
			gl.glPushMatrix();
			gl.glTranslatef(0.43749997f, -0.57791996f, -1.5f);
			gl.glRotatef(90, 1, 0, 0);
			if (isRateLater) {
				ratelaterButton.drawSelf10(gl,rate_laterbuttonTexId);
			}else{
				ratelaterButton.drawSelf10(gl,rate_laterbuttonTexId);
			}
			gl.glPopMatrix();
			
			 
			
			
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.43749997f, -0.57791996f, -1.5f);
			gl.glRotatef(90, 1, 0, 0);
			if (isRateRate) {
				raterateButton.drawSelf10(gl,rate_ratebuttonpressTexId);
			}else{
				raterateButton.drawSelf10(gl,rate_ratebuttonTexId);
			}
			gl.glPopMatrix();
			gl.glPopMatrix();
		}
		
		/**
		 * ES 2.0 version of the rate panel; the mask is drawn at half opacity.
		 */
		private void drawRatePanel() {
			MatrixState.pushMatrix();
			MatrixState.setProjectOrtho(-1, 1, -1, 1, 1, 10);
			MatrixState.setCamera(0,0,0,0,0,-1,0,1, 0);
			
			glEnable(GL_BLEND);
			glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.0f, -2.5f);
			MatrixState.rotate(90, 1, 0, 0);
			maskLayerPanel.drawSelf(maskbgTextId,0.5f);
			MatrixState.popMatrix();
			
			
			MatrixState.pushMatrix();
			MatrixState.translate(0, 0, -2.0f);
			MatrixState.rotate(90, 1, 0, 0);
			rateWord.drawSelf(rate_ratewordTexId);
			MatrixState.popMatrix();
			
			
			MatrixState.pushMatrix();
			MatrixState.translate(0.43749997f, -0.57791996f, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (isRateLater) {
				ratelaterButton.drawSelf(rate_laterbuttonTexId);
			}else{
				ratelaterButton.drawSelf(rate_laterbuttonTexId);
			}
			MatrixState.popMatrix();
			
			 
			
			
			
			MatrixState.pushMatrix();
			MatrixState.translate(-0.43749997f, -0.57791996f, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (isRateRate) {
				raterateButton.drawSelf(rate_ratebuttonpressTexId);
			}else{
				raterateButton.drawSelf(rate_ratebuttonTexId);
			}
			MatrixState.popMatrix();

			MatrixState.popMatrix();
		
		}
		
		/**
		 * Pause panel with the menu, retry and continue buttons at x −0.4725, 0 and 0.4725;
		 * continue reuses the pass-next quad and textures.
		 */
		private void drawPausePanel10(GL10 gl) {
			gl.glPushMatrix();
			gl.glMatrixMode(GLES10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GLES10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GLES11.GL_BLEND);
			gl.glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);

			gl.glPushMatrix();
			gl.glTranslatef(0, -0.0f, -2.5f);
			gl.glRotatef(90, 1, 0, 0);
			maskLayerPanel.drawSelf10(gl,maskbgTextId);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(0, -0.0f, -2.0f);
			gl.glRotatef(90, 1, 0, 0);
			pausePanel.drawSelf10(gl,pausePanelTexId);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0, -0.10113599f, -1.5f);
			gl.glRotatef(90, 1, 0, 0);
			if (isPauseRetry) {
				pauseRetryButton.drawSelf10(gl,gameover_retrybuttonpressTexId);
			}else{
				pauseRetryButton.drawSelf10(gl,gameover_retrybuttonTexId);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.4725f, -0.10113599f, -1.5f);
			gl.glRotatef(90, 1, 0, 0);
			if (isPauseContinue) {
				passNextButton.drawSelf10(gl,pass_nextbuttonpressTexId);
			}else{
				passNextButton.drawSelf10(gl,pass_nextbuttonTexId);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.4725f, -0.10113599f, -1.5f);
			gl.glRotatef(90, 1, 0, 0);
			if (isPauseMenu) {
				passMenuButton.drawSelf10(gl,pass_menubuttonpressTexId);
			}else{
				passMenuButton.drawSelf10(gl,pass_menubuttonTexId);
			}
			gl.glPopMatrix();
			 

			gl.glPopMatrix();
		}
		
		/**
		 * Darkens the scene with the mask at half opacity, then draws the tip on top.
		 */
		private void drawTip() {
			MatrixState.pushMatrix();
			MatrixState.setProjectOrtho(-1, 1, -1, 1, 1, 10);
			MatrixState.setCamera(0,0,0,0,0,-1,0,1, 0);
			
			glEnable(GL_BLEND);
			glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.0f, -2.5f);
			MatrixState.rotate(90, 1, 0, 0);
			maskLayerPanel.drawSelf(maskbgTextId,0.5f);
			MatrixState.popMatrix();
			
			if (TipRect != null) {
				MatrixState.pushMatrix();
				MatrixState.translate(0, -0.0f, -2.0f);
				MatrixState.rotate(90, 1, 0, 0);
				TipRect.drawSelf(touchTipTexId);
				MatrixState.popMatrix();
			}
			
			glDisable(GL_BLEND);
			
			MatrixState.popMatrix();
		}
		
		/**
		 * ES 2.0 twin of drawPausePanel10, drawing the buttons at full opacity.
		 */
		private void drawPausePanel() {
			MatrixState.pushMatrix();
			MatrixState.setProjectOrtho(-1, 1, -1, 1, 1, 10);
			MatrixState.setCamera(0,0,0,0,0,-1,0,1, 0);
			
			glEnable(GL_BLEND);
			glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.0f, -2.5f);
			MatrixState.rotate(90, 1, 0, 0);
			maskLayerPanel.drawSelf(maskbgTextId,0.5f);
			MatrixState.popMatrix();
			
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.0f, -2.0f);
			MatrixState.rotate(90, 1, 0, 0);
			pausePanel.drawSelf(pausePanelTexId);
			MatrixState.popMatrix();
			
			MatrixState.pushMatrix();
			MatrixState.translate(-0.4725f, -0.10113599f, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (isPauseMenu) {
				passMenuButton.drawSelf(pass_menubuttonpressTexId,1.0f);
			}else{
				passMenuButton.drawSelf(pass_menubuttonTexId,1.0f);
			}
			MatrixState.popMatrix();
			
			MatrixState.pushMatrix();
			MatrixState.translate(0.4725f, -0.10113599f, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (isPauseContinue) {
				passNextButton.drawSelf(pass_nextbuttonpressTexId,1.0f);
			}else{
				passNextButton.drawSelf(pass_nextbuttonTexId,1.0f);
			}
			MatrixState.popMatrix();
			
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.10113599f, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (isPauseRetry) {
				pauseRetryButton.drawSelf(gameover_retrybuttonpressTexId,1.0f);
			}else{
				pauseRetryButton.drawSelf(gameover_retrybuttonTexId,1.0f);
			}
			MatrixState.popMatrix();

			MatrixState.popMatrix();
		
		}
		

		/**
		 * Fade in adds 0.04 per frame, so from 0.3 it reaches 1 after 18 frames. Leaving takes 0.5
		 * per frame (1 → 0.5 → 0 → −0.5), and showGameOverPanel is cleared on the third frame.
		 */
		private void gameOverPanelMove() {
			if (GameOverPanelleave) {
				gameoverPanelAlpha -= 0.5f;
				if (gameoverPanelAlpha < 0.0f) {
					gameoverPanelAlpha = 0.0f;
					GameOverPanelleave = false;
					Constant.showGameOverPanel = false;
				}
			}else{
				gameoverPanelAlpha += 0.04f;
				if (gameoverPanelAlpha > 1.0f) {
					gameoverPanelAlpha = 1.0f;
				}
			}
		}

		/**
		 * The game-over panel reuses the pass panel's quads: retry sits on the right on the
		 * pass-next quad, menu on the left. It shows the score, the high score and the running
		 * ticket total. This GL10 version does no alpha fade, but still advances gameOverPanelMove
		 * so the leave state finishes.
		 */
		private void drawGameOverPanel10(GL10 gl) {
			gameOverPanelMove();
			gl.glPushMatrix();
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glPushMatrix();
			gl.glTranslatef(0, -0.000f, -2.5f);

			gl.glRotatef(90, 1, 0, 0);
			if (!GameOverPanelleave) {
				maskLayerPanel.drawSelf10(gl, maskbgTextId);
			}
			gl.glPopMatrix();
			//game over panel
			gl.glPushMatrix();  
			gl.glTranslatef(0, -0.000f+GameOverPaneloffsety, -2f);
	
			gl.glRotatef(90, 1, 0, 0);
			passPanel.drawSelf10(gl, gameoverPanelTexId);
			gl.glPopMatrix();
		
			//retry button
			gl.glPushMatrix();
			gl.glTranslatef(0.43749997f, -0.57791996f+GameOverPaneloffsety, -1.5f);			
			gl.glRotatef(90, 1, 0, 0);
			if(isGameOverRetry)
				passNextButton.drawSelf10(gl, gameover_retrybuttonpressTexId);
			else 
				passNextButton.drawSelf10(gl, gameover_retrybuttonTexId);				
			gl.glPopMatrix();

			//goto menu
			gl.glPushMatrix();
			gl.glTranslatef(-0.43749997f, -0.57791996f+GameOverPaneloffsety, -1.5f);

			gl.glRotatef(90, 1, 0, 0);
			if(isGameOverMenu)
				passMenuButton.drawSelf10(gl, pass_menubuttonpressTexId);
			else 
				passMenuButton.drawSelf10(gl, pass_menubuttonTexId);				
			gl.glPopMatrix();	
									
			// score
			gl.glPushMatrix();
			gl.glTranslatef(0.20999998f, 0.60681593f+GameOverPaneloffsety, -1.5f);
			digitPassScore.drawSelf10(gl, 1, Constant.score, digitscoreTexId);
			gl.glPopMatrix();
			
			//high score
			gl.glPushMatrix();
			gl.glTranslatef(0.175f, -0.19504799f+GameOverPaneloffsety, -1.0f);
			digitPassGoal.drawSelf10(gl,1, Constant.hightscore, digitgoalTexId);
			gl.glPopMatrix();
			//total tickets
			gl.glPushMatrix();
			gl.glTranslatef(0.175f, -0.34675196f+GameOverPaneloffsety, -1.0f);
			digitPassTickets.drawSelf10(gl, 1, Constant.globalTictecks, digitgoalTexId);
			gl.glPopMatrix();
			
			gl.glDisable(GL10.GL_BLEND);   
			gl.glPopMatrix();
		}
		/**
		 * ES 2.0 version, fading every element with gameoverPanelAlpha.
		 */
		private void drawGameOverPanel() {  
			gameOverPanelMove();
			MatrixState.pushMatrix();
			MatrixState.setProjectOrtho(-1, 1, -1, 1, 1, 10);
			MatrixState.setCamera(0, 0, 0, 0, 0, -1, 0, 1, 0);
			GLES20.glEnable(GLES20.GL_BLEND); 
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.000f, -2.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (!GameOverPanelleave) {
				maskLayerPanel.drawSelf(maskbgTextId,gameoverPanelAlpha);
			}
			MatrixState.popMatrix();
			//game over panel
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.000f+GameOverPaneloffsety, -2f);
			MatrixState.rotate(90, 1, 0, 0);
			passPanel.drawSelf(gameoverPanelTexId,gameoverPanelAlpha);
			MatrixState.popMatrix();
		
			//retry button
			MatrixState.pushMatrix();
			MatrixState.translate(0.43749997f, -0.57791996f+GameOverPaneloffsety, -1.5f);		
			MatrixState.rotate(90, 1, 0, 0);
			if(isGameOverRetry)
				passNextButton.drawSelf(gameover_retrybuttonpressTexId,gameoverPanelAlpha);
			else 
				passNextButton.drawSelf(gameover_retrybuttonTexId,gameoverPanelAlpha);				
			MatrixState.popMatrix();
			//goto menu(exit game)
			MatrixState.pushMatrix();
			MatrixState.translate(-0.43749997f, -0.57791996f+GameOverPaneloffsety, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if(isGameOverMenu)
				passMenuButton.drawSelf(pass_menubuttonpressTexId,gameoverPanelAlpha);
			else 
				passMenuButton.drawSelf(pass_menubuttonTexId,gameoverPanelAlpha);				
			MatrixState.popMatrix();	
									
			// score
			MatrixState.pushMatrix();
			MatrixState.translate(0.20999998f, 0.60681593f+GameOverPaneloffsety, -1.5f);
			digitPassScore.drawSelf(1, Constant.score, digitscoreTexId,gameoverPanelAlpha);
			MatrixState.popMatrix();
			
			//high score
			MatrixState.pushMatrix();
			MatrixState.translate(0.175f, -0.19504799f+GameOverPaneloffsety, -1.0f);
			digitPassGoal.drawSelf(1, Constant.hightscore, digitgoalTexId,gameoverPanelAlpha);
			MatrixState.popMatrix();
			//total tickets
			MatrixState.pushMatrix();
			MatrixState.translate(0.175f, -0.34675196f+GameOverPaneloffsety, -1.0f);
			digitPassTickets.drawSelf(1, Constant.globalTictecks, digitgoalTexId,gameoverPanelAlpha);
			MatrixState.popMatrix();
			
			GLES20.glDisable(GLES20.GL_BLEND);  
			MatrixState.popMatrix();
		}
		//fades the pass panel out while it leaves, in otherwise
		private void passPanelMove() {
			// From the 0.25 start that resetPassPanel sets, adding 0.04 per frame reaches 1 after
			// 19 frames; leaving takes three frames, as with the game-over panel.
			if (Constant.passpanelleave) {
				passPanelAlpha -= 0.5f;
				if (passPanelAlpha < 0.0f) {
					passPanelAlpha = 0.0f;
					Constant.passpanelleave = false;
					Constant.showPassPanel = false;
				}
			} else {
				passPanelAlpha += 0.04f;
				if (passPanelAlpha > 1.0f) {
					passPanelAlpha = 1.0f;
				}
			}
		}
		/**
		 * GL10 tip without the dark mask, drawn at z −2.5.
		 */
		private void drawTip(GL10 gl) {
			gl.glPushMatrix();
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if (TipRect != null) {
				gl.glPushMatrix();
				gl.glTranslatef(0, -0.000f, -2.5f);
				gl.glRotatef(90, 1, 0, 0);
				TipRect.drawSelf10(gl, touchTipTexId);
				gl.glPopMatrix();
			}
			gl.glDisable(GL10.GL_BLEND);
			gl.glPopMatrix();
		}
		/**
		 * Pass panel showing the score, the next goal, the finished level's number and this turn's
		 * tickets, with next, retry and menu buttons. The GL10 version draws no fade or scale
		 * animation.
		 */
		private void drawPassPanel10(GL10 gl) {  
			passPanelMove();
			gl.glPushMatrix();
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glPushMatrix();
			gl.glTranslatef(0, -0.000f, -2.5f);

			gl.glRotatef(90, 1, 0, 0);
			if (!Constant.passpanelleave) {
				maskLayerPanel.drawSelf10(gl, maskbgTextId);
			}
			gl.glPopMatrix();
			//pass panel
			gl.glPushMatrix();  
			gl.glTranslatef(0, -0.000f+Constant.passpaneloffsety, -2);
			gl.glRotatef(90, 1, 0, 0);
			passPanel.drawSelf10(gl, passPanelTexId);
			gl.glPopMatrix();
		
			gl.glPushMatrix();
			gl.glTranslatef(0, -0.000f+Constant.passpaneloffsety, -2);
			gl.glRotatef(90, 1, 0, 0);
			passPanel.drawSelf10(gl, passPanelTexId);
			gl.glPopMatrix();

			//next button
			gl.glPushMatrix();
			gl.glTranslatef(0.4725f, -0.57791996f+Constant.passpaneloffsety, -1.5f);			
			gl.glRotatef(90, 1, 0, 0);
			if(isPassNext)
				passNextButton.drawSelf10(gl, pass_nextbuttonpressTexId);
			else 
				passNextButton.drawSelf10(gl, pass_nextbuttonTexId);				
			gl.glPopMatrix();

			//goto menu
			gl.glPushMatrix();
			gl.glTranslatef(-0.4725f, -0.57791996f+Constant.passpaneloffsety, -1.5f);

			gl.glRotatef(90, 1, 0, 0);
			if(isPassMenu)
				passMenuButton.drawSelf10(gl, pass_menubuttonpressTexId);
			else 
				passMenuButton.drawSelf10(gl, pass_menubuttonTexId);				
			gl.glPopMatrix();	
									
			//Retry
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f, -0.57791996f+Constant.passpaneloffsety, -1.5f);
			gl.glRotatef(90, 1, 0, 0);
			if(isPassRetry)
				pauseRetryButton.drawSelf10(gl, gameover_retrybuttonpressTexId);
			else 
				pauseRetryButton.drawSelf10(gl, gameover_retrybuttonTexId);				
			gl.glPopMatrix();	
			
			// score
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f, 0.60681593f+Constant.passpaneloffsety, -1.5f);
			digitPassScore.drawSelf10(gl, 1, Constant.score, digitscoreTexId);
			gl.glPopMatrix();
			//Goal
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f, -0.31785598f+Constant.passpaneloffsety, -1.0f);
			digitPassGoal.drawSelf10(gl,1, Constant.upgradeScore[Constant.currentlevel], digitgoalTexId);
			gl.glPopMatrix();
			
			//stage number, shifted left when it has two digits
			gl.glPushMatrix();
			if(Constant.currentlevel>9){
				gl.glTranslatef(-0.049f, 0.43344f+Constant.passpaneloffsety, -1.0f);
			}else
				gl.glTranslatef(-0.0f, 0.43344f+Constant.passpaneloffsety, -1.0f);
			digitPassStage.drawSelf10(gl,1, Constant.currentlevel, digitstageTexId);
			gl.glPopMatrix();
			//ticket gained: thisTurnScore/5*level*ratio
			thisTurnTicket = (int)(Constant.thisTurnScore/5*Constant.currentlevel*Constant.TICKET_RATIO);
			gl.glPushMatrix();
			// Fewer digits move the ticket number right: above 99 it sits at x −0.42, 10–99 at
			// −0.35 and otherwise at −0.28. It is tilted 15° here.
			if(thisTurnTicket>99)
				gl.glTranslatef(-0.41999996f, 0.08668799f+Constant.passpaneloffsety, -1.0f);
			else if(thisTurnTicket>9)
				gl.glTranslatef(-0.35f, 0.08668799f+Constant.passpaneloffsety, -1.0f);
			else
				gl.glTranslatef(-0.27999997f, 0.08668799f+Constant.passpaneloffsety, -1.0f);
			gl.glRotatef(15, 0, 0, 1);
			digitPassTickets.drawSelf10(gl, 1, (thisTurnTicket), digitticketTexId);
			gl.glPopMatrix();
			
			gl.glDisable(GL10.GL_BLEND);   
			gl.glPopMatrix();
		}
		/**
		 * ES 2.0 pass panel, faded by passPanelAlpha and with the animated ticket count.
		 */
		private void drawPassPanel() {  
			passPanelMove();
			MatrixState.pushMatrix();
			MatrixState.setProjectOrtho(-1, 1, -1, 1, 1, 10);
			MatrixState.setCamera(0, 0, 0, 0, 0, -1, 0, 1, 0);
			GLES20.glEnable(GLES20.GL_BLEND); 
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.000f, -2.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if (!Constant.passpanelleave) {
				maskLayerPanel.drawSelf(maskbgTextId,passPanelAlpha);
			}
			MatrixState.popMatrix();
			//pass panel
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.000f+Constant.passpaneloffsety, -2f);
			MatrixState.rotate(90, 1, 0, 0);
			passPanel.drawSelf(passPanelTexId,passPanelAlpha);
			MatrixState.popMatrix();
		
			//next button
			MatrixState.pushMatrix();
			MatrixState.translate(0.4725f, -0.57791996f+Constant.passpaneloffsety, -1.5f);		
			MatrixState.rotate(90, 1, 0, 0);
			if(isPassNext)
				passNextButton.drawSelf(pass_nextbuttonpressTexId,passPanelAlpha);
			else 
				passNextButton.drawSelf(pass_nextbuttonTexId,passPanelAlpha);				
			MatrixState.popMatrix();
			//goto menu
			MatrixState.pushMatrix();
			MatrixState.translate(-0.4725f, -0.57791996f+Constant.passpaneloffsety, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if(isPassMenu)
				passMenuButton.drawSelf(pass_menubuttonpressTexId,passPanelAlpha);
			else 
				passMenuButton.drawSelf(pass_menubuttonTexId,passPanelAlpha);				
			MatrixState.popMatrix();	
									
			//Retry
			MatrixState.pushMatrix();
			MatrixState.translate(0.0f, -0.57791996f+Constant.passpaneloffsety, -1.5f);
			MatrixState.rotate(90, 1, 0, 0);
			if(isPassRetry)
				pauseRetryButton.drawSelf(gameover_retrybuttonpressTexId,passPanelAlpha);
			else 
				pauseRetryButton.drawSelf(gameover_retrybuttonTexId,passPanelAlpha);				
			MatrixState.popMatrix();	
			// score
			MatrixState.pushMatrix();
			MatrixState.translate(-0.0f, 0.60681593f+Constant.passpaneloffsety, -1.5f);
			digitPassScore.drawSelf(1, Constant.score, digitscoreTexId,passPanelAlpha);
			MatrixState.popMatrix();
			//Goal
			MatrixState.pushMatrix();
			MatrixState.translate(-0.0f, -0.31785598f+Constant.passpaneloffsety, -1.0f);
			digitPassGoal.drawSelf(1, Constant.upgradeScore[Constant.currentlevel], digitgoalTexId,passPanelAlpha);
			MatrixState.popMatrix();
			
			//stage number, shifted left when it has two digits
			MatrixState.pushMatrix();
			if(Constant.currentlevel>9){
				MatrixState.translate(-0.049f, 0.43344f+Constant.passpaneloffsety, -1.0f);
			}else
			MatrixState.translate(-0.0f, 0.43344f+Constant.passpaneloffsety, -1.0f);
			digitPassStage.drawSelf(1, Constant.currentlevel, digitstageTexId,passPanelAlpha);
			MatrixState.popMatrix();
			//ticket gained: thisTurnScore/5*level*ratio
			if(Constant.passballvisible){
				// The tickets appear only after scaleWorld has grown passballscalex to 1. They are
				// then drawn at passticketscale, which shrinks from 2 to 1, and are tilted 10°.
				scaleWorld();
				if(Constant.passballscalex>=1.0f){
					MatrixState.pushMatrix();
					thisTurnTicket = (int)(Constant.thisTurnScore/5*Constant.currentlevel*Constant.TICKET_RATIO);
					
					if(thisTurnTicket>99)
						MatrixState.translate(-0.41999996f, 0.08668799f+Constant.passpaneloffsety, -1.0f);
					else if(thisTurnTicket>9)
						MatrixState.translate(-0.35f, 0.08668799f+Constant.passpaneloffsety, -1.0f);
					else
						MatrixState.translate(-0.27999997f, 0.08668799f+Constant.passpaneloffsety, -1.0f);
					MatrixState.rotate(10, 0, 0, 1);
					
					MatrixState.scale(Constant.passticketscalex, Constant.passticketscaley, Constant.passticketscalez);
					digitPassTickets.drawSelf(1, (thisTurnTicket), digitticketTexId,passPanelAlpha);
					
					MatrixState.popMatrix();	
				}
			}
			GLES20.glDisable(GLES20.GL_BLEND);  
			MatrixState.popMatrix();
		}

		
		/**
		 * Driven by the time between frames. Each call adds 0.003 per elapsed ms to the ball scale
		 * until it reaches 1, then takes 0.0025 per ms off the ticket scale until it reaches 1. A
		 * gap of more than 50 ms snaps straight to 1. At 16 ms frames, the ball grows by 0.048 a
		 * frame and reaches 1 in about 21 frames; the tickets then shrink from 2 to 1 in about 25.
		 */
		public void scaleWorld() {
			if(Constant.passballscalex<1){
			    tmptime = System.currentTimeMillis();
				Constant.passballscalex+=(tmptime-Constant.centerscalebegintime)*0.003f;  //缩放步长
			    Constant.passballscaley+=(tmptime-Constant.centerscalebegintime)*0.003f;
			    Constant.passballscalez+=(tmptime-Constant.centerscalebegintime)*0.003f;
			    if(tmptime-Constant.centerscalebegintime>50){
			    	Constant.passballscalex = 1;
				    Constant.passballscaley = 1;
				    Constant.passballscalez = 1;
			    }
			    if(Constant.passballscalex>1) Constant.passballscalex = 1;
			    if(Constant.passballscaley>1) Constant.passballscaley = 1;
			    if(Constant.passballscalez>1) Constant.passballscalez = 1;
			    Constant.centerscalebegintime = tmptime;
			}else if(Constant.passticketscalex>1){
				tmptime = System.currentTimeMillis();
				Constant.passticketscalex-=(tmptime-Constant.centerscalebegintime)*0.0025f;  //缩放步长
			    Constant.passticketscaley-=(tmptime-Constant.centerscalebegintime)*0.0025f;
			    Constant.passticketscalez-=(tmptime-Constant.centerscalebegintime)*0.0025f;
			    if(tmptime-Constant.centerscalebegintime>50){
			    	Constant.passticketscalex = 1;
			    	Constant.passticketscaley = 1;
			    	Constant.passticketscalez = 1;
			    }		    
			    if(Constant.passticketscalex<1) Constant.passticketscalex = 1;
			    if(Constant.passticketscaley<1) Constant.passticketscaley = 1;
			    if(Constant.passticketscalez<1) Constant.passticketscalez = 1;
			    Constant.centerscalebegintime = tmptime;
			}
		}
		
		//绘制房屋 (GL10)
		public void drawHouse10(GL10 gl)
		{
			//画地板
			gl.glPushMatrix();
			// The floor is tilted 5° about x, the same angle that drawBall uses for the shadows.
			gl.glRotatef(5, 1, 0, 0);
		    downPanel.drawSelf10(gl,floorTexId);
			gl.glPopMatrix();
			// The one wall model is drawn twice, turned −92° and −88° about y with opposite z
			// offsets, to make the left and right walls.
			if (leftwallT != null) {
				gl.glPushMatrix();
				gl.glRotatef(-92, 0, 1, 0);
				gl.glTranslatef(-3.72f,-1.6f,2.32f);
				leftwallT.drawSelf10(gl,leftWallTexId);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glRotatef(-88, 0, 1, 0);
				gl.glTranslatef(-3.72f,-1.6f,-2.32f);
				leftwallT.drawSelf10(gl,leftWallTexId);
				gl.glPopMatrix();
			} else {
				Log.w("error---------------------------", "drawHouse10  leftwallT==null");
			}
			
			// The backboard model stands at y 3.895 and z −9.33, just behind the physics back
			// plane at −9.3.
			if (backboardT != null) {
				gl.glPushMatrix();
				gl.glTranslatef(0f, 3.8949997f, -9.33f);
				backboardT.drawSelf10(gl,backBoardTexId);
				gl.glPopMatrix();
			} else {
				Log.w("error---------------------------", "drawHouse10  backboard==null");
			}
	
			gl.glPushMatrix();
			gl.glRotatef(90, 1, 0, 0);
			gl.glTranslatef(0f,-10.799999f,-4.2000003f);
			backPanel.drawSelf10(gl,backWallTexID);
			gl.glPopMatrix();		
		}
		//绘制房屋
		public void drawHouse()
		{
			//画地板
			MatrixState.pushMatrix();
			MatrixState.rotate(5, 1, 0, 0);
		    downPanel.drawSelf(floorTexId);
			MatrixState.popMatrix();

			// Unlike drawHouse10, these draws do no null checks; leftwallT and backboardT must
			// have been loaded in the loading sequence before hasLoadOk is set.
			MatrixState.pushMatrix();
			MatrixState.rotate(-92, 0, 1, 0);
			MatrixState.translate(-3.72f,-1.6f,2.32f);
			leftwallT.drawSelf(leftWallTexId);
			MatrixState.popMatrix();
			
			MatrixState.pushMatrix();
			MatrixState.rotate(-88, 0, 1, 0);
			MatrixState.translate(-3.72f,-1.6f,-2.32f);
			leftwallT.drawSelf(leftWallTexId);
			MatrixState.popMatrix();
			
			
			MatrixState.pushMatrix();
			MatrixState.translate(0f, 3.8949997f, -9.33f);
			backboardT.drawSelf(backBoardTexId);
			MatrixState.popMatrix();
		
			MatrixState.pushMatrix();
			MatrixState.rotate(90, 1, 0, 0);
			MatrixState.translate(0f,-10.799999f,-4.2000003f);
			backPanel.drawSelf(backWallTexID);
			MatrixState.popMatrix();		
		}

		//绘制 篮板
		public void drawBasketboard()
		{
			MatrixState.pushMatrix();
			MatrixState.translate(0f, 4.1f, -9.33f);
			backboard.drawSelf(backBoardTexId);
			MatrixState.popMatrix();
		}
		
		/**
		 * Draws the dark ring on the floor under the hoop, then the hoop model tilted −5° and
		 * shifted by the current sweep offset.
		 */
		private void drawBasketry10(GL10 gl){
			
			//篮筐地上的黑圆圈
			gl.glPushMatrix();
			gl.glRotatef(90, 1, 0, 0);
			gl.glTranslatef(0f,-9.4800005f,-4.628f);
	    	trackPanel.drawSelf10(gl,trackTexId);
			gl.glPopMatrix();		

			//篮筐	
			if (basketry != null) {
				gl.glPushMatrix();
				gl.glTranslatef(0.00f + Constant.basketryOffsetX, 4.696133f, -8.4828005f);
				gl.glRotatef(-5, 1, 0, 0);
				basketry.drawSelf10(gl,basketryTexId);
				gl.glPopMatrix();
			} else {
				Log.w("error---------------------------", "drawHouse10  basketry==null");
			}
		}
		/**
		 * ES 2.0 twin of drawBasketry10.
		 */
		private void drawBasketry(){
			
			//篮筐地上的黑圆圈
			MatrixState.pushMatrix();
			MatrixState.rotate(90, 1, 0, 0);
			MatrixState.translate(0f,-9.4800005f,-4.616f);
	    	trackPanel.drawSelf(trackTexId);
			MatrixState.popMatrix();		

			//篮筐	
			MatrixState.pushMatrix();
			MatrixState.translate(0.00f + Constant.basketryOffsetX, 4.696133f, -8.582801f);
			MatrixState.rotate(-5, 1, 0, 0);
			basketry.drawSelf();
			MatrixState.popMatrix();
			

		}
		//绘制加载界面 (GL10)
		public void drawLoading10(GL10 gl)
		{
						
			// Clears the screen and draws the loading background, the bar frame, the caption and
			// the filling bar in an ortho view that is ratio wide.
			gl.glPushMatrix();//保护现场

			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-ratio, ratio, -1f, 1f, 1f, 10f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f, 0f, -2f);
			gl.glRotatef(90, 1, 0, 0);
			loadingBG.drawSelf10(gl,loadingId);
			gl.glPopMatrix();
			
			gl.glEnable(GLES20.GL_BLEND);//允许透明
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glPushMatrix();
			gl.glTranslatef(0f, -0.8f, -1.9f);
			gl.glRotatef(90, 1, 0, 0);
			loadingbarbg.drawSelf10(gl,loadingbarId);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f, -0.6f, -1.9f);
			gl.glRotatef(90, 1, 0, 0);
			loadingword.drawSelf10(gl,loadingwordTexId);
			gl.glPopMatrix();			

			if(curr_process>15) curr_process = 15;
			
			gl.glPushMatrix();
			// The bar fills as its scale grows from 0 to 1 while its centre moves right by 0.0296
			// per step, which keeps its left edge near −0.45. At step 5 the centre is at −0.302
			// and the width a third; at step 15 the centre is at −0.006 and the width full.
			gl.glTranslatef(-0.45f+curr_process*4*0.0074f, -0.8f, -1.8f);
			gl.glRotatef(90, 1, 0, 0);
			gl.glScalef(curr_process*1.0f/15, 1, 1);
			loadingbar.drawSelf10(gl,progressbarId);
			gl.glPopMatrix();
			gl.glDisable(GLES20.GL_BLEND);    //禁止透明
			
			gl.glPopMatrix();//恢复现场 
		}
		//绘制加载界面
		public void drawLoading()
		{
						
			// ES 2.0 twin of drawLoading10 with the same layout and the same bar fill.
			MatrixState.pushMatrix();//保护现场

			MatrixState.setProjectOrtho(-ratio, ratio, -1f, 1f, 1f, 10f);
			MatrixState.setCamera(0, 0, 0, 0, 0f, -1f, 0f, 1f, 0.0f);
			
			MatrixState.pushMatrix();
			MatrixState.translate(0f, 0f, -2f);
			MatrixState.rotate(90, 1, 0, 0);
			loadingBG.drawSelf(loadingId);
			MatrixState.popMatrix();
			
			GLES20.glEnable(GLES20.GL_BLEND);//允许透明
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			MatrixState.pushMatrix();
			MatrixState.translate(0f, -0.8f, -1.9f);
			MatrixState.rotate(90, 1, 0, 0);
			loadingbarbg.drawSelf(loadingbarId);
			MatrixState.popMatrix();
			
			MatrixState.pushMatrix();
			MatrixState.translate(0f, -0.6f, -1.9f);
			MatrixState.rotate(90, 1, 0, 0);
			loadingword.drawSelf(loadingwordTexId);
			MatrixState.popMatrix();

			if(curr_process>15) curr_process = 15;
			
			MatrixState.pushMatrix();
			MatrixState.translate(-0.45f+curr_process*4*0.0074f, -0.8f, -1.8f);
			MatrixState.rotate(90, 1, 0, 0);
			MatrixState.scale(curr_process*1.0f/15, 1, 1);
			loadingbar.drawSelf(progressbarId);
			MatrixState.popMatrix();
			GLES20.glDisable(GLES20.GL_BLEND);    //禁止透明
			
			MatrixState.popMatrix();//恢复现场 
		}

		
		/**
		 * Binds shader programs to every drawable; only the ES 2.0 loading sequence calls it, at
		 * step 10. The ball takes the shadow shader, and the panels, buttons and digits that fade
		 * take the alpha program.
		 */
		public void initShader()
		{
			//模型、左右墙、后面木板的shader
    		if(Constant.isSupportOpenGlES20){
    			ball.initShader(ShaderManager.getShadowshaderProgram());
    		}else{
    			ball.initShaderCom(ShaderManager.getCommTextureShaderProgram());
    		}
			backboard.initShader(ShaderManager.getCommTextureShaderProgram());
			basketballshadowPanel.initShader(ShaderManager.getCommTextureShaderProgram());
			
			
			trackPanel.initShader(ShaderManager.getCommTextureShaderProgram());
			downPanel.initShader(ShaderManager.getCommTextureShaderProgram());
			backPanel.initShader(ShaderManager.getCommTextureShaderProgram());
            //下方的得分，时间，记分牌
			instrumentScorePanel.initShader(ShaderManager.getCommTextureShaderProgram());
			instrumentTimePanel.initShader(ShaderManager.getCommTextureShaderProgram());
			//标题
			titleTarget.initShader(ShaderManager.getCommTextureShaderProgram());
			titleStage.initShader(ShaderManager.getCommTextureShaderProgram());
			titlePoints.initShader(ShaderManager.getCommTextureShaderProgram());
			//灯
			lightRect.initShader(ShaderManager.getCommTextureShaderProgram());
			//场景init
			if(lightScene4Rect!=null)
			{
				lightScene4Rect.initShader(ShaderManager.getCommTextureShaderProgram());
			}
			if(lightScene2Rect!=null)
			{
				lightScene2Rect.initShader(ShaderManager.getCommTextureShaderProgram());
			}
			if(lightScene1RectUp!=null)
			{
				lightScene1RectUp.initShader(ShaderManager.getCommTextureShaderProgram());
			}
			if(lightScene1RectMiddle!=null)
			{
				lightScene1RectMiddle.initShader(ShaderManager.getCommTextureShaderProgram());
			}
			TipRect.initShader(ShaderManager.getCommTextureShaderProgram());
			
			

			//一些半透明的图片
			maskLayerPanel.initShader(ShaderManager.getAlphaShaderProgram());
            passPanel.initShader(ShaderManager.getAlphaShaderProgram());			 //过关UI
            pausePanel.initShader(ShaderManager.getCommTextureShaderProgram());   //暂停UI
            passNextButton.initShader(ShaderManager.getAlphaShaderProgram());    ///下一关按钮 
            passMenuButton.initShader(ShaderManager.getAlphaShaderProgram());   //菜单按钮
            pauseRetryButton.initShader(ShaderManager.getAlphaShaderProgram()); //重试按钮
            rateWord.initShader(ShaderManager.getCommTextureShaderProgram());
            pausecontinueButton.initShader(ShaderManager.getCommTextureShaderProgram());//继续 按钮
            raterateButton.initShader(ShaderManager.getCommTextureShaderProgram());//评星 按钮
            ratelaterButton.initShader(ShaderManager.getCommTextureShaderProgram());//稍后再说 按钮
            //basketnet
            basketnetPanel.initShader(ShaderManager.getCommTextureShaderProgram()); //篮网
            
    		//数字的初始化
    		digitScore.intShader(ShaderManager.getAlphaShaderProgram());
    		digitTime.intShader(ShaderManager.getAlphaShaderProgram());

    		digitPassScore.intShader(ShaderManager.getAlphaShaderProgram());
    		digitPassStage.intShader(ShaderManager.getAlphaShaderProgram());
    		digitPassGoal.intShader(ShaderManager.getAlphaShaderProgram());
    		digitPassTickets.intShader(ShaderManager.getAlphaShaderProgram());
    		
    		digitTargetNum.intShader(ShaderManager.getAlphaShaderProgram());
    		digitStageNum.intShader(ShaderManager.getAlphaShaderProgram());
    		
		}

  
		/**
		 * Last ES 2.0 loading step: uploads every decoded bitmap and recycles each one. The scene
		 * light and tip textures are uploaded only when their bitmaps were loaded.
		 */
		public void initTextures()
		{
			floorTexId = initTexture(bm_floor,true);
			
			basketnetTexureID=new int[5];
			for(int i=0;i<5;i++){
				basketnetTexureID[i] = initTexture(bm_net[i],true);
			}
			
			lightTexId = new int[7];
			for(int i=0;i<7;i++){
				lightTexId[i] = initTexture(bm_light[i],true);
			}
			if(Constant.SCENENUM==0){
				lightscene1TexIdUp = initTexture(bm_light_scene1up,true);
				lightscene1TexIdMiddle = initTexture(bm_light_scene1middle,true);
			}else if(Constant.SCENENUM==1){
				lightscene2TexId = initTexture(bm_light_scene2,true);
			}else if(Constant.SCENENUM==2){
				lightscene3TexId = initTexture(bm_light_scene3,true);
			}
			if(!Constant.haveTouchTips)
			{
				touchTipTexId = initTexture(touchTipBmp,true);
			}
			
			instrumentScorePanelTexId=initTexture(bm_instrumentscorepanel,true);
			trackTexId = initTexture(bm_track,true);
			basketballshadowTexId = initTexture(bm_basketballshadow,true);
			pausePanelTexId = initTexture(bm_pausepanelbg,true);
			passPanelTexId = initTexture(bm_passpanelbg,true);
			gameoverPanelTexId = initTexture(bm_gameoverpanelbg ,true );
			maskbgTextId = initTexture(bm_maskbg ,true );
			
			pass_nextbuttonTexId = initTexture(bm_passnextbutton,true );
			pass_menubuttonTexId= initTexture(bm_passmenubutton,true );
			pass_menubuttonpressTexId= initTexture(bm_passmenupressbutton,true );
			pass_nextbuttonpressTexId= initTexture(bm_passnextpressbutton,true );
			
			rate_ratebuttonTexId = initTexture(bm_rateratebutton,true );
			rate_ratebuttonpressTexId = initTexture(bm_rateratepressbutton,true );
			rate_laterbuttonTexId= initTexture(bm_ratelaterbutton,true );
			
			gameover_retrybuttonTexId= initTexture(bm_gameoverretrybutton,true );
			gameover_retrybuttonpressTexId= initTexture(bm_gameoverretrypressbutton,true );
			rate_ratewordTexId = initTexture(bm_rateword,true);
			
			leftWallTexId = initTexture(bm_leftwall, true);
			backWallTexID = initTexture(bm_backwall, true);
			basketballTexId = initTexture(bm_basketball, true);
			backBoardTexId = initTexture(bm_backboard, true);
			
			digitgoalTexId = initTexture(bm_numbergoal, true);			
			digitscoreTexId = initTexture(bm_numberscore, true);
			digittitletimeTexId = initTexture(bm_titletime, true);			
			digittitlescoreTexId = initTexture(bm_titlescore, true);
			
			digitstageTexId = initTexture(bm_numberstage, true);
			
			digitticketTexId = initTexture(bm_numberticket, true); 
			
			digittargetTexId = initTexture(bm_numbertarget, true);
			
			titletargetTexId = initTexture(bm_titletarget, true);
			
			titlestageTexId = initTexture(bm_titlestage, true);
			
			titlepointsTexId = initTexture(bm_titlepoints, true);
			titlethreepointsTexId = initTexture(bm_titlethreepoints, true);
			
		}
		
		/**
		 * Last GL10 loading step. It mixes the recycling and non-recycling upload overloads, and
		 * it is the only place that uploads the hoop texture. onSurfaceChanged runs it again after
		 * a pause.
		 */
		public void initTextures10(GL10 gl)
		{
			floorTexId = initTexture10(gl, bm_floor);
			
			basketnetTexureID=new int[5];
			for(int i=0;i<5;i++){
				basketnetTexureID[i] = initTexture10(gl, bm_net[i]);
			}
			
			lightTexId = new int[7];
			for(int i=0;i<7;i++){
				lightTexId[i] = initTexture10(gl, bm_light[i]);
			}
			if(Constant.SCENENUM==0){
				lightscene1TexIdUp = initTexture10(gl, bm_light_scene1up);
				lightscene1TexIdMiddle =  initTexture10(gl,bm_light_scene1middle,true);
			}else if(Constant.SCENENUM==1){
				lightscene2TexId =  initTexture10(gl,bm_light_scene2);
			}else if(Constant.SCENENUM==2){
				lightscene3TexId =  initTexture10(gl,bm_light_scene3);
			}
			
			instrumentScorePanelTexId= initTexture10(gl,bm_instrumentscorepanel);
			trackTexId =  initTexture10(gl,bm_track);
			basketballshadowTexId =  initTexture10(gl,bm_basketballshadow);
			basketryTexId=initTexture10(gl, bm_basketry);
			if(!Constant.haveTouchTips)
			{
				touchTipTexId = initTexture10(globalGl, touchTipBmp,true);
			}
			
			pausePanelTexId = initTexture10(globalGl,bm_pausepanelbg,true);
			
			rate_ratewordTexId = initTexture10(gl,bm_rateword,true);
			passPanelTexId = initTexture10(globalGl,bm_passpanelbg,true);
			gameoverPanelTexId = initTexture10( globalGl, bm_gameoverpanelbg,true );
			maskbgTextId = initTexture10(gl, bm_maskbg);
			
			pass_nextbuttonTexId = initTexture10(gl, bm_passnextbutton);
			pass_menubuttonTexId= initTexture10(gl, bm_passmenubutton);
			pass_menubuttonpressTexId= initTexture10(gl, bm_passmenupressbutton);
			pass_nextbuttonpressTexId= initTexture10(gl, bm_passnextpressbutton);
			
			rate_ratebuttonTexId = initTexture10(gl, bm_rateratebutton);
			rate_ratebuttonpressTexId = initTexture10(gl, bm_rateratepressbutton);
			rate_laterbuttonTexId= initTexture10(gl, bm_ratelaterbutton);
			
			gameover_retrybuttonTexId= initTexture10(gl, bm_gameoverretrybutton);
			gameover_retrybuttonpressTexId= initTexture10(gl, bm_gameoverretrypressbutton);			
			leftWallTexId =  initTexture10(gl,bm_leftwall);
			backWallTexID = initTexture10(gl, bm_backwall);
			basketballTexId = initTexture10(gl, bm_basketball);
			backBoardTexId = initTexture10(gl, bm_backboard);
			
			digitgoalTexId = initTexture10(gl, bm_numbergoal);			
			digitscoreTexId = initTexture10(gl, bm_numberscore);
			digittitletimeTexId = initTexture10(gl, bm_titletime);			
			digittitlescoreTexId = initTexture10(gl, bm_titlescore);
			
			digitstageTexId = initTexture10(gl, bm_numberstage);
			
			digitticketTexId = initTexture10(gl, bm_numberticket);
						
			digittargetTexId = initTexture10(gl, bm_numbertarget);
			
			titletargetTexId = initTexture10(gl, bm_titletarget);
			
			titlestageTexId = initTexture10(gl, bm_titlestage);
			
			titlepointsTexId = initTexture10(gl, bm_titlepoints);
			titlethreepointsTexId = initTexture10(gl, bm_titlethreepoints);
			
		}		
		
		/**
		 * Runs the loading step for curr_process, one per frame. Steps 0–4 decode bitmaps, 5
		 * resets score and level, 6–8 build geometry, 9 compiles shaders, 10 binds them, 11 builds
		 * the physics world, 12 loads models, 13 does nothing, 14 starts physics, and 15 uploads
		 * textures. The order matters: step 10 needs the objects from 7–8 and the programs from 9,
		 * and step 11 needs the ball mesh from 7.
		 */
		public void initTaskReal()
		{
			if(curr_process == 0)
			{
				initBitmap1();
			}
			else if(curr_process == 1)
			{
				initBitmap2();
			}
			else if(curr_process == 2)
			{
				initBitmap3();
			}
			else if(curr_process == 3)
			{
				initBitmap4();
			}
			else if(curr_process == 4)
			{
				initBitmap5();
			}	
			else if(curr_process == 5)
			{
				Constant.score = 0;	
				Constant.globalTictecks = 0;
				Constant.thisTurnScore = 0;		
				Constant.shotTimes = 0;        //投篮次数记录为0
				Constant.shotMade = 0;			
				initLevelData(0);
				Constant.SHENGYING_FLAG = Constant.SOUND_MEMORY;		
				Constant.DEADTIME_FLAG = true;			
			}
			else if(curr_process == 6)
			{
				initObject2(getResources());
			}			
			else if(curr_process == 7)
			{
				initObject3(getResources());
			}	
			else if(curr_process == 8)
			{
				initObject4(getResources());
			}	
			else if(curr_process == 9)
			{
				ShaderManager.compileShaderReal();
			}
			else if(curr_process == 10)
			{
				initShader();
			}
			else if(curr_process == 11)
			{
				initObject5(getResources());
			}
			else if(curr_process == 12)
			{
				initObjObject(getResources());
			}			
			else if(curr_process == 13)
			{
				// nothing is loaded at this step
			}
			else if(curr_process == 14)
			{
				initObject7(getResources());
			}
			else 
			{
				initTextures();
			}
			
		}
		
		/**
		 * GL10 order: world at 9, physics thread at 11, models at 12, textures at 13, with no
		 * shader steps. Steps 14 and 15 match no branch, so the bar finishes with two idle frames.
		 */
		public void initTaskReal10(GL10 gl)
		{
			if(curr_process == 0)
			{
				initBitmap1();
			}
			else if(curr_process == 1)
			{
				initBitmap2();
			}
			else if(curr_process == 2)
			{
				initBitmap3();
			}
			else if(curr_process == 3)
			{
				initBitmap4();
			}
			else if(curr_process == 4)
			{
				initBitmap5();
			}	
			else if(curr_process == 5)
			{
				Constant.score = 0;	
				Constant.globalTictecks = 0;
				Constant.shotTimes = 0;         //投篮次数清 0
				Constant.shotMade = 0;			
				Constant.thisTurnScore = 0;
				initLevelData(0);	
				Constant.SHENGYING_FLAG = Constant.SOUND_MEMORY;
				Constant.DEADTIME_FLAG = true;				
			}
			else if(curr_process == 6)
			{
				initObject2(getResources());
			}			
			else if(curr_process == 7)
			{
				initObject3(getResources());
			}	
			else if(curr_process == 8)
			{
				initObject4(getResources());
			}	
			else if(curr_process == 9)
			{
				initObject5(getResources());
			}	
			else if(curr_process == 10)
			{
				// nothing is loaded at this step
			}
			else if(curr_process == 11)
			{				
				initObject7(getResources());
			}
			else if(curr_process == 12)
			{				
				initObjObject(getResources());
			}
			else if(curr_process == 13)
			{				
				initTextures10(gl);
			}
		}
	}
}
