/*
 * Base of the achievement conditions: isTriggered is true only while the condition is not unlocked
 * and the subclass check passes, and unlock marks it done so it stops triggering.
 */
package unnamed;

public abstract class UnlockCondition {
	protected final CandyGame game;
	protected boolean unlocked;

	protected UnlockCondition(CandyGame game, boolean unlocked) {
		super();
		this.game = game;
		this.unlocked = unlocked;
	}

	public boolean isTriggered(int kingdom, int level, int crystals, float score) {
		// Short-circuit evaluation means checkCondition is not run at all once unlocked.
		return !unlocked && checkCondition(kingdom, level, crystals, score);
	}

	public void unlock() {
		unlocked = true;
	}

	protected abstract boolean checkCondition(int kingdom, int level, int crystals, float score);

}
