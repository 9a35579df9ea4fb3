/*
 * Shared game state and fixed settings are kept as public static fields that any class can read
 * and write: screen codes, scene and panel sizes, camera and launch values, the physics world with
 * its rigid bodies, touch and timing values, scores and per-level tables. Helper methods pack
 * three floats into a native-order direct FloatBuffer, decode the four loading-screen bitmaps from
 * the app's assets into static Bitmap fields, count the decimal digits of an int and rescale a
 * bitmap. Static initializers run top to bottom, so a field derived from another must stay below
 * it.
 */
package com.zalralix.bascketball.game.free.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalralix.bascketball.game.free.texture.BasketBallForDraw;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import org.lantatro.bullet.Bullet;
import org.lantatro.bullet.PhysicsWorld;
import org.lantatro.bullet.RigidBody;

public class Constant 
{
	/**
	 * Screen codes are distinct ints (1 to 5, then 7 and 10). Code that compares them relies only
	 * on their being different, so a new code must not reuse one of these values.
	 */
	public static final int LOADING_M = 1;
	public static final int MAINMENU_M = 2;
	public static final int GAME_M = 3;
	public static final int CHOOSESTAGE_M = 4;
    public static final int STORE_M = 5;
    public static final int COLLECTION_M = 10;
    public static final int HIGHSCORE_M = 7;
    public static final float CAMERA_Y_SK = 45f;
    public static final float CAMERA_Y_SK_FH = 5f;
    public static int SCENENUM;
    public static int screenDensity;
    
    public static ArrayList<BasketBallForDraw> ballLst = new ArrayList<BasketBallForDraw>();
    public static Thread phythread = null;
    public static boolean isBallMove = false;
    
    public static Bullet bullet = null;
	public static PhysicsWorld world = null;

	public static RigidBody sphereBody1 = null;
	public static RigidBody sphereBody2 = null;
	public static RigidBody sphereBody3 = null;
	public static RigidBody sphereBody4 = null;
	/**
	 * Five slots, the same count as the point and normal rows in mianFXL; every slot starts null.
	 */
	public static RigidBody [] planeBodys = new RigidBody[5];//地板,
	public static RigidBody basketryBody = null;		
	public static boolean timeout = false;//球此时是否超出边界	
    public static BasketBallForDraw curr_ball = null;//正在投射的球
    public static boolean bTouchMoveShoot = false;	//是否是触摸投射
    public static float touch_x = 0,touch_y = 0;		//手指此时在屏幕的坐标
    public static long touch_begin_time = 0,touch_cal_time = 0;//手指第一次触摸屏幕时的时间
    public static long touch_time;
    
	public static float ratio_width;
	public static float ratio_height;
	public static float zoomx;
	public static float zoomy;
	public static int currNetIndex = 19;
	public static long showNetBeginTime;
	/** show passpanel **/
	public static boolean showPassPanel = false;
	public static float  passpaneloffsety = 0;
	public static long  passpanelMoveBeginTime;
	public static boolean  passpanelleave = false;
	
	public static float passballscalex = 0;
	public static float passballscaley = 0;
	public static float passballscalez = 0;
	public static float passticketscalex = 0;
	public static float passticketscaley = 0;
	public static float passticketscalez = 0;
	public static boolean  passballvisible = false;
	public static int  netDisturbance;
	
	public static int currentlevel = 0;//游戏关数
	public static int current_play_count = 0;	
	public static final float NET_H=1.1700001f;
	public static float TICKET_RATIO = 0.5f;//里程碑获取门票比率
	public static boolean [] iscountdowplaysound = new boolean[]{true,true,true,true};//倒数阶段播放声音0，1，2，3
	
