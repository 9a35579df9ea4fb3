package com.zalralix.bascketball.game.free.util;

import android.opengl.GLES20;

import com.zalralix.bascketball.game.free.texture.TextureRect;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A triangle list with normals and texture coordinates. ES 2.0 draws it lit in the light
 * program's colour; GL10 draws it textured.
 */
public class Model
{
	int vCount;
	int mProgram;
	int maPositionHandle;
	int maNormalHandle;
	int maTexCoorHandle;
	int muMVPMatrixHandle;
	int muMMatrixHandle;
	int muLightLocationHandle;
	FloatBuffer mVertexBuffer;
	FloatBuffer mNormalBuffer;
	FloatBuffer mTextureBuffer;

	/**
	 * data holds the vertices (3 floats each), their normals (3 each) and texture coordinates
	 * (2 each).
	 */
	Model(float[][] data)
	{
		vCount=data[0].length/3;
		mVertexBuffer=TextureRect.buffer(data[0]);
		mNormalBuffer=TextureRect.buffer(data[1]);
		mTextureBuffer=TextureRect.buffer(data[2]);
	}

	/**
	 * Must run before drawSelf. The names must match the shader program.
	 */
	public void initShader(int mProgram)
	{
		this.mProgram=mProgram;
		maPositionHandle=GLES20.glGetAttribLocation(mProgram,"aPosition");
		maNormalHandle=GLES20.glGetAttribLocation(mProgram,"aNormal");
		maTexCoorHandle=GLES20.glGetAttribLocation(mProgram,"aTexCoor");
		muMVPMatrixHandle=GLES20.glGetUniformLocation(mProgram,"uMVPMatrix");
		muMMatrixHandle=GLES20.glGetUniformLocation(mProgram,"uMMatrix");
		muLightLocationHandle=GLES20.glGetUniformLocation(mProgram,"uLightLocation");
	}

	public void drawSelf()
	{
		useLitProgram();
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,vCount);
	}

	/**
	 * Sets the matrices and the light, and passes positions and normals.
	 */
	void useLitProgram()
	{
		GLES20.glUseProgram(mProgram);
		GLES20.glUniformMatrix4fv(muMVPMatrixHandle,1,false,MatrixState.getFinalMatrix(),0);
		GLES20.glUniformMatrix4fv(muMMatrixHandle,1,false,MatrixState.getMMatrix(),0);
		GLES20.glUniform3fv(muLightLocationHandle,1,MatrixState.lightLocation,0);
		attribute(maPositionHandle,3,mVertexBuffer);
		attribute(maNormalHandle,3,mNormalBuffer);
	}

	static void attribute(int handle,int size,FloatBuffer data)
	{
		GLES20.glVertexAttribPointer(handle,size,GLES20.GL_FLOAT,false,size*4,data);
		GLES20.glEnableVertexAttribArray(handle);
	}

	static void bindTexture(int texId)
	{
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texId);
	}

	/**
	 * Normals are passed too, for when the caller has lighting on. The vertex array is left
	 * enabled; the others and texturing are turned off again.
	 */
	public void drawSelf10(GL10 gl,int texId)
	{
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,mVertexBuffer);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glNormalPointer(GL10.GL_FLOAT,0,mNormalBuffer);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,mTextureBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,texId);
		gl.glDrawArrays(GL10.GL_TRIANGLES,0,vCount);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
