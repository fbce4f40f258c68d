/*
 * Common surface of physics-backed objects. PhysicsBody and PhysicsActor implement it, and
 * ContactDispatcher casts body user data to it to deliver the four contact callbacks.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;

public interface PhysicsObject {

    void setWidth(float toWorld);

    void setCenter(float x, float y);

    void applyImpulse(Vector2 vector2);

    /**
     * The second argument is the other object in the contact; it is null when that body carries no
     * user data.
     */
    void onPreSolve(Contact contact, PhysicsObject physicsObject);

    void attachWorld(World world);

    void setMaskBits(short s);

    void detach(boolean b);

    void setLinearVelocity(float jumpSpeed, float getY);

    void setPosition(float x, float y);

    void onBeginContact(Contact contact, PhysicsObject physicsObject);

    void setCategoryBits(short s);

    void setHeight(float toWorld);

    float getMass();

    void setMass(float mass);

    void onPostSolve(Contact contact, PhysicsObject physicsObject);

    Vector2 getBottomLeft();

    void onEndContact(Contact contact, PhysicsObject physicsObject);

    Vector2 getCenter();

    ObjectKind getKind();

    void destroy();

    float getHeight();

    Vector2 getLinearVelocity();

    float getWidth();
}