	/** Light**/
	public static final float LIGHT_X=0;
	public static final float LIGHT_Y=17.0f;
	public static final float LIGHT_Z=9.0f;
	public static boolean beginlight = false;
	public static final float LIGHT_WIDTH=0.45824996f;
	public static final float LIGHT_HEIGHT=0.8189999f;
	public static final float LIGHT_SCENE5_WIDTH=3.36f;
	public static final float LIGHT_SCENE5_HEIGHT=0.84f;
	public static final float LIGHT_SCENE2_HEIGHT=4.41936f;
	public static final float LIGHT_SCENE2_WIDTH=5.28f;
	public static int lightindex = 0;
	
	
	public static boolean showRatePanel = false;
	public static boolean showPausePanel = false;
	public static boolean showGameOverPanel = false;
	public static boolean basketrybeginmove = false;
	public static long move_time;
	public static float movex = 0;
	public static float movey = 0 ;
	public static long basketrybeginmovetime;
	
	//加载界面位图编号及位图
	public static final int loadingwordBITMAP = 2225;
	/**
	 * These ids are compile-time constants so loadSingleBitmapFromAssets can use them as switch
	 * labels; each id picks one of the four Bitmap fields below.
	 */
	public static final int loadingbarbgBITMAP = 2224;
	public static final int progressbarBITMAP = 2223;
	public static final int loadingBITMAP = 2222;
	/**
	 * Null until a loader assigns them, and BitmapFactory.decodeStream returns null for data it
	 * cannot decode, so they can still be null after loading.
	 */
	public static Bitmap loadingword;	
	public static Bitmap loadingbarbg;
	public static Bitmap progressbar;
	public static Bitmap loading;
	
	public static boolean hasLoadOk = false;
	
	
    /**
     * At 1.0 the multiplication has no effect. A different value would rescale every size written
     * as a multiple of UNIT_SIZE, but not bare literals such as BASKETRY_R, BALL_R or TRACK_WIDTH.
     */
    public static final float UNIT_SIZE=1.0f;//外部单位尺寸
    public static float basketryOffsetX = 0;//OPJ篮框的偏移量
    
	public static int shotTimes = 0;
	public static int shotMade = 0;
	
	public static boolean showtitlepoints = false;
	public static int showtitlepointscount = 0;
	public static int ballpoints = 2;
    
    //椭圆的X半径,魔术数据
    public static final float ZJ_LENGTH=0f*UNIT_SIZE;
    //圆面外半径
    public static final float ZJ_R=.0372f*UNIT_SIZE;
    //篮网的半径
    public static final float BASKETRY_R=0.78000003f;
    //篮网的半径的半径差
    public static final float BASKETRY_R_JM_R=.032f*UNIT_SIZE;
    
    //球中心下降距离
    public static final float BALL_SPAN = 11.25f*UNIT_SIZE;
    //球中心下降距离
    public static final float BALL_SPAN_SHU = 15.0f*UNIT_SIZE;
    //角度
    public static final float T_ANGLE=0*UNIT_SIZE;
    //角度
    public static final float LEAN_ANGLE=5*UNIT_SIZE;
    //外边框
    public static final float BORDER_WIDTH=0.1f*UNIT_SIZE;
    //桌面的x尺寸
    public static final float TRACK_WIDTH=2.3400002f;
    
    //铁轨的高度
    public static final float TRACK_HEIGHT=0.16899998f;
    
    //篮球的半径
    public static final float BALL_R=0.42000002f;
    
    //页面x尺寸
    public static final float SCENE_WIDTH=4.1f*UNIT_SIZE;
    //页面z尺寸
    public static final float SCENE_LENGTH=4f*UNIT_SIZE;
    //页面y尺寸
    public static final float SCENE_HEIGHT=7f*UNIT_SIZE;
    
    //页面x尺寸 new
    public static final float SCENE_NEW_WIDTH=4.0f*UNIT_SIZE;
    //页面z尺寸 new
    public static final float SCENE_NEW_LENGTH=12.0f*UNIT_SIZE;
    //页面y尺寸new
    public static final float SCENE_NEW_HEIGHT=4f*UNIT_SIZE;
    
    //篮框的x尺寸
    public static final float BACKBOARD_X=0f*UNIT_SIZE;
    //篮框的y尺寸
    public static final float BACKBOARD_Y=5f*UNIT_SIZE;
    //篮框的z尺寸
    public static final float BACKBOARD_Z=-1f*UNIT_SIZE;
    
