package org.lantatro.bullet;

import android.content.res.Resources;

import com.bulletphysics.collision.broadphase.AxisSweep3;
import com.bulletphysics.collision.broadphase.Dispatcher;
import com.bulletphysics.collision.dispatch.CollisionObject;
import com.bulletphysics.collision.dispatch.DefaultCollisionConfiguration;
import com.bulletphysics.collision.narrowphase.PersistentManifold;
import com.bulletphysics.collision.shapes.BvhTriangleMeshShape;
import com.bulletphysics.collision.shapes.CollisionShape;
import com.bulletphysics.collision.shapes.TriangleIndexVertexArray;
import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBodyConstructionInfo;
import com.bulletphysics.dynamics.constraintsolver.SequentialImpulseConstraintSolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.vecmath.Quat4f;
import javax.vecmath.Vector3f;

import org.lantatro.bullet.interfaces.DynamicsWorld;
import org.lantatro.bullet.interfaces.Shape;
import org.lantatro.bullet.interfaces.Solver;
import org.lantatro.bullet.shape.SphereShape;
import org.lantatro.bullet.shape.StaticPlaneShape;
import org.lantatro.bullet.util.Point3;
import org.lantatro.bullet.util.Vector3;

/**
 * Hands the simulation to JBullet. Worlds, geometries and bodies are named by ids from one
 * counter; the JBullet shapes and bodies are kept here by those ids. After each step the pose,
 * velocities and activity of every body are copied into its MotionState and isActive. Methods are
 * synchronized because the game calls in from its loader, UI and physics threads.
 */
public class Bullet {
    private int nextId;
    private PhysicsWorld defaultWorld;
    private final Map<Integer, CollisionShape> shapes = new HashMap<Integer, CollisionShape>();
    private final Map<Integer, com.bulletphysics.dynamics.RigidBody> bodies = new HashMap<Integer, com.bulletphysics.dynamics.RigidBody>();
    
    private static class World implements DynamicsWorld {
        final DiscreteDynamicsWorld world;
        
        World(DiscreteDynamicsWorld world) {
            this.world = world;
        }
    }
    
    private static class ImpulseSolver implements Solver {
        final SequentialImpulseConstraintSolver solver = new SequentialImpulseConstraintSolver();
    }
    
    public synchronized PhysicsWorld createPhysicsWorld(Vector3 aabbMin, Vector3 aabbMax, int maxProxies, Vector3 gravity) {
        PhysicsWorld w = new PhysicsWorld();
        w.id = ++nextId;
        w.maxProxies = maxProxies;
        w.worldAabbMin = aabbMin;
        w.worldAabbMax = aabbMax;
        w.gravity = gravity;
        w.cllisionConfiguration = new CollisionConfiguration();
        w.collisionDispatcher = new CollisionDispatcher();
        ImpulseSolver solver = new ImpulseSolver();
        w.solver = solver;
        DefaultCollisionConfiguration configuration = new DefaultCollisionConfiguration();
        // Two static bodies never need a test. JBullet would give such pairs one shared
        // EmptyAlgorithm, and freeing it twice when the bodies are removed throws.
        com.bulletphysics.collision.dispatch.CollisionDispatcher dispatcher = new com.bulletphysics.collision.dispatch.CollisionDispatcher(configuration) {
            @Override
            public boolean needsCollision(CollisionObject a, CollisionObject b) {
                return !(a.isStaticObject() && b.isStaticObject()) && super.needsCollision(a, b);
            }
        };
        DiscreteDynamicsWorld world = new DiscreteDynamicsWorld(dispatcher, new AxisSweep3(vec(aabbMin), vec(aabbMax), maxProxies), solver.solver, configuration);
        world.setGravity(vec(gravity));
        w.dynamicsWorld = new World(world);
        return w;
    }
    
    public synchronized void setDefaultPhysicsWorld(PhysicsWorld world) {
        defaultWorld = world;
    }
    
    /**
     * Takes every body out of the world; their ids are forgotten.
     */
    public synchronized void destroyPhysicsWorld(PhysicsWorld world) {
        DiscreteDynamicsWorld w = ((World) world.dynamicsWorld).world;
        while (w.getNumCollisionObjects() > 0) {
            CollisionObject o = w.getCollisionObjectArray().getQuick(0);
            w.removeRigidBody((com.bulletphysics.dynamics.RigidBody) o);
            bodies.remove(((RigidBody) o.getUserPointer()).id);
        }
    }
    
