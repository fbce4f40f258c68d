/*
 * Converts between pixels and world units using GameSettings.pixelsPerUnit; toWorld divides in
 * float, and toPixels multiplies and rounds to the nearest int.
 */
package unnamed;

/**
 * Handy class for converting between world units and pixel units.
 */
public final class UnitConverter {
	
	private UnitConverter() {}
	
	/**
	 * Converts from pixel units to world units.
	 * 
	 * @param pixels Pixel units
	 * @return World units as a floating point number
	 */
	public static float toWorld(float pixels) {
		return pixels / GameSettings.pixelsPerUnit;
	}
	
	/**
	 * Converts from world units to pixel units.
	 * 
	 * @param world World units
	 * @return Pixel units as a whole number
	 */
	public static int toPixels(float world) {
		// With 32 pixels per unit, 1.5 world units give Math.round(48.0), which is 48 pixels.
		return Math.round(GameSettings.pixelsPerUnit * world);
	}
	
}
