/*
 * Plain holder for the world, level and score of the bought level.
 */
package unnamed;

public class BuyLevelData{
	public int world;
	public int level;
	public long score;
	final ProgressRepository progress;

    public BuyLevelData(ProgressRepository progress) {
        this.progress = progress;
    }
}
