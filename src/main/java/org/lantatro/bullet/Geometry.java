/*
 * Data holder pairing a shape with mass and local inertia; the constructor sets only id to 0, so
 * shape and inertia start null.
 */
package org.lantatro.bullet;

import org.lantatro.bullet.interfaces.Shape;
import org.lantatro.bullet.util.Vector3;

public class Geometry {
    public int id;
    public Shape shape;
    public float mass;
    public Vector3 localInertia;
    
    public Geometry() {
        this.id = 0;
    }
}
