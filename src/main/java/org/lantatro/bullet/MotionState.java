/*
 * Data holder for a body's transforms and velocities. The constructor creates only
 * resultSimulation and the two velocity vectors, using default-built parts. worldTransform,
 * centerOfMassOffset and graphicsWorldTransform stay null until a caller assigns them.
 */
package org.lantatro.bullet;

import org.lantatro.bullet.util.Matrix3x3;
import org.lantatro.bullet.util.Point3;
import org.lantatro.bullet.util.Quaternion;
import org.lantatro.bullet.util.Vector3;

public class MotionState {
    public Transform worldTransform;
    public Transform centerOfMassOffset;
    public Transform graphicsWorldTransform;
    public Transform resultSimulation;
    public Vector3 linearVelocity;
    public Vector3 angularVelocity;
    
    public MotionState() {
        this.resultSimulation = new Transform(new Point3(), new Matrix3x3(), new Quaternion(), new Point3());
        this.linearVelocity = new Vector3();
        this.angularVelocity = new Vector3();
    }
}
