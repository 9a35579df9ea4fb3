package org.lantatro.bullet.util;

/**
 * A direction or velocity. Starts at (0,0,0).
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;
    
    public Vector3() {
    }
    
    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
