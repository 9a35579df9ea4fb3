package com.zalralix.bascketball.game.free.view;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import com.zalralix.bascketball.game.free.texture.TextureRect;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.MatrixState;
import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the spotlight and scene-light rectangles, their texture ids and the title float state
 * shared by the renderer below.
 */
public class GLGameView extends GLSurfaceView 
{	
	TextureRect lightRect;//射灯

	TextureRect lightScene1RectUp;//场景0灯上
	TextureRect lightScene1RectMiddle;//场景0灯中间

	public int lightscene2TexId;
	TextureRect lightScene2Rect;//2场景

	public int lightscene3TexId;
	TextureRect lightScene4Rect;

	public int lightscene1TexIdUp;//场景0灯上
	public int lightscene1TexIdMiddle;//场景0灯中间
	/**
	 * Offset of the second title; titleMove keeps it exactly 1 away from titletargetoffsety.
	 */
	float titletargetoffsety;//标题上下浮动
	float titlestageoffsety;//标题上下浮动
	boolean titletargetpasszero;//标题上下浮动
	boolean titletargetpassbelow;//标题上下浮动
	int titletargetstopcount;//停留的帧数
	boolean titletargetstopflag;//是否停留
	/**
	 * Scene 3 reads index 6, so this array needs at least 7 entries before any light is drawn.
	 */
	public int[] lightTexId;//灯光的贴图
	public class SceneRenderer implements GLSurfaceView.Renderer 
	{
		
		/**
		 * Advances the shared light counter only when Constant.flag is set, so every timing below
		 * counts refreshes, not rendered frames.
		 */
		private void drawScene0Light()
		{
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			// Scene 0 wraps once the counter passes 119, while every other scene wraps once it
			// passes 120; the wrap also ends the burst by clearing beginlight.
			if(Constant.lightindex>119)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}


			// The light textures are composited by their alpha; blending is switched off again at
			// the end so later draws stay opaque.
			GLES20.glEnable(GLES20.GL_BLEND);					
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Lit for 30 counts, dark for 30: counter 0..29 gives (n/10)%6 of 0..2, and counter
			// 30..59 gives 3..5.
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
				// Swaps between textures 3 and 4 every 10 counts.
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
				// Order matters: the translate is applied in the frame rotated 90° about X, and
				// the final Y rotation tilts the lamp in place. The right lamp mirrors this with
				// -37°.
				MatrixState.rotate(90, 1, 0, 0);
				MatrixState.translate(-1.92f, -8.76f, -7.08f);	
				MatrixState.rotate(37, 0, 1, 0);
				// lightRect is not null-checked here, so it must exist whenever beginlight is
				// true.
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
			if(Constant.flag)//刷新控制标志位
			{
				Constant.lightindex++;//灯光贴图每10帧切换一张
			}
			// Here the counter can reach 120 at draw time; (120/10)%2 is 0, so the spotlights are
			// lit on that count.
			if(Constant.lightindex>120)
			{
				Constant.lightindex=0;
				Constant.beginlight=false;
			}
			
			gl.glEnable(GLES20.GL_BLEND);					
			gl.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// The spotlights blink on for 10 counts and off for 10, always with texture 0.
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
			// The top light runs regardless of beginlight: lit for counter 0..59, dark for
			// 60..119, and lit again at 120 because 12%12 is 0.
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
				// Cycles textures 0, 1, 4 in 10-count steps.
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
				// Cycles textures 2, 4, 6 in 10-count steps.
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
		 * A scene number outside 0..4 draws no lights.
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
			 * Moves the title upward by 0.01 per refresh, pausing twice per cycle. The first pause
			 * is just after the title passes 0, the second just after it wraps to -1.
			 */
			private void titleMove()
			{
				if(Constant.flag)
				{
					
					if(!titletargetstopflag)
					{
						titletargetoffsety+=0.01f;
					}
					// The second title is computed before the wrap check, so on the wrap refresh
					// it still uses the pre-wrap value. Example: target 0.30 gives stage -0.70,
					// and target -0.40 gives stage 0.60.
					if(titletargetoffsety>0)
					{
						titlestageoffsety=titletargetoffsety-1;
					}
					else
					{
						titlestageoffsety=titletargetoffsety+1;
					}
					// Past 1 the target jumps to -1, and the else-if is skipped on that refresh.
					// Clearing passbelow arms the pause on the negative side.
					if(titletargetoffsety>1)
					{
						titletargetoffsety=-1;
						titletargetpassbelow=false;
						
					}
					else if(titletargetoffsety>0)
					{
						// After the first positive refresh, the counter keeps incrementing even
						// once moving resumes, because passzero stays true until the negative
						// pause ends.
						if(titletargetpasszero)
						{
							titletargetstopcount++;
							// Resumes after the counter exceeds 100, which is 101 refreshes of
							// standing still.
							if(titletargetstopcount>100)
							{
								titletargetstopflag=false;
							}
						}
						else if(!titletargetstopflag)
						{
							// Entered once per cycle, on the first refresh with a positive offset;
							// setting passzero keeps this branch from firing again.
							titletargetstopflag=true;
							titletargetstopcount=0;
							titletargetpasszero=true;
						}
					}
					else
					{
						// Pauses only if a positive pause already happened, so the start at 0 does
						// not pause.
						if(titletargetpasszero)
						{
							if(titletargetpassbelow)
							{
								titletargetstopcount++;
								if(titletargetstopcount>100)
								{
									titletargetstopflag=false;
									// Clearing passzero re-arms the pause for the next crossing
									// above 0.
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
			
	}

}
