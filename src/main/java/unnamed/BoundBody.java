/*
 * Builds one static Box2D box that walls in the play area on the side given by a SIDE_ constant.
 * This object is the body's user data, so contact code can ask getKind and getSide which wall it
 * hit.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;

public class BoundBody extends PhysicsBody {

	// sides
	public static final int SIDE_NORTH = 0;
	public static final int SIDE_SOUTH = 1;
	public static final int SIDE_EAST = 2;
	public static final int SIDE_WEST = 3;

	private int side;

	public BoundBody(World world, float width, float height, int side) {
		this(world, width, height, side, false);
	}

	public BoundBody(World world, float width, float height, int side,
			boolean fromScreenUnits) {
		super(world, width, height);

		// Any side outside the four constants keeps y = -1 and gets x = -1 from the default
		// branch.
		float x = 0, y = -1;
		this.side = side;

		switch (side) {
		case SIDE_NORTH:
			y = GameSettings.WORLD_HEIGHT ;
			break;
		case SIDE_SOUTH:
			y = GameSettings.SOUTH_WALL_Y;
			break;
		case SIDE_WEST:
			x = -1 + GameSettings.WEST_WALL_INSET;
			y = 0;
			break;
		case SIDE_EAST:
			x = GameSettings.WORLD_WIDTH - GameSettings.WALL_THICKNESS;
			y = -GameSettings.WORLD_HEIGHT / 2;
			break;
		default:
			x = -1;
		}

		// Conversion runs after the switch, so when fromScreenUnits is true the GameSettings
		// positions chosen above are also treated as screen units.
		if (fromScreenUnits)
			width = UnitConverter.toWorld(width);
		if (fromScreenUnits)
			height = UnitConverter.toWorld(height);
		if (fromScreenUnits)
			x = UnitConverter.toWorld(x);
		if (fromScreenUnits)
			y = UnitConverter.toWorld(y);

		BodyBuilder builder = new BodyBuilder(world);
		System.out.println("hx" + width / 2);
		System.out.println("hy" + height / 2);
		Body body = builder
				.addFixtures(
						builder.getFixtureHolder()
								.setDensity(1f)
								.box(width / 2, height / 2))
				.setPosition(x, y).setType(BodyType.StaticBody).setMass(1000)
				.setUserData(this).build();

		setBody(body);

		setPosition(x, y);

	}

	@Override
	public ObjectKind getKind() {
		return ObjectKind.BOUND;
	}

	public int getSide() {
		return side;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Bound pos: ");
		// An unknown side yields just "Bound pos: " with no name after it.
		switch (side) {
		case SIDE_NORTH:
			b.append("NORTH");
			break;
		case SIDE_SOUTH:
			b.append("SOUTH");
			break;
		case SIDE_EAST:
			b.append("EAST");
			break;
		case SIDE_WEST:
			b.append("WEST");
			break;
		}
		return b.toString();
	}
}
