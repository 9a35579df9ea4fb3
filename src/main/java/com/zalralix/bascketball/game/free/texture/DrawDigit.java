/*
 * Draws an integer as a row of digit quads, one AlphaTextureRect per digit 0 to 9. num sets zero
 * padding; each digit is offset by width per position and turned 90 degrees about x, and intShader
 * must run before drawing.
 */
package com.zalralix.bascketball.game.free.texture;

import android.content.res.Resources;

import com.zalralix.bascketball.game.free.util.MatrixState;

import javax.microedition.khronos.opengles.GL10;

public class DrawDigit {

	AlphaTextureRect[] digit = new AlphaTextureRect[10];
	float width;

	public DrawDigit(Resources r, float width, float length) {

		this.width = width;

		for (int i = 0; i < 10; i++) {
			// Digit i spans u from i*0.1 to (i+1)*0.1, e.g. 7 uses 0.7 to 0.8.
			digit[i] = new AlphaTextureRect(width, length, r, new float[] { i
					* 0.1f, 0, i * 0.1f, 1, (i + 1) * 0.1f, 1, i * 0.1f, 0,
					(i + 1) * 0.1f, 1, (i + 1) * 0.1f, 0, });
		}
	}

	public void intShader(int mProgram) {
		for (AlphaTextureRect rect : digit) {
			rect.initShader(mProgram);
		}
	}

	public void drawSelf(int num, int score, int texId, float alpha) {

		String scoreStr = "";

		// For example num 3 gives score 7 as 007 and 1234 as 1234, num 2 gives 5 as 05, and num
		// below 1 draws nothing.
		if (num >= 3) {
			if (score > 99)
				scoreStr = score + "";
			else if (score > 9)
				scoreStr = "0" + score;
			else
				scoreStr = "00" + score;
		} else if (num == 2) {
			if (score < 10)
				scoreStr = "0" + score;
			else
				scoreStr = score + "";
		} else if (num == 1) {
			scoreStr = score + "";
		}

		for (int i = 0; i < scoreStr.length(); i++) {
			char c = scoreStr.charAt(i);

			MatrixState.pushMatrix();
			MatrixState.translate(i * width, 0f, 0f);
			MatrixState.rotate(90, 1, 0, 0);
			// c - 48 turns '0'..'9' into 0..9, so score must be non-negative.
			digit[c - 48].drawSelf(texId, alpha);
			MatrixState.popMatrix();
		}
	}
	
	public void drawSelf10(GL10 gl,int num, int score, int texId) {
		String scoreStr = "";

		if (num >= 3) {
			if (score > 99)
				scoreStr = score + "";
			else if (score > 9)
				scoreStr = "0" + score;
			else
				scoreStr = "00" + score;
		} else if (num == 2) {
			if (score < 10)
				scoreStr = "0" + score;
			else
				scoreStr = score + "";
		} else if (num == 1) {
			scoreStr = score + "";
		}

		for (int i = 0; i < scoreStr.length(); i++) {
			char c = scoreStr.charAt(i);

			gl.glPushMatrix();
			gl.glTranslatef(i * width, 0f, 0f);
			gl.glRotatef(90, 1, 0, 0);
			digit[c - 48].drawSelf10(gl,texId);
			gl.glPopMatrix();
		}
	}
}
