package unnamed;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Met when no stars are stored for this kingdom and level, or when the new count is strictly
 * higher; a tie is not met.
 */
public class NewStarsCondition implements Condition {

	private int level;
	private int kingdom;
	private ObjectMap<String, String> cache;
	private long stars;

	/**
	 * @param stars
	 * @param cache
	 * @param world
	 * @param level
	 */
	public NewStarsCondition(long stars, ObjectMap<String, String> cache,
			int world, int level) {
		// A null cache fails here at construction rather than later in isMet.
		if (cache == null)
			throw new IllegalArgumentException("cache cannot be null");
		this.level = level;
		this.kingdom = world;
		this.cache = cache;
		this.stars = stars;
	}

	@Override
	public boolean isMet() {

		boolean newScore = true;
		// check the current score...
		String scoreStr = cache.get(PreferenceKeys.LEVEL_STARS_PREFIX + kingdom
				+ "-" + level);
		if (scoreStr != null) {
			long score2 = Long.parseLong(scoreStr);
			// if we already have a score, check if ours is better...
			newScore = stars > score2;
		}
		return newScore;
	}

}
