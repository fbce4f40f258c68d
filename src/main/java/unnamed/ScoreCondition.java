/*
 * Met once the total stars stored in preferences reach scoreNeeded, e.g. 250 stars for a 250
 * condition, whatever the check's arguments.
 */
package unnamed;

public class ScoreCondition extends UnlockCondition {

	private final int scoreNeeded;
	

	public ScoreCondition(CandyGame game, int score, boolean unlocked) {
		super(game, unlocked);
		this.scoreNeeded = score;
	}

	@Override
	protected boolean checkCondition(int kingdom, int level, int crystals, float score) {
		return game.getPreferences().getTotalStars() >= scoreNeeded;
	}

}