    public static final float BACKBOARD_NEW_X=0f*UNIT_SIZE;
    //篮框的y尺寸
    public static final float BACKBOARD_NEW_Y=4.1f*UNIT_SIZE;
    
	public static final float BACKBOARD_NEW_Z=-9.3f*UNIT_SIZE;
	public static final float BACKBOARD_NEW_WIDTH=60f*UNIT_SIZE;
	public static final float BACKBOARD_NEW_HEIGHT=66.0f*UNIT_SIZE;
    //篮框的缩放比率
    public static final float BACKBOARD_SCALE_FACTOR=.08f;    
    
    //篮球的高度
    public static final float LANQIU_NEW_HEIGHT=-3.8f*UNIT_SIZE;
    //篮球的高度
    public static final float LANQIU_HEIGHT=3.2f*UNIT_SIZE;
    //篮球的宽度
    public static final float LANQIU_WIDTH=4f*UNIT_SIZE;
	
    public static float [] basketryPosition=new float[3];
    public static boolean haveTouchTips = false;
    /**
     * Each ball group is a single bit (1, 2, 4, 8), while -1 as a short sets all 16 bits. ANDing
     * two different ball values gives 0, and ANDing any ball value with the house value keeps that
     * ball's bit.
     */
    public static final short GROUP_HOUSE = -1;             	
    public static final short GROUP_BALL1 = 0x0001;                    //一号玩家(球)
    public static final short GROUP_BALL2 = 0x0002;                   //二号玩家(球)
    public static final short GROUP_BALL3 = 0x0004;                    //三号玩家(球)
    public static final short GROUP_BALL4 = 0x0008;                    //四号玩家(球)
    
    /**
     * Each ball mask is the same bit as its own group, and the house mask, like the house group,
     * has every bit set.
     */
    public static final short MASK_HOUSE = -1;
    public static final short MASK_BALL1 = GROUP_BALL1;
    public static final short MASK_BALL2 = GROUP_BALL2;
    public static final short MASK_BALL3 = GROUP_BALL3;
    public static final short MASK_BALL4 = GROUP_BALL4;
    
	//移动距离与时间比率
	public static final float SECOND_SCALE = 0.9f;	
	public static final float THIRD_SCALE = 0.8f;	
    public static final float SECOND_NEW_HEIGHT = 0.5f;
    public static final float THIRD_NEW_HEIGHT = 1.1f;
    

    public static final float POWER_X=9f,POWER_Y=70.55f,POWER_Z=66f;  
  
    
    public static boolean SHENGYING_FLAG=true;	//是否进行投影绘制的标志位
    public static boolean SOUND_MEMORY=false;     //游戏中是否处在暂停状态
    public static boolean DEADTIME_FLAG=false;    //是否进行死时间记录标志位
    public static boolean MENU_FLAG=false;		  //是否进入主菜单状态
    
    public static long centerscalebegintime;    
    
    public static final float GAMEOVERPANEL_WIDTH = 1.7499999f;
    public static final float GAMEOVERPANEL_HEIGHT = 1.4447999f;
    public static final float PAUSEPANEL_WIDTH = 1.7499999f;
    public static final float PAUSEPANEL_HEIGHT = 0.65015996f;	
    public static final float PASSPANEL_WIDTH = 1.7499999f;
    public static final float PASSPANEL_HEIGHT = 1.4447999f;	
    public static final float GAMEOVER_SCALE = 0.0028f;
    public static final float PASS_SCALE = 0.0028f;    
    
