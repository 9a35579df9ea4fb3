/*
 * Public-field container bundling a dynamics world, collision configuration and dispatcher,
 * solver, gravity, world bounds and a proxy limit. The constructor sets only id to 0, so every
 * reference starts null and must be filled in by its user.
 */
package org.lantatro.bullet;

import org.lantatro.bullet.interfaces.DynamicsWorld;
import org.lantatro.bullet.interfaces.Solver;
import org.lantatro.bullet.util.Vector3;

public class PhysicsWorld {
    public int id;
    public int maxProxies;
    public DynamicsWorld dynamicsWorld;
    public CollisionConfiguration cllisionConfiguration;
    public CollisionDispatcher collisionDispatcher;
    public Vector3 worldAabbMin;
    public Vector3 worldAabbMax;
    public Solver solver;
    public Vector3 gravity;
    
    public PhysicsWorld() {
        this.id = 0;
    }
}
