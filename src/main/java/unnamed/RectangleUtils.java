/*
 * Static overlap and containment tests on axis-aligned libGDX rectangles, using x, y, width and
 * height directly.
 */
package unnamed;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class RectangleUtils {

	private RectangleUtils() {}
	
	/**
	 * The comparisons are strict, so rectangles that only share an edge do not overlap: x 0 width
	 * 10 and x 10 width 5 return false.
	 */
	public static boolean overlaps(Rectangle one, Rectangle two) {
		return one.x < two.x+two.width && one.x+one.width > two.x &&
				one.y < two.y+two.height && one.y+one.height > two.y;
	}
	
	/**
	 * The bounds are inclusive, so a point lying on an edge counts as inside.
	 */
	public static boolean containsPoint(Rectangle rect, Vector2 p) {
		return rect.x <= p.x && rect.x + rect.width >= p.x &&
				rect.y <= p.y && rect.y + rect.height >= p.y;
	}
	
	public static boolean containsPointXY(final Rectangle rect, float x, float y) {
		// A null rectangle returns false instead of throwing.
		return rect != null && rect.x <= x && rect.x + rect.width >= x &&
				rect.y <= y && rect.y + rect.height >= y;
	}
	
	public static boolean containsRect(final Rectangle outer, final Rectangle inner) {
		return outer.x <= inner.x && outer.x + outer.width >= inner.x + inner.width &&
				outer.y <= inner.y && outer.y + outer.height >= inner.y + inner.height;
	}
}
