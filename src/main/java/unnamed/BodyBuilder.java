package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

/** 
 * A builder of {@link Body} objects to facilitate object oriented creation.
 * Building a body disposes the shapes of the fixture definitions added to it.
 *    
 */
public class BodyBuilder {

	private BodyDef bodyDef;
	private ArrayList<FixtureDef> fixtures;
	private float mass = 1f;
	private float angle;
	private Object userData = null;

	private Vector2 position = new Vector2();
	FixtureBuilder fixtureHolder;

	private final World world;

	public BodyBuilder(World world) {
		this.world = world;
		this.fixtureHolder = new FixtureBuilder();
		this.fixtures = new ArrayList<FixtureDef>();
		// fixtures is still empty here, so nothing is disposed. This only sets the defaults: mass
		// 1, angle 0, origin, no user data.
		this.reset();
	}

	public FixtureBuilder getFixtureHolder() {
		return fixtureHolder;
	}

	private void reset() {
		if (fixtures != null) {
			for (int i = 0; i < fixtures.size(); i++) {
				// Every added FixtureDef's shape is disposed after build. Callers must not reuse
				// the def or its shape, and adding the same def twice disposes its shape twice.
				fixtures.get(i).shape.dispose();
			}
		}
		// A new BodyDef, so type, bullet and fixedRotation never carry over to the next body.
		// fixtureHolder is not reset.
		bodyDef = new BodyDef();
		fixtures.clear();
		mass = 1f;
		angle = 0;
		userData = null;
		position.set(0, 0);
	}

	/**
	 * @see BodyDef#type
	 */
	public BodyBuilder setType(BodyType t) {
		bodyDef.type = t;
		return this;
	}

	/**
	 * @see BodyDef#bullet
	 */
	public BodyBuilder setBullet() {
		bodyDef.bullet = true;
		return this;
	}

	/**
	 * @see BodyDef#fixedRotation
	 */
	public BodyBuilder setFixedRotation() {
		bodyDef.fixedRotation = true;
		return this;
	}

	/**
	 * Adds the fixture definition built by the given holder.
	 */
	public BodyBuilder addFixtures(FixtureBuilder holder) {
		// Calls holder.build() on each add, so adding the same holder twice builds two
		// definitions.
		fixtures.add(holder.build());
		return this;
	}

	/**
	 * Adds a fixture definition to the body.
	 * 
	 * @param fixture
	 *            the {@link FixtureDef} to add
	 * @return the {@link BodyBuilder} reference
	 */
	public BodyBuilder addFixture(FixtureDef fixture) {
		fixtures.add(fixture);
		return this;
	}

	/**
	 * Adds all given fixture definitions to the body.
	 * 
	 * @param fixtureDefs
	 *            the list of {@link FixtureDef}
	 * @return the {@link BodyBuilder} reference
	 */
	public BodyBuilder addFixtures(FixtureDef[] fixtureDefs) {
		for (int i = 0; i < fixtureDefs.length; i++) {
			fixtures.add(fixtureDefs[i]);
		}
		return this;
	}

	/**
	 * @param mass
	 * @see MassData#mass
	 */
	public BodyBuilder setMass(float mass) {
		this.mass = mass;
		return this;
	}

	/**
	 * User data set on the body when it is built.
	 */
	public BodyBuilder setUserData(Object userData) {
		this.userData = userData;
		return this;
	}

	/**
	 * Position applied to the body when it is built.
	 */
	public BodyBuilder setPosition(float x, float y) {
		this.position.set(x, y);
		return this;
	}

	/**
	 * Angle applied to the body when it is built.
	 */
	public BodyBuilder setAngle(float angle) {
		this.angle = angle;
		return this;
	}

	public Body build() {
		Body body = world.createBody(bodyDef);

		for (int i = 0; i < fixtures.size(); i++) {
			// Fixtures come before the mass override because creating a fixture recomputes mass
			// from its density. Setting mass first would be overwritten.
			body.createFixture(fixtures.get(i));
		}
		MassData massData = body.getMassData();
		massData.mass = mass;
		body.setMassData(massData);
		body.setUserData(userData);
		// Position and angle are applied after creation. bodyDef.position stays at the origin.
		body.setTransform(position, angle);
		// Clears state and disposes shapes so the builder can build the next body.
		reset();
		return body;
	}
}
