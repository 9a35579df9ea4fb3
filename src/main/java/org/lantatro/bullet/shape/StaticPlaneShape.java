package org.lantatro.bullet.shape;

import org.lantatro.bullet.interfaces.Shape;
import org.lantatro.bullet.util.Vector3;

/**
 * An endless plane: the points p with normal . p = planeConstant.
 */
public class StaticPlaneShape implements Shape {
    public Vector3 normal;
    public float planeConstant;
    
    public StaticPlaneShape(Vector3 normal, float planeConstant) {
        this.normal = normal;
        this.planeConstant = planeConstant;
    }
}