	//总的分数和 当前关 以及 门票的数字 的纹理buffer 
	public static final float DIGIT_PASS_SCORE_WIDTH = 0.080000006f;
	public static final float DIGIT_PASS_SCORE_HEIGHT = 0.096f;
	public static final float DIGIT_PASS_TICKET_WIDTH = 0.080000006f;
	public static final float DIGTI_PASS_TICKET_HEIGHT = 0.096f;	
	public static final float DIGIT_PASS_GOAL_WIDTH = 0.080000006f;
	public static final float DIGIT_PASS_GOAL_HEIGHT = 0.096f;
	public static final float DIGIT_PASS_STAGE_WIDTH = 0.080000006f;
	public static final float DIGIT_PASS_STAGE_HEIGHT = 0.096f;
	public static final float DIGIT_SCORE_WIDTH = 0.3f;
	public static final float DIGIT_SCORE_HEIGHT = 0.432f;
	public static final float DIGIT_TIME_WIDTH = 0.3f;
	public static final float DIGIT_TIME_HEIGHT = 0.432f;
	public static final float INSTRUMENT_SCORE_WIDTH = 4.0f;
	public static final float INSTRUMENT_SCORE_HEIGHT = 1.0f;
	public static final float INSTRUMENT_TIME_WIDTH = 0.8f;
	public static final float INSTRUMENT_TIME_HEIGHT = 0.4f;
    public static final float TITLE_TARGET_WIDTH = 2.001f;
    public static final float TITLE_TARGET_HEIGHT = 0.4428f;
    public static final float TITLE_TARGET_NUM_WIDTH = 0.3f;
    public static final float TITLE_TARGET_NUM_HEIGHT = 0.35999998f;	
    public static final float TITLE_STAGE_WIDTH = 1.9440001f;
    public static final float TITLE_STAGE_HEIGHT = 0.54828f;
    public static final float TITLE_STAGE_NUM_WIDTH = 0.3f;
    public static final float TITLE_STAGE_NUM_HEIGHT = 0.35999998f;	
    public static final float TITLE_POINTS_WIDTH = 2.0f;
    public static final float TITLE_POINTS_HEIGHT = 0.76500005f;	
	
	public static float CAMERA_X = 0;
    public static float CAMERA_Y = 3.15f;
    public static float CAMERA_Z = 14.9f;
    /**
     * Copies CAMERA_Z's initial 14.9 once, at class initialization; later assignments to CAMERA_Z
     * leave DISTANCE at 14.9.
     */
    public final static float DISTANCE = CAMERA_Z;
    public static float sXtart,sYtart;	//屏幕点击点的距离
    
    /**
     * The four start positions differ only in x (-1.4, -0.5, 0.5, 1.4) and share y 0.38 and z 1.5.
     * STARTBALL lists them in that order, so STARTBALL[i][0] is the x of the i-th.
     */
    public static final float[] STARTBALL_1={-1.4f*UNIT_SIZE,0.38f*UNIT_SIZE,1.5f*UNIT_SIZE};
    public static final float[] STARTBALL_2={-0.5f*UNIT_SIZE,0.38f*UNIT_SIZE,1.5f*UNIT_SIZE};
    public static final float[] STARTBALL_3={0.5f*UNIT_SIZE,0.38f*UNIT_SIZE,1.5f*UNIT_SIZE};
    public static final float[] STARTBALL_4={1.4f*UNIT_SIZE,0.38f*UNIT_SIZE,1.5f*UNIT_SIZE};
    public static final float[][] STARTBALL={STARTBALL_1,STARTBALL_2,STARTBALL_3,STARTBALL_4};
    //飞舞的球的速度
	
	static float gFactor = 1.6f;
	/**
	 * Gravity G becomes -10 × 1.6 = -16 and launch speed is scaled by sqrt(1.6) ≈ 1.2649. The peak
	 * height v²/(2|g|) is then unchanged, so the arc keeps its shape and is only flown faster.
	 * gFactor must be declared above this line and STARTBALL_V below it, or they would read 0.
	 */
	public static float vFactor = (float) Math.sqrt(gFactor);
	//原始出手力度/重力加速度同时增大大相同的1.6倍，可持不变
	public static float G = -10.0f*gFactor;
    /**
     * Three launch velocities that share y and z and differ only in x (0.95, 0, -0.95). Worked
     * example: y = 10.8 × 1.2649 ≈ 13.66, and 13.66² / (2 × 16) ≈ 5.83, the same peak that 10.8² /
     * (2 × 10) gives before scaling.
     */
    public final static float[][] STARTBALL_V=
        {
    		{ 0.95f, 10.8f*vFactor, -3.0f},
    	    {     0, 10.8f*vFactor, -3.0f},
    	    {-0.95f, 10.8f*vFactor, -3.0f}
        };

