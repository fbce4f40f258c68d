package unnamed;

import com.badlogic.gdx.utils.IntMap;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The kingdom manager takes care of all progress related operations on
 * candy kingdom.
 *
 * <ul>
 * <li>Unlocks kingdoms after certain stars have been collected.</li>
 * <li>Tracks the player's overall progress.</li>
 * </ul>
 */
public class KingdomManager {
    /**
     * HashSet iteration has no fixed order. Adding or removing a listener while notifications run
     * makes the iterator throw ConcurrentModificationException.
     */
    private final Set<KingdomListener> listeners = new HashSet<>();
    private final PlatformIntegration profile;
    private final ProgressRepository progress;

    /**
     * Initializes a kingdom manager.
     *
     * @param profile  The platform profile.
     * @param progress The repository holding the player's progress.
     */
    public KingdomManager(PlatformIntegration profile, ProgressRepository progress) {
        this.profile = profile;
        this.progress = progress;
    }


    /**
     * Stars still missing to reach (levelNumber - 1) * 45 collected stars,
     * never less than 0.
     */

    public int getRequiredStars(int levelNumber) {
        // Example: kingdom 3 needs 90 stars, so with 70 collected this returns 20. Kingdom 1
        // always returns 0.
        final int remaining = 45 * (levelNumber - 1) - progress.getTotalStars();
        return remaining < 0 ? 0 : remaining;
    }

    /**
     * Determines whether this kingdom is locked due to not having enough stars
     * collected.
     *
     * @param levelNumber The kingdom number to check.
     * @return True if the kingdom is locked.
     */
    public boolean isStarLocked(int levelNumber) {
        // Star locks apply only offline and only from kingdom 3 on. An explicit unlock overrides
        // the star count.
        return levelNumber > 2 //first two levels are never star locked
                && !profile.isOnline()
                && progress.getTotalStars() < 45 * (levelNumber - 1)
                && !progress.isKingdomUnlocked(levelNumber);
    }


    /**
     * Unlocks the first kingdom that is not available yet.
     *
     * @return The number of the unlocked kingdom, or 0 if there was none.
     */
    public int unlockFirstAvailable() {
        // Unlock the first available kingdom.
        for (LevelInfo level : buildKingdomMap().values()) {
            // buildKingdomMap returns a HashMap, so "first" follows its iteration order, which the
            // Map contract does not fix.
            if (!level.isAvailable()) {
                unlockKingdom(level.getLevelNumber());
                return level.getLevelNumber();
            }
        }
        return 0;
    }

    public void saveKingdomSaved(int levelNumber) {
        progress.setKingdomUnlocked(levelNumber);
    }

    public void markKingdomUnlocked(int levelNumber) {
        progress.setKingdomLevelUnlocked(levelNumber);
    }

    /**
     * Determines whether this kingdom has been locked because the previous
     * kingdom hasn't been completed.
     *
     * @param levelNumber The kingdom number to check.
     * @return True if the kingdom is locked.
     */
    public boolean isLevelLocked(int levelNumber) {
        // Offline, a kingdom stays locked until the previous one is completed, unless it was
        // explicitly unlocked. Kingdom 1 is never locked.
        return levelNumber > 1
                && !profile.isOnline()
                && !progress.isKingdomCompleted(levelNumber - 1)
                && !progress.isKingdomLevelUnlocked(levelNumber);
    }

    /**
     * Unlocks a kingdom, meaning it can now be played. Tracks the unlock,
     * shows the early unlock dialog and notifies all listeners.
     *
     * @param levelNumber The number of the kingdom to unlock.
     * @see KingdomListener#onKingdomUnlocked(int)
     */
    public void unlockKingdom(int levelNumber) {
        // Both flags are persisted before the dialog and the listeners run, so anything reading
        // progress sees the unlock.
        markKingdomUnlocked(levelNumber);
        saveKingdomSaved(levelNumber);
        profile.trackEvent("Early unlock", "Close", String.format("Kingdom: %d", GameConfig.currentKingdom));
        showEarlyUnlockDialog(levelNumber);

        // Fire kingdom listeners.
        for (KingdomListener listener : listeners) {
            listener.onKingdomUnlocked(levelNumber);
        }
    }

    /**
     * Saves the score and stars of a kingdom and notifies all listeners
     * through {@link KingdomListener#onStarsChanged(int, int)}.
     *
     * @param score       The score of the last game.
     * @param levelNumber The number of the played kingdom.
     * @param starCount   The star rated earned in the last game.
     */
    public void recordScore(int score, int levelNumber, int starCount) {
        progress.saveLevelScore((long) score, levelNumber, starCount);
        progress.saveLevelStars(3, levelNumber, starCount);

        for (KingdomListener listener : listeners) {
            listener.onStarsChanged(levelNumber, starCount);
        }
    }

    public boolean allKingdomsVisited() {
        //Check whether the player has played all 9 kingdoms
        boolean completed = true;
        IntMap<Long> scores = progress.getKingdomScores();
        // Checks kingdoms 1 to 9. A missing score means that kingdom was never played.
        for (int i = 1; i < 10; ++i) {
            if (scores.get(i) == null) {
                completed = false;
                break;
            }
        }
        return completed;
    }

