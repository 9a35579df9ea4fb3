package com.zalralix.bascketball.game.free.view;

import static android.opengl.GLES20.GL_BLEND;
import static android.opengl.GLES20.GL_SCISSOR_TEST;
import static android.opengl.GLES20.glBlendFunc;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glEnable;
import static android.opengl.GLES20.glScissor;

import android.annotation.SuppressLint;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLSurfaceView;
import com.zalralix.bascketball.game.free.texture.AlphaTextureRect;
import com.zalralix.bascketball.game.free.texture.DrawDigit;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import javax.microedition.khronos.opengles.GL10;

/**
 * Game surface view. Its renderer draws the title bar, the rate, pause and tip panels
 * and fades the game-over panel.
 */
public class GLGameView extends GLSurfaceView {
    // ******
    // Draw attributes
	
	// All Image Data
	public int touchTipTexId; // Tip
	
	public int titlestageTexId; //Level
	public int titletargetTexId; //Target
	public int titlepointsTexId; //nomal Get 2 Points
	public int titlethreepointsTexId; //hit get 3 Points

	public int digittargetTexId; // Number
	
	public int pausePanelTexId;	// Pause Menu
	
	public int digittitlescoreTexId; // Score Number
	public int digittitletimeTexId; // Time Number

	public int instrumentScorePanelTexId;  //Scroe Panel
	
	public int maskbgTextId;

	// Pause panel buttons
	private int gameover_retrybuttonTexId;
	private int gameover_retrybuttonpressTexId;
	private int pass_menubuttonTexId;
	private int pass_menubuttonpressTexId;
	private int pass_nextbuttonTexId;
	private int pass_nextbuttonpressTexId;
	
	// About Rate Game Picture Config
	private int rate_ratewordTexId;
	private int rate_laterbuttonTexId;
	private int rate_ratebuttonTexId;
	private int rate_ratebuttonpressTexId;
	

	
	//All Squares
	TextureRect titleStage; // Level
	TextureRect titleTarget; // Target
	TextureRect titlePoints; // Score

	DrawDigit digitTime; // Time Number
	DrawDigit digitScore; //Score Number
	DrawDigit digitTargetNum; // Target Number
	DrawDigit digitStageNum; // Level Number
	
	TextureRect pausePanel; //Pause Panel
	
	TextureRect TipRect;		//Touch Tip

	TextureRect instrumentScorePanel;

	// Pause panel button squares
	AlphaTextureRect passMenuButton;
	AlphaTextureRect passNextButton;
	AlphaTextureRect pauseRetryButton;

	// Status
	private boolean isPauseMenu = false;
	private boolean isPauseContinue = false;
	private boolean isPauseRetry = false;
	private boolean isRateLater = false;
	private boolean isRateRate = false;
	
	/**
	 * Vertical slide applied to the target title and its number. The same value moves both so they
	 * stay aligned.
	 */
	float titletargetoffsety = 0.0f;
	/**
	 * Vertical slide applied to the level title and its number.
	 */
	float titlestageoffsety = 0.0f;
	
	/**
	 * While true, gameOverPanelMove fades the panel out instead of in. It is cleared once the fade
	 * reaches 0.
	 */
	private boolean GameOverPanelleave = false;
	/**
	 * Opacity of the game-over panel. gameOverPanelMove keeps it between 0 and 1.
	 */
	float gameoverPanelAlpha = 0.0f;
	
	// 背景（逻辑、各面板）
	AlphaTextureRect maskLayerPanel;

	// About Rate panel square
	TextureRect ratelaterButton;
	TextureRect raterateButton;
	TextureRect rateWord;

	/**
	 * Two parallel drawing paths: methods ending in 10 use the GL10 matrix stack, and the others
	 * use MatrixState with GLES20 calls. Both use the same offsets, so a position changed in one
	 * should be changed in the other.
	 */
	public class SceneRenderer implements GLSurfaceView.Renderer {
		
