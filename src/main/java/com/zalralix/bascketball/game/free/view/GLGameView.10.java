package com.zalralix.bascketball.game.free.view;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import javax.microedition.khronos.opengles.GL10;

public class GLGameView extends GLSurfaceView 
{	
	
	public int maskbgTextId;                   //暂停页退出页背景类
	public int pausePanelTexId;
	public int passPanelTexId;
	public int gameoverPanelTexId;
	public int touchTipTexId;   
	private int pass_menubuttonTexId;          //菜单按钮
	private int pass_menubuttonpressTexId;     //菜单按钮按下去时间
	private int pass_nextbuttonTexId;          //下一关按钮
	private int pass_nextbuttonpressTexId;     /*下一关按钮按下去*/
                                               
	private int gameover_retrybuttonTexId;     //重试按钮
	private int gameover_retrybuttonpressTexId;/*重试按钮按下去*/
	                                             
	public GL10 globalGl;
	Bitmap bm_floor;
	public int floorTexId;
	private int rate_ratebuttonTexId;
	private int rate_laterbuttonTexId;
	private int rate_ratebuttonpressTexId;
	private int rate_ratewordTexId;
	
	//每个关的动态灯光
	public int [] lightTexId;	
	public int lightscene1TexIdUp;
	public int lightscene1TexIdMiddle;
	public int lightscene2TexId;
	public int lightscene3TexId;
	
	public int instrumentScorePanelTexId;
	/**
	 * Current loading step, read by initTaskReal and initTaskReal10.
	 */
	int curr_process;	
	private int[] basketnetTexureID;
	
	public int leftWallTexId;
	public int backWallTexID;
	public int basketballTexId;
	public int basketballshadowTexId;
	public int backBoardTexId;
	public int basketryTexId;	
	
	public int digitgoalTexId;		
	public int digitscoreTexId;
	public int digittitletimeTexId;	
	public int digittitlescoreTexId;
	public int digitstageTexId;
	public int digitticketTexId;
	public int digittargetTexId;
	public int titletargetTexId;
	public int titlestageTexId;
	public int titlepointsTexId;
	public int titlethreepointsTexId;
	public int trackTexId;

	
	Bitmap bm_light_scene1up;
	Bitmap bm_light_scene1middle;
	Bitmap touchTipBmp;
	Bitmap bm_pausepanelbg;
	Bitmap bm_maskbg;
	Bitmap bm_rateword;
	Bitmap bm_passpanelbg;
	Bitmap bm_gameoverpanelbg;
	Bitmap bm_gameoverretrybutton;
	Bitmap bm_gameoverretrypressbutton;
	
	Bitmap bm_instrumentscorepanel;
	
	Bitmap bm_passmenubutton;
	Bitmap bm_passnextbutton;
	Bitmap bm_passmenupressbutton;
	Bitmap bm_passnextpressbutton;
	
	Bitmap bm_rateratebutton;
	Bitmap bm_rateratepressbutton;
	Bitmap bm_ratelaterbutton;
	
	Bitmap bm_net[];
	Bitmap bm_leftwall;
	Bitmap bm_backboard;
	Bitmap bm_backwall;
	Bitmap bm_basketball;
	Bitmap bm_basketballshadow;
	Bitmap bm_light[];
	Bitmap bm_light_scene2;
	Bitmap bm_light_scene3;
	Bitmap bm_basketry;
	Bitmap bm_track;
	
	Bitmap bm_numbergoal;
	Bitmap bm_numberscore;
	Bitmap bm_titlescore;
	Bitmap bm_titletime;
	
	Bitmap bm_numberstage;
	Bitmap bm_titlestage;
	
	Bitmap bm_numberticket;
	
	Bitmap bm_numbertarget;
	Bitmap bm_titletarget;
	
	Bitmap bm_titlepoints;	
	Bitmap bm_titlethreepoints;

	
	
	public class SceneRenderer implements GLSurfaceView.Renderer
	{  
		/**
		 * Turns the loaded bitmaps into texture ids. Each bitmap read here must already be set by
		 * the bitmap steps.
		 */
		public void initTextures()
		{
			floorTexId = initTexture(bm_floor,true);
			
			// bm_net must hold at least 5 bitmaps. A new array replaces the ids from any earlier
			// call.
			basketnetTexureID=new int[5];
			for(int i=0;i<5;i++){
				basketnetTexureID[i] = initTexture(bm_net[i],true);
			}
			
			// bm_light must hold at least 7 bitmaps. The array is made anew on each call.
			lightTexId = new int[7];
			for(int i=0;i<7;i++){
				lightTexId[i] = initTexture(bm_light[i],true);
			}
			// Only the lights of the current scene get a texture. If SCENENUM is outside 0 to 2,
			// none are made, and the ids of the other scenes keep their old values.
			if(Constant.SCENENUM==0){
				lightscene1TexIdUp = initTexture(bm_light_scene1up,true);
				lightscene1TexIdMiddle = initTexture(bm_light_scene1middle,true);
			}else if(Constant.SCENENUM==1){
				lightscene2TexId = initTexture(bm_light_scene2,true);
			}else if(Constant.SCENENUM==2){
				lightscene3TexId = initTexture(bm_light_scene3,true);
			}
			// The touch tip texture is made only while haveTouchTips is false. Otherwise
			// touchTipTexId keeps its old value.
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
		 * GL10 counterpart of initTextures; the GL handle is passed to every upload. It needs the
		 * same bitmap counts: 5 for the net and 7 for the lights.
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
			// As in initTextures, only the current scene's lights are uploaded.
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
		 * Runs one loading step per call, picked by curr_process, so the load can be spread over
		 * many calls. Steps 0 to 4 fill the bitmaps and must come before the texture step, which
		 * reads them. Any value that matches no branch, including anything above 14 or below 0,
		 * runs the texture step.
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
				// Step 5 clears the score, tick and shot counters and sets up level 0 before any
				// scene object is built.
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
				// Shaders are compiled at step 9 so that initShader at step 10 finds them ready.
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
				// Texture ids are made last, once every bitmap field has been filled by the
				// earlier steps.
				initTextures();
			}
			
		}
		
		/**
		 * Same step scheme for the GL10 path, but with steps 0 to 13 only and no shader steps, and
		 * the object steps run in a different order. Unlike initTaskReal there is no fallback
		 * branch, so any value above 13 does nothing.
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
				// Textures come last here too, after the bitmaps from steps 0 to 4 exist.
				initTextures10(gl);
			}
		}
	}
	
}
