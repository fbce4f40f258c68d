/*
 * Per-frame hook; the controller's transition field holds a TransitionWaiter through this type.
 */
package unnamed;

interface Updatable {
    void update(float dt);
}
