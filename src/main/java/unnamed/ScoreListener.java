package unnamed;

/**
 * Receives scoring events from gameplay. x and y give the point where an implementation places the
 * earned-points display.
 */
public interface ScoreListener {

    /**
     * Called when the player has made a new score
     *
     * @param monsterPops           Amount of new monsters popped
     * @param monsterDeaths         Amount of new monster deaths by contact with the floor.
     * @param collectedShards       Amount of collected shards.
     * @param collectedSpikedShards Amount of collected shards.
     */
    void addScore(int monsterPops, int monsterDeaths, int collectedShards, int collectedSpikedShards, float x, float y);

    /**
     * Reports one pop together with one floor death at the given point.
     */
    void addPopAndDeath(float x, float y);

    void addCenterBonus(float x, float y);

    /**
     * Reports one pop together with one collected shard at the given point.
     */
    void addPopAndShard(float x, float y);

    /**
     * Shows a popup with the bonus for the given amount of monsters popped in one go.
     *
     * @param triggeredSwitches Amount of monsters popped in one go.
     */
    void showComboPopup(int triggeredSwitches);

    void onBirdDiedWithoutPops();

    void onOutOfFuel();
}
