package com.zalralix.bascketball.game.free.view;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.texture.BasketBallForDraw;
import com.zalralix.bascketball.game.free.texture.LoadingRect;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import com.sdk.manager.controller.SdkInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.lantatro.bullet.util.Vector3;

public class GLGameView extends GLSurfaceView
{

	//button bitmap
	Bitmap bm_titlepoints,
		bm_titlethreepoints,
		bm_titlestage,
		bm_titletarget;

	Bitmap bm_gameoverretrybutton,
		bm_gameoverretrypressbutton;
	boolean basketryTurnRight = true;
	//rate bitmap
	Bitmap bm_rateword,
		bm_rateratebutton,
		bm_rateratepressbutton,
		bm_ratelaterbutton;

	public GL10 globalGl;
	/**
	 * Each entry is the one-element id array passed to glGenTextures, kept so surfaceDestroyed can
	 * delete it. A null list turns off tracking.
	 */
	ArrayList<int[]> GL20Textures;
	ArrayList<int[]> GL10Textures;

	LoadingRect loadingBG,
		loadingbar,
		loadingbarbg,
		loadingword;

	/**
	 * The owning activity, used for its handler, preferences and audio.
	 */
	BasketBallActivity father;
	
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
	Bitmap[] bm_net;
	Bitmap[] bm_light;
	Bitmap bm_light_scene1up;
	Bitmap bm_light_scene1middle;
	Bitmap bm_light_scene2;
	Bitmap bm_light_scene3;
	public void initBitmap5()
	{
		//net  bitmap
				bm_net = new Bitmap[5];
				bm_net[0] = loadBitmapFormAssets("images/basketry_1.png");
				bm_net[1] = loadBitmapFormAssets("images/basketry_2.png");
				bm_net[2] = loadBitmapFormAssets("images/basketry_3.png");
				bm_net[3] = loadBitmapFormAssets("images/basketry_4.png");
				// The fifth net frame reuses the first image, so the sequence ends where it began.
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
				// The tip image is loaded only while Constant.haveTouchTips is false. Otherwise
				// touchTipBmp keeps whatever it held.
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
		loadingBG.intShader(ShaderManager.getCommTextureShaderProgram());
		loadingbar.intShader(ShaderManager.getCommTextureShaderProgram());
		loadingbarbg.intShader(ShaderManager.getCommTextureShaderProgram());
		loadingword.intShader(ShaderManager.getCommTextureShaderProgram());

	}
	/*
	 * GLES10的texture
	 */
	public int initTexture10(GL10 gl,Bitmap bitmapTmp,boolean needRecycle) {
		int[] textures = new int[1]; 
		gl.glGenTextures
		(
				1,          //产生的纹理id的数量
				textures,   //纹理id的数组
				0           //偏移量
				);    
		int currTextureId=textures[0];    
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);   
		
