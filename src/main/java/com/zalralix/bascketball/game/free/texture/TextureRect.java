package com.zalralix.bascketball.game.free.texture;

import android.opengl.GLES20;

import com.zalralix.bascketball.game.free.util.MatrixState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured rectangle centred on the origin in the y = 0 plane, facing +y. Callers turn it with
 * rotate(90,1,0,0) to face the camera; the far edge (z = -height/2) then becomes the top.
 */
public class TextureRect
{
	int vCount;
	int mProgram;
	int maPositionHandle;
	int maTexCoorHandle;
	int muMVPMatrixHandle;
	protected FloatBuffer mVertexBuffer;
	protected FloatBuffer mTextureBuffer;

	public TextureRect(float width,float height)
	{
		// v = 0 maps to the far edge and v = 1 to the near edge, as in DownPanelTextureRect.
		this(rect(width,height),new float[]
		{
				0,0, 0,1, 1,1,
				0,0, 1,1, 1,0
		});
	}

	/**
	 * Any triangle list: 3 floats per vertex and 2 texture coordinates per vertex.
	 */
	protected TextureRect(float[] vertices,float[] textureCoors)
	{
		vCount=vertices.length/3;
		mVertexBuffer=buffer(vertices);
		mTextureBuffer=buffer(textureCoors);
	}

	/**
	 * Two counter-clockwise triangles seen from +y: far-left, near-left, near-right, then
	 * far-left, near-right, far-right.
	 */
	static float[] rect(float width,float height)
	{
		float x=width/2,z=height/2;
		return new float[]
		{
				-x,0,-z, -x,0,z, x,0,z,
				-x,0,-z, x,0,z, x,0,-z
		};
	}

	public static FloatBuffer buffer(float[] data)
	{
		// GL needs a direct buffer in native byte order, 4 bytes per float.
		ByteBuffer bb=ByteBuffer.allocateDirect(data.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb=bb.asFloatBuffer();
		fb.put(data);
		fb.position(0);
		return fb;
	}

	/**
	 * Must run before drawSelf. The attribute and uniform names must match the shader program.
	 */
	public void initShader(int mProgram)
	{
		this.mProgram=mProgram;
		maPositionHandle=GLES20.glGetAttribLocation(mProgram,"aPosition");
		maTexCoorHandle=GLES20.glGetAttribLocation(mProgram,"aTexCoor");
		muMVPMatrixHandle=GLES20.glGetUniformLocation(mProgram,"uMVPMatrix");
	}

	public void drawSelf(int texId)
	{
		GLES20.glUseProgram(mProgram);
		GLES20.glUniformMatrix4fv(muMVPMatrixHandle,1,false,MatrixState.getFinalMatrix(),0);
		GLES20.glVertexAttribPointer(maPositionHandle,3,GLES20.GL_FLOAT,false,12,mVertexBuffer);
		GLES20.glVertexAttribPointer(maTexCoorHandle,2,GLES20.GL_FLOAT,false,8,mTextureBuffer);
		GLES20.glEnableVertexAttribArray(maPositionHandle);
		GLES20.glEnableVertexAttribArray(maTexCoorHandle);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texId);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,vCount);
	}

	/**
	 * The vertex array is left enabled. The texture-coordinate array and texturing are turned off
	 * again.
	 */
	public void drawSelf10(GL10 gl,int texId)
	{
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,mVertexBuffer);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,mTextureBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,texId);
		gl.glDrawArrays(GL10.GL_TRIANGLES,0,vCount);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
