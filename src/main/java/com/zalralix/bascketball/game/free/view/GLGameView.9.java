package com.zalralix.bascketball.game.free.view;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import com.zalralix.bascketball.game.free.texture.AlphaTextureRect;
import com.zalralix.bascketball.game.free.texture.BackBoard;
import com.zalralix.bascketball.game.free.texture.DownPanelTextureRect;
import com.zalralix.bascketball.game.free.texture.DrawDigit;
import com.zalralix.bascketball.game.free.texture.LoadingRect;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import com.zalralix.bascketball.game.free.util.Model;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import com.zalralix.bascketball.game.free.util.TModel;
import javax.microedition.khronos.opengles.GL10;

public class GLGameView extends GLSurfaceView {
	
	float ratio;
	BasketBallTextureByVertex ball;
	BackBoard backboard;
	Model basketry;
	
	TextureRect basketballshadowPanel;
	DownPanelTextureRect downPanel;
	TextureRect trackPanel;
	TextureRect instrumentScorePanel;
	TextureRect instrumentTimePanel;
	TextureRect backPanel;
	TextureRect lightRect;                            //灯
	TextureRect lightScene2Rect;
	TextureRect lightScene4Rect;
	TextureRect lightScene1RectUp;
	TextureRect lightScene1RectMiddle;
	TextureRect rateWord;
	TextureRect pausePanel;
	TextureRect basketnetPanel;
	TextureRect TipRect;
	TModel leftwallT;
	TModel backboardT;
	
	AlphaTextureRect passPanel;
	
	DrawDigit digitScore;
	DrawDigit digitTime;
	
	DrawDigit digitPassScore;       //过关界面
	DrawDigit digitPassStage;
	DrawDigit digitPassGoal;
	DrawDigit digitPassTickets;  //个数
	
	AlphaTextureRect maskLayerPanel;    //半透明的面板

	AlphaTextureRect passMenuButton; //菜单按钮
	AlphaTextureRect passNextButton;   //下一关按钮
    TextureRect pausecontinueButton;	//继续按钮
    AlphaTextureRect pauseRetryButton;    //重试按钮
    TextureRect ratelaterButton;   //稍后再说 按钮
    TextureRect raterateButton;    //评星 按钮
    
    
    DrawDigit digitTargetNum;//本关的目标得分
    DrawDigit digitStageNum;  //最高关数
    TextureRect titleTarget;
	TextureRect titleStage;
	TextureRect titlePoints;
	
	
	public int trackTexId;
	public int basketryTexId;
	public int leftWallTexId;     //左墙
	public int floorTexId;         //地板
	public int backWallTexID;
	
	public int backBoardTexId;

	
	int curr_process;
	public int loadingId;
	public int loadingbarId;
	public int progressbarId;
	/* 界面图片 */
	LoadingRect loadingBG;
	LoadingRect loadingbarbg;
	LoadingRect loadingbar;
	LoadingRect loadingword;
	
	public int loadingwordTexId;
	
	long tmptime;
	

	
	public class SceneRenderer implements Renderer {
		
