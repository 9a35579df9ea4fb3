package com.zalralix.bascketball.game.free.view;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import com.zalralix.bascketball.game.free.texture.AlphaTextureRect;
import com.zalralix.bascketball.game.free.texture.DrawDigit;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView that holds the texture ids, rects, digit drawers and flags for the pass,
 * game-over and tip overlays.
 */
public class GLGameView extends GLSurfaceView {
	DrawDigit digitPassStage,digitPassTickets;
	TextureRect TipRect;
	public int touchTipTexId;
	AlphaTextureRect maskLayerPanel;
	public int maskbgTextId;
	AlphaTextureRect passPanel;
	AlphaTextureRect passNextButton;
	AlphaTextureRect passMenuButton;
	AlphaTextureRect pauseRetryButton;
	private int gameover_retrybuttonTexId;
	private int gameover_retrybuttonpressTexId;
	private int pass_nextbuttonTexId;
	private int pass_menubuttonTexId;
	private int pass_menubuttonpressTexId;
	private int pass_nextbuttonpressTexId;
	public int passPanelTexId;

	//for game ending
	public int gameoverPanelTexId;
	DrawDigit digitPassGoal;
	DrawDigit digitPassScore;
	public int digitstageTexId;
	public int digitgoalTexId;
	public int digitticketTexId;
	public int digitscoreTexId;
	float passPanelAlpha;
	float gameoverPanelAlpha;
	/**
	 * Draws the overlays in both a GL10 path (methods ending in 10) and a GLES20 path through
	 * MatrixState. The ortho projection maps x and y to -1..1.
	 */
	public class SceneRenderer implements GLSurfaceView.Renderer {  

		//tickets earned in this turn
		int thisTurnTicket = 0;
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
		}
		private void drawGameOverPanel() {  
			// The panel move comes first so this frame's offset and alpha are applied to every
			// element.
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
				// Every element gets the same gameoverPanelAlpha, so the whole game-over panel
				// fades together.
				maskLayerPanel.drawSelf(maskbgTextId,gameoverPanelAlpha);
			}
			MatrixState.popMatrix();
			//game over panel
			MatrixState.pushMatrix();
			// GameOverPaneloffsety is added to the y of every game-over element except the mask,
			// so the panel, buttons and digits move as one block.
			MatrixState.translate(0, -0.000f+GameOverPaneloffsety, -2f);
			MatrixState.rotate(90, 1, 0, 0);
			passPanel.drawSelf(gameoverPanelTexId,gameoverPanelAlpha);
			MatrixState.popMatrix();
		
			//retry button
			MatrixState.pushMatrix();
			MatrixState.translate(0.43749997f, -0.57791996f+GameOverPaneloffsety, -1.5f);		
			MatrixState.rotate(90, 1, 0, 0);
			// The pressed texture is shown while isGameOverRetry is set. Both states use the same
			// rect and position.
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
			
