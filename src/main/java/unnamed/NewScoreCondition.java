package unnamed;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Met when no score is stored for this kingdom and level, or when the new score is strictly
 * higher; a tie is not met.
 */
public class NewScoreCondition implements Condition {

	private int level;
	private int kingdom;
	private ObjectMap<String, String> cache;
	private long score;

	/**
	 * @param score
	 * @param cache
	 * @param world
	 * @param level
	 */
	public NewScoreCondition(long score, ObjectMap<String, String> cache,
			int world, int level) {
		// A null cache fails here at construction rather than later in isMet.
		if (cache == null)
			throw new IllegalArgumentException("cache cannot be null");
		this.level = level;
		this.kingdom = world;
		this.cache = cache;
		this.score = score;
	}

	@Override
	public boolean isMet() {

		boolean newScore = true;
		// check the current score...
		String scoreStr = cache.get(PreferenceKeys.LEVEL_SCORE_PREFIX + kingdom
				+ "-" + level);
		if (scoreStr != null) {
			long score2 = Long.parseLong(scoreStr);
			// if we already have a score, check if ours is better...
			newScore = score > score2;
		}
		return newScore;
	}

}
