/*
 * Holds a pose as an origin point and a quaternion rotation: Bullet reads originPoint and rotation
 * from a MotionState's worldTransform to place a new body, and writes each body's pose into
 * resultSimulation after every step.
 */
package org.lantatro.bullet;

import org.lantatro.bullet.util.Matrix3x3;
import org.lantatro.bullet.util.Point3;
import org.lantatro.bullet.util.Quaternion;

/**
 * A position with a rotation. The one-argument form starts unrotated.
 */
public class Transform {
    public Point3 originPoint;
    public Matrix3x3 basis;
    public Quaternion rotation;
    
    public Transform(Point3 originPoint) {
        this(originPoint, new Matrix3x3(), new Quaternion(), new Point3());
    }
    
    public Transform(Point3 originPoint, Matrix3x3 basis, Quaternion rotation, Point3 unused) {
        this.originPoint = originPoint;
        this.basis = basis;
        this.rotation = rotation;
    }
}
