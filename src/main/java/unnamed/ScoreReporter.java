package unnamed;

/**
 * Saves the result of a finished level: its score (if higher than before) and its stars (if more
 * than before).
 */
public class ScoreReporter {

    /** Boss levels are the last level of their kingdom. */
    private static final int BOSS_LEVEL = 20;

    private final ProgressRepository progress;

    public ScoreReporter(ProgressRepository progress) {
        this.progress = progress;
    }

    public void submit(int kingdom, int score, int stars) {
        submit(kingdom, BOSS_LEVEL, score, stars);
    }

    public void submit(int kingdom, int level, int score, int stars) {
        progress.saveLevelScore(score, kingdom, level);
        progress.saveLevelStars(stars, kingdom, level);
    }
}
