/*
 * Orthographic camera that follows a target only while the whole viewport would stay inside the
 * map rectangle from (0,0) to the map size. Each axis is tried on its own, so the camera can still
 * slide along one axis when the other is blocked. Each call to follow or moveTo ends with refresh
 * so the matrices match the new position.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BoundedCamera extends OrthographicCamera {
	private float mapWidth;
	private float mapHeight;

	public BoundedCamera(float viewportWidth, float viewportHeight, float mapWidth, float mapHeight) {
		super(viewportWidth, viewportHeight);
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
	}

	public void follow(Vector2 target) {
		if(position.x <= mapWidth && position.x >= 0) {
			moveClamped(target.x - position.x, 0);
		}
		if(position.y <= mapHeight && position.y >= 0) {
			moveClamped(0, target.y - position.y);
		}

		refresh();
	}

	/**
	 * Builds the viewport rectangle the move would produce and drops the step unless the map
	 * contains it. For example, an 800-wide viewport on a 1000-wide map allows centre x only from
	 * 400 to 600.
	 */
	private void moveClamped(float dx, float dy) {
		float testX = position.x + dx;
		float testY = position.y + dy;
		Rectangle testRectangle = new Rectangle(testX - viewportWidth / 2, testY - viewportHeight / 2, viewportWidth, viewportHeight);
		Rectangle mapRectangle = new Rectangle(0, 0, mapWidth, mapHeight);
		if (!RectangleUtils.containsRect(mapRectangle, testRectangle)) {
			return;
		}

		if (testY > mapHeight || testY < 0) return;
		if (testX > mapWidth || testX < 0) return;

		translate(dx, dy, 0);
	}

	public void moveTo(float x, float y) {
		position.set(x, y, 0);
		refresh();
	}

	public void refresh() {
		apply(Gdx.gl10);
		update();
	}
}
