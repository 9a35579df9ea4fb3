/*
 * Empty class with no fields; PhysicsWorld keeps an instance of it.
 */
package org.lantatro.bullet;

public class CollisionConfiguration {
    
    public CollisionConfiguration() {
    }
}