		// A GL_NEAREST minification filter needs no mipmaps, so uploading only level 0 leaves the
		// texture complete.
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
					// A failed upload returns 0, which also keeps the id out of GL10Textures. A
					// null or recycled bitmap is not a failure: its id stays non-zero.
					currTextureId=0;
				}
				 
				// The bitmap is recycled whenever needRecycle is set, whether or not the upload
				// succeeded.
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
			 
				// Unlike the three-argument overload, this one always recycles a non-null bitmap,
				// even when the upload threw. Callers must not use the bitmap afterwards.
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
		// Clamp to edge here, unlike the GL_REPEAT of the GL10 loaders, so edge texels do not wrap
		// onto the opposite side.
		final int GL_CLAMP_TO_EDGE = 0x812F;
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GL_CLAMP_TO_EDGE);
	
				//实际加载纹理    
				try
				{
					if(bitmapTmp!=null&&!bitmapTmp.isRecycled())
					{
						GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapTmp, 0);
						
						// Recycles only after a successful upload. A null or already recycled
						// bitmap skips the upload, yet the generated id is still returned and
						// registered, bound to a texture with no image.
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
	boolean bPause;
	/**
	 * level must be a valid index into Constant.timesData.
	 */
	private void initLevelData(int level) {
		Constant.countdown = Constant.timesData[level];
		Constant.currentlevel = level;
	}

	/**
	 * The id made here is never added to GL10Textures, so surfaceDestroyed does not delete it. The
	 * raw stream is closed in finally even if decoding throws.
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

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		int size=0;
		// The list to delete is chosen by Constant.isSupportOpenGlES20, which must match the
		// loader that filled it. GL10 deletion needs globalGl and is skipped when it is null.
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
		
		SdkInitializer.showFullScreenAd();
		setPassPanelData();
		Constant.showPassPanel=true;
		passPanelAlpha=0.25f;
		Constant.passpaneloffsety=0;
		Constant.passpanelMoveBeginTime = System.currentTimeMillis();
		Constant.passpanelleave=false;
		Constant.passballvisible=false;
		
		
		// On older Android the ball and ticket start at full scale. Otherwise they start at 0 and
		// 2, and a start time is recorded for the timed scale.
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
		
		
		// The same message 18 is sent by resetGameOverPanel and beginPause; endPause sends 17.
		father.getHandler().sendEmptyMessage(18);
	}
	private void resetLightData() {
		Constant.beginlight=true;
		Constant.lightindex=0;
	}
	private void resetGameOverPanel(){
		
		SdkInitializer.showFullScreenAd();
		setGameOverPanelData();
		Constant.showGameOverPanel=true;
		gameoverPanelAlpha=0.3f;
		GameOverPanelleave=false;
		if (GamePreference.getInstance(father).getSoundOn()) {
			AudioController.getInstance(father).playSound(
					107, false);
		}
		
		father.getHandler().sendEmptyMessage(18);
	}

	/**
	 * 游戏结束时更新
	 */
	private void setGameOverPanelData() {
		// Adds tickets for the current turn, then adds the whole run's accumulated total to the
		// stored count. Example: thisTurnScore 20 at currentlevel 2 gives 20 / 5 * 3 = 12, times
		// TICKET_RATIO.
		Constant.globalTictecks += Constant.thisTurnScore / 5 * (Constant.currentlevel+1)*Constant.TICKET_RATIO;
		int tickets = GamePreference.getInstance(father).getTickets();
		tickets += Constant.globalTictecks;
		GamePreference.getInstance(father).setTickets(tickets);
		Constant.hightscore = GamePreference.getInstance(father).getHighScore();
		if (Constant.score > Constant.hightscore) {
			Constant.hightscore = Constant.score;
		}
		// The stored high score is set from Constant.score, not from the larger of the two values
		// computed above.
		GamePreference.getInstance(father).setHightScore(Constant.score, Constant.shotTimes,
				Constant.shotMade);

	}

	public void setPassPanelData() {
		if (GamePreference.getInstance(father).getSoundOn()) {
			AudioController.getInstance(father).playSound(
					108, false);
		}
		
	}

	
	public void playBGMusic() {
		
		if(GamePreference.getInstance(father).getMusicOn())
		{
			// Any SCENENUM outside 0 to 4 plays the default track.
			switch(Constant.SCENENUM)
			{
			case 0:
				AudioController.getInstance(father).playMusic(201, true);
				break;
		 
			case 1:
				AudioController.getInstance(father).playMusic(205, true);
				break;
			case 2:
				AudioController.getInstance(father).playMusic(203, true);
				break;
			case 3:
				AudioController.getInstance(father).playMusic(204, true);
				break;
			case 4:
				AudioController.getInstance(father).playMusic(202, true);
				break;
			default:
				AudioController.getInstance(father).playMusic(206, true);
				break;
			 
			}
			
		}
		
	}
	public void setBallOriginPosition()
	{
		int ballindex=0;
		// Only the first four balls get start positions. Any further ball is reactivated and
		// stopped but keeps its current position.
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

	private void initNextLevel()
	{
		setBallOriginPosition();
		Constant.countdown = Constant.timesData[Constant.currentlevel];
		Constant.basketrybeginmovetime = System.currentTimeMillis();
		Constant.deadtimesMS = 0;
		Constant.deadtimebegin = System.currentTimeMillis();
		Constant.flag = true;
		// Re-arms the four countdown sound flags for the new level.
		for (int i = 0; i < 4; i++) {
			Constant.iscountdowplaysound[i] = true;
		}
		// This uses currentlevel without the +1 of the game-over formula, so a turn finished at
		// level 0 earns nothing here.
		Constant.globalTictecks += Constant.thisTurnScore / 5 * Constant.currentlevel*Constant.TICKET_RATIO;
		Constant.thisTurnScore = 0;
	
	}
	private void initBasketryMove() {
		Constant.basketryOffsetX = 0;
		basketryTurnRight = true;
		Constant.basketrybeginmove = false;
	}
	/**
	 * Counters are zeroed before initNextLevel, so its ticket addition adds nothing and the
	 * countdown comes from timesData[0].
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

	boolean bPauseMusic;
	long beginpausetime;
	public void beginPause(boolean bonPause)
	{
		pauseFlag=true;
		bPause=true;
		bPauseMusic=bonPause;
		// With a game-over, pass or rate panel already up, no pause panel is shown, timers are not
		// frozen, and music stops only when bonPause is set.
		if(!getShowGameOverPanel()&&!getShowPassPanel()&&!getShowRatePanel())
		{
			setShowPausePanel(true);
			beginpausetime=System.currentTimeMillis();
			Constant.flag=false;
			father.getHandler().sendEmptyMessage(18);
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
	 * Shifts both timers by the paused span. Example: paused at 10000 ms and resumed at 13500 ms
	 * moves both start times 3500 ms later, so the timed movement and countdown resume where they
	 * stopped. beginpausetime is only recorded when beginPause showed the pause panel.
	 */
	public void endPause()
	{
		bPause=false;
		setShowPausePanel(false);
		// shift the running timers by the time spent paused
		Constant.basketrybeginmovetime += System.currentTimeMillis()-beginpausetime;
		Constant.deadtimebegin += System.currentTimeMillis()-beginpausetime;
		Constant.flag=true;
		father.getHandler().sendEmptyMessage(17);
		playBGMusic();
	}
	public void setShowPausePanel(boolean b)
	{
		Constant.showPausePanel=b;
	}

	Bitmap bm_floor;
	/*
	 * 初始化纹理
	 */
	public void initBitmap1()
	{
		// Scene-specific light shadows exist only for scenes 0 to 2. Any SCENENUM outside 0 to 4
		// falls through to the set numbered 5.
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
	Bitmap bm_leftwall;
	Bitmap bm_backwall;

	Bitmap bm_backboard;
	Bitmap bm_basketball;
	Bitmap bm_instrumentscorepanel;
	Bitmap touchTipBmp;
	float titlestageoffsety = 0;
	float titletargetoffsety = 0;
	boolean titletargetstopflag = false;
	boolean titletargetpasszero=false;
	boolean titletargetpassbelow=false;
	int titletargetstopcount=0;
	public void beginShowTarget()
	{
		
		titlestageoffsety=0;
		titletargetoffsety=0;
		titletargetstopflag=false;
		titletargetpasszero=false;
		titletargetpassbelow=true;
		titletargetstopcount=0;
	}
	public void beginShowTitlePoints(int points)
	{
		Constant.ballpoints=points;

		Constant.showtitlepointscount=0;
		Constant.showtitlepoints=true;
	}
	private boolean GameOverPanelleave=false;
	boolean pauseFlag=false;
	float passPanelAlpha;
	float gameoverPanelAlpha;
	public class SceneRenderer implements Renderer{
		boolean bFirstSetCamera=true;
		boolean isFirst=true;
		private boolean bFirstInitShader=true;
		private float moveScale=0.7f;
	 
		int thisTurnTicket=0;
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.w("viewchange----------------------onSurfaceCreated", "onSurfaceCreated ");
			if(Constant.isSupportOpenGlES20)
			{
				//设置屏幕背景色RGBA
		        GLES20.glClearColor(0.0f,0.0f,0.0f, 1.0f);           
		        //设置灯光位置的方法
		        MatrixState.setLightLocation(0f, 17f, 9f);			
		        //启用深度测试
		        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		        //初始化变换矩阵
		        MatrixState.setInitStack();
		        // Shaders must be compiled before initShaderLoading, which fetches the common
		        // texture program from ShaderManager.
		        ShaderManager.compileShader();
		        initShaderLoading();
			}
			else
			{
				
				// The GL10 path clears to alpha 0, while the ES 2.0 path clears to alpha 1.
				gl.glDisable(GL10.GL_DITHER);//关闭抖动

		        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
		                GL10.GL_FASTEST);//不使用好的透视模式

		        gl.glClearColor(0, 0, 0, 0);

		        gl.glShadeModel(GL10.GL_SMOOTH);//设置阴影平滑模式
		    
		        gl.glEnable(GL10.GL_DEPTH_TEST);//启用深度测试

			}
			
		}
	}
}
