package com.zalralix.bascketball.game.free.texture;

import android.content.res.Resources;
import android.opengl.GLES20;

/**
 * A TextureRect for the alpha program, whose uAlpha uniform scales the texture's alpha. GL10 draws
 * it like a TextureRect; the caller sets up blending.
 */
public class AlphaTextureRect extends TextureRect
{
	int muAlphaHandle;

	public AlphaTextureRect(float width,float height)
	{
		super(width,height);
	}

	/**
	 * textureCoors holds 12 floats, u and v for each of the 6 vertices in TextureRect's order.
	 */
	public AlphaTextureRect(float width,float height,Resources r,float[] textureCoors)
	{
		super(rect(width,height),textureCoors);
	}

	@Override
	public void initShader(int mProgram)
	{
		super.initShader(mProgram);
		muAlphaHandle=GLES20.glGetUniformLocation(mProgram,"uAlpha");
	}

	/**
	 * alpha runs from 0 (invisible) to 1 (the texture's own alpha).
	 */
	public void drawSelf(int texId,float alpha)
	{
		GLES20.glUseProgram(mProgram);
		GLES20.glUniform1f(muAlphaHandle,alpha);
		drawSelf(texId);
	}
}