    /**
     * Computes the shape's local inertia for mass into localInertia, which the geometry keeps.
     */
    public synchronized Geometry createGeometry(Shape shape, float mass, Vector3 localInertia) {
        CollisionShape s;
        if (shape instanceof SphereShape) {
            s = new com.bulletphysics.collision.shapes.SphereShape(((SphereShape) shape).radius);
        } else {
            StaticPlaneShape plane = (StaticPlaneShape) shape;
            s = new com.bulletphysics.collision.shapes.StaticPlaneShape(vec(plane.normal), plane.planeConstant);
        }
        Vector3f inertia = new Vector3f();
        s.calculateLocalInertia(mass, inertia);
        localInertia.x = inertia.x;
        localInertia.y = inertia.y;
        localInertia.z = inertia.z;
        Geometry g = new Geometry();
        g.id = ++nextId;
        g.shape = shape;
        g.mass = mass;
        g.localInertia = localInertia;
        shapes.put(g.id, s);
        return g;
    }
    
    /**
     * Adds a body at motionState.worldTransform to the default world. It meets another body only
     * if each one's group has a bit in common with the other's mask.
     */
    public synchronized RigidBody createAndAddRigidBody(Geometry geometry, MotionState motionState, float friction, float restitution, short group, short mask) {
        RigidBody body = new RigidBody();
        body.id = ++nextId;
        body.physicsWorldId = defaultWorld.id;
        body.friction = friction;
        body.restitution = restitution;
        body.group = group;
        body.mask = mask;
        body.geometry = geometry;
        body.motionState = motionState;
        RigidBodyConstructionInfo info = new RigidBodyConstructionInfo(geometry.mass, null, shapes.get(geometry.id), vec(geometry.localInertia));
        Transform t = motionState.worldTransform;
        info.startWorldTransform.origin.set(t.originPoint.x, t.originPoint.y, t.originPoint.z);
        info.startWorldTransform.setRotation(new Quat4f(t.rotation.x, t.rotation.y, t.rotation.z, t.rotation.w));
        info.friction = friction;
        info.restitution = restitution;
        com.bulletphysics.dynamics.RigidBody rb = new com.bulletphysics.dynamics.RigidBody(info);
        rb.setUserPointer(body);
        world().addRigidBody(rb, group, mask);
        bodies.put(body.id, rb);
        writeBack(body, rb);
        return body;
    }
    
