/*
 * Met when the reported kingdom equals the configured level value and the reported level is 20,
 * e.g. LevelCondition(game, 3, false) triggers on kingdom 3, level 20.
 */
package unnamed;

public class LevelCondition extends UnlockCondition {

	private final int level;

	public LevelCondition(CandyGame game, int level, boolean achieved) {
		super(game, achieved);
		this.level = level;
	}

	@Override
	protected boolean checkCondition(int kingdom, int level, int crystals, float score) {
		return kingdom == this.level && level == 20;
	}

}
