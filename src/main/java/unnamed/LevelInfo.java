/*
 * Per-level progress record: callers set state and stars, and the level number alone decides the
 * bonus, extra and secret groups.
 */
package unnamed;

public class LevelInfo {
    private LevelState state;
    private  int stars;
    private final int levelNumber;

    public LevelInfo(final int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public boolean isAvailable() {
        // Levels 1, 11 and 13 are available in any state, including the initial null; level 12,
        // for example, needs UNLOCKED or FINISHED.
        return (state == LevelState.UNLOCKED || state == LevelState.FINISHED)
                || levelNumber == 1 || levelNumber == 13 || levelNumber == 11;
    }

    public LevelState getState() {
        return state;
    }

    public void setState(final LevelState state) {
        this.state = state;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(final int stars) {
        this.stars = stars;
    }

    public boolean isBonus() {
        return levelNumber == 11 || levelNumber == 12;
    }

    /**
     * Extra is the union of bonus (11, 12) and secret (13, 14).
     */
    public boolean isExtra() {
        return levelNumber == 11 || levelNumber == 12 || levelNumber == 13 || levelNumber == 14;
    }

    public boolean isSecret() {
        return levelNumber == 13 || levelNumber == 14;
    }
}
