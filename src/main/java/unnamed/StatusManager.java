package unnamed;

import com.badlogic.gdx.Gdx;

public class StatusManager extends LevelState2 implements ScoreListener {
    private static final String TAG = "StatusManager";

    private static final int POINTS_PER_STAR = 500;
    private static final int POINTS_PER_BONUS = 80;
    private static final int POINTS_PER_LEVEL = 300;
    private static final int POINTS_PER_COMBO = 30;

    private int stage = 0;
    private int movesLeft;
    private PowerupPanel listener;
    PopupQueue popups;

    public StatusManager(WorldData config, PlatformIntegration profile, ProgressRepository progress) {
        super(config, profile, progress);

        if (listener != null) listener.reset();

        popups = new PopupQueue(this);
    }

    @Override
    public void addScore(int monsterPops, int monsterDeaths, int collectedShards, int collectedSpikedShards, float x, float y) {
        // Nothing is added to elapsed here; the popup adds its amount when its animation
        // completes. Example: 4 pops, 1 death and 2 shards give 300 + 80 + 1000 = 1380.
        int newscore = 0;
        newscore += bonusForCount(monsterPops);
        newscore += monsterDeaths * POINTS_PER_BONUS;
        newscore += collectedShards * POINTS_PER_STAR;
        newscore += collectedSpikedShards * POINTS_PER_COMBO;


        // Create the popup for any reward that will increment the score
        if (newscore > 0) {
            popups.spawn(newscore, x, y);
        }

        // Update the stage after the popup is created
        updateStage();

        if (GameSettings.debug) Gdx.app.log(TAG, "New Score is " + elapsed);
    }

    /**
     * Get an amount of bonus points depending on the amount of monsters popped in one go
     *
     * @param monsterPops Amount of popped monsters
     * @return Score bonus [0-5000]
     */
    private int bonusForCount(int monsterPops) {

        // Counts of 8 or more, and negative counts, fall through to 5000.
        switch (monsterPops) {
            case 0:
            case 1:
            case 2:
                return 0;
            case 3:
                return 150;
            case 4:
                return 300;
            case 5:
                return 600;
            case 6:
                return 1200;
            case 7:
                return 2500;
        }

        return 5000;
    }

    /**
     * Get the score to add to the popup. Shows a different amount than the one used for monster combo bonus
     *
     * @param monsterPops The amount of monsters created for this combo.
     * @return The number to show in the score popup.
     */
    private int popupScoreForCount(int monsterPops) {

        // Counts of 10 or more, and negative counts, fall through to 30000.
        switch (monsterPops) {
            case 0:
                return 0;
            case 1:
                return 50;
            case 2:
                return 100;
            case 3:
                return 200;
            case 4:
                return 500;
            case 5:
                return 1000;
            case 6:
                return 2000;
            case 7:
                return 4000;
            case 8:
                return 8000;
            case 9:
                return 15000;
        }

        return 30000;
    }

    /**
     * Update the stage and listener according to the score.
     */
    final void updateStage() {

        // The checks run in order, so the last threshold reached wins. Nothing here lowers the
        // stage.
        if (elapsed >= GameConfig.score) {
            stage = 1;
        }

        if (elapsed >= GameConfig.lives) {
            stage = 2;
        }

        if (elapsed >= GameConfig.level) {
            stage = 3;
        }
        // setListener must be called before any score arrives, or this throws
        // NullPointerException.
        listener.setSelected(stage);
    }


    @Override
    public void onBirdDiedWithoutPops() {

    }

    @Override
    public int getProgressTier() {
        return stage;
    }

    /**
     * Saves the score and the stage to the progress repository.
     */
    public void refresh() {
        drawStatus();
    }

    private void drawStatus() {

        progress.saveLevelScore(getElapsed(), config.levelNumber, config.starCount);
        // The stage is saved as the level's star count.
        progress.saveLevelStars(stage, config.levelNumber, config.starCount);
    }

    @Override
    public void onOutOfFuel() {
    }

    @Override
    public void addPopAndShard(float x, float y) {
        addScore(1, 0, 1, 0, x, y);
    }

    public void stop() {

    }

    public void drawPopups(ScaledSpriteBatch batch) {
        popups.render(batch);
    }

    public void updatePopups(float delta) {
        popups.update(delta);
    }

    public boolean hasPopups() {
        return popups.hasActive();
    }

    @Override
    public void addPopAndDeath(float x, float y) {
        addScore(1, 1, 0, 0, x, y);
    }

    public int addBonusScore(int score) {
        // No animation for now
        int bonusScore = score * POINTS_PER_LEVEL;
        this.elapsed += bonusScore;
        updateStage();
        return bonusScore;
    }

    public void setFinished(int finished) {
    }

    /**
     * Shows a popup for the given amount of monsters popped in one go, centered near the top of the screen.
     *
     * @param points Amount of monsters popped in one go.
     */
    @Override
    public void showComboPopup(int points) {
        // Example: 5 pops shows 1000 after 0.5 seconds. A count of 0 shows nothing.
        int score = popupScoreForCount(points);
        if (score > 0) {
            popups.spawnDelayed(score, GameSettings.worldWidth / 2.0F, 9.0F, 0.5f);
        }
    }

    @Override
    public void addCenterBonus(float x, float y) {
        // The 250 reaches elapsed only when this popup's animation completes.
        popups.spawnDelayed(250, GameSettings.worldWidth / 2.0F, 9.0F, 0.5f);
    }

    public void setMovesLeft(int movesLeft) {
        this.movesLeft = movesLeft;
    }

    public int getMovesLeft() {
        return movesLeft;
    }

    public void setListener(PowerupPanel powerupPanel) {
        this.listener = powerupPanel;
    }
}
