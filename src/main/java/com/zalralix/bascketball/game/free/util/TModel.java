package com.zalralix.bascketball.game.free.util;

import android.opengl.GLES20;

/**
 * A Model drawn textured and unlit in ES 2.0, with the common texture program.
 */
public class TModel extends Model
{
	TModel(float[][] data,int mProgram)
	{
		super(data);
		initShader(mProgram);
	}

	public void drawSelf(int texId)
	{
		GLES20.glUseProgram(mProgram);
		GLES20.glUniformMatrix4fv(muMVPMatrixHandle,1,false,MatrixState.getFinalMatrix(),0);
		attribute(maPositionHandle,3,mVertexBuffer);
		attribute(maTexCoorHandle,2,mTextureBuffer);
		bindTexture(texId);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,vCount);
	}
}