		public void scaleWorld() {
			if(Constant.passballscalex<1){
			    tmptime = System.currentTimeMillis();
				// The ball scale grows by 0.003 per millisecond since the previous call, so a 20
				// ms frame adds 0.06 and the speed doesn't depend on frame rate.
				Constant.passballscalex+=(tmptime-Constant.centerscalebegintime)*0.003f;  //缩放步长
			    Constant.passballscaley+=(tmptime-Constant.centerscalebegintime)*0.003f;
			    Constant.passballscalez+=(tmptime-Constant.centerscalebegintime)*0.003f;
			    // A gap over 50 ms since the previous call finishes the zoom at once instead of
			    // taking one large, uneven jump.
			    if(tmptime-Constant.centerscalebegintime>50){
			    	Constant.passballscalex = 1;
				    Constant.passballscaley = 1;
				    Constant.passballscalez = 1;
			    }
			    // Clamp so the scale stops at exactly 1; this keeps the check above false and
			    // moves later calls on to the ticket branch.
			    if(Constant.passballscalex>1) Constant.passballscalex = 1;
			    if(Constant.passballscaley>1) Constant.passballscaley = 1;
			    if(Constant.passballscalez>1) Constant.passballscalez = 1;
			    // Store this call's time so the next step counts only the time since this frame.
			    Constant.centerscalebegintime = tmptime;
			}else if(Constant.passticketscalex>1){
				tmptime = System.currentTimeMillis();
				// The ticket shrinks toward 1 at 0.0025 per millisecond, a little slower than the
				// ball grows.
				Constant.passticketscalex-=(tmptime-Constant.centerscalebegintime)*0.0025f;  //缩放步长
			    Constant.passticketscaley-=(tmptime-Constant.centerscalebegintime)*0.0025f;
			    Constant.passticketscalez-=(tmptime-Constant.centerscalebegintime)*0.0025f;
			    if(tmptime-Constant.centerscalebegintime>50){
			    	Constant.passticketscalex = 1;
			    	Constant.passticketscaley = 1;
			    	Constant.passticketscalez = 1;
			    }		    
			    // Clamp from below so the ticket settles at exactly 1, and later calls change
			    // nothing.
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
			gl.glRotatef(5, 1, 0, 0);
		    downPanel.drawSelf10(gl,floorTexId);
			gl.glPopMatrix();
			// Wall and backboard models may be null here; they are skipped with a warning so the
			// rest of the room is still drawn.
			if (leftwallT != null) {
				gl.glPushMatrix();
				// The same wall model is drawn twice. The -92 and -88 degree turns and the +2.32
				// and -2.32 z offsets mirror each other, which gives the two side walls.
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
						
			gl.glPushMatrix();//保护现场

			// The orthographic projection replaces the current projection and is not pushed, so
			// the pop at the end doesn't restore it. The scene must set its own projection again
			// before it is drawn.
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// A horizontal range of -ratio..ratio with a vertical range of -1..1 keeps the loading
			// images from stretching on wide screens.
			gl.glOrthof(-ratio, ratio, -1f, 1f, 1f, 10f);
			// This clears the color and depth buffers itself, so the loading screen can be drawn
			// on its own in a frame.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f, 0f, -2f);
			gl.glRotatef(90, 1, 0, 0);
			loadingBG.drawSelf10(gl,loadingId);
			gl.glPopMatrix();
			
			// Blending is enabled only for the bar frame, word and progress bar that are layered
			// over the background. It is turned off again before returning so that later opaque
			// drawing is not blended.
			gl.glEnable(GLES20.GL_BLEND);//允许透明
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glPushMatrix();
			// The z values -2, -1.9 and -1.8 put the background farthest back, the bar frame and
			// word in front of it, and the progress bar in front of them all.
			gl.glTranslatef(0f, -0.8f, -1.9f);
			gl.glRotatef(90, 1, 0, 0);
			loadingbarbg.drawSelf10(gl,loadingbarId);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f, -0.6f, -1.9f);
			gl.glRotatef(90, 1, 0, 0);
			loadingword.drawSelf10(gl,loadingwordTexId);
			gl.glPopMatrix();			

			// Progress is capped at 15 steps; the bar's scale and offset below assume this range.
			if(curr_process>15) curr_process = 15;
			
			gl.glPushMatrix();
			// The bar grows to the right as it scales. The offset moves its center from -0.45 at
			// step 0 to -0.006 at step 15 (-0.45 + 15*4*0.0074).
			gl.glTranslatef(-0.45f+curr_process*4*0.0074f, -0.8f, -1.8f);
			gl.glRotatef(90, 1, 0, 0);
			// The width scale goes from 0 to 1 over 15 steps, for example 0.4 at step 6.
			gl.glScalef(curr_process*1.0f/15, 1, 1);
			loadingbar.drawSelf10(gl,progressbarId);
			gl.glPopMatrix();
			gl.glDisable(GLES20.GL_BLEND);    //禁止透明
			
			gl.glPopMatrix();//恢复现场 
		}
		//绘制加载界面
		public void drawLoading()
		{
						
			MatrixState.pushMatrix();//保护现场

			// Projection and camera are set here for the flat loading screen. The scene must set
			// its own projection and camera again before it is drawn.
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
	}
}
