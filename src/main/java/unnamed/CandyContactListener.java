/*
 * Forwards Box2D pre-solve events to the game objects on both fixtures, telling each one about the
 * other. Post-solve and end-contact are ignored.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

public class CandyContactListener extends ContactDispatcher {

    public void preSolve(Contact contact, Manifold oldManifold) {
        PhysicsObject objectA = getObjectA(contact);
        PhysicsObject objectB = getObjectB(contact);

        // notify each object only if it is not null
        if (objectA != null) {
            // The other object may be null and is passed on as is.
            objectA.onPreSolve(contact, objectB);
        }
        if (objectB != null) {
            objectB.onPreSolve(contact, objectA);
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    @Override
    public void endContact(Contact contact) {
    }
}
