package org.lantatro.bullet.util;

/**
 * A rotation. Starts as the identity (0,0,0,1).
 */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1;
    
    public Quaternion() {
    }
}
