package unnamed;

/**
 * KingdomManager keeps listeners in a HashSet, so the calling order is not fixed, and a listener
 * added twice is called once.
 */
public interface KingdomListener {
    /**
     * Gets invoked whenever the kingdom manager unlocks a kingdom.
     *
     * @param levelNumber The number of the kingdom that was unlocked.
     * @see KingdomManager#unlockKingdom(int)
     */
    void onKingdomUnlocked(int levelNumber);

    /**
     * Gets invoked whenever the kingdom manager records a score for a
     * kingdom.
     *
     * @param levelNumber The number of the kingdom.
     * @param score       The star count passed to the kingdom manager.
     */
    void onStarsChanged(int levelNumber, int score);

}