		@SuppressLint("InlinedApi")
		private void drawBackDeshBoard10(GL10 gl) {
			

			titleMove(); //特效
			gl.glEnable(GLES11.GL_BLEND);
			gl.glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			if (Constant.showtitlepoints) {
				
				Constant.showtitlepointscount++;
				// The points title stays up until the shared counter passes 40. Then it hands over
				// to the target titles. The title is still drawn on the frame the switch happens.
				if (Constant.showtitlepointscount > 40) {
					Constant.showtitlepoints = false;
					beginShowTarget();
				}
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				gl.glTranslatef(0, -9.84f, -6.92f);
				// Only a value of exactly 2 shows the 2-point image. Any other value shows the
				// 3-point image.
				if (Constant.ballpoints == 2) {
					titlePoints.drawSelf10(gl, titlepointsTexId);
				}else{
					titlePoints.drawSelf10(gl, titlethreepointsTexId);
				}
				 
				gl.glPopMatrix();
				
			}else{
				
				// Clip the title area so the sliding titles are cut off; clipping is switched off again below.
				gl.glEnable(GLES10.GL_SCISSOR_TEST); //启用剪裁
				// Scissor boxes are in window pixels, measured from the bottom-left. With
				// SCREEN_HEIGHT 1000 and a status bar of 32, the strip spans y 798 to 868 across
				// the full width. Anything sliding outside it is cut off.
				gl.glScissor(0, (int) (Constant.SCREEN_HEIGHT*0.83f - Constant.StatusBarHeight_Small32), (int)Constant.SCREEN_WIDHT, (int)(Constant.SCREEN_HEIGHT*0.07f)); // Clip范围
				
				
				gl.glPushMatrix();
				gl.glRotatef(90, 1, 0, 0);
				// The x-axis rotation of 90 turns this translate into world y = 7.08 + offset at z
				// = -9.84. The level digits below use 6.64 + the same offset, so title and number
				// slide together.
				gl.glTranslatef(0, -9.84f, -7.08f - titlestageoffsety);
				titleStage.drawSelf10(gl, titlestageTexId);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				// A two-digit level shifts slightly left to stay centred under the title.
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
				// Targets above 99 have three digits and shift further left. currentlevel must be
				// a valid index into upgradeScore.
				if (Constant.upgradeScore[Constant.currentlevel] > 99) {
					gl.glTranslatef(-0.36f, 6.64f + titletargetoffsety, -9.84f);
				}else{
					gl.glTranslatef(-0.12f, 6.64f + titletargetoffsety, -9.84f);
				}
				digitTargetNum.drawSelf10(gl, 1, Constant.upgradeScore[Constant.currentlevel],  
						digittargetTexId); // Target
				gl.glPopMatrix();
				
				// Clipping must end here, or the score panel and digits below would be cut to the
				// title strip.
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
			
			// Remaining seconds are the countdown minus whole elapsed seconds. For example, 60 -
			// (12500 / 1000) = 60 - 12 = 48. The value is clamped at 0 so the timer never shows a
			// negative number once time runs out.
			int cd = Constant.countdown - (int) (Constant.deadtimesMS / 1000);
			if (cd < 0) {
				cd = 0;
			}

			digitTime.drawSelf10(gl, 2, cd,
					 digittitletimeTexId); // Time

			gl.glPopMatrix();
			
			
			// Blending is switched off again so later drawing is not blended by default.
			gl.glDisable(GLES11.GL_BLEND);
		};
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
		
		private void drawRatePanel10(GL10 gl) {
			gl.glPushMatrix();
			// The projection is replaced with a -1..1 orthographic box, so the panel offsets below
			// are in those units. Whatever draws after this must set its own projection.
			gl.glMatrixMode(GLES10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GLES10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GLES11.GL_BLEND);
			gl.glBlendFunc(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);

			gl.glPushMatrix();
			// Layers sit at z -2.5 (mask), -2.0 (panel) and -1.5 (buttons). All of these fall
			// inside the near 1 to far 10 range. They are drawn back to front so blending places
			// the buttons over the panel.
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
			// The two rate buttons mirror each other at x ±0.4375 on the same row.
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
				// Swaps to the pressed image while the rate button is held.
				raterateButton.drawSelf10(gl,rate_ratebuttonpressTexId);
			}else{
				raterateButton.drawSelf10(gl,rate_ratebuttonTexId);
			}
			gl.glPopMatrix();
		}
		
		private void drawRatePanel() {
			MatrixState.pushMatrix();
			// The projection is replaced with a -1..1 orthographic box, with the camera at the
			// origin looking down -z. Panel offsets below are in those units.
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

			// Matches the push at the top of the method, restoring the matrix state saved before
			// the panel was drawn.
			MatrixState.popMatrix();
		
		}
		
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
			// The three pause buttons share one row. Menu is at -0.4725, retry at 0, and continue
			// at +0.4725.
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
			
			// Without a tip rectangle only the dimming mask is drawn.
			if (TipRect != null) {
				MatrixState.pushMatrix();
				MatrixState.translate(0, -0.0f, -2.0f);
				MatrixState.rotate(90, 1, 0, 0);
				TipRect.drawSelf(touchTipTexId);
				MatrixState.popMatrix();
			}
			
			glDisable(GL_BLEND);
			
			// Matches the push at the top of the method.
			MatrixState.popMatrix();
		}
		
		private void drawPausePanel() {
			// Same orthographic setup and layer depths as the rate panel.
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

			// Matches the push at the top of the method.
			MatrixState.popMatrix();
		
		}
		

		/**
		 * Fades the game-over panel one step per call and keeps gameoverPanelAlpha within 0 to 1.
		 * Fading out takes 0.5 per call, so from 1.0 it goes 0.5, then 0.0, and only the third
		 * call drops below zero. That call clamps to 0, clears the leave flag and hides the panel.
		 * Fading in adds 0.04 per call, so reaching full alpha from 0 takes about 25 calls.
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
	}

}
