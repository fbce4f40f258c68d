/*
 * Maps achievement numbers 1 to 27 to unlock conditions, each starting unlocked when preferences
 * already hold that achievement, and on each check saves and returns the lowest-numbered newly met
 * one, or -1.
 */
package unnamed;

import com.badlogic.gdx.utils.IntMap;

public class UnlockManager {

	/**
	 * Star count each kingdom needs for achievements 12 to 21.
	 */
	private final static int PER_LEVEL_GOAL = 60;
	IntMap<UnlockCondition> conditions = new IntMap<UnlockCondition>();
	CandyGame game;

	public UnlockManager(CandyGame game) {
		this.game = game;
		registerConditions();
	}

	private void registerConditions() {
		IntMap<Integer> achievs = game.getPreferences().getAchievements();
		// Achievement 1 needs 3 stars in any kingdom, because a null level matches every kingdom.
		conditions.put(1, new LevelCountCondition(game, null, 3, null != achievs.get(1)));
		// reach level 20 of each kingdom
		for (int n = 1; n <= 10; n++) {
			conditions.put(n + 1, new LevelCondition(game, n, null != achievs.get(n + 1)));
		}
		for (int n = 1; n <= 10; n++) {
			// Keys 12 to 21 pair kingdom n with key n + 11, e.g. kingdom 4 uses key 15.
			conditions.put(n + 11, new LevelCountCondition(game, n, PER_LEVEL_GOAL, null != achievs.get(n + 11)));
		}
		conditions.put(22, new ScoreCondition(game, 100, null != achievs.get(22)));
		conditions.put(23, new ScoreCondition(game, 250, null != achievs.get(23)));
		conditions.put(24, new ScoreCondition(game, 500, null != achievs.get(24)));
		conditions.put(25, new ProgressCondition(game, null != achievs.get(25))); // Visit all kingdoms
		conditions.put(26, new LevelCondition(game, 11, null != achievs.get(26)));
		conditions.put(27, new LevelCondition(game, 12, null != achievs.get(27)));
	}

	public int checkConditions(int kingdom, int level, int crystals, float score) {
		// Keys run from 1 to 27 without gaps and size is 27, so each key is visited; only the
		// first triggered condition is saved per call, and the rest wait for later calls.
		for (int i = 1; i <= conditions.size; i++) {
			if (conditions.get(i).isTriggered(kingdom, level, crystals, score)) {
				game.getPreferences().saveAchievement(i);
				return i;
			}
		}
		return -1;
	}

}
