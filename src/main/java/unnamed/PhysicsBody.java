/*
 * Wraps one Box2D body with a single box fixture, keeping width, height and mass in fields so the
 * box can be rebuilt. init builds the body, fixture and mass and stores the target as user data.
 * ContactDispatcher uses that user data to find the object and call the final contact methods,
 * which forward to contactHandler. Position methods take and return the bottom-left corner, while
 * Box2D places a body by its center, so they shift by half the width and height.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

public class PhysicsBody implements PhysicsObject {
    private BodyDef bodyDef;
    private Body body;
    private Vector2 offset;

    protected FixtureDef fixtureDef;
    private PolygonShape shape;
    private MassData massData;
    protected float width;
    protected float height;
    protected float mass;

    private World world;
    public ContactHandler contactHandler;

    /**
     * Only the eight-argument constructor calls init, passing this as target. The world-and-body
     * constructor wraps an existing body, and the rest leave body unset until init or setBody
     * runs.
     */
    public PhysicsBody(){ }

    public PhysicsBody(World world, Body body){
        this.world = world;
        this.body = body;
    }

    public PhysicsBody(World world, float physWidth, float physHeight){
        this.world = world;
        this.width    = physWidth;
        this.height   = physHeight;
        offset  = new Vector2();
    }

    public PhysicsBody(final World boxWorld, final BodyDef.BodyType bodyType, final float width, final float height, final float mass, final ContactHandler contactHandler, final float restitution, final float friction){
        world = boxWorld;
        this.width    = width;
        this.height   = height;
        this.mass = mass;
        offset  = new Vector2();
        init(boxWorld, bodyType, width, height, mass, contactHandler, restitution, friction, (PhysicsObject) this);
    }

    public PhysicsBody(float width, float height, float mass) {
        this.width = width;
        this.height = height;
        this.mass = mass;
    }

    /**
     * The body has fixed rotation and may sleep. The box uses half extents, so width 2 and height
     * 1 give setAsBox(1, 0.5). Mass is applied through a fresh MassData, which has the default
     * center and inertia.
     */
    public void init(final World world, final BodyDef.BodyType bodyType, final float physWidth, final float physHeight, final float mass, final ContactHandler contactHandler, final float restitution, final float friction, final PhysicsObject target) {
        bodyDef = new BodyDef();
        bodyDef.type                = bodyType;
        bodyDef.active              = true;
        bodyDef.allowSleep          = true;
        bodyDef.fixedRotation       = true;
        bodyDef.gravityScale        = 1.0f;
        bodyDef.linearDamping       = 0.0f;
        shape                       = new PolygonShape();
        width    = physWidth;
        height   = physHeight;

        shape.setAsBox((width/2), (height/2));
        massData                    = new MassData();
        massData.mass               = mass;
        this.mass                   = mass;
        fixtureDef                  = new FixtureDef();
        fixtureDef.friction         = friction;
        fixtureDef.restitution      = restitution;
        fixtureDef.shape            = shape;
        body                        = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        body.setMassData(massData);
        // The caller chooses which object Box2D contacts resolve to, since ContactDispatcher casts
        // this user data back to a PhysicsObject.
        body.setUserData(target);
        this.contactHandler = contactHandler;
    }

    public void setBody(Body body) {
        this.body = body;
        // The body's current position goes to setPosition, which treats it as a bottom-left
        // corner: a body at (2, 3) with width 1 and height 2 is moved to center (2.5, 4).
        Vector2 vector2 = body.getPosition();
        setPosition(vector2.x, vector2.y);
    }

    public Body getBody() {
        return body;
    }

    public void setContactHandler(ContactHandler contactHandler) {
        this.contactHandler = contactHandler;
    }

    @Override
    public void setMaskBits(short maskBits) {
        List<Fixture> fixtures = body.getFixtureList();
        for (int i = 0, n = fixtures.size(); i < n; ++i) {
            // The filter is read, changed and written back through setFilterData, which is what
            // makes Box2D apply the new bits; every fixture on the body gets the same mask.
            Filter filter = fixtures.get(i).getFilterData();
            filter.maskBits = maskBits;
            fixtures.get(i).setFilterData(filter);
        }
    }

    @Override
    public void setCategoryBits(short bits) {
        List<Fixture> fixtures = body.getFixtureList();
        for (int i = 0, n = fixtures.size(); i < n; ++i) {
            Filter filter = fixtures.get(i).getFilterData();
            filter.categoryBits = bits;
            fixtures.get(i).setFilterData(filter);
        }
    }

    @Override
    public void attachWorld(World world) {
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public void setWidth(float width) {
        // Rebuilds only when the width changes, and needs the fixtureDef from init. It destroys
        // the first fixture once for each fixture counted before the loop, reshapes the same
        // PolygonShape to the new half extents and creates one fixture. That fixture's filter
        // comes from the def, not from earlier setMaskBits or setCategoryBits calls.
        if (this.width != width) {
            this.width = width;
            FixtureDef oldFixture = fixtureDef;
            float friction = fixtureDef.friction;
            float density = fixtureDef.restitution;
            Shape oldShape = fixtureDef.shape;
            List<Fixture> fixtures = body.getFixtureList();
            for (int i = 0, n = fixtures.size(); i < n; i++) {
                Fixture fixture = fixtures.get(0);
                body.destroyFixture(fixture);
            }
            fixtureDef = oldFixture;
            fixtureDef.friction = friction;
            fixtureDef.restitution = density;
            fixtureDef.shape = oldShape;
            ((PolygonShape)fixtureDef.shape).setAsBox((this.width/2), (this.height/2));
            body.createFixture(fixtureDef);
        }
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public void setHeight(float height) {
        if (this.height != height) {
            // Unlike setWidth, this builds a new shape and FixtureDef and copies only friction and
            // restitution. Density and filter take the FixtureDef defaults, so bits set earlier
            // through setMaskBits or setCategoryBits do not carry over.
            this.height = height;
            List<Fixture> fixtures = body.getFixtureList();
            for (int i = 0, n = fixtures.size(); i < n; i++) {
                Fixture fixture = fixtures.get(0);
                body.destroyFixture(fixture);
            }

            shape = new PolygonShape();
            shape.setAsBox((width/2), (height/2));
            FixtureDef oldDef = fixtureDef;
            fixtureDef = new FixtureDef();
            if (oldDef != null) {
                fixtureDef.friction = oldDef.friction;
                fixtureDef.restitution = oldDef.restitution;
            }
            fixtureDef.shape = shape;
            ((PolygonShape)fixtureDef.shape).setAsBox((this.width/2), (this.height/2));
            body.createFixture(fixtureDef);
        }
    }

    @Override
    public float getMass() {
        return mass;
    }

    @Override
    public void setMass(float mass) {
        // Changes only the mass in the body's current MassData and keeps its center and inertia.
        if (this.mass != mass) {
            this.mass = mass;
            MassData data = body.getMassData();
            data.mass = mass;
            body.setMassData(data);
        }
    }

    @Override
    public void setPosition(float bottomLeftX, float bottomLeftY){
        // Bottom-left (1, 1) with width 2 and height 4 puts the center at (2, 3).
        setCenter(bottomLeftX + (width/2), bottomLeftY + (height/2));
    }

    @Override
    public Vector2 getBottomLeft() {
        // A world center of (3, 4) with width 2 and height 1 gives (2, 3.5).
        offset = body.getWorldCenter();
        offset.x -= (width/2);
        offset.y -= (height/2);
        return offset;
    }

    public Vector2 getCenter() {
        return body.getWorldCenter();
    }

    public void setCenter(float x, float y) {
        // Angle 0 is passed on every call, which matches the fixedRotation set in init.
        body.setTransform(x, y, 0.0f);
    }

    @Override
    public Vector2 getLinearVelocity() {
        return body.getLinearVelocity();
    }

    @Override
    public void setLinearVelocity(float velocityX, float velocityY) {
        body.setLinearVelocity(velocityX, velocityY);
    }

    @Override
    public void applyImpulse(Vector2 impulse) {
        // Applying the impulse at the center of mass adds no spin.
        body.applyLinearImpulse(impulse, getCenter());
    }

    // ContactHandler
    @Override
    public final void onBeginContact(Contact contact, PhysicsObject other){
        if(contactHandler != null) {
            contactHandler.onBeginContact(contact, other);
        }
    }

    @Override
    public final void onPreSolve(Contact contact, PhysicsObject other){
        if(contactHandler != null) {
            contactHandler.onPreSolve(contact, other);
        }
    }

    @Override
    public final void onPostSolve(Contact contact, PhysicsObject other) {
        if(contactHandler != null) {
            contactHandler.onPostSolve(contact, other);
        }
    }

    @Override
    public final void onEndContact(Contact contact, PhysicsObject target){
        if(contactHandler != null) {
            contactHandler.onEndContact(contact, target);
        }
    }

    @Override
    public void destroy() {
        detach(false);
    }

    @Override
    public void detach(boolean removeBody) {
        // The handler is cleared first, which stops any further contact forwarding from this
        // wrapper.
        contactHandler = null;
        int fixtureCount = body.getFixtureList().size();
        if (fixtureCount > 0) {
            while (body.getFixtureList().size() > 0) {
                Fixture fixture = body.getFixtureList().get(0);
                body.destroyFixture(fixture);
            }
        }

        // The body is destroyed through its own getWorld(), so this also works for a wrapper built
        // without a world field.
        if (removeBody && body.getFixtureList().size() == 0) {
            Body oldBody = body;
            World bodyWorld = oldBody.getWorld();
            bodyWorld.destroyBody(oldBody);
        }
    }

    @Override
    public ObjectKind getKind() {
        // Returns no kind; ObjectKind has CANDY and BOUND, but neither is reported here.
        return null;
    }
}