    //各碰撞平面上的一点与法向量
    public final static FloatBuffer[][] mianFXL=  
	{ 									//0					1
		{	getBuffer(0f,0.005f,0f),getBuffer(0f,(float) Math.cos(Math.toRadians(Constant.LEAN_ANGLE)),(float) Math.sin(Math.toRadians(Constant.LEAN_ANGLE))),		},//前
		{	getBuffer(-2.0449998f,0,0),getBuffer(1,0,0),},//右
		{ 	getBuffer(2.0449998f,0,0),getBuffer(-1,0,0),},//左
		{	getBuffer(0,0,-1.995f),getBuffer(0,0,1),},//后
		{	getBuffer(0,0,-0.91f),getBuffer(0,0,1),},//桌面
	};
	
	public static boolean gameflag = true;
	public static boolean flag=true;
	public static boolean isCJmiusic = true;
	public static boolean isBJmiusic = false;
	/**
	 * Default screen size of 480 by 800; these fields are non-final and can be replaced at run
	 * time.
	 */
	public static float SCREEN_WIDHT  = 480;
	public static float SCREEN_HEIGHT  = 800;
	public static float StatusBarHeight_Small32  = 0;
	public static float SCREEN_STATUSBAR_HEIGHT = 0;
	public static String mNoEnoughTicketStr="You don't have enough tickets!\nPlay more to get it!";
	
	/**
	 * upgradeScore, timesData and ticketsData each hold 20 entries, so any index from 0 to 19 is
	 * valid in all three.
	 */
	public static int[] upgradeScore = {30,65,105,150,200,
		255,315,380,450,525,
		605,690,780,875,975,
		1080,1300,1600,2000,5000};
	public static int[] timesData  = {40,35,30,25,20,
		20,20,20,20,20,
		20,20,20,20,20,
		20,20,20,20,20};
	public static int[] ticketsData  = {5,10,15,20,25,
		30,35,40,45,50,
		55,60,65,70,90,
		120,160,250,500,1000};
	
	public static boolean isSupportOpenGlES20 = false;
	public static boolean bAndroidVersionLarge4 = false;
    
    public static int score = 0;
    public static int thisTurnScore = 0;
    public static int globalTictecks=0;
    public static int hightscore = 0; 
    public static int countdown = 10;//倒计时
    
    public static long deadtimesMS = 0;
    public static long deadtimebegin = 0;

