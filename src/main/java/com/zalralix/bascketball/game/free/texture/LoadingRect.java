package com.zalralix.bascketball.game.free.texture;

/**
 * The loading screen's rectangles: a TextureRect whose shader is set through intShader.
 */
public class LoadingRect extends TextureRect
{
	public LoadingRect(float width,float height)
	{
		super(width,height);
	}

	public void intShader(int mProgram)
	{
		initShader(mProgram);
	}
}
