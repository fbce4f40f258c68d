package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of a level's score and stars, of kingdom unlocks and of achievements, on the running game's own objects. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest extends RunningGameTest {

    @Before
    public void throughTheSplash() {
        // so the assets the level objects read are loaded
        frames(7.5);
    }

    /** Level 1-1 as the game loads it (stars at 450, 900 and 1350), with its status. */
    private StatusManager levelOneStatus() {
        LevelData level = LevelRegistry.getInstance().loadLevel(1, 1, new World(new Vector2(0, -10), true));
        StatusManager status = new StatusManager(level, game().getAds(), game().getPreferences());
        status.setListener(new PowerupPanel(new UserStats(game().getSettings()), level));
        return status;
    }

    /** A popped group's points reach the score when its popup has played. */
    private long pop(StatusManager status, int pops, int deaths, int shards) {
        status.addScore(pops, deaths, shards, 0, 0, 0);
        for (int i = 0; i < 20; i++) {
            status.updatePopups(0.1f);
        }
        return status.getElapsed();
    }

    @Test
    public void scoreCountsGroupsBirdsShardsAndTimeBonus() {
        StatusManager status = levelOneStatus();
        assertEquals(0, pop(status, 2, 0, 0));
        assertEquals(150, pop(status, 3, 0, 0));
        // 4 pops, a bird and two star shards: 300 + 80 + 1000
        assertEquals(150 + 1380, pop(status, 4, 1, 2));
        assertEquals(150 + 1380 + 5000, pop(status, 9, 0, 0));
        // 15 seconds under 45 at 300 each
        assertEquals(4500, status.addBonusScore(15));
        assertEquals(150 + 1380 + 5000 + 4500, status.getElapsed());
    }

    @Test
    public void starsFollowTheLevelThresholdsAndTheBestIsKept() {
        StatusManager status = levelOneStatus();
        pop(status, 4, 0, 0);
        assertEquals(0, status.getProgressTier());
        pop(status, 3, 0, 0);
        assertEquals(1, status.getProgressTier()); // 450
        pop(status, 4, 0, 0);
        pop(status, 3, 0, 0);
        assertEquals(2, status.getProgressTier()); // 900
        pop(status, 5, 0, 0);
        assertEquals(3, status.getProgressTier()); // 1500
        status.refresh();
        assertEquals(3, game().getPreferences().getLevelStars(1, 1));
        assertEquals(Long.valueOf(1500), game().getPreferences().getLevelScores(1).get(1));

        // a worse replay keeps the saved best
        StatusManager replay = levelOneStatus();
        pop(replay, 5, 0, 0);
        replay.refresh();
        assertEquals(3, game().getPreferences().getLevelStars(1, 1));
        assertEquals(Long.valueOf(1500), game().getPreferences().getLevelScores(1).get(1));
    }

    @Test
    public void kingdomsOpenInOrderThenByStars() {
        KingdomManager kingdoms = game().getProgressManager();
        ProgressRepository progress = game().getPreferences();
        Map<Integer, LevelInfo> map = kingdoms.buildKingdomMap();
        assertEquals(LevelState.UNLOCKED, map.get(1).getState());
        assertEquals(LevelState.LEVEL_LOCKED, map.get(2).getState());

        // level 20 of kingdom 1 completes it and opens kingdom 2, not yet 3
        progress.saveLevelScore(500, 1, 20);
        map = kingdoms.buildKingdomMap();
        assertEquals(LevelState.FINISHED, map.get(1).getState());
        assertEquals(LevelState.UNLOCKED, map.get(2).getState());
        assertEquals(LevelState.LEVEL_LOCKED, map.get(3).getState());

        // after kingdom 2, kingdom 3 needs 90 stars; a bought level counts three
        progress.saveLevelScore(500, 2, 20);
        assertEquals(LevelState.STAR_LOCKED, kingdoms.buildKingdomMap().get(3).getState());
        assertEquals(90, kingdoms.getRequiredStars(3));
        for (int level = 1; level <= 20; level++) {
            kingdoms.recordScore(1000, 1, level);
            kingdoms.recordScore(1000, 2, level);
        }
        assertEquals(120, progress.getTotalStars());
        assertEquals(LevelState.UNLOCKED, kingdoms.buildKingdomMap().get(3).getState());
        assertEquals(LevelState.LEVEL_LOCKED, kingdoms.buildKingdomMap().get(4).getState());

        // the levels done in the kingdom being played, as the game reports them to its servers
        for (int level = 1; level <= 3; level++) {
            progress.saveLevelScore(500, 3, level);
        }
        assertEquals(3, progress.getCompletedLevelsInCurrentKingdom());
    }

    @Test
    public void achievementsTriggerOnceEach() {
        ProgressRepository progress = game().getPreferences();
        assertEquals(-1, new UnlockManager(game()).checkConditions(1, 1, 0, 0));

        progress.saveLevelStars(3, 1, 1);
        assertEquals(1, new UnlockManager(game()).checkConditions(1, 1, 0, 0));
        assertNotNull(progress.getAchievements().get(1));
        assertEquals(-1, new UnlockManager(game()).checkConditions(1, 1, 0, 0));

        // level 20 of kingdom 2, then of the two Halloween kingdoms
        assertEquals(3, new UnlockManager(game()).checkConditions(2, 20, 0, 0));
        assertEquals(26, new UnlockManager(game()).checkConditions(11, 20, 0, 0));
        assertEquals(27, new UnlockManager(game()).checkConditions(12, 20, 0, 0));
        assertEquals(-1, new UnlockManager(game()).checkConditions(12, 20, 0, 0));
    }
}
