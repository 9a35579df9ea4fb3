/*
 * Data holder for a body's friction, restitution, collision group and mask, active flag, geometry
 * and motion state. The constructor zeroes only id and physicsWorldId, so geometry and motionState
 * start null.
 */
package org.lantatro.bullet;

public class RigidBody {
    public int id;
    public int physicsWorldId;
    public float friction;
    public float restitution;
    public short group;
    public short mask;
    public boolean isActive;
    public Geometry geometry;
    public MotionState motionState;
    
    public RigidBody() {
        this.id = 0;
        this.physicsWorldId = 0;
    }
}
