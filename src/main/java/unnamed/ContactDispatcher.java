/*
 * Routes Box2D contact events, which Box2D raises during World.step as driven by GameWorld2, to
 * game objects. For each callback it reads the user data of both fixtures' bodies as PhysicsObject
 * and notifies each side with the other as target, A before B. A side with no fixture, body or
 * user data gets no call, but it is still passed to the other side as a null target. The manifold
 * and impulse arguments are not forwarded.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class ContactDispatcher implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
        // Both objects are looked up before any handler runs; each then receives the event once,
        // with the other side as target.
        PhysicsObject objectA = getObjectA(contact);
        PhysicsObject objectB = getObjectB(contact);
        if(objectA != null) {
            objectA.onBeginContact(contact, objectB);
        }

        if (objectB != null) {
            objectB.onBeginContact(contact, objectA);
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {
        PhysicsObject objectA = getObjectA(contact);
        PhysicsObject objectB = getObjectB(contact);
        if(objectA != null) {
            objectA.onPreSolve(contact, objectB);
        }
        if (objectB != null) {
            objectB.onPreSolve(contact, objectA);
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {
        PhysicsObject objectA = getObjectA(contact);
        PhysicsObject objectB = getObjectB(contact);
        if(objectA != null) {
            objectA.onPostSolve(contact, objectB);
        }
        if (objectB != null) {
            objectB.onPostSolve(contact, objectA);
        }
    }

    @Override
    public void endContact(Contact contact) {
        PhysicsObject objectA = getObjectA(contact);
        PhysicsObject objectB = getObjectB(contact);
        if(objectA != null) {
            objectA.onEndContact(contact, objectB);
        }
        if (objectB != null) {
            objectB.onEndContact(contact, objectA);
        }

    }

    /**
     * Returns null when the fixture or its body is missing. User data that is not a PhysicsObject
     * makes the cast throw ClassCastException; PhysicsBody.init stores its target object there.
     */
    protected PhysicsObject getObjectA(Contact contact){
        Fixture fixtureA = contact.getFixtureA();
        if(fixtureA == null || fixtureA.getBody() == null){
            return null;
        }
        return (PhysicsObject) fixtureA.getBody().getUserData();
    }

    protected PhysicsObject getObjectB(Contact contact){
        Fixture fixtureB = contact.getFixtureB();
        if(fixtureB == null || fixtureB.getBody() == null){
            return null;
        }
        return (PhysicsObject) fixtureB.getBody().getUserData();
    }
}
