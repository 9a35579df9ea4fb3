package org.lantatro.bullet.shape;

import org.lantatro.bullet.interfaces.Shape;

/**
 * A sphere around its body's origin.
 */
public class SphereShape implements Shape {
    public float radius;
    
    public SphereShape(float radius) {
        this.radius = radius;
    }
}
