/*
 * Holds one level's elapsed count, reset count, status and configuration.
 */
package unnamed;

public class LevelState2 {
	
	protected int elapsed;
	private int resetCount;
	public GameStatus status = GameStatus.RUNNING;
	
	public WorldData config;
	protected PlatformIntegration hud;
	protected ProgressRepository progress;
	
	
	
	public LevelState2(WorldData config) {
		this.config = config;		
	}

	public LevelState2(WorldData config, PlatformIntegration hud, ProgressRepository progress) {
		this.config = config;
		this.hud = hud;
		this.progress = progress;
	}
	
	public void reset() {
		this.elapsed = 0;
		this.resetCount++;
	}
	
	public long getElapsed() {
		return elapsed;
	}
	
	/**
	 * Returns 1 while elapsed is strictly between 1 and config.scrollY, otherwise 2 below
	 * config.zoom, 3 above it, and 0 when equal to zoom. With scrollY 10 and zoom 20, elapsed 5
	 * gives 1, 0 or 15 gives 2, 20 gives 0 and 25 gives 3.
	 */
	public int getProgressTier() {
		if (elapsed < config.scrollY && elapsed > 1) {
			return 1;
		} else if (elapsed < config.zoom ) {
			return 2;
		} else if (elapsed > config.zoom ) {
			return 3;
		}
		return 0;
	}
	
}
