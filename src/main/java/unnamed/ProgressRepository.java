/*
 * Keeps player progress as strings in a SettingsStore, under keys made of a PreferenceKeys prefix
 * plus kingdom and level numbers, such as "level-score-3-7" for kingdom 3, level 7. Scores and
 * stars go through saveIf with a Condition, so they are written only when better than what is
 * stored. Readers scan fixed ranges (kingdoms 1 to 10, levels 1 to 20, achievements 1 to 27) and
 * count a kingdom as completed once its level 20 has a score. Stored numbers are parsed on each
 * read, so a non-numeric value makes those reads throw.
 */
package unnamed;

import com.badlogic.gdx.utils.IntMap;

import java.util.ArrayList;
import java.util.List;

public final class ProgressRepository {

	private final SettingsStore cache;

	public ProgressRepository(SettingsStore cache) {
		this.cache = cache;
	}

	/**
	 * Save the data provided that a specific condition is met.
	 * 
	 * @param key
	 * @param value
	 * @param condition
	 * @return True if the data was saved, false otherwise.
	 */
	public boolean saveIf(String key, String value, Condition condition) {

		// The condition is asked at call time, against whatever the store holds then; nothing is
		// written when it fails.
		if (condition.isMet()) {
			put(key, value);
			return true;
		}

		return false;
	}

	public void put(String key, String value) {
		cache.setValue(key, value);
	}

	/**
	 * Get the key value from the cache.
	 * 
	 * @param key
	 * @return The key value or defaultValue if the key was not found.
	 */
	public String getOrDefault(String key, String defaultValue) {

		// Looks the key up in getAll's map on each call, so a key mapped to null also yields
		// defaultValue.
		String result = cache.getAll().get(key);
		return (result != null) ? result : defaultValue;
	}

	/**
	 * Same as getOrDefault(key, null).
	 * 
	 * @param key
	 * @return The key value or <code>null</code> if not found.
	 */
	public String get2(String key) {
		return getOrDefault(key, null);
	}

	public void saveLevelScore(long score, int kingdom, int level) {

		// NewScoreCondition reads the stored score for the same key. The first score for a level
		// is always saved and later ones only when strictly higher, so saving 120 over 120 writes
		// nothing.
		Condition newScore = new NewScoreCondition(score, cache.getAll(),
				kingdom, level);

		saveIf(PreferenceKeys.LEVEL_SCORE_PREFIX + kingdom
				+ "-" + level, String.valueOf(score), 
				newScore
				);

	}

	public void saveLevelStars(int stars, int kingdom, int level) {
		// The same rule applies to stars, with the int widened to long for the comparison.
		Condition newStars = new NewStarsCondition(stars, cache.getAll(),
				kingdom, level);
		saveIf(PreferenceKeys.LEVEL_STARS_PREFIX + kingdom
				+ "-" + level, String.valueOf(stars), 
				newStars
				);
	}

