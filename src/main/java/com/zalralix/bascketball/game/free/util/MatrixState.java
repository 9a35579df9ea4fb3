package com.zalralix.bascketball.game.free.util;

import android.opengl.Matrix;

import java.util.ArrayDeque;

/**
 * The ES 2.0 matrices: projection, camera, and the current model matrix with its stack.
 */
public class MatrixState
{
	private static float[] mProjMatrix=new float[16];
	private static float[] mVMatrix=new float[16];
	private static float[] currMatrix=new float[16];
	private static float[] mVPMatrix=new float[16];
	private static float[] mMVPMatrix=new float[16];
	// Saved model matrices; the stack grows as needed.
	private static ArrayDeque<float[]> mStack=new ArrayDeque<float[]>();
	// The light position in world space, read by the lit programs.
	public static float[] lightLocation=new float[3];

	/**
	 * Resets the model matrix to the identity and empties the stack.
	 */
	public static void setInitStack()
	{
		Matrix.setIdentityM(currMatrix,0);
		mStack.clear();
	}

	public static void pushMatrix()
	{
		mStack.push(currMatrix.clone());
	}

	public static void popMatrix()
	{
		currMatrix=mStack.pop();
	}

	public static void translate(float x,float y,float z)
	{
		Matrix.translateM(currMatrix,0,x,y,z);
	}

	/**
	 * angle is in degrees about the axis (x,y,z).
	 */
	public static void rotate(float angle,float x,float y,float z)
	{
		Matrix.rotateM(currMatrix,0,angle,x,y,z);
	}

	public static void scale(float x,float y,float z)
	{
		Matrix.scaleM(currMatrix,0,x,y,z);
	}

	/**
	 * The eye position, the point looked at, and the up direction.
	 */
	public static void setCamera(float cx,float cy,float cz,float tx,float ty,float tz,float upx,float upy,float upz)
	{
		Matrix.setLookAtM(mVMatrix,0,cx,cy,cz,tx,ty,tz,upx,upy,upz);
	}

	public static void setProjectFrustum(float left,float right,float bottom,float top,float near,float far)
	{
		Matrix.frustumM(mProjMatrix,0,left,right,bottom,top,near,far);
	}

	public static void setProjectOrtho(float left,float right,float bottom,float top,float near,float far)
	{
		Matrix.orthoM(mProjMatrix,0,left,right,bottom,top,near,far);
	}

	public static void setLightLocation(float x,float y,float z)
	{
		lightLocation[0]=x;
		lightLocation[1]=y;
		lightLocation[2]=z;
	}

	/**
	 * Projection × camera × model. The array is reused by the next call.
	 */
	public static float[] getFinalMatrix()
	{
		Matrix.multiplyMM(mVPMatrix,0,mProjMatrix,0,mVMatrix,0);
		Matrix.multiplyMM(mMVPMatrix,0,mVPMatrix,0,currMatrix,0);
		return mMVPMatrix;
	}

	/**
	 * The model matrix alone, which takes the lit programs' normals and positions to world space.
	 */
	public static float[] getMMatrix()
	{
		return currMatrix;
	}
}
