package com.zalralix.bascketball.game.free.texture;

import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.MatrixState;

import org.lantatro.bullet.RigidBody;
import org.lantatro.bullet.Transform;
import org.lantatro.bullet.util.Quaternion;

import javax.microedition.khronos.opengles.GL10;

/**
 * One ball: the shared sphere mesh drawn where its rigid body's last simulation step put it.
 */
public class BasketBallForDraw
{
	BasketBallTextureByVertex ballMesh;
	public RigidBody body;
	// 1 while the ball is falling into the rim and has not yet scored, else 0.
	public int ball_State;
	// Set when the ball touched the backboard or the rim on this shot; such a basket scores 2.
	public boolean hitbasketry;

	public BasketBallForDraw(BasketBallTextureByVertex ballMesh,RigidBody body)
	{
		this.ballMesh=ballMesh;
		this.body=body;
	}

	/**
	 * dx, dy and dz are added to the simulated position.
	 */
	public void drawSelf(int texId,float dx,float dy,float dz)
	{
		Transform t=body.motionState.resultSimulation;
		MatrixState.pushMatrix();
		MatrixState.translate(t.originPoint.x+dx,t.originPoint.y+dy,t.originPoint.z+dz);
		float angle=angle(t.rotation);
		if(angle!=0)
		{
			MatrixState.rotate(angle,t.rotation.x,t.rotation.y,t.rotation.z);
		}
		ballMesh.drawSelf(texId);
		MatrixState.popMatrix();
	}

	public void drawSelf10(GL10 gl,int texId)
	{
		Transform t=body.motionState.resultSimulation;
		gl.glPushMatrix();
		gl.glTranslatef(t.originPoint.x,t.originPoint.y,t.originPoint.z);
		float angle=angle(t.rotation);
		if(angle!=0)
		{
			gl.glRotatef(angle,t.rotation.x,t.rotation.y,t.rotation.z);
		}
		ballMesh.drawSelf10(gl,texId);
		gl.glPopMatrix();
	}

	/**
	 * The rotation angle in degrees about the axis (x,y,z). It is 0 when the axis is (0,0,0), as
	 * for the identity, because a zero axis cannot be passed on.
	 */
	static float angle(Quaternion q)
	{
		double s=Math.sqrt(q.x*q.x+q.y*q.y+q.z*q.z);
		return s==0?0:(float)Math.toDegrees(2*Math.atan2(s,q.w));
	}
}
