package com.zalralix.bascketball.game.free.view;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.other.TextureUtil;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.texture.BasketBallForDraw;
import com.zalralix.bascketball.game.free.texture.LoadingRect;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;

import java.io.IOException;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/**
 * Game surface that draws either through the OpenGL ES 1.0 fixed pipeline or through ES 2.0 with
 * MatrixState, chosen by Constant.isSupportOpenGlES20. The two paths mirror each other, so a
 * change to one usually needs the same change in the other.
 */
public class GLGameView  extends GLSurfaceView{

	TextureUtil textureUtil;
	public int loadingId;
	public int progressbarId;
	public int loadingbarId;
	public int loadingwordTexId;
	
	public int lightscene1TexIdMiddle;
	public int lightscene1TexIdUp;	
	
	public int[] lightTexId;
	public int basketballTexId;
	public int basketballshadowTexId;
	public GL10 globalGl;
		float ratio;
		
		long start ;
		float tmpcameray = -1;
		int tmpcameraz = 0;
		float tmpcamera_ty = 0;
		boolean bPause;
		int curr_process;
		
		boolean pauseFlag;
		boolean basketryTurnRight = true;

		private int[] basketnetTexureID;

		TextureRect lightScene1RectUp;
		TextureRect lightScene1RectMiddle;
		
		TextureRect lightRect;
		
		/**
		 * Static, so every instance of this view shares the frame counter and timestamp.
		 */
		private static int frameCount = 0;
		private static long frametime = 0;

		float cx = Constant.CAMERA_X;
		float cy = Constant.CAMERA_Y;
		float cz = Constant.CAMERA_Z;
		float tx = 0 ;
		float ty = Constant.CAMERA_Y;
		float tz = 0 ;
		boolean isFirst;
		boolean isStart;
		BasketBallActivity father;

		BasketBallTextureByVertex ball;
		TextureRect basketnetPanel ;
		TextureRect basketballshadowPanel;
		

		LoadingRect loadingbarbg;
		LoadingRect loadingword;

		/**
		 * Renderer that shows the loading screen until Constant.hasLoadOk is set, then draws the
		 * court, balls, net, lights and overlay panels each frame.
		 */
		public class SceneRenderer implements GLSurfaceView.Renderer {


			boolean bFirstSetCamera = true;
			/**
			 * This field shadows GLGameView.isFirst, so inside the renderer isFirst always means
			 * this one.
			 */
			boolean isFirst = true;
			
			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				Log.w("viewchange----------------------", " ---" +"width:"+width+" height:"+height);
				
				// Aspect ratio, later used as the horizontal half-extent of the frustum. For
				// example, 1280x720 gives 1.78, so x spans -1.78..1.78 while y spans -1..1. A
				// height of 0 yields Infinity, because this is float division.
				GLGameView.this.ratio = (float) width / height;
				globalGl = gl;
				// Loading textures are uploaded here because every surface change needs them
				// before the first loading frame is drawn.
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

					// On the ES 1.0 path, a set pauseFlag rebuilds all bitmaps and textures. The
					// flag is then cleared so the rebuild runs once per resume.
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

