/*
 * A ContactHandler that ignores all four contact callbacks, usable wherever a handler is required
 * but no reaction is wanted.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Contact;

/**
 * No-op implementation of ContactHandler.
 */
public class NoOpContactHandler implements ContactHandler {

    @Override
    public void onBeginContact(Contact contact, PhysicsObject myPart) {
    }

    @Override
    public void onPreSolve(Contact contact, PhysicsObject myPart) {
    }

    @Override
    public void onPostSolve(Contact contact, PhysicsObject myPart) {
    }

    @Override
    public void onEndContact(Contact contact, PhysicsObject myPart) {
    }

}
