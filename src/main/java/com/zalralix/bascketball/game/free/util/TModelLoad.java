package com.zalralix.bascketball.game.free.util;

import android.content.res.Resources;

public class TModelLoad
{
	/**
	 * Reads an OBJ asset as ModelLoad does; mProgram is the ES 2.0 program it is drawn with.
	 * Returns null when the asset cannot be read.
	 */
	public static TModel loadFromFileVertexOnly(String fname,Resources r,int mProgram)
	{
		float[][] data=ModelLoad.load(fname,r);
		return data==null?null:new TModel(data,mProgram);
	}
}
