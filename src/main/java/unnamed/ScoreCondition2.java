package unnamed;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Takes a candidate score together with a cache map that must not be null.
 */
public class ScoreCondition2 implements Condition {

	private ObjectMap<String, String> cache;
	private long score;

	/**
	 * @param score
	 * @param cache
	 */
	public ScoreCondition2(long score, ObjectMap<String, String> cache) {
		// A null cache is rejected at construction.
		if (cache == null)
			throw new IllegalArgumentException("cache cannot be null");
		this.cache = cache;
		this.score = score;
	}

	@Override
	public boolean isMet() {

		boolean newScore = true;
		// check the current score...
		String scoreStr = "";
		if (scoreStr != null) {
			long score2 = Long.parseLong(scoreStr);
			// if we already have a score, check if ours is better...
			newScore = score > score2;
		}
		return newScore;
	}

}
