/*
 * Booster kinds; the numbers noted beside the first five are their ordinal positions.
 */
package unnamed;

public enum BoosterType {
	BOMB, // 0
	ENHACED_SIGHT, // 1
	MISSIL, // 2
	ROOF_PUSHER, // 3
	BEE_KILLER, // 4
	MORE_CANDIES, 
	SLOW_MOTION,
}
