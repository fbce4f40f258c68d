/*
 * Object kinds; PhysicsActor and PhysicsBody both return null from getKind.
 */
package unnamed;

public enum ObjectKind {
    CANDY, BOUND
}
