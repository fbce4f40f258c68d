/*
 * Met when the kingdom's star count in preferences reaches countNeeded, for any kingdom when level
 * is null or only for the kingdom equal to level.
 */
package unnamed;

public class LevelCountCondition extends UnlockCondition {

	private final Integer level;
	private final int countNeeded;

	public LevelCountCondition(CandyGame game, Integer level, int countNeeded, boolean achieved) {
		super(game, achieved);
		this.level = level;
		this.countNeeded = countNeeded;
	}

	@Override
	protected boolean checkCondition(int kingdom, int level, int crystals, float score) {
		// The null test must come first: comparing this.level with an int unboxes it, which throws
		// on null.
		return (null == this.level || this.level == kingdom) && game.getPreferences().getKingdomStars(kingdom) >= countNeeded;
	}

}
