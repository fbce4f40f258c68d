/*
 * Achievement condition met once the total score stored in preferences reaches coinsNeeded; the
 * arguments of each check are ignored.
 */
package unnamed;

public class CoinsCondition extends UnlockCondition {

	private final float coinsNeeded;

	public CoinsCondition(CandyGame game, float coins, boolean unlocked) {
		super(game, unlocked);
		this.coinsNeeded = coins;
	}

	@Override
	protected boolean checkCondition(int kingdom, int level, int crystals, float score) {
		return game.getPreferences().getTotalScore() >= coinsNeeded;
	}

}
