/*
 * Builds a flat textured rectangle in the y=0 plane from two triangles and draws it through either
 * an OpenGL ES 2.0 shader program or the ES 1.0 fixed-function pipeline. The constructor fills
 * direct vertex and texture-coordinate buffers once; initShader must run with a linked program
 * before drawSelf, which takes its matrix from MatrixState at draw time.
 */
package com.zalralix.bascketball.game.free.texture;

import android.opengl.GLES20;

import com.zalralix.bascketball.game.free.util.MatrixState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DownPanelTextureRect
{
    /**
     * Six vertices, two triangles drawn without indices.
     */
    int vCount=6;
    int mProgram;
    int maPositionHandle; 
    int maTexCoorHandle; 
    int muMVPMatrixHandle;
    int texId;
    protected FloatBuffer mVertexBuffer;
    protected FloatBuffer mTextureBuffer;
    
    public DownPanelTextureRect(float width,float length)
    { 
        // sin(toRadians(0)) is 0, so the far corners sit at x = ±width/2; z runs from -0.75*length
        // to 0.25*length, e.g. length 4 gives -3 to 1.
        float[] vertices=new float[]
        {
        		(float) (-width*(0.5-Math.sin(Math.toRadians(0)))),0,-length*0.75f,
        		-width/2,0,0.25f*length,
        		width/2,0,0.25f*length,
        	
        		(float) (-width*(0.5-Math.sin(Math.toRadians(0)))),0,-length*0.75f,
        		width/2,0,0.25f*length,
        		(float) (width*(0.5-Math.sin(Math.toRadians(0)))),0,-length*0.75f
        };
        
        // Four bytes per float, in native order, rewound to 0 so GL reads from the first vertex.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4); 
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);

        // Matched vertex by vertex: the -z left corner gets (0,0) and the +z right corner (1,1).
        float[] textureCoors=new float[]
        { 
        		0,0,
        		0,1,
        		1,1,
        		
        		0,0,
        		1,1,
        		1,0
        };      
        
        ByteBuffer tbb = ByteBuffer.allocateDirect(textureCoors.length*4); 
        tbb.order(ByteOrder.nativeOrder());
        mTextureBuffer = tbb.asFloatBuffer();
        mTextureBuffer.put(textureCoors);
        mTextureBuffer.position(0);
    } 

    public void initShader(int mProgram)
    {       
        this.mProgram=mProgram; 
      
        maPositionHandle=GLES20.glGetAttribLocation(mProgram,"aPosition");  
       
        maTexCoorHandle= GLES20.glGetAttribLocation(mProgram, "aTexCoor");
       
        muMVPMatrixHandle=GLES20.glGetUniformLocation(mProgram, "uMVPMatrix"); 
    }

    public void drawSelf(int texId)
    {   
        GLES20.glUseProgram(mProgram); 
    
        GLES20.glUniformMatrix4fv(muMVPMatrixHandle,1,false,MatrixState.getFinalMatrix(),0);
       
        // Strides of 12 and 8 bytes are three and two tightly packed floats.
        GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 12, mVertexBuffer);
        GLES20.glVertexAttribPointer(maTexCoorHandle, 2, GLES20.GL_FLOAT, false, 8, mTextureBuffer);
        
        GLES20.glEnableVertexAttribArray(maPositionHandle);  
        GLES20.glEnableVertexAttribArray(maTexCoorHandle);
        
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vCount);   
    }
    
    /**
     * Turns texturing off again afterwards but leaves the vertex array enabled.
     */
    public void drawSelf10(GL10 gl,int texId10) {
       gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
       gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
       gl.glEnable(GL10.GL_TEXTURE_2D);
       gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
       gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, texId10);
       gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
       gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
       gl.glDisable(GL10.GL_TEXTURE_2D);
    }
}