			private void checkLoadingBitmap(){
				// A recycled bitmap cannot be uploaded, so it is reloaded just like a missing one.
				// If the asset fails to load, the error is only printed and the texture is built
				// from whatever Constant holds.
				if(Constant.loading == null || (null != Constant.loading && Constant.loading.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/mainmenu_bg.jpg", 2222);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if(Constant.progressbar == null || (null != Constant.progressbar && Constant.progressbar.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingbar.png", 2223);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(Constant.loadingbarbg == null || (null != Constant.loadingbarbg && Constant.loadingbarbg.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingbarbg.png", 2224);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if(Constant.loadingword == null || (null != Constant.loadingword && Constant.loadingword.isRecycled())){
					try {
						Constant.loadSingleBitmapFromAssets(getResources(), "images/loadingword.png", 2225);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			private void moveBasketry() 
			{
				float offsetx;
				// Speed grows linearly with the level: level 0 gives 0.0025, level 5 gives 0.015,
				// level 10 gives 0.0275. From level 11 on it stays at 0.0275.
				if(Constant.currentlevel < 11){
					offsetx = 0.0025f*(Constant.currentlevel*1.0f+1);
				}else{
					offsetx = 0.0275f;
				}
				// The hoop only moves while play is live: no rate panel, not paused, and movement
				// started.
				if(!Constant.showRatePanel && !bPause && Constant.basketrybeginmove){
					
					if(basketryTurnRight )//让篮球架向右运动
					{
						Constant.basketryOffsetX += offsetx;
						// Direction flips only after the bound is passed, so the offset can
						// overshoot 0.65 by up to one step.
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
					long curr = System.currentTimeMillis();
					long time = curr - frametime;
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

			private void drawBasketNet10(GL10 gl){
				
				// Elapsed milliseconds pick the net frame: up to 60 gives 0, up to 120 gives 1, up
				// to 180 gives 2, up to 240 gives 3, and above that 4. For example, t=150 gives 2.
				// basketnetTexureID needs at least 5 entries.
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
				// The rotation comes first, so the translation below is applied in the rotated
				// frame.
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(0f+Constant.basketryOffsetX, -7.56f, -4.16f);
				basketnetPanel.drawSelf10(gl,basketnetTexureID[Constant.currNetIndex]);
				gl.glPopMatrix();
				gl.glDisable(GL10.GL_BLEND);
			}
			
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


			private void drawScene0Light10(GL10 gl) {
				
				int currindex;
				
				if(Constant.flag){
					Constant.lightindex++;
				}
				// The light show runs 120 frames and then stops. lightindex only advances while
				// Constant.flag is set.
				if(Constant.lightindex > 119){
					Constant.lightindex = 0;
					Constant.beginlight = false;
				}
				
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				if(Constant.beginlight){//渲染彩带灯光
					// Ribbons show for 30 frames and hide for 30. Index 25 gives 2, so they are
					// drawn; index 35 gives 3, so they are hidden.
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
					// Spotlight texture alternates between 3 and 4 every 10 frames, so lightTexId
					// needs at least 5 entries.
					if((Constant.lightindex/10)%2==0){
						currindex = 3;
					}else{
						currindex = 4;
					}	
					//渲染左面的灯光
					gl.glPushMatrix();
					gl.glRotatef(90, 1, 0, 0);
					gl.glTranslatef(-1.92f, -8.76f, -7.08f);
					// The left and right spots use opposite 37 degree yaws so they mirror each
					// other.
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

			private void drawBall10(GL10 gl) {
				

				// The draw loops iterate this copy, not Constant.ballLst itself.
				ArrayList<BasketBallForDraw> ballLstt = new ArrayList<BasketBallForDraw>();
				for(BasketBallForDraw ball : Constant.ballLst){
					ballLstt.add(ball);
				}

				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				int shadowindex = 0;
				for (BasketBallForDraw bf : ballLstt) {
					// Each shadow sits 0.02 higher than the previous one: 0.07, then 0.09, and so
					// on. Overlapping shadows therefore never share a plane.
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
				// With clockwise as the front face, this culls clockwise-wound triangles of the
				// ball mesh.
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
				
				float[] positionParamsGreen={0f, 17f, 9f,1}; //最后面的1 表示该光源是一个点光源
				// The light position is given after gluLookAt, so it is transformed by the current
				// modelview.
				gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, positionParamsGreen, 0);
				
				for (BasketBallForDraw bf : ballLstt) {
					
					bf.drawSelf10(gl,basketballTexId);
				}
				// Lighting and culling are turned off again so the net, lights and panels draw
				// unlit.
				gl.glDisable(GL10.GL_LIGHT0);
				gl.glDisable(GL10.GL_LIGHTING);
				gl.glDisable(GL10.GL_CULL_FACE);
			}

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

			public void onDrawFrameGL10(GL10 gl) {
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
				gl.glEnable(GL10.GL_DEPTH_TEST);
				
				if(!Constant.hasLoadOk){
					drawLoading10(gl);
					if(isFirst){//使loading界面延时
						isFirst = false;
					}
					else{
						// Each loading frame runs one loading step and then advances curr_process.
						// Once it passes 15, the game view becomes current.
						initTaskReal10(gl);
						curr_process++;
						if (curr_process>15) {	
							Constant.deadtimebegin = System.currentTimeMillis();							
							// After loading, the loading screen stays up until this timestamp is
							// over 30 ms old (20 ms on the ES 2.0 path).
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
						
						gl.glMatrixMode(GL10.GL_PROJECTION);
						gl.glLoadIdentity();
						// Near plane at 4 and far plane at 100; geometry outside that depth range
						// is clipped.
						gl.glFrustumf(-ratio, ratio, -1, 1, 4f, 100);
						
						gl.glMatrixMode(GL10.GL_MODELVIEW);
						gl.glLoadIdentity();
						
						// tmpcameraz offsets both the x and z of the eye.
						GLU.gluLookAt(gl, cx + tmpcameraz , cy +  tmpcameray, cz + tmpcameraz, tx+0, ty + tmpcamera_ty, tz,
								0, 1, 0);
						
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
						
						// The camera is set once and then reused. Showing any panel or the touch
						// tip sets bFirstSetCamera again, so the camera is re-applied on the next
						// frame.
						if (bFirstSetCamera) {
							// 人眼的位置参数，人眼的目标位置，人眼的方向
							MatrixState.setCamera(cx + tmpcameraz, cy
									+ tmpcameray, cz + tmpcameraz, tx, ty
									+ tmpcamera_ty, tz, 0.0f, 1f, 0.0f);// lookAtM 最后的参数表示将哪端朝上显示
							bFirstSetCamera = false;
						}
						// Saves the matrix state for the whole scene; it is restored at the end of
						// this branch.
						MatrixState.pushMatrix();

						drawHouse();//绘制房子
						MatrixState.setLightLocation(0, 17, 9);
						drawBasketry();
						drawBackDeshBoard();
						
						drawBall(true);
						GLES20.glEnable(GLES20.GL_DEPTH_TEST);
						drawBasketNet();
						drawLight();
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
							// The ES 2.0 path starts music and the first shot only once, when
							// isStart flips.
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
				
			}

}