	public static final int SET_MENU_FEATURE_INVIS = 15;
	public static final int SET_MENU_FEATURE_VIS = 16;
	public static final int SET_GAME_FEATURE_INVIS = 17;
	public static final int SET_GAME_FEATURE_VIS = 18;


/**
 * Returns a new direct buffer of three floats in native byte order, the layout that OpenGL and
 * native code read. mianFXL builds all of its point and normal rows through this method during
 * class initialization; for example, the front normal (0, cos 5°, sin 5°) comes out as about (0,
 * 0.9962, 0.0872).
 */
public static FloatBuffer getBuffer(float x,float y,float z)
	{
		FloatBuffer floatBuffer;
		// The arguments are copied into a fresh array, which put then copies into the 12-byte
		// backing store (3 floats of 4 bytes each).
		float[] lightLocation=new float[]{0.0f,0.0f,0.0f};
		lightLocation[0]=x;lightLocation[1]=y;lightLocation[2]=z;
		//创建一整数对象初始化容量的缓
		ByteBuffer llbb=ByteBuffer.allocateDirect(3*4);
		//缓冲区按自然字节排序
		llbb.order(ByteOrder.nativeOrder());
		//取出这个缓冲区的对象类型的view（view分享缓冲区的内容，但是view拥有他自己的位置、极限、地址，基于view是分离的基础缓冲区的内容）
		floatBuffer=llbb.asFloatBuffer();
		//放入灯位置数据
		floatBuffer.put(lightLocation);
		//设置缓冲区的当前位置为0等同于rewind（）
		((Buffer) floatBuffer).position(0);
		// The returned view has position 0 and limit 3, so a reader gets x, y, z in order. It is
		// writable, so a write through it changes the stored vector.
		return floatBuffer;
	}


/**
 * drawableId needs at least four paths, decoded in order into progressbar, loadingbarbg,
 * loadingword and loading. If an open throws, the IOException reaches the caller after the finally
 * block runs, and bitmaps decoded before the failure stay assigned.
 */
public static void loadWelcomeBitmapFromAssets(Resources r,String[] drawableId) throws IOException
{
	InputStream is = null;
	try 
	{
		is = r.getAssets().open(drawableId[0]);
		progressbar = BitmapFactory.decodeStream(is);
		is.close();
		is = r.getAssets().open(drawableId[1]);
		loadingbarbg = BitmapFactory.decodeStream(is);
		is.close();
		is = r.getAssets().open(drawableId[2]);
		loadingword = BitmapFactory.decodeStream(is);
		is.close();
		is = r.getAssets().open(drawableId[3]);
		// The fourth stream is not closed here; the finally block closes it.
		loading = BitmapFactory.decodeStream(is);
	}
	finally
	{
		try 
		{
			// Closes whichever stream is held in is at this point, if one was opened; a close
			// failure is printed and not rethrown.
			if(is!=null) is.close();	    
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}

/**
 * The asset is opened before bitmapid is checked, and the finally block closes the stream whatever
 * the id.
 */
public static void loadSingleBitmapFromAssets(Resources r,String drawableId,int bitmapid) throws IOException
{
	InputStream is = null;
	try 
	{
		is = r.getAssets().open(drawableId);
		switch(bitmapid)
		{
		case loadingBITMAP:
			loading = BitmapFactory.decodeStream(is);
			break;
		case progressbarBITMAP:
			progressbar = BitmapFactory.decodeStream(is);
			break;
		case loadingbarbgBITMAP:
			loadingbarbg = BitmapFactory.decodeStream(is);
			break;
		case loadingwordBITMAP:
			loadingword = BitmapFactory.decodeStream(is);
			break;
		// An id that matches none of the four constants decodes nothing and leaves every Bitmap
		// field unchanged.
		default:
			break;	    
		}
	}
	finally
	{
		try 
		{
			if(is!=null) is.close();	    
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}

/**
 * Counts decimal digits by dividing by 10 until the value reaches 0; for example, 1080 goes to
 * 108, 10, 1, 0 and gives 4. Zero and negative input return 0.
 */
public static int calDataLen(int data)
{
	int pricelen = 0;	
	int tmp = data;
	while(tmp > 0)
	{
		tmp /= 10;
		pricelen++;
	}
	return pricelen;
}

    /**
     * Returns null for a null bitmap. The new size is the old size times each ratio, truncated to
     * int.
     */
    public static Bitmap scaleToFit(Bitmap bm, float width_Ratio, float height_Ratio, boolean needrecycle )
    {
        //获取图片的宽和高
        if( bm == null )return null;
        // Worked example: a 480 × 800 bitmap with ratios 0.5 and 1.5 gives 240 × 1200; 0.4 × 5 =
        // 2.0 would give 2, while any product below 1 gives 0.
        int width = (int)(bm.getWidth()*width_Ratio);
        int height = (int)(bm.getHeight()*height_Ratio);
        Bitmap bit = Bitmap.createScaledBitmap(bm, width, height, true);
		// createScaledBitmap can return the source itself when no scaling is needed. Recycling in
		// that case would invalidate the returned bitmap, so the source is recycled only when a
		// different bitmap came back.
		if( needrecycle && bit != bm ){
			bm.recycle();
			System.gc();
		}
        return bit;
    }

}
