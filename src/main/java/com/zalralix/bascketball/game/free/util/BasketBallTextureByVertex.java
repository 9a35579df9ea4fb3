package com.zalralix.bascketball.game.free.util;

import android.opengl.GLES20;

/**
 * A textured sphere centred on the origin. u runs once around the y axis and v from the top pole
 * (0) to the bottom pole (1). Triangles are counter-clockwise seen from outside.
 */
public class BasketBallTextureByVertex extends Model
{
	static final int ANGLE_SPAN=10;

	public BasketBallTextureByVertex(float radius)
	{
		super(sphere(radius));
	}

	static float[][] sphere(float r)
	{
		int rows=180/ANGLE_SPAN,cols=360/ANGLE_SPAN;
		float[] v=new float[rows*cols*6*3];
		float[] n=new float[v.length];
		float[] t=new float[rows*cols*6*2];
		// The corners of each quad as (row step, column step): bottom-left, bottom-right,
		// top-right, then bottom-left, top-right, top-left.
		int[] corners={0,0, 0,1, 1,1, 0,0, 1,1, 1,0};
		int k=0;
		for(int i=0;i<rows;i++)
		{
			for(int j=0;j<cols;j++)
			{
				for(int c=0;c<12;c+=2)
				{
					int row=i+corners[c],col=j+corners[c+1];
					double lat=Math.toRadians(-90+row*ANGLE_SPAN);
					double lon=Math.toRadians(col*ANGLE_SPAN);
					// Longitude 0 faces +z and grows towards +x.
					n[k*3]=(float)(Math.cos(lat)*Math.sin(lon));
					n[k*3+1]=(float)Math.sin(lat);
					n[k*3+2]=(float)(Math.cos(lat)*Math.cos(lon));
					v[k*3]=n[k*3]*r;
					v[k*3+1]=n[k*3+1]*r;
					v[k*3+2]=n[k*3+2]*r;
					t[k*2]=col/(float)cols;
					t[k*2+1]=1-row/(float)rows;
					k++;
				}
			}
		}
		return new float[][]{v,n,t};
	}

	/**
	 * Sets up for the common texture program; only GL10 draws the ball then.
	 */
	public void initShaderCom(int mProgram)
	{
		initShader(mProgram);
	}

	/**
	 * Lit and textured, with the shadow program set through initShader.
	 */
	public void drawSelf(int texId)
	{
		useLitProgram();
		attribute(maTexCoorHandle,2,mTextureBuffer);
		bindTexture(texId);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,vCount);
	}
}