			// Blending is turned off again so later draws in the frame are not blended.
			GLES20.glDisable(GLES20.GL_BLEND);  
		}
		//fades the pass panel out while it leaves, in otherwise
		private void passPanelMove() {
			if (Constant.passpanelleave) {
				// Leaving drops alpha by 0.5 per call. From 1.0 that gives 0.5, then 0.0, and the
				// third call reaches -0.5. Only then is alpha clamped and both flags cleared, so
				// showPassPanel goes false once the panel is fully transparent. Clearing
				// passpanelleave lets the next show fade in again from 0.
				passPanelAlpha -= 0.5f;
				if (passPanelAlpha < 0.0f) {
					passPanelAlpha = 0.0f;
					Constant.passpanelleave = false;
					Constant.showPassPanel = false;
				}
			} else {
				// Fading in adds 0.04 per call, so going from 0 to fully opaque takes about 25
				// calls. The clamp keeps alpha at or below 1.0.
				passPanelAlpha += 0.04f;
				if (passPanelAlpha > 1.0f) {
					passPanelAlpha = 1.0f;
				}
			}
		}
		private void drawTip(GL10 gl) {
			gl.glPushMatrix();
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1, 1, -1, 1, 1, 10);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// When TipRect is null, only the projection and blend state are touched and nothing is
			// drawn.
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
			gl.glTranslatef(0.4725f, -0.57791996f, -1.5f);			
			gl.glRotatef(90, 1, 0, 0);
			if(isPassNext)
				passNextButton.drawSelf10(gl, pass_nextbuttonpressTexId);
			else 
				passNextButton.drawSelf10(gl, pass_nextbuttonTexId);				
			gl.glPopMatrix();

			//goto menu
			gl.glPushMatrix();
			gl.glTranslatef(-0.4725f, -0.57791996f, -1.5f);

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
		}
		private void drawPassPanel() {  
			// The fade step comes before drawing so this frame uses the updated passPanelAlpha.
			passPanelMove();
			MatrixState.pushMatrix();
			MatrixState.setProjectOrtho(-1, 1, -1, 1, 1, 10);
			MatrixState.setCamera(0, 0, 0, 0, 0, -1, 0, 1, 0);
			GLES20.glEnable(GLES20.GL_BLEND); 
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Layers run from back to front: mask at z -2.5, panel at -2, buttons at -1.5, digits
			// at -1.0. All of these lie inside the ortho near/far range of 1 to 10. Alpha blending
			// needs this back-to-front order.
			MatrixState.pushMatrix();
			MatrixState.translate(0, -0.000f, -2.5f);
			MatrixState.rotate(90, 1, 0, 0);
			// The dimming mask is skipped while the panel is leaving, so the scene behind is no
			// longer darkened during the fade-out.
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
			MatrixState.translate(0.0f, -0.57791996f, -1.5f);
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
			// currentlevel is used as an index into upgradeScore, so it must lie within that
			// array.
			digitPassGoal.drawSelf(1, Constant.upgradeScore[Constant.currentlevel], digitgoalTexId,passPanelAlpha);
			MatrixState.popMatrix();
			
			//stage number, shifted left when it has two digits
			MatrixState.pushMatrix();
			// A stage number above 9 has two digits, so it moves 0.049 left to stay centred.
			if(Constant.currentlevel>9){
				MatrixState.translate(-0.049f, 0.43344f+Constant.passpaneloffsety, -1.0f);
			}else
			MatrixState.translate(-0.0f, 0.43344f+Constant.passpaneloffsety, -1.0f);
			digitPassStage.drawSelf(1, Constant.currentlevel, digitstageTexId,passPanelAlpha);
			MatrixState.popMatrix();
			//ticket gained: thisTurnScore/5*level*ratio
			if(Constant.passballvisible){
				scaleWorld();
				// The ticket count is drawn only while passballvisible is set and passballscalex
				// has reached 1.0. scaleWorld runs first, so this check sees the scale for the
				// current frame.
				if(Constant.passballscalex>=1.0f){
					MatrixState.pushMatrix();
					// The ticket count is worked out again on every draw from the current
					// constants. The int cast drops any fraction of
					// thisTurnScore/5*currentlevel*TICKET_RATIO.
					thisTurnTicket = (int)(Constant.thisTurnScore/5*Constant.currentlevel*Constant.TICKET_RATIO);
					
					// Each extra digit moves the count 0.07 further left: -0.28 for one digit,
					// -0.35 for two, -0.42 for three or more. Counts above 999 get no further
					// shift.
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
		}
	}
	/**
	 * Vertical offset that is added to every game-over element except the mask.
	 */
	private float GameOverPaneloffsety;
	private boolean isGameOverMenu;
	private boolean isGameOverRetry;
	private boolean isPassMenu;
	private boolean isPassRetry;
	private boolean isPassNext;
	private boolean GameOverPanelleave;

}