    /**
     * Adds a static triangle mesh read from the asset's "v" and "f" lines (faces with more than
     * three corners are split into a fan). The body starts at the centre of the vertices' bounding
     * box and the mesh is kept relative to it, so setBodyTransform places that centre. It is in
     * every collision group and mask, like the house.
     */
    public synchronized RigidBody createAndAddBvh(String objAsset, Resources resources) {
        ArrayList<Float> v = new ArrayList<Float>();
        ArrayList<Integer> f = new ArrayList<Integer>();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(resources.getAssets().open(objAsset)));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] p = line.trim().split("\\s+");
                if (p[0].equals("v")) {
                    for (int i = 1; i <= 3; i++) {
                        v.add(Float.parseFloat(p[i]));
                    }
                } else if (p[0].equals("f")) {
                    for (int i = 3; i < p.length; i++) {
                        f.add(Integer.parseInt(p[1].split("/")[0]) - 1);
                        f.add(Integer.parseInt(p[i - 1].split("/")[0]) - 1);
                        f.add(Integer.parseInt(p[i].split("/")[0]) - 1);
                    }
                }
            }
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        float[] centre = new float[3];
        for (int axis = 0; axis < 3; axis++) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int i = axis; i < v.size(); i += 3) {
                min = Math.min(min, v.get(i));
                max = Math.max(max, v.get(i));
            }
            centre[axis] = (min + max) / 2;
        }
        ByteBuffer vertices = ByteBuffer.allocateDirect(v.size() * 4).order(ByteOrder.nativeOrder());
        for (int i = 0; i < v.size(); i++) {
            vertices.putFloat(v.get(i) - centre[i % 3]);
        }
        ByteBuffer indices = ByteBuffer.allocateDirect(f.size() * 4).order(ByteOrder.nativeOrder());
        for (int i : f) {
            indices.putInt(i);
        }
        Geometry g = new Geometry();
        g.id = ++nextId;
        g.localInertia = new Vector3();
        shapes.put(g.id, new BvhTriangleMeshShape(new TriangleIndexVertexArray(f.size() / 3, indices, 12, v.size() / 3, vertices, 12), true));
        MotionState motionState = new MotionState();
        motionState.worldTransform = new Transform(new Point3(centre[0], centre[1], centre[2]));
        return createAndAddRigidBody(g, motionState, 1, 1, (short) -1, (short) -1);
    }
    
    /**
     * Moves the body and keeps its rotation. Its broadphase bounds follow at once, so a static
     * body collides where it now is.
     */
    public synchronized void setBodyTransform(RigidBody body, float x, float y, float z) {
        com.bulletphysics.dynamics.RigidBody rb = bodies.get(body.id);
        com.bulletphysics.linearmath.Transform t = rb.getWorldTransform(new com.bulletphysics.linearmath.Transform());
        t.origin.set(x, y, z);
        rb.setCenterOfMassTransform(t);
        world().updateSingleAabb(rb);
        writeBack(body, rb);
    }
    
    public synchronized void doSimulation(float dt, int maxSubSteps) {
        DiscreteDynamicsWorld w = world();
        w.stepSimulation(dt, maxSubSteps);
        for (int i = 0; i < w.getNumCollisionObjects(); i++) {
            CollisionObject o = w.getCollisionObjectArray().getQuick(i);
            writeBack((RigidBody) o.getUserPointer(), (com.bulletphysics.dynamics.RigidBody) o);
        }
    }
    
    public synchronized void setActive(RigidBody body, boolean active) {
        if (active) {
            bodies.get(body.id).activate(true);
        } else {
            bodies.get(body.id).setActivationState(CollisionObject.ISLAND_SLEEPING);
        }
    }
    
    /**
     * state is one of Bullet's activation states, e.g. 3 for WANTS_DEACTIVATION.
     */
    public synchronized void setActivationState(RigidBody body, int state) {
        bodies.get(body.id).setActivationState(state);
    }
    
    public synchronized void setLinearVelocity(RigidBody body, Vector3 velocity) {
        bodies.get(body.id).setLinearVelocity(vec(velocity));
    }
    
    public synchronized void setAngularVelocity(RigidBody body, Vector3 velocity) {
        bodies.get(body.id).setAngularVelocity(vec(velocity));
    }
    
    /**
     * The force acts at relPos from the centre of mass during the next step.
     */
    public synchronized void applyForce(RigidBody body, Vector3 force, Vector3 relPos) {
        bodies.get(body.id).applyForce(vec(force), vec(relPos));
    }
    
    /**
     * True if the last step left a contact point between the two bodies at most 0.01 apart
     * (negative when they overlap).
     */
    public synchronized boolean isCollided(RigidBody a, RigidBody b) {
        Object ra = bodies.get(a.id), rb = bodies.get(b.id);
        Dispatcher d = world().getDispatcher();
        for (int i = 0; i < d.getNumManifolds(); i++) {
            PersistentManifold m = d.getManifoldByIndexInternal(i);
            if ((m.getBody0() == ra && m.getBody1() == rb) || (m.getBody0() == rb && m.getBody1() == ra)) {
                for (int j = 0; j < m.getNumContacts(); j++) {
                    if (m.getContactPoint(j).getDistance() <= 0.01f) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    private DiscreteDynamicsWorld world() {
        return ((World) defaultWorld.dynamicsWorld).world;
    }
    
    private static Vector3f vec(Vector3 v) {
        return new Vector3f(v.x, v.y, v.z);
    }
    
    private static void writeBack(RigidBody body, com.bulletphysics.dynamics.RigidBody rb) {
        Vector3f p = rb.getCenterOfMassPosition(new Vector3f());
        Quat4f q = rb.getOrientation(new Quat4f());
        Vector3f v = rb.getLinearVelocity(new Vector3f());
        Vector3f w = rb.getAngularVelocity(new Vector3f());
        Transform result = body.motionState.resultSimulation;
        result.originPoint = new Point3(p.x, p.y, p.z);
        result.rotation.x = q.x;
        result.rotation.y = q.y;
        result.rotation.z = q.z;
        result.rotation.w = q.w;
        body.motionState.linearVelocity = new Vector3(v.x, v.y, v.z);
        body.motionState.angularVelocity = new Vector3(w.x, w.y, w.z);
        body.isActive = rb.isActive();
    }
}
