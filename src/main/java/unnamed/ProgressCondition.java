/*
 * Met once the progress manager reports that all kingdoms were visited; the arguments of each
 * check are ignored.
 */
package unnamed;

public class ProgressCondition extends UnlockCondition {

	public ProgressCondition(CandyGame game, boolean unlocked) {
		super(game, unlocked);
	}

	@Override
	protected boolean checkCondition(int kingdom, int level, int crystals, float score) {
		return game.getProgressManager().allKingdomsVisited();
	}

}
