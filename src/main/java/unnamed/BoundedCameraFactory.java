/*
 * Static factory that only forwards its four sizes to the BoundedCamera constructor.
 */
package unnamed;

public final class BoundedCameraFactory {
	private BoundedCameraFactory() {
	}

	public static BoundedCamera create(float width, float height, float mapWidth, float mapHeight) {
		return new BoundedCamera(width, height, mapWidth, mapHeight);
	}
}
