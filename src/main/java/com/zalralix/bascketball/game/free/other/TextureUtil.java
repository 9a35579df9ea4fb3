/*
 * Loads images into OpenGL ES 1.0 textures. Each initTexture10 generates and binds a texture name,
 * sets nearest minification, linear magnification and repeat wrapping, then uploads a bitmap
 * brought to power-of-two sides. The size helpers fill the shared imageWidth, imageHeight, width
 * and height fields, which the upload then reads, so they must run first within the same call. A
 * texture comes either from a given Bitmap or from a raw resource id decoded through the stored
 * Context.
 */
package com.zalralix.bascketball.game.free.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class TextureUtil {
	 Context context;
	
	public TextureUtil(Context con)
	{
		context = con;
	}
	 /**Tell us whether the x is the power of 2 or not*/
	public static boolean isPowerOfTwo(int x){
		return (x != 0) && ((x & (x - 1)) == 0);
	}
	/**get the next Power Of Two of the minimum*/
	public static int nextPowerOfTwo(int minimum) {
		int r;
		// Clearing the lowest set bit until one bit remains leaves the highest power of two not
		// above minimum; if that is smaller than minimum, doubling gives the next one. Example:
		// 100 becomes 96 and then 64, and since 64 < 100 the result is 128; 64 stays 64, and 0
		// returns 0.
		for (r = minimum; (r & (r - 1)) != 0; r = r & (r - 1)) {
		}
		if (r < minimum) {
			r = r << 1;
		}
		return r;
	}
	
	/**
	 * Source size and its power-of-two target, written by initTextureSize and read by the texture
	 * methods.
	 */
	protected int imageWidth;
	protected int imageHeight;
	protected int width;
	protected int height;
	
	
	public int initTexture10(GL10 gl,Bitmap bitmapTmp,boolean needRecycle)
	{
		final int[] texture = new int[1]; 
	        
		gl.glGenTextures(1, texture, 0); 
		int currTextureId = texture[0];       
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST); 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);       
			 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT); 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT); 
		
		this.initTextureSize(bitmapTmp);
		// With needRecycle, scaleToFit recycles the source once a new bitmap is made, and the
		// scaled bitmap is recycled after the upload.
		Bitmap scaleBitmap = scaleToFit(bitmapTmp, width, height,needRecycle);
		
		if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, scaleBitmap, 0);
			if(needRecycle)
			{
				scaleBitmap.recycle();
			}
		} else {
			Log.w("TextureUtil--------------", "Bitmap load failed---------------------");
		} 
		
		// The texture name is returned even when no bitmap was uploaded.
		return currTextureId;
	}
	
	/**
	 * init Texture
	 * @param gl GL10
	 * @param textureId the id of image you want to transform to textture
	 * @return the generated texture name
	 */
	public int initTexture10(GL10 gl, int textureId)
	{
        //生成纹理 
		final int[] texture = new int[1]; 
        
		gl.glGenTextures(1, texture, 0); 
		int currTextureId = texture[0];       
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST); 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);       
			 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT); 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT); 
		
		// Reads only the image bounds first, so the target size is known before the full decode.
		this.initTextureSize(textureId);
		Bitmap bitmapTmp=this.getBitmap(textureId);
		
		// A bitmap with power-of-two sides is uploaded as decoded; any other is scaled up and the
		// decoded original is recycled. The uploaded bitmap is always recycled afterwards.
		if (isPowerOfTwo(imageWidth) && isPowerOfTwo(imageHeight)) {
		} else {
			bitmapTmp = scaleToFit(bitmapTmp, width, height,true);
		}
		
		if (bitmapTmp != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);
			bitmapTmp.recycle();
		} else {
			Log.w("TextureUtil--------------", "Bitmap load failed---------------------");
		} 
		
		return currTextureId;
	}
	 
	private Bitmap getBitmap(int textureId)
	{
		Bitmap bitmapTmp;
		// The stream is closed in the finally block even when decoding throws.
		InputStream is = context.getResources().openRawResource(textureId);
		try {
			bitmapTmp = BitmapFactory.decodeStream(is);
		} finally { 
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmapTmp;
	}
	
	private void initTextureSize(Bitmap bitmap)
	{

		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		width = TextureUtil.nextPowerOfTwo(imageWidth);
		height = TextureUtil.nextPowerOfTwo(imageHeight);
	}
	
	private void initTextureSize(int textureId)
	{
        BitmapFactory.Options opts=new BitmapFactory.Options();
        
        // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight, without
        // allocating pixels.
        opts.inJustDecodeBounds = true;
        InputStream is=context.getResources().openRawResource(textureId);
        
        if(is==null)
        {
			height=-1;
			width=-1;
        }else
        {
        
	        BitmapFactory.decodeStream(is, null, opts);
	        try {
				is.close();
			} catch (Exception e) {
			}
	        imageWidth = opts.outWidth;
	       	imageHeight = opts.outHeight;
			width = TextureUtil.nextPowerOfTwo(imageWidth);
			height = TextureUtil.nextPowerOfTwo(imageHeight);
        }
	}
	
	

	public static Bitmap scaleToFit(Bitmap bm, int width, int height,boolean needrecycle)
	{
		Bitmap bitmap=null;
		if (bm != null && !bm.isRecycled()) 
		{
			bitmap = Bitmap.createScaledBitmap(bm, width, height, true);
			// At the same size the source itself may come back, and it is still to be uploaded.
			if(needrecycle==true && bitmap != bm)
			{
				bm.recycle();
			}
			
		} else {
			bitmap= null;
		}
		return bitmap;		
	}
}
