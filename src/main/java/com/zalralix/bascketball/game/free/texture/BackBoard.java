package com.zalralix.bascketball.game.free.texture;

import android.content.res.Resources;

/**
 * A textured box centred on the origin: width along x, height along y, depth along z. Every face
 * shows the whole texture, upright when seen from outside.
 */
public class BackBoard extends TextureRect
{
	// For each face (front, back, left, right, top, bottom) the signs of x, y and z at its
	// top-left, bottom-left, bottom-right and top-right corners, seen from outside.
	static final int[] FACES=
	{
			-1,1,1, -1,-1,1, 1,-1,1, 1,1,1,
			1,1,-1, 1,-1,-1, -1,-1,-1, -1,1,-1,
			-1,1,-1, -1,-1,-1, -1,-1,1, -1,1,1,
			1,1,1, 1,-1,1, 1,-1,-1, 1,1,-1,
			-1,1,-1, -1,1,1, 1,1,1, 1,1,-1,
			-1,-1,1, -1,-1,-1, 1,-1,-1, 1,-1,1
	};
	// Two counter-clockwise triangles per face, and the texture corner of each face corner.
	static final int[] ORDER={0,1,2,0,2,3};
	static final float[] CORNER_TEX={0,0, 0,1, 1,1, 1,0};

	public BackBoard(float depth,float width,float height,Resources r)
	{
		super(box(width/2,height/2,depth/2),boxTexture());
	}

	static float[] box(float x,float y,float z)
	{
		float[] v=new float[6*6*3];
		int k=0;
		for(int f=0;f<6;f++)
		{
			for(int c:ORDER)
			{
				int s=f*12+c*3;
				v[k++]=FACES[s]*x;
				v[k++]=FACES[s+1]*y;
				v[k++]=FACES[s+2]*z;
			}
		}
		return v;
	}

	static float[] boxTexture()
	{
		float[] t=new float[6*6*2];
		int k=0;
		for(int f=0;f<6;f++)
		{
			for(int c:ORDER)
			{
				t[k++]=CORNER_TEX[c*2];
				t[k++]=CORNER_TEX[c*2+1];
			}
		}
		return t;
	}
}