    public int getUnlockedCount() {
        return progress.getFirstIncompleteKingdom();
    }

    public LevelInfo findLevelLocked() {
        for (LevelInfo kingdom : buildKingdomMap().values()) {
            if (kingdom.getState() == LevelState.LEVEL_LOCKED) {
                return kingdom;
            }
        }

        return null;
    }

    /**
     * Keys run 1 to 14. Precedence is completed, then level lock, then bonus, then star lock.
     * Bonus kingdoms skip only the star check, not the level lock.
     */
    public Map<Integer, LevelInfo> buildKingdomMap() {
        Map<Integer, LevelInfo> out = new HashMap<>();
        for (int i = 1; i <= 14; ++i) {
            LevelInfo level = new LevelInfo(i);
            if (progress.isKingdomCompleted(i)) {
                level.setState(LevelState.FINISHED);
            }else if (isLevelLocked(i)) {
                level.setState(LevelState.LEVEL_LOCKED);
            }else if (isBonusKingdom(i)) {
                level.setState(LevelState.UNLOCKED);
            }else if (isStarLocked(i)) {
                level.setState(LevelState.STAR_LOCKED);
            }else {
                level.setState(LevelState.UNLOCKED);
            }
            level.setStars(progress.getKingdomStars(i));
            out.put(i, level);
        }
        return out;
    }

    /**
     * Kingdoms 1, 11 and 13 are never star locked.
     *
     * @param levelNumber The level to check.
     * @return {@code true} for kingdoms 1, 11 and 13, {@code false} otherwise.
     */
    public static boolean isBonusKingdom(int levelNumber) {
        return levelNumber == 1 || levelNumber == 11 || levelNumber == 13;
    }

    public static boolean isEndKingdom(int kingdomNumber) {
        return kingdomNumber == 12 || kingdomNumber == 14;
    }

    public int lastPlayableKingdom() {
        final Map<Integer, LevelInfo> kingdomMap = buildKingdomMap();
        // Scans from 14 down, so this returns the highest-numbered available kingdom.
        for (int kingdomNo = 14; kingdomNo >= 1; kingdomNo--) {
            LevelInfo level = kingdomMap.get(kingdomNo);
            if (level.isAvailable()) {
                return level.getLevelNumber();
            }
        }
        throw new IllegalStateException("Something's worng. There should be at least one playable kingdom!");
    }

    public void unlockPending() {
        for (int i = 1; i <= 14; i++) {
            // The unlock, with its dialog and listeners, runs before the pending flag is cleared.
            if (progress.isKingdomLevelUnlockedMessage(i)) {
                unlockKingdom(i);
                progress.setKingdomLevelUnlockedMessage(i, false);
            }
        }
    }

    private void showEarlyUnlockDialog(int levelNumber) {
        CandyAssets assets = CandyAssets.getInstance();

        String title = assets.strings.getProperty("lock.kingdomLock.earlyUnlockGranted.title");
        String message = MessageFormat.format(assets.strings.getProperty("lock.kingdomLock.earlyUnlockGranted.message"), assets.strings.getProperty("world.name." + levelNumber));
        String buttonText = assets.strings.getProperty("lock.kingdomLock.earlyUnlockGranted.buttonText");
        profile.showAlert(title, message, buttonText);
        // Every unlock also records the kingdom as the last one unlocked.
        GameSettings.lastUnlockedKingdom = levelNumber;
    }

    /**
     * Adds an observer which is notified when this {@link KingdomManager}
     * unlocks a kingdom or records its stars.
     *
     * @param listener The kingdom listener to attach.
     */
    public void addListener(KingdomListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes an observer which was notified when this {@link KingdomManager}
     * unlocks a kingdom or records its stars.
     *
     * @param listener The kingdom listener to detach.
     */
    public void removeListener(KingdomListener listener) {
        listeners.remove(listener);

    }

    /**
     * The story kingdom after the given one; after the last story kingdom (10) play goes back to 1.
     */
    public static int nextKingdom(int kingdom) {
        return kingdom < 10 ? kingdom + 1 : 1;
    }

    public static int mapKingdomForLevel(int levelNumber) {
        // Kingdoms 13 and 14 map to 11. Every other number, 12 included, comes back unchanged.
        if (levelNumber == 14) {
            levelNumber = 11;
        } else if (levelNumber == 13) {
            levelNumber = 11;
        }
        return levelNumber;
    }

    public static GameScreen createKingdomScreen(int levelNumber, BaseGame game, GameScreen owner) {
        final LevelInfo level = new LevelInfo(levelNumber);

        // Bonus kingdoms open a selection of 11 and 12, and secret kingdoms one of 13 and 14.
        if (level.isBonus()) {
            return new CandyKingdomSelectionScreen(game, owner, 11, 12);
        } else if (level.isSecret()) {
            return new CandyKingdomSelectionScreen(game, owner, 13, 14);
        }
        return new KingdomSelectionScreen(game, owner);
    }

}
