package org.lantatro.bullet.interfaces;

/**
 * A marker type; no members are used.
 */
public interface Shape {
}
