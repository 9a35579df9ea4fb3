package org.lantatro.bullet.util;

/**
 * Holds no state; it only stands in as a typed slot in Transform.
 */
public class Matrix3x3 {
    
    public Matrix3x3() {
    }
}
