package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obnomex.candy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/** Playing a level through the running game, from the level selection of kingdom 1. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest extends RunningGameTest {

    private void toLevelSelection() throws Exception {
        toModeSelector();
        tap(((BoundedSprite) field(game().getCurrentScreen(), "storyButton")).getBounds());
        frames(2);
        tap(((KingdomSelectionScreen) game().getCurrentScreen()).assetGroup.levels.get(1).getBounds());
        frames(2);
        assertEquals("CandyLevelSelectionScreen", screen());
    }

    /** Level 1 of kingdom 1: the intro video first; the test is its host and touches it to end it. */
    private CandyGameScreen startFirstLevel() throws Exception {
        toLevelSelection();
        tap(CandyAssets.getInstance().levelButtons.get(1).getBounds());
        frames(0.5);
        Dialog video = ShadowDialog.getLatestDialog();
        View surface = video.findViewById(R.id.surface_view);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frames(2);
        assertEquals("CandyGameScreen", screen());
        return (CandyGameScreen) game().getCurrentScreen();
    }

    private GameWorld world(CandyGameScreen s) throws Exception {
        return (GameWorld) field(s, "world");
    }

    /** A tap aims and shoots; the candy flies and pops. */
    private void shootAt(float wx, float wy) {
        tap(wx, wy);
        frames(2.95);
    }

    private static final float COL = 50.23f;
    private static final float ROW = 43.5f;

    private int[][] neighbours(int c, int r) {
        return r % 2 == 0
                ? new int[][] {{c - 1, r}, {c + 1, r}, {c - 1, r + 1}, {c, r + 1}, {c - 1, r - 1}, {c, r - 1}}
                : new int[][] {{c - 1, r}, {c + 1, r}, {c, r + 1}, {c + 1, r + 1}, {c, r - 1}, {c + 1, r - 1}};
    }

    /** Same-colour candies connected to the cells around an empty cell. */
    private java.util.Set<Bird> groupAround(HexGrid grid, int c, int r, int colour) {
        java.util.Set<Bird> seen = new java.util.HashSet<>();
        java.util.ArrayDeque<int[]> todo = new java.util.ArrayDeque<>(java.util.Arrays.asList(neighbours(c, r)));
        while (!todo.isEmpty()) {
            int[] n = todo.pop();
            Bird b = grid.getCandy(n[0], n[1]);
            if (b != null && b.getSpriteId() == colour && seen.add(b)) {
                todo.addAll(java.util.Arrays.asList(neighbours(n[0], n[1])));
            }
        }
        return seen;
    }

    /**
     * An empty cell, reachable in a straight line from the cannon, next to at least {@code min}
     * connected candies of the given colour (or, with min 0, next to no candy of it), as its world
     * point and grid cell {x, y, column, row}; null if none.
     */
    private float[] target(GameWorld w, int colour, int min) {
        Bird ref = null;
        java.util.List<Bird> all = new java.util.ArrayList<>();
        for (int c = -1; c <= 10; c++) {
            for (int r = 0; r <= 20; r++) {
                Bird b = w.grid.getCandy(c, r);
                if (b != null) {
                    all.add(b);
                    ref = b;
                }
            }
        }
        float rx = UnitConverter.toPixels(ref.getCenter().x);
        float ry = UnitConverter.toPixels(ref.getCenter().y);
        float tipX = UnitConverter.toPixels(w.cannon.getTip().x);
        float tipY = UnitConverter.toPixels(w.cannon.getTip().y);
        float[] best = null;
        for (int r = 0; r <= 20; r++) {
            for (int c = 0; c <= 8; c++) {
                if (w.grid.getCandy(c, r) != null) {
                    continue;
                }
                boolean touches = false;
                for (int[] n : neighbours(c, r)) {
                    touches |= w.grid.getCandy(n[0], n[1]) != null;
                }
                int group = groupAround(w.grid, c, r, colour).size();
                if (!touches || (min > 0 ? group < min : group > 0)) {
                    continue;
                }
                float x = rx + (c - ref.getGridX()) * COL + ((r % 2) - (ref.getGridY() % 2)) * COL / 2;
                float y = ry + (r - ref.getGridY()) * ROW;
                if (x < 40 || x > 440) {
                    continue;
                }
                boolean clear = true;
                for (Bird b : all) {
                    clear &= distanceToSegment(UnitConverter.toPixels(b.getCenter().x),
                            UnitConverter.toPixels(b.getCenter().y), tipX, tipY, x, y) > 42;
                }
                if (clear && (best == null || y < best[1])) {
                    best = new float[] {x, y, c, r};
                }
            }
        }
        return best;
    }

    /** Where the loaded candy makes three; if its colour has no such place, a board colour that has one is loaded. */
    private float[] matchTarget(GameWorld w) {
        float[] t = target(w, w.grid.secondaryGoal, 2);
        for (int c = -1; t == null && c <= 10; c++) {
            for (int r = 0; t == null && r <= 20; r++) {
                Bird b = w.grid.getCandy(c, r);
                if (b != null && !b.isShootable() && (t = target(w, b.getSpriteId(), 2)) != null) {
                    w.grid.secondaryGoal = b.getSpriteId();
                }
            }
        }
        return t;
    }

    private static float distanceToSegment(float px, float py, float ax, float ay, float bx, float by) {
        float dx = bx - ax;
        float dy = by - ay;
        float t = Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / (dx * dx + dy * dy)));
        return (float) Math.hypot(px - ax - t * dx, py - ay - t * dy);
    }

    /** Shoots each candy where it makes a group of three or more, else where it joins its colour. */
    private void playToWin(GameWorld w) {
        for (int i = 0; i < 60 && w.status == GameState2.RUNNING; i++) {
            float[] t = target(w, w.grid.secondaryGoal, 2);
            if (t == null) {
                t = target(w, w.grid.secondaryGoal, 1);
            }
            if (t == null) {
                t = target(w, w.grid.secondaryGoal, 0);
            }
            shootAt(t[0], t[1]);
        }
    }

    /** Shoots each candy away from its colour until the candies reach the line and the level is lost. */
    private void playToLose(GameWorld w) {
        for (int i = 0; i < 60 && w.status == GameState2.RUNNING; i++) {
            float[] t = target(w, w.grid.secondaryGoal, 0);
            if (t == null) {
                t = target(w, w.grid.secondaryGoal, 1);
            }
            shootAt(t[0], t[1]);
        }
    }

    private int gridCandies(GameWorld w) {
        int n = 0;
        for (int c = -1; c <= 10; c++) {
            for (int r = 0; r <= 20; r++) {
                n += w.grid.getCandy(c, r) != null ? 1 : 0;
            }
        }
        return n;
    }

    private CandyGameScreen running() throws Exception {
        CandyGameScreen s = startFirstLevel();
        // no power-up is offered on level 1 and it has no new feature: the 3 s countdown, then play
        assertEquals(GameState2.STARTING, world(s).status);
        frames(4);
        assertEquals(GameState2.RUNNING, world(s).status);
        return s;
    }

    /** The grid cell that holds a point given in board-local pixels. */
    private static String cellAt(HexGrid grid, float x, float y) {
        com.badlogic.gdx.math.Vector2 p = grid.board.toWorld(new com.badlogic.gdx.math.Vector2(x, y));
        p = grid.toGridCoord(new com.badlogic.gdx.math.Vector2(UnitConverter.toWorld(p.x), UnitConverter.toWorld(p.y)));
        return (int) p.x + "," + (int) p.y;
    }

    @Test
    public void aPointNearAHexCornerIsInTheCellThatHoldsTheCorner() throws Exception {
        HexGrid grid = world(running()).grid;
        // just above the foot of even row 2's column 3: the foot of odd row 1's cell 2 reaches down there
        assertEquals("2,1", cellAt(grid, 3 * COL + 3, 2 * ROW + 3));
        // odd row 1 (shifted half a column right), low in the left half of its column 2: even row 0's cell 2
        assertEquals("2,0", cellAt(grid, 2 * COL + COL / 2 - 1, ROW + 3));
    }

    @Test
    public void aWobblingBoardTakesAPointToTheScreenAndBackUnchanged() {
        // the BIRDS levels' board, placed as GameWorld places boards, after half a second of wobble
        Wobbler board = new Wobbler();
        board.translate(40f, -44f);
        board.update(0.5f, 0);
        com.badlogic.gdx.math.Vector2 p = board.toLocal(board.toWorld(new com.badlogic.gdx.math.Vector2(100f, 200f)));
        assertEquals(100f, p.x, 0.01f);
        assertEquals(200f, p.y, 0.01f);
    }

    @Test
    public void aimShootMatchAndWinSavesScoreAndStarsAndRankingThenAchievementAndNextLevel() throws Exception {
        SessionTokens tokens = ServiceLocator.getInstance().getClient();
        tokens.setFbAccessToken("fb-token-1");
        tokens.setFbSocialId("100001");
        CandyGameScreen s = running();
        GameWorld w = world(s);
        ProgressRepository progress = game().getPreferences();
        assertTrue(progress.isLevelIntroSeen(1, 1));

        // one shot where the loaded candy meets two of its colour: three pop and score
        int before = gridCandies(w);
        int left = w.birdsRemaining;
        float[] t = matchTarget(w);
        shootAt(t[0], t[1]);
        assertEquals(left - 1, w.birdsRemaining);
        assertTrue(gridCandies(w) <= before - 2);
        assertTrue(w.getScore() >= 150);

        playToWin(w);
        frames(8);
        assertEquals(GameState2.LEVEL_COMPLETED, w.status);
        int stars = w.state.getProgressTier();
        assertTrue(stars >= 1);
        assertEquals(stars, progress.getLevelStars(1, 1));
        assertEquals(Long.valueOf(w.getScore()), progress.getLevelScores(1).get(1));

        // more than 3 s on the win screen with a new highscore: HighscoreSaver was started; with no
        // Facebook session (sign-in is not rebuilt) it skips the upload
        assertTrue((Boolean) field(s, "rankingSubmitted"));
        Thread.sleep(300);
        assertNull(tokens.getVgnId());
        // what HighscoreSaver runs for a signed-in player: VGN login, then kingdom 1 level 1 (id 1)
        s.saveHighscore();
        int score = ((PowerupPanel) field(s, "board")).getCount();
        assertTrue(score > 0);
        assertEquals(Integer.valueOf(score), GameServer.getRankValue(1, tokens.getVgnId()));

        // continue: stars in the kingdom unlock achievement 1 first, then the next level starts
        tap(CandyAssets.getInstance().continueButton.getBounds());
        frames(2);
        assertEquals("CandyAccomplishedAchievementScreen", screen());
        assertTrue(progress.getAchievements().get(1) != null);
        tap(CandyAssets.getInstance().creditsLabel.getBounds());
        frames(1);
        assertEquals("CandyGameScreen", screen());
        assertEquals(2, field(s, "levelNumber"));
        // level 2 shows its new feature once
        assertEquals(GameState2.NEW_FEATURE, world(s).status);
        assertTrue(progress.isLevelFeatured(1, 2));
    }

    @Test
    public void losingEndsTheGameSavesNothingAndTheLevelIsBoughtForOneHundredCoinsOnlyWithThem() throws Exception {
        CandyGameScreen s = running();
        GameWorld w = world(s);
        playToLose(w);
        frames(3);
        assertEquals(GameState2.GAME_OVER, w.status);
        assertTrue(w.grid.floodDone);
        assertEquals(null, game().getPreferences().getLevelScores(1).get(1));

        // 40 coins are not enough for the level (100): refused, the store dialog offered instead
        assertEquals(40, game().getAds().getCurrency());
        tap(CandyAssets.getInstance().buyButton.getBounds());
        frames(1);
        Object dialog = field(s, "listener");
        assertTrue(dialog instanceof SingleActionDialog);
        assertEquals(40, game().getAds().getCurrency());
        assertEquals(null, game().getPreferences().getLevelScores(1).get(1));
        assertEquals("CandyGameScreen", screen());

        // the dialog closed (its store button would open the wallet); with 100 more coins the level is bought
        tap(((BoundedSprite) field(dialog, "frame")).getBounds());
        frames(1);
        game().getAds().addCurrency(100);
        tap(CandyAssets.getInstance().buyButton.getBounds());
        frames(2);
        assertEquals(40, game().getAds().getCurrency());
        // counted as won with three stars and the level's target score; back to the level selection
        assertEquals(3, game().getPreferences().getLevelStars(1, 1));
        assertEquals(Long.valueOf(1350), game().getPreferences().getLevelScores(1).get(1));
        assertEquals("CandyLevelSelectionScreen", screen());
        assertTrue(!CandyAssets.getInstance().levelButtons.get(2).isHidden());
        assertTrue(CandyAssets.getInstance().levelButtons.get(3).isHidden());
    }

    @Test
    public void savedProgressOpensLevelsAndAPowerUpIsBoughtAndUsed() throws Exception {
        // levels 1 to 8 of kingdom 1 played before: the level selection offers up to level 9
        for (int level = 1; level <= 8; level++) {
            game().getPreferences().saveLevelScore(1000, 1, level);
            game().getPreferences().saveLevelStars(2, 1, level);
        }
        toLevelSelection();
        assertTrue(!CandyAssets.getInstance().levelButtons.get(9).isHidden());
        assertTrue(CandyAssets.getInstance().levelButtons.get(10).isHidden());

        // level 9 opens the enhanced sight: the power-up select screen comes first
        tap(CandyAssets.getInstance().levelButtons.get(9).getBounds());
        frames(2);
        CandyGameScreen s = (CandyGameScreen) game().getCurrentScreen();
        assertEquals(9, field(s, "levelNumber"));
        assertEquals(GameState2.CUSTOM_STATE, world(s).status);
        PowerUpSelectScreen select = (PowerUpSelectScreen) field(s, "listener");
        tap(select.powerups.get("ENHACED_SIGHT").getBounds());
        frames(1);
        Object popup = field(s, "listener");
        assertTrue(popup instanceof PowerupPurchasePopup);
        frames(1);
        tap(((BoundedSprite) field(popup, "card1")).getBounds());
        frames(1);
        assertEquals(40 - 30, game().getAds().getCurrency());
        assertTrue(field(s, "listener") == select);
        UserStats stock = (UserStats) field(s, "powerupInventory");
        assertEquals(1, stock.getStat("ENHACED_SIGHT"));

        // close the select screen; after the countdown the power-up is used from the board
        tap(((BoundedSprite) field(select, "buyButton")).getBounds());
        frames(4.5);
        GameWorld w = world(s);
        assertEquals(GameState2.RUNNING, w.status);
        PowerupPanel board = (PowerupPanel) field(s, "board");
        int left = w.birdsRemaining;
        assertTrue(!w.grid.trailEnabled);
        tap(board.powerups.get("ENHACED_SIGHT").getBounds());
        assertTrue(w.grid.trailEnabled);
        assertEquals(0, stock.getStat("ENHACED_SIGHT"));
        assertEquals(left, w.birdsRemaining);

        // none left: the icon offers a pack, and 30 coins are more than the 10 left: refused
        tap(board.powerups.get("ENHACED_SIGHT").getBounds());
        frames(1);
        popup = field(s, "listener");
        assertTrue(popup instanceof PowerupPurchasePopup);
        tap(((BoundedSprite) field(popup, "card1")).getBounds());
        frames(1);
        assertEquals(10, game().getAds().getCurrency());
        assertEquals(0, stock.getStat("ENHACED_SIGHT"));
        assertTrue(field(s, "listener") instanceof SingleActionDialog);
    }

    @Test
    public void outOfCandiesPlayOnCostsFortyFiveCoinsAndIsRefusedWithout() throws Exception {
        game().getAds().addCurrency(10);
        CandyGameScreen s = running();
        GameWorld w = world(s);
        // the last candy of the level, shot where it pops nothing: the play-on dialog after 1 s
        w.birdsRemaining = 1;
        shootAt(target(w, w.grid.secondaryGoal, 0)[0], target(w, w.grid.secondaryGoal, 0)[1]);
        assertEquals(GameState2.CUSTOM_STATE, w.status);
        assertEquals(PlayOrBuyChoice.PLAY_ON, w.playMode);
        Object dialog = field(s, "getOnDialog");
        assertTrue(field(s, "listener") == dialog);
        frames(1);
        tap(((BoundedSprite) field(dialog, "playOnButton")).getBounds());
        frames(1);
        assertEquals(50 - 45, game().getAds().getCurrency());
        assertEquals(GameState2.RUNNING, w.status);
        assertEquals(10, w.birdsRemaining);

        // out again with 5 coins: refused, the store dialog offered instead
        w.birdsRemaining = 1;
        shootAt(target(w, w.grid.secondaryGoal, 0)[0], target(w, w.grid.secondaryGoal, 0)[1]);
        frames(1);
        tap(((BoundedSprite) field(dialog, "playOnButton")).getBounds());
        frames(1);
        assertTrue(field(s, "listener") instanceof SingleActionDialog);
        assertEquals(5, game().getAds().getCurrency());
        assertEquals(0, w.birdsRemaining);
    }

    /** Bodies in the physics world that can still stop a shot. */
    private int solidBodies(GameWorld w) throws Exception {
        int n = 0;
        for (org.jbox2d.dynamics.Body b = ((org.jbox2d.dynamics.World) field(w.getWorld(), "peer")).getBodyList(); b != null; b = b.getNext()) {
            n += b.getFixtureList() != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aBombsBlastLeavesNoBodyBehindAndNothingFiresPastTheLastShot() throws Exception {
        CandyGameScreen s = running();
        GameWorld w = world(s);
        // the bomb power-up loaded: its blast takes the candies around where it lands off the board
        // and out of the physics world
        int others = solidBodies(w) - gridCandies(w);
        int before = gridCandies(w);
        w.grid.secondaryGoal = 24;
        float[] t = target(w, 24, 0);
        shootAt(t[0], t[1]);
        frames(2);
        assertTrue(gridCandies(w) < before);
        assertEquals(others, solidBodies(w) - gridCandies(w));

        // the last shot pops a group; a drag while the popped candies still fall fires nothing
        w.birdsRemaining = 1;
        t = matchTarget(w);
        tap(t[0], t[1]);
        for (int i = 0; i < 40 && !w.birds.isEmpty(); i++) {
            frames(0.05);
        }
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 240, 300, down);
        frames(0.05);
        touch(MotionEvent.ACTION_MOVE, 200, 320, down);
        frames(0.05);
        touch(MotionEvent.ACTION_UP, 200, 320, down);
        frames(0.05);
        assertTrue(w.birds.isEmpty());
        assertEquals(0, w.birdsRemaining);
        frames(3);
        assertEquals(PlayOrBuyChoice.PLAY_ON, w.playMode);
    }

    @Test
    public void winningLevelTwentyFinishesTheKingdomAndOpensTheNext() throws Exception {
        for (int level = 1; level <= 19; level++) {
            game().getPreferences().saveLevelScore(1000, 1, level);
            game().getPreferences().saveLevelStars(2, 1, level);
        }
        toLevelSelection();
        assertTrue(!game().getPreferences().isKingdomCompleted(1));
        assertTrue(game().getProgressManager().isLevelLocked(2));
        tap(CandyAssets.getInstance().levelButtons.get(20).getBounds());
        frames(2);
        CandyGameScreen s = (CandyGameScreen) game().getCurrentScreen();
        assertEquals(20, field(s, "levelNumber"));
        // the power-up select screen comes first: closed without buying
        assertEquals(GameState2.CUSTOM_STATE, world(s).status);
        tap(((BoundedSprite) field(field(s, "listener"), "buyButton")).getBounds());
        frames(4.5);
        GameWorld w = world(s);
        assertEquals(GameState2.RUNNING, w.status);

        // shortcut: only the candies next to a cell where the loaded candy makes three are left
        // (with the anchors); the winning shot then clears the board
        float[] t = matchTarget(w);
        java.util.Set<Bird> keep = groupAround(w.grid, (int) t[2], (int) t[3], w.grid.secondaryGoal);
        for (int c = -1; c <= 10; c++) {
            for (int r = 0; r <= 20; r++) {
                Bird b = w.grid.getCandy(c, r);
                if (b != null && !b.isShootable() && !keep.contains(b)) {
                    w.grid.grid.get(c).remove(r);
                }
            }
        }
        shootAt(t[0], t[1]);
        frames(2);
        assertEquals(GameState2.KINGDOM_FINISHED, w.status);

        // the gem animation, then the kingdom-finished page: continue completes the level
        frames(8.5);
        tap(CandyAssets.getInstance().assetGroupManager.get(EndWorldAssets.class).newGemButton.getBounds());
        frames(1);
        assertEquals(GameState2.LEVEL_COMPLETED, w.status);
        assertTrue(game().getPreferences().getLevelScores(1).get(20) != null);
        assertTrue(game().getPreferences().isKingdomCompleted(1));
        assertTrue(!game().getProgressManager().isLevelLocked(2));
        assertEquals(LevelState.FINISHED, game().getProgressManager().buildKingdomMap().get(1).getState());
        assertEquals(2, game().getProgressManager().getUnlockedCount());

        tap(CandyAssets.getInstance().continueButton.getBounds());
        frames(2);
        // the achievements the stars unlock, then the kingdom ends: kingdom 2 is the current one
        for (int i = 0; i < 10 && screen().equals("CandyAccomplishedAchievementScreen"); i++) {
            tap(CandyAssets.getInstance().creditsLabel.getBounds());
            frames(2);
        }
        assertEquals("CandyKingdomSelectionScreen", screen());
        assertEquals(2, GameSettings.currentKingdom);
    }
}
