package com.zalralix.bascketball.game.free.util;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Loads the GLSL sources from assets/shader/ and builds the four ES 2.0 programs. Common texture
 * is vertex.sh + frag.sh; alpha is vertex.sh + frag_alpha.sh, the texture's alpha scaled by
 * uAlpha; shadow is vertex_light.sh + frag_light.sh, lit and textured, for the ball; light and
 * texture is vertex_light.sh + frag_color.sh, lit in a fixed rim colour, for the hoop, which ES
 * 2.0 draws without a texture.
 */
public class ShaderManager
{
	private static final String[] FILES={"vertex.sh","frag.sh","frag_alpha.sh","vertex_light.sh","frag_light.sh","frag_color.sh"};
	private static String[] code=new String[FILES.length];
	private static int commTextureProgram;
	private static int alphaProgram;
	private static int shadowProgram;
	private static int lightAndTextureProgram;

	public static void loadCodeFromFile(Resources r) throws Exception
	{
		for(int i=0;i<FILES.length;i++)
		{
			BufferedReader br=new BufferedReader(new InputStreamReader(r.getAssets().open("shader/"+FILES[i]),"UTF-8"));
			StringBuilder sb=new StringBuilder();
			String line;
			while((line=br.readLine())!=null)
			{
				sb.append(line).append('\n');
			}
			br.close();
			code[i]=sb.toString();
		}
	}

	/**
	 * Builds the program the loading screen needs.
	 */
	public static void compileShader()
	{
		commTextureProgram=createProgram(code[0],code[1]);
	}

	/**
	 * Builds the programs the game scene needs.
	 */
	public static void compileShaderReal()
	{
		alphaProgram=createProgram(code[0],code[2]);
		shadowProgram=createProgram(code[3],code[4]);
		lightAndTextureProgram=createProgram(code[3],code[5]);
	}

	public static int getCommTextureShaderProgram()
	{
		return commTextureProgram;
	}

	public static int getAlphaShaderProgram()
	{
		return alphaProgram;
	}

	public static int getShadowshaderProgram()
	{
		return shadowProgram;
	}

	public static int getLigntAndTexturehaderProgram()
	{
		return lightAndTextureProgram;
	}

	/**
	 * Returns 0 when the shader does not compile.
	 */
	private static int loadShader(int shaderType,String source)
	{
		int shader=GLES20.glCreateShader(shaderType);
		if(shader!=0)
		{
			GLES20.glShaderSource(shader,source);
			GLES20.glCompileShader(shader);
			int[] compiled=new int[1];
			GLES20.glGetShaderiv(shader,GLES20.GL_COMPILE_STATUS,compiled,0);
			if(compiled[0]==0)
			{
				Log.e("ES20_ERROR","Could not compile shader "+shaderType+": "+GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader=0;
			}
		}
		return shader;
	}

	/**
	 * Returns 0 when a shader does not compile or the program does not link.
	 */
	private static int createProgram(String vertexSource,String fragmentSource)
	{
		int vertexShader=loadShader(GLES20.GL_VERTEX_SHADER,vertexSource);
		int pixelShader=loadShader(GLES20.GL_FRAGMENT_SHADER,fragmentSource);
		if(vertexShader==0||pixelShader==0)
		{
			return 0;
		}
		int program=GLES20.glCreateProgram();
		if(program!=0)
		{
			GLES20.glAttachShader(program,vertexShader);
			GLES20.glAttachShader(program,pixelShader);
			GLES20.glLinkProgram(program);
			int[] linkStatus=new int[1];
			GLES20.glGetProgramiv(program,GLES20.GL_LINK_STATUS,linkStatus,0);
			if(linkStatus[0]!=GLES20.GL_TRUE)
			{
				Log.e("ES20_ERROR","Could not link program: "+GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program=0;
			}
		}
		return program;
	}
}
