/*
 * Receives the four Box2D contact phases; PhysicsBody and PhysicsActor forward each one here with
 * the other object, possibly null, as target.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Contact;

public interface ContactHandler {

    void onBeginContact(final Contact contact, final PhysicsObject target);

    void onPreSolve(final Contact contact, final PhysicsObject target);

    void onPostSolve(final Contact contact, final PhysicsObject target);

    void onEndContact(final Contact contact, final PhysicsObject target);
}