	public IntMap<Long> getKingdomScores() {

		IntMap<Long> result = new IntMap<Long>();
		// Reads only each kingdom's level-20 key, so the map holds that one score per completed
		// kingdom, keyed 1 to 10.
		for (int i = 1; i <= 10; i++) {
			String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + i + "-20");
			if (score != null) {
				result.put(i, Long.parseLong(score));
			}
		}
		return result;
	}

	public List<Integer> getCompletedKingdoms() {

        List<Integer> ids = new ArrayList<Integer>();

        for (int i = 1; i <= 10; i++) {
            String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + i + "-20");
            if (score != null) {
            	ids.add(i);
            }
        }

        return ids;
	}

    public boolean isKingdomCompleted(int k) {

        String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + k + "-20");

        return score != null;
    }

    public int getFirstIncompleteKingdom() {

        for (int i = 1; i <= 10; i++) {
            String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + i + "-20");
            if (score == null) {
                return i;
            }
        }
        // Reached only when all ten kingdoms have a level-20 score.
        throw new IllegalStateException("All kingdoms achieved!");
    }

    public int getCompletedKingdomCount() {

        // Counts from kingdom 1 and stops at the first gap: with kingdoms 1, 2 and 4 completed it
        // returns 2, while getCompletedKingdoms lists three.
        for (int i = 1; i <= 10; i++) {
            String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + i + "-20");
            if (score == null) {
                return i -1;
            }
        }

        return 10;
    }


    /**
	 * Get the last level completed in the current kingdom.
	 * 
	 */
	public int getCompletedLevelsInCurrentKingdom() {

		// The kingdom number is the one after the completed ones, kingdom 10 at most. Levels
		// are counted consecutively from 1.
		int kingdom = Math.min(getCompletedKingdomCount() + 1, 10);
		// With scores for levels 1 to 5 and 7 in that kingdom this returns 5; if all twenty levels
		// are present it returns 20.
		for (int i = 1; i <= 20; i++) {
			String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX
					+ kingdom + "-" + i);
			if (score == null) {
				return i - 1;
			}
		}
		return 20;
	}

	public IntMap<Long> getLevelScores(int kingdom) {

		IntMap<Long> result = new IntMap<Long>();
		for (int i = 1; i <= 20; i++) {
			String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + kingdom
					+ "-" + i);
			if (score != null) {
				result.put(i, Long.parseLong(score));
			}
		}
		return result;
	}

	public void markIntroSeen() {
		put(PreferenceKeys.INTRO, "true");
	}
	
	public void markTutorialSeen() {
		put(PreferenceKeys.TUTORIAL, "true");
	}

	public int getLevelStars(int kingdom, int level) {
		String stars = get2(PreferenceKeys.LEVEL_STARS_PREFIX + kingdom + "-"
				+ level);
		// A level with no stored stars counts as 0.
		return stars == null ? 0 : Integer.parseInt(stars);
	}

	public int getKingdomStars(int world) {
		int score = 0;
		for (int i = 1; i <= 20; i++) {
			String stars = get2(PreferenceKeys.LEVEL_STARS_PREFIX + world + "-"
					+ i);
			if (stars != null) {
				score += Integer.parseInt(stars);
			}
		}
		return score;

	}

	public int getTotalStars() {
		int score = 0;
		for (int w = 1; w <= 10; w++) {
			for (int i = 1; i <= 20; i++) {
				String stars = get2(PreferenceKeys.LEVEL_STARS_PREFIX + w + "-"
						+ i);
				if (stars != null) {
					score += Integer.parseInt(stars);
				}
			}
		}
		return score;

	}

	public float getTotalScore() {
		float res = 0;
		for (int w = 1; w <= 10; w++) {
			for (int i = 1; i <= 20; i++) {
				String score = get2(PreferenceKeys.LEVEL_SCORE_PREFIX + w + "-"
						+ i);
				if (score != null) {
					res += Float.parseFloat(score);
				}
			}
		}
		return res;
	}

	public void saveAchievement(int achievementId) {
		// The literal "achievement." equals PreferenceKeys.ACHIEVEMENT_PREFIX, so getAchievements
		// finds the key; the id is also stored as the value.
		put("achievement." + achievementId, String.valueOf(achievementId));

	}

	public IntMap<Integer> getAchievements() {
		IntMap<Integer> res = new IntMap<Integer>();
		// Only ids 1 to 27 are looked up; an id saved outside that range is never returned.
		for (int a = 1; a <= 27; a++) {
			String achievement = get2(PreferenceKeys.ACHIEVEMENT_PREFIX
					+ "" + a);
			if (achievement != null) {
				res.put(a, Integer.parseInt(achievement));
			}
		}

		return res;
	}

	public void saveBuyLevel(int world2, int level2, long score2) {
		put(PreferenceKeys.BUY_LEVEL_LEVEL, String.valueOf(level2));
		put(PreferenceKeys.BUY_LEVEL_WORLD, String.valueOf(world2));
		put(PreferenceKeys.BUY_LEVEL_SCORE, String.valueOf(score2));
	}

	public void clearBuyLevel() {
		// Writing "0" rather than removing the keys keeps all three parseable for getBuyLevel.
		put(PreferenceKeys.BUY_LEVEL_LEVEL, "0");
		put(PreferenceKeys.BUY_LEVEL_WORLD, "0");
		put(PreferenceKeys.BUY_LEVEL_SCORE, "0");
	}

	public BuyLevelData getBuyLevel() {
        BuyLevelData buyLevelData = new BuyLevelData(this);
		// If no buy level was ever saved or cleared, get2 returns null and Integer.valueOf throws
		// NumberFormatException.
		buyLevelData.level = Integer.valueOf(get2(PreferenceKeys.BUY_LEVEL_LEVEL));
		buyLevelData.world = Integer.valueOf(get2(PreferenceKeys.BUY_LEVEL_WORLD));
		buyLevelData.score = Long.valueOf(get2(PreferenceKeys.BUY_LEVEL_SCORE));
		return buyLevelData;
	}

	public void setKingdomUnlocked(int kingdom) {
		put(PreferenceKeys.KINGDOM_UNLOCKED_PREFIX + kingdom, "true");
	}

	public boolean isKingdomUnlocked(int kingdom) {
		// Boolean.parseBoolean gives false for a missing key (null) and true only for "true" in
		// any case.
		return Boolean.parseBoolean(get2(PreferenceKeys.KINGDOM_UNLOCKED_PREFIX
				+ kingdom));
	}

	public void setKingdomLevelUnlocked(int kingdom) {
		put(PreferenceKeys.KINGDOM_LEVEL_UNLOCKED_PREFIX + kingdom, "true");

	}

	public void setKingdomLevelUnlockedMessage(int kingdom, boolean unlocked) {
		// This prefix has no trailing dash, so kingdom 3 is stored as
		// "kingdom-level-unlocked-message3".
		put(PreferenceKeys.KINGDOM_LEVEL_UNLOCKED_MESSAGE_PREFIX + kingdom, ""
				+ unlocked);

	}

	public boolean isKingdomLevelUnlockedMessage(int kingdom) {
		return Boolean
				.parseBoolean(get2(PreferenceKeys.KINGDOM_LEVEL_UNLOCKED_MESSAGE_PREFIX
						+ kingdom));
	}

	public boolean isKingdomLevelUnlocked(int kingdom) {
		// Only presence matters here, unlike isKingdomUnlocked, which also needs the value "true".
		return (get2(PreferenceKeys.KINGDOM_LEVEL_UNLOCKED_PREFIX
		+ kingdom) != null);

	}

	public boolean isLevelFeatured(int world, int level) {
        // The key is "level.featured" followed by world-level, e.g. "level.featured2-5"; any
        // stored value counts.
        return (get2(PreferenceKeys.LEVEL_FEATURED_PREFIX + world + "-" + level) != null)
            ;
	}

    public void setLevelFeatured(int world, int level) {
        put(PreferenceKeys.LEVEL_FEATURED_PREFIX + world + "-" + level, "1");
    }

	public boolean isLevelIntroSeen(int world, int level) {
		return (get2(PreferenceKeys.LEVEL_INTRO_PREFIX + world + "-" + level) != null);
	}
    public void setLevelIntroSeen(int world, int level) {
        put(PreferenceKeys.LEVEL_INTRO_PREFIX + world + "-" + level, "1");
    }

}
