/*
 * Coordinates that Bullet reads to place a body and rewrites from its centre of mass each step.
 */
package org.lantatro.bullet.util;

/**
 * A position. Starts at (0,0,0).
 */
public class Point3 {
    public float x;
    public float y;
    public float z;
    
    public Point3() {
    }
    
    public Point3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
