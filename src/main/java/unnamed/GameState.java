package unnamed;

/**
 * States a running game can be in.
 */
public enum GameState {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	READY, RUNNING, PAUSED, LEVEL_END, GAME_OVER
}
