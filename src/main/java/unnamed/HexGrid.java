/*
 * Keeps a sparse hexagonal grid of Bird candies, keyed by column and then row, snaps shot candies
 * into cells and decides what happens next: groups of three or more with the same sprite id
 * explode, neighbours with certain sprite ids fire score and board effects, and candies no longer
 * linked to an anchor drop. Positions pass from world units to board-local pixels through
 * board.toLocal and toGridCoord, and back through toWorldCoord, gridToScreen and board.toWorld.
 * Candies that leave the grid move through shared lists: removedCandies begin falling on the next
 * update, activeCandies keep animating and drawing, and DELETED ones are detached. setMode must
 * run first, because the BoardStrategy it creates is used for conversion, updating and settling.
 * collectSpecialTargets supplies the anchors that settleCandies measures connection from, and
 * drawAll clears the per-pass search flags on every frame.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HexGrid {

    /**
     * Inclusive upper bound for both the column and the row when drawCoordinates scans cells to
     * label.
     */
    private static final float MAX_ROWS = 30;
    /**
     * Hex radius in board pixels. The constructor derives every cell measure from it.
     */
    private static final float HEX_SIZE = 29;
    private static final String LOG_TAG = "HexGrid";
    private LevelType mode;
    private ScoreListener boardListener;
    /**
     * Goal sprite ids by slot. A slot missing from this map falls back to a random grid candy type
     * in getGoal.
     */
    private Map<Integer, Integer> goals;
    private SoundManager effectSound;
    /**
     * Counts the same-sprite candies reached by the last findMatches flood; resolveMatches and
     * explodeNeighbours reset it to zero.
     */
    public int matchCount = 0;
    public BoardStrategy board;
    /**
     * Set by markExit when a neighbour with sprite id 21 is hit; exitPoint then holds that
     * neighbour's bottom-left position.
     */
    public boolean exitReached;
    public Vector2 exitPoint;
    public int primaryGoal;
    public int secondaryGoal;
    /**
     * Set when sprite id 27 is hit through triggerSpecial or triggerNeighbourSpecials; no method
     * here clears it.
     */
    public boolean specialFired;
    /**
     * Set by activate. In BOSS mode drawAll draws nothing once this is true.
     */
    private boolean started;
    private int candyCount;
    /**
     * The IN_GRID candy with the smallest bottom-left y. drawAll clears and rebuilds it on every
     * frame, and startFlood uses it as the seed.
     */
    private Bird lowestCandy;
    /**
     * Candies just taken off the grid. update calls startFalling on each of them and then empties
     * the list.
     */
    private List<Bird> removedCandies = new NodeList<Bird>();
    /**
     * Candies whose state reached DELETED while in activeCandies; update detaches them after the
     * other steps.
     */
    private List<Bird> deadCandies = new NodeList<Bird>();
    /**
     * Off-grid candies that update still advances and drawAll still draws with draw5.
     */
    private List<Bird> activeCandies = new NodeList<Bird>();
    private SoundManager soundPlayer = SoundManager.getInstance();
    private CandyAssets assets = CandyAssets.getInstance();
    /**
     * Anchor candies rebuilt by collectSpecialTargets. settleCandies keeps only the candies that
     * are connected to one of them.
     */
    List<Bird> specialCandies = new NodeList<Bird>();
    /**
     * floodTimer builds up dt between flood steps, floodIndex counts the steps taken, and a null
     * floodFront means that no flood is running.
     */
    private float floodTimer = 0;
    public boolean floodActive;
    public boolean floodDone;
    private int floodIndex;
    private Set<Vector2> floodFront;
    private int fallingCount = 0;
    /**
     * Column index to (row index to candy). placeAt creates column maps lazily, and removeFromGrid
     * leaves them in place even when they become empty.
     */
    IntMap<IntMap<Bird>> grid = new IntMap<IntMap<Bird>>();
    /**
     * The dt of the last update, which drawAll reuses to advance the candies in the grid.
     */
    private float elapsedTime;
    /**
     * The constructor overwrites this initial value with 58.
     */
    private float hexWidth = (int) (HEX_SIZE * Math.sqrt(3));
    private float hexHeight;
    private float halfWidth;
    private final float columnWidth;
    public Bird focusCandy;
    public int explodedCount;
    public boolean trailEnabled;

    /**
     * With HEX_SIZE 29 the cells are pointy-topped. hexWidth 58 is the vertical point-to-point
     * height, hexHeight 43.5 is the row pitch, halfWidth sqrt(630.75) ≈ 25.11 is half the
     * flat-to-flat width, and columnWidth ≈ 50.23 is the column pitch.
     */
    public HexGrid() {
        hexWidth = HEX_SIZE * 2;
        hexHeight = HEX_SIZE * 1.5f;
        halfWidth = (float) Math.sqrt(0.75 * HEX_SIZE * HEX_SIZE);
        columnWidth = halfWidth * 2;
    }

    /**
     * Snaps a candy into the cell under its current center. If that cell already holds a live
     * candy, placeAt removes the newcomer instead.
     */
    public void placeCandy(Bird obj) {
        Vector2 gridCoord = toGridCoord(obj.getCenter());
        placeAt(obj, (int) gridCoord.x, (int) gridCoord.y);
    }

    /**
     * Handles a shot candy that has stopped at its stored grid cell. Neighbour specials and the
     * match flood run only if placeAt succeeds. board.onCollide, the settling of cut-off candies
     * and, in BIRDS mode, the release of the cells above the focus candy run even when placement
     * failed.
     */
    public void resolveMatches(Bird candy) {
        if (placeAt(candy, candy.getGridX(), candy.getGridY())) {
            matchCount = 0;
            triggerNeighbourSpecials(candy, candy.getGridX(), candy.getGridY());
            List<Bird> matches = findMatches(candy, candy.getGridX(), candy.getGridY());
            if (GameSettings.debugMode)
                Gdx.app.log(LOG_TAG, "Found " + matchCount + " Matches");
            // matchCount includes the shot candy once the flood comes back to it. With A shot
            // beside B and B beside C, all the same sprite id: A finds B (1), B finds A (2), and B
            // finds C (3), so the group explodes. A pair gives only 2.
            if (matchCount > 2) {
                candy.setState(BirdState.ABOUT_TO_EXPLODE);
                // The shot candy is usually in matches itself, because the flood returns to it
                // through a neighbour, so it is discarded along with the group.
                for (int i = 0; i < matches.size(); i++) {
                    Bird candyb = matches.get(i);
                    candyb.setState(BirdState.ABOUT_TO_EXPLODE);
                    activeCandies.add(candyb);
                    discardCandy(candyb);
                }
                soundPlayer.playSound(assets.matchSound);
                if (boardListener != null)
                    boardListener.addScore(matchCount, 0, 0, candy.moveCount, candy.getBottomLeft().x, candy.getBottomLeft().y);
            } else {
                // The group stays. Clearing isStuck lets the next search visit these candies
                // again.
                for (int i = 0; i < matches.size(); i++)
                    matches.get(i).isStuck = false;
            }
        }
        board.onCollide(candy);
        // Settling runs after every collision, so candies cut off by the explosion, or by specials
        // set to explode above, start to fall.
        settleCandies();
        if (LevelType.BIRDS.equals(mode))
            spawnBirdCandies();
    }

    /**
     * Takes the two candies in the row above focusCandy off the grid and queues them to fall. It
     * relies on collectSpecialTargets having set focusCandy.
     */
    private void spawnBirdCandies() {
        List<Vector2> upperCandies = getUpperNeighbours(focusCandy.getGridX(), focusCandy.getGridY());
        for (int i = 0; i < upperCandies.size(); i++) {
            Vector2 upperPoint = upperCandies.get(i);
            Bird cb;
            if (null != grid.get((int) upperPoint.x) && null != (cb = grid.get((int) upperPoint.x).get((int) upperPoint.y))) {
                removedCandies.add(cb);
                discardCandy(cb);
                activeCandies.add(cb);
            }
        }
    }

    /**
     * Each non-solid neighbour is marked to explode once and handed on to the active candies, so
     * explodedCount counts each candy once even across repeated blasts. A bomb deletes itself
     * and, with recursive true, blasts again from each neighbour. The nested call passes false, so
     * the blast reaches at most two rings. A solid neighbour deletes the blasting candy instead.
     */
    public void explodeNeighbours(Bird candy, boolean recursive) {
        matchCount = 0;
        // The cell is worked out again from the candy's center, not from its stored grid
        // coordinates.
        Vector2 gridCoord = toGridCoord(candy.getCenter());
        List<Vector2> neighbours = getNeighbours((int) gridCoord.x, (int) gridCoord.y);
        for (int i = 0; i < neighbours.size(); i++) {
            Vector2 neighbour = neighbours.get(i);
            if (null != grid.get((int) neighbour.x)) {
                Bird nb = grid.get((int) neighbour.x).get((int) neighbour.y);
                if (null != nb) {
                    if (!nb.isShootable()) {
                        if (!BirdState.ABOUT_TO_EXPLODE.equals(nb.getState())) {
                            nb.setState(BirdState.ABOUT_TO_EXPLODE);
                            activeCandies.add(nb);
                            explodedCount++;
                            triggerSpecial(nb);
                        }
                        if (candy.isBomb()) {
                            candy.setState(BirdState.DELETED);
                            if (recursive) explodeNeighbours(nb, false);
                        }
                    } else {
                        candy.setState(BirdState.DELETED);
                        candy.setCell(20, 20);
                    }
                }
            }
        }
        // Settling after the blast drops any candies whose only link to an anchor ran through the
        // exploded ones.
        settleCandies();
    }

    /**
     * Fires the effect tied to a blasted candy's sprite id. 28 calls board.onHit, 27 sets
     * specialFired, and 22 reports a pop and death at its bottom-left. Each of these plays the
     * same hit sound; other ids do nothing.
     */
    public void triggerSpecial(Bird nb) {
        if (28 == nb.getSpriteId()) {
            board.onHit();
            SoundManager.getInstance().playSound(assets.superCandyHitSound);
        } else if (27 == nb.getSpriteId()) {
            specialFired = true;
            SoundManager.getInstance().playSound(assets.superCandyHitSound);
        } else if (null != nb && 22 == nb.getSpriteId()) {
            boardListener.addPopAndDeath(nb.getBottomLeft().x, nb.getBottomLeft().y);
            SoundManager.getInstance().playSound(assets.superCandyHitSound);
        }

    }

    /**
     * Depth-first flood over neighbours that share the sprite id of the candy being expanded.
     * isStuck marks the candies already visited, so each one is counted once. Each hit is added
     * before its own sub-results. Callers must clear isStuck afterwards: resolveMatches does so
     * for small groups and drawAll does so on every frame.
     */
    private List<Bird> findMatches(Bird candy, int gridX, int gridY) {
        List<Vector2> neighbours = getNeighbours(gridX, gridY);
        List<Bird> scores = new ArrayList<Bird>();
        for (int i = 0; i < neighbours.size(); i++) {
            Vector2 neighbour = neighbours.get(i);
            if (null != grid.get((int) neighbour.x)) {
                Bird nb = grid.get((int) neighbour.x).get((int) neighbour.y);
                if (null != nb && !nb.isStuck) {
                    if (candy.getSpriteId() == nb.getSpriteId()) {
                        matchCount++;
                        nb.isStuck = true;
                        // recurse and add in tail
                        scores.add(nb);
                        scores.addAll(findMatches(nb, nb.getGridX(), nb.getGridY()));
                    }
                }
            }
        }
        return scores;
    }

    /**
     * Checks the six cells around a freshly placed candy for sprite ids that react to contact.
     * Only one branch applies to each neighbour. Unlike explodeNeighbours, these branches do not
     * add the exploding candies to activeCandies.
     */
    private void triggerNeighbourSpecials(Bird candy, int gridX, int gridY) {
        List<Vector2> neighbours = getNeighbours(gridX, gridY);
        for (int i = 0; i < neighbours.size(); i++) {
            Vector2 neighbour = neighbours.get(i);
            if (null != grid.get((int) neighbour.x)) {
                Bird nb = grid.get((int) neighbour.x).get((int) neighbour.y);
                // Sprite id 20 sets both candies to explode and reports a death without pops. It
                // expects boardListener to be set.
                if (null != nb && 20 == nb.getSpriteId()) {
                    candy.setState(BirdState.ABOUT_TO_EXPLODE);
                    nb.setState(BirdState.ABOUT_TO_EXPLODE);
                    boardListener.onBirdDiedWithoutPops();
                } else {
                    effectSound = SoundManager.getInstance();
                    // 22 reports a pop and death, 21 records an exit at the neighbour, 28 reports
                    // a pop and shard and hits the board, and 27 reports a pop and shard and sets
                    // specialFired. Each of these also sets the shot candy to explode.
                    if (null != nb && 22 == nb.getSpriteId()) {
                        candy.setState(BirdState.ABOUT_TO_EXPLODE);
                        nb.setState(BirdState.ABOUT_TO_EXPLODE);
                        boardListener.addPopAndDeath(nb.getBottomLeft().x, nb.getBottomLeft().y);
                        effectSound.playSound(assets.superCandyHitSound);
                    } else if (null != nb && 21 == nb.getSpriteId()) {
                        candy.setState(BirdState.ABOUT_TO_EXPLODE);
                        nb.setState(BirdState.ABOUT_TO_EXPLODE);
                        markExit(nb.getBottomLeft());
                    } else if (null != nb && 28 == nb.getSpriteId()) {
                        candy.setState(BirdState.ABOUT_TO_EXPLODE);
                        nb.setState(BirdState.ABOUT_TO_EXPLODE);
                        effectSound.playSound(assets.superCandyHitSound);
                        boardListener.addPopAndShard(nb.getBottomLeft().x, nb.getBottomLeft().y);
                        board.onHit();
                    } else if (null != nb && 27 == nb.getSpriteId()) {
                        candy.setState(BirdState.ABOUT_TO_EXPLODE);
                        nb.setState(BirdState.ABOUT_TO_EXPLODE);
                        effectSound.playSound(assets.superCandyHitSound);
                        boardListener.addPopAndShard(nb.getBottomLeft().x, nb.getBottomLeft().y);
                        specialFired = true;
                    } else if (null != nb && 101 == nb.getSpriteId()) {
                        nb.setState(BirdState.ABOUT_TO_EXPLODE);
                    }

                }
            }
        }
    }

    /**
     * Records the screen position handed in as the exit and plays the exit sound. exitReached
     * stays true afterwards.
     */
    private void markExit(Vector2 screenPosition) {
        exitReached = true;
        exitPoint = screenPosition;
        soundPlayer.playSound(assets.beesSound);
    }

    /**
     * Offset rows: odd rows sit halfWidth to the right, so even rows reach one column left and odd
     * rows one column right. (3,4) gives (2,5),(3,5),(2,4),(4,4),(2,3),(3,3). (3,5) gives
     * (3,6),(4,6),(2,5),(4,5),(3,4),(4,4). The two row-above cells always come first.
     */
    private List<Vector2> getNeighbours(int gridX, int gridY) {
        ArrayList<Vector2> neighbours = new ArrayList<Vector2>(6);
        if (gridY % 2 == 0) {
            neighbours.add(new Vector2(gridX - 1, gridY + 1));
            neighbours.add(new Vector2(gridX, gridY + 1));

            neighbours.add(new Vector2(gridX - 1, gridY));
            neighbours.add(new Vector2(gridX + 1, gridY));

            neighbours.add(new Vector2(gridX - 1, gridY - 1));
            neighbours.add(new Vector2(gridX, gridY - 1));
        } else {
            neighbours.add(new Vector2(gridX, gridY + 1));
            neighbours.add(new Vector2(gridX + 1, gridY + 1));

            neighbours.add(new Vector2(gridX - 1, gridY));
            neighbours.add(new Vector2(gridX + 1, gridY));

            neighbours.add(new Vector2(gridX, gridY - 1));
            neighbours.add(new Vector2(gridX + 1, gridY - 1));
        }

        return neighbours;
    }

    // the two cells of the row above
    private List<Vector2> getUpperNeighbours(int gridX, int gridY) {
        ArrayList<Vector2> neighbours = new ArrayList<Vector2>(6);
        if (gridY % 2 == 0) {
            neighbours.add(new Vector2(gridX - 1, gridY + 1));
            neighbours.add(new Vector2(gridX, gridY + 1));
        } else {
            neighbours.add(new Vector2(gridX, gridY + 1));
            neighbours.add(new Vector2(gridX + 1, gridY + 1));
        }
        return neighbours;
    }

    /**
     * Puts the candy into the given cell and moves its center to that cell's center. Returns
     * false, and removes the newcomer, only when the cell holds a candy that is not about to
     * explode.
     */
    private boolean placeAt(Bird obj, int candyX, int candyY) {
        boolean placed = true;
        if (null == grid.get(candyX)) grid.put(candyX, new IntMap<Bird>());
        Bird clash = grid.get(candyX).get(candyY);
        if (null != clash && !clash.getState().equals(BirdState.ABOUT_TO_EXPLODE)) {
            if (GameSettings.debugMode)
                Gdx.app.log(LOG_TAG, "Candy already exists [" + candyX + "," + candyY + "]");
            placed = false;
            obj.remove();
        } else {
            if (GameSettings.debugMode) Gdx.app.log(LOG_TAG, "Adding candy to col: " + candyX + " row: " + candyY);
            if (GameSettings.debugMode)
                Gdx.app.log(LOG_TAG, "actual candy to world position: " + obj.getCenter());

            // gridToScreen yields screen pixels, which are converted to world units before
            // setCenter.
            Vector2 newPos = gridToScreen(new Vector2(candyX, candyY));
            Vector2 oldpos = obj.getBottomLeft();

            if (GameSettings.debugMode) {
                Gdx.app.log(LOG_TAG, "Locating candy from ["
                        + oldpos.x
                        + "," + oldpos.y + "],"
                        + " to [" + newPos.x + "," + newPos.y + "]");
            }
            obj.setCenter(
                    UnitConverter.toWorld(newPos.x),
                    UnitConverter.toWorld(newPos.y));
            obj.setGridX(candyX);
            obj.setGridY(candyY);
            // An exploding candy already in this cell is overwritten in the map here.
            grid.get(candyX).put(candyY, obj);
            candyCount++;
            updateLowest(obj);
        }
        return placed;
    }

    /**
     * Returns null when the column map is missing or the cell is empty.
     */
    public Bird getCandy(int candyX, int candyY) {
        final IntMap<Bird> column = grid.get(candyX);
        return column == null ? null : column.get(candyY);
    }

    /**
     * Takes world units, which toGridCoord converts to board pixels and then to a cell.
     */
    public Bird getCandyAt(float x, float y) {
        final Vector2 pos = toGridCoord(new Vector2(x, y));
        return getCandy((int) pos.x, (int) pos.y);
    }

    /**
     * Overwrites the passed vector with board-local pixel coordinates from board.toLocal, so
     * callers get it back changed. board must already be set by setMode.
     */
    public Vector2 toGridCoord(Vector2 worldPosition) {
        // With the constructor sizes, w = 58 - 43.5 = 14.5 is the height of a hex's slanted cap,
        // and m ≈ 14.5 / 25.11 ≈ 0.577 is the slope of its edges.
        float w = hexWidth - hexHeight;
        float m = (w) / halfWidth;
        worldPosition.set(board.toLocal(new Vector2(
                UnitConverter.toPixels(worldPosition.x),
                UnitConverter.toPixels(worldPosition.y))));
        // The first guess is a rectangular tile one column pitch wide and one row pitch high. The
        // slanted edges inside that tile then decide whether the point belongs to a neighbouring
        // cell.
        int column = (int) Math.floor(worldPosition.x / columnWidth);
        int row = (int) Math.floor(worldPosition.y / hexHeight);
        Vector2 relPos = new Vector2(
                worldPosition.x - (column * columnWidth), // relative column
                worldPosition.y - (row * hexHeight)); // relative row
        // In even rows, a point below the left slanted edge belongs to column-1 of the row below,
        // and a point below the right edge belongs to the same column of the row below.
        if (row % 2 == 0) {
            if (relPos.y < -m * relPos.x + w) {
                column--;
                row--;
            } else if (relPos.y < m * relPos.x - w) {
                row--;
            }
        } else {
            // Odd rows are shifted by halfWidth. The right half of the tile can dip into the row
            // below, while the left half belongs either to the row below or to column-1.
            if (relPos.x >= halfWidth) {
                if (relPos.y < -m * relPos.x + w * 2) {
                    row--;
                }
            } else {
                if (relPos.y < m * relPos.x) {
                    row--;
                } else {
                    column--;
                }
            }
        }
        // Example: a local point (100, 50) gives column 1, row 1 and a relative position of
        // (49.77, 6.5). Row 1 is odd and x is past halfWidth. 6.5 is not below -0.577*49.77 + 29 ≈
        // 0.27, so the result stays (1, 1), whose center is about (100.46, 72.5).
        return new Vector2(column, row);
    }

    /**
     * Gives the lower-left corner of a cell's bounding box in board pixels, overwriting and
     * returning the vector passed in. Odd rows shift right by halfWidth, so (1, 1) becomes about
     * (75.34, 43.5).
     */
    private Vector2 toWorldCoord(Vector2 gridpos) {
        float offset = (gridpos.y % 2) == 1 ? halfWidth : 0;
        float worldX = gridpos.x * columnWidth + offset;
        float worldY = gridpos.y * hexHeight;
        gridpos.set(worldX, worldY);
        return gridpos;
    }

    /**
     * Adds half a column pitch and half the 58-pixel height to reach the cell center, then maps it
     * through board.toWorld. Callers pass a fresh vector because toWorldCoord overwrites its
     * argument.
     */
    Vector2 gridToScreen(Vector2 grid) {
        Vector2 pos = toWorldCoord(grid);
        pos.set(pos.x + halfWidth, pos.y + (hexWidth / 2.f));
        return board.toWorld(pos);
    }

    /**
     * Only candies in the IN_GRID state can become the lowest. Ties keep the earlier candy because
     * the comparison is strict.
     */
    private void updateLowest(Bird candy) {
        Vector2 pos = candy.getBottomLeft();
        if ((null == lowestCandy || pos.y < lowestCandy.getBottomLeft().y) && BirdState.IN_GRID.equals(candy.getState()))
            lowestCandy = candy;
    }

    public Bird getLowest() {
        return lowestCandy;
    }

    /**
     * Frees the cell named by the candy's stored grid coordinates. The column map stays, which
     * randomCandyType has to allow for.
     */
    private void removeFromGrid(Bird obj) {
        if (null != grid.get(obj.getGridX())) {
            grid.get(obj.getGridX()).remove(obj.getGridY());
            candyCount--;
        }
    }

    /**
     * The Bird object remains usable after removal, so callers put it on activeCandies or
     * removedCandies to keep animating it.
     */
    private void discardCandy(Bird obj) {
        obj.remove();
        removeFromGrid(obj);
    }

    /**
     * Per-frame order: the board moves, the flood advances, active candies are advanced and
     * DELETED ones collected, queued candies start falling, isolated anchors are released, and
     * dead candies are detached.
     */
    public void update(float dt) {
        board.update(dt, countActive());
        elapsedTime = dt;
        spreadFlood(dt);
        // Candies that reach DELETED during advanceTime leave activeCandies here and are detached
        // at the end of this same update.
        for (Iterator<Bird> candies = activeCandies.iterator(); candies.hasNext(); ) {
            Bird deadCandy = candies.next();
            deadCandy.advanceTime(dt);
            if (BirdState.DELETED.equals(deadCandy.getState())) {
                deadCandies.add(deadCandy);
                candies.remove();
            }
        }
        // Each candy queued since the last frame starts falling exactly once, because it is
        // removed from the queue in the same pass.
        for (Iterator<Bird> falling = removedCandies.iterator(); falling.hasNext(); ) {
            Bird fallingCandy = falling.next();
            fallingCandy.startFalling();
            falling.remove();
        }

        // Only these two modes free anchors that have lost every live neighbour.
        if (LevelType.REBOUND.equals(mode) || LevelType.GALAXIAN.equals(mode))
            releaseIsolatedSpecials();
        for (int i = 0; i < deadCandies.size(); i++) {
            Bird deadCandy = deadCandies.get(i);
            deadCandies.remove(i);
            deadCandy.detach(true);
        }
    }

    /**
     * Drives a wave that starts at the lowest candy. Each step collects the neighbours of the
     * current front and knocks those candies off the grid. An empty front sets floodDone and ends
     * the flood.
     */
    private void spreadFlood(float dt) {
        if (null != floodFront)
            if (floodFront.isEmpty()) {
                floodDone = true;
                floodFront = null;
            } else {
                floodTimer = floodTimer + dt;
                // Steps happen at 30 per second of accumulated time. With dt 0.02, the first frame
                // gives (int)0.6 = 0 and waits. The second gives (int)1.2 = 1 step, and the timer
                // is then reset.
                int targetIndex = floodIndex + ((int) (floodTimer * 30));
                if (targetIndex > floodIndex) {
                    Set<Vector2> newFront = new HashSet<Vector2>();
                    // for each target level collect new candies
                    for (int idx = floodIndex; idx < targetIndex; idx++) {
                        for (Vector2 pos : floodFront) {
                            newFront.addAll(getNeighbours((int) pos.x, (int) pos.y));
                        }
                    }
                    // Positions whose column or cell is empty are dropped from the next front, so
                    // the wave continues only from cells that held a candy.
                    for (Iterator<Vector2> fadePos = newFront.iterator(); fadePos.hasNext(); ) {
                        Vector2 pos = fadePos.next();
                        if (null != grid.get((int) pos.x)) {
                            Bird nb = grid.get((int) pos.x).get((int) pos.y);
                            if (null != nb) {
                                // Sprite ids 100 and 7 are discarded in place; every other candy
                                // is highlighted and dropped.
                                if (nb.getSpriteId() == 100 || nb.getSpriteId() == 7)
                                    discardCandy(nb);
                                else
                                    dropCandy(nb);
                            } else
                                fadePos.remove();
                        } else fadePos.remove();
                    }
                    // Cells emptied on earlier steps are filtered out when the wave meets them
                    // again, so the front only moves outward. It empties once no occupied
                    // neighbours are left.
                    floodFront = newFront;
                    floodIndex = targetIndex;
                    floodTimer = 0;
                }
            }
    }

    /**
     * Highlights the candy, queues it to start falling on the next update, removes it from the
     * grid and keeps it animating in activeCandies.
     */
    private void dropCandy(Bird nb) {
        if (null != nb) {
            nb.highlight();
            removedCandies.add(nb);
            discardCandy(nb);
            activeCandies.add(nb);
        }
    }

    /**
     * Rebuilds the anchor list for the current mode from grid candies with the mode's anchor
     * sprite id, skipping any that are about to explode. Any mode not listed leaves the list
     * empty, and settleCandies would then drop every candy.
     */
    public void collectSpecialTargets() {
        specialCandies = new NodeList<Bird>();
        switch (mode) {
            case BOSS:
                for (IntMap<Bird> candiesInColumn : grid.values()) {
                    for (Bird candy : candiesInColumn.values()) {
                        if (7 == candy.getSpriteId() && !BirdState.ABOUT_TO_EXPLODE.equals(candy.getState())) {
                            specialCandies.add(candy);
                            // setOffset is called for each anchor found, so the last one visited
                            // sets the board offset. Sprite id 8 becomes the focus candy.
                            board.setOffset(candy.getCenter());
                        } else if (8 == candy.getSpriteId())
                            setFocusCandy(candy);
                    }
                }
                break;
            case SPINNER:
                for (IntMap<Bird> candiesInColumn : grid.values()) {
                    for (Bird candy : candiesInColumn.values()) {
                        if (31 == candy.getSpriteId() && !BirdState.ABOUT_TO_EXPLODE.equals(candy.getState())) {
                            specialCandies.add(candy);
                            board.setOffset(candy.getCenter());
                        }
                    }
                }
                break;
            case BOBBLE:
                for (IntMap<Bird> candiesInColumn : grid.values()) {
                    for (Bird candy : candiesInColumn.values()) {
                        if (100 == candy.getSpriteId() && !BirdState.ABOUT_TO_EXPLODE.equals(candy.getState()))
                            specialCandies.add(candy);
                    }
                }
                break;
            case BIRDS:
                for (IntMap<Bird> candiesInColumn : grid.values()) {
                    for (Bird candy : candiesInColumn.values()) {
                        if (30 == candy.getSpriteId() && !BirdState.ABOUT_TO_EXPLODE.equals(candy.getState())) {
                            specialCandies.add(candy);
                            // In BIRDS mode the anchor also becomes the focus candy, which
                            // spawnBirdCandies and drawAll rely on.
                            board.setOffset(candy.getCenter());
                            setFocusCandy(candy);
                        }
                    }
                }
                break;
            case GALAXIAN:
            case REBOUND:
                for (IntMap<Bird> candiesInColumn : grid.values()) {
                    for (Bird candy : candiesInColumn.values()) {
                        if (26 == candy.getSpriteId() && !BirdState.ABOUT_TO_EXPLODE.equals(candy.getState()))
                            specialCandies.add(candy);
                    }
                }
                break;
        }
    }

    public void setFocusCandy(Bird focusCandy) {
        this.focusCandy = focusCandy;
    }

    public Bird getFocusCandy() {
        return focusCandy;
    }

    /**
     * Marks every candy reachable from an anchor through non-exploding neighbours, then takes
     * every unmarked candy that is not about to explode off the grid, queues it to fall and counts
     * it. The isHit and isExploding marks stay set until drawAll clears them.
     */
    public void settleCandies() {
        fallingCount = 0;
        for (Bird candy : specialCandies) {
            candy.isExploding = true;
            candy.isHit = true;
            markConnected(candy, candy.getGridX(), candy.getGridY());
        }
        for (IntMap<Bird> candiesInColumn : grid.values()) {
            for (Bird candy : candiesInColumn.values()) {
                if (!candy.isHit && !BirdState.ABOUT_TO_EXPLODE.equals(candy.getState()) && !candy.isExploding) {
                    removedCandies.add(candy);
                    fallingCount++;
                    if (GameSettings.debugMode)
                        Gdx.app.log(LOG_TAG, "adding a falling, currents: " + fallingCount);
                    discardCandy(candy);
                    activeCandies.add(candy);
                }
            }
        }
        // Reports how many candies started to fall, even when the count is zero. It expects
        // boardListener to be set.
        boardListener.showComboPopup(fallingCount);
    }

    /**
     * An anchor with no neighbour that is not about to explode is set to explode, handed to
     * activeCandies and dropped from the anchor list.
     */
    private void releaseIsolatedSpecials() {
        for (int i = 0; i < specialCandies.size(); i++) {
            Bird candy = specialCandies.get(i);
            List<Vector2> neighbours = getNeighbours(candy.getGridX(), candy.getGridY());
            boolean connected = false;
            for (Vector2 neighbour : neighbours) {
                if (null == grid.get((int) neighbour.x)) continue;
                Bird nb = grid.get((int) neighbour.x).get((int) neighbour.y);
                if (null != nb) {
                    if (!BirdState.ABOUT_TO_EXPLODE.equals(nb.getState())) {
                        connected = true;
                        break;
                    }
                }
            }
            if (!connected) {
                candy.setState(BirdState.ABOUT_TO_EXPLODE);
                activeCandies.add(candy);
                specialCandies.remove(candy);
            }
        }
    }

    /**
     * Depth-first walk that marks candies as connected. Candies about to explode block the walk,
     * and candies already marked are not visited again.
     */
    private void markConnected(Bird candy, int gridX, int gridY) {
        List<Vector2> neighbours = getNeighbours(gridX, gridY);
        for (int i = 0; i < neighbours.size(); i++) {
            Vector2 neighbour = neighbours.get(i);
            if (null != grid.get((int) neighbour.x)) {
                Bird nb = grid.get((int) neighbour.x).get((int) neighbour.y);
                if (null != nb) {
                    if (!BirdState.ABOUT_TO_EXPLODE.equals(nb.getState()) && !nb.isExploding) {
                        nb.isHit = true;
                        nb.isExploding = true;
                        markConnected(nb, nb.getGridX(), nb.getGridY());
                    }
                }
            }
        }
    }

    /**
     * Counts grid candies whose isShootable is false. update hands the count to the board, and
     * goal selection uses it to check that candies remain.
     */
    public int countActive() {
        int count = 0;
        for (IntMap<Bird> candiesInColumn : grid.values()) {
            for (Bird candy : candiesInColumn.values()) {
                if (!candy.isShootable()) count++;
            }
        }
        return count;
    }

    /**
     * In BOSS mode this draws nothing once activate has run. Otherwise every grid candy is
     * advanced by the last dt, re-centred from its cell because the board may have moved, drawn,
     * and cleared of its search flags. lowestCandy and goal availability are rebuilt in the same
     * pass.
     */
    public void drawAll(SpriteBatch batch, CandyAssets candyGame) {
        boolean shiftGoal1 = true;
        boolean shiftGoal2 = true;
        if (!LevelType.BOSS.equals(mode) || !started) {
            if (LevelType.BIRDS.equals(mode)) {
                // BIRDS mode draws the first anchor separately, since the grid loop skips sprite
                // id 30. It requires collectSpecialTargets to have found at least one anchor.
                Bird b = specialCandies.get(0);
                b.drawBird(batch, candyGame, board.getRotation());
            }
            lowestCandy = null;
            for (IntMap<Bird> candiesInColumn : grid.values()) {
                for (Bird candyObj : candiesInColumn.values()) {
                    candyObj.advanceTime(elapsedTime);
                    if (null != candyObj && !BirdState.DELETED.equals(candyObj.getState())) {
                        Vector2 pos = gridToScreen(new Vector2(
                                candyObj.getGridX(),
                                candyObj.getGridY()));
                        candyObj.setCenter(
                                UnitConverter.toWorld(pos.x),
                                UnitConverter.toWorld(pos.y));
                        if (30 != candyObj.getSpriteId())
                            candyObj.drawBird(batch, candyGame, board.getRotation());
                        candyObj.isStuck = false;
                        candyObj.isHit = false;
                        candyObj.isExploding = false;
                        updateLowest(candyObj);
                        // A shiftGoal flag stays true only while no drawn candy carries that
                        // goal's sprite id.
                        if (shiftGoal1 && primaryGoal == candyObj.getSpriteId()) {
                            shiftGoal1 = false;
                        }
                        if (shiftGoal2 && secondaryGoal == candyObj.getSpriteId()) {
                            shiftGoal2 = false;
                        }
                    } else {
                        discardCandy(candyObj);
                    }
                }
            }
            // A goal whose sprite id is gone is replaced by a random grid type while candies
            // remain. Ids 24 and 25 are never replaced, and neither is a primary goal of -1.
            if (countActive() > 0) {
                if (shiftGoal1 && primaryGoal != 24 && primaryGoal != 25 && primaryGoal != -1)
                    primaryGoal = nextCandyType();
            }
            if (countActive() > 0)
                if (shiftGoal2 && secondaryGoal != 24 && secondaryGoal != 25)
                    secondaryGoal = nextCandyType();
            // Active candies are drawn after the grid so that they appear on top.
            for (Bird obj : activeCandies) {
                obj.draw5(batch, candyGame);
            }
        }
    }

    public void drawDebug(SpriteBatch batch, CandyAssets candyGame) {
        drawCoordinates(batch, candyGame);
    }

    /**
     * Writes "col,row" in green at the center of each occupied cell from 0 to MAX_ROWS in both
     * directions. The font's colour and scale are set back afterwards.
     */
    private void drawCoordinates(SpriteBatch batch, CandyAssets candyGame) {
        BitmapFont font = candyGame.debugFont;
        font.setScale(0.6f);
        Color orig = font.getColor();
        font.setColor(Color.GREEN);
        for (int col = 0; col <= MAX_ROWS; col++) {
            for (int row = 0; row <= MAX_ROWS; row++) {
                if (null != getCandy(col, row)) {
                    float xs = UnitConverter.toPixels(getCandy(col, row).getCenter().x);
                    float ys = UnitConverter.toPixels(getCandy(col, row).getCenter().y);
                    String coord = col + "," + row;
                    font.draw(batch, coord, xs - font.getBounds(coord).width / 2, ys + font.getBounds(coord).height / 2);
                }
            }
        }
        font.setColor(orig);
        font.setScale(1f);
    }

    /**
     * Draws a hex outline at the lower-left corner of each cell in columns 0 to 10 and rows 0 to
     * 20, sized one column pitch by 58 pixels and rotated with the board.
     */
    private void drawGrid(SpriteBatch batch, CandyAssets candyGame) {
        for (int col = 0; col <= 10; col++) {
            IntMap<Bird> candiesInColumn = grid.get(col);
            for (int row = 0; row <= 20; row++) {
                Vector2 pos = toWorldCoord(new Vector2(col, row));
                batch.draw(
                        candyGame.hexRegion,
                        UnitConverter.toWorld(pos.x),
                        UnitConverter.toWorld(pos.y),
                        UnitConverter.toWorld(candyGame.hexRegion.getRegionWidth() / 2),
                        UnitConverter.toWorld(candyGame.hexRegion.getRegionHeight() / 2),
                        UnitConverter.toWorld(columnWidth),
                        UnitConverter.toWorld(hexWidth),
                        1,
                        1,
                        board.getRotation());
            }
        }
    }

    /**
     * Only candies in the grid at the time of the call get a CollisionHandler, so it must run
     * after the level is placed.
     */
    public void attachListener(GameWorld gameWorld) {
        for (IntMap<Bird> candiesInColumn : grid.values()) {
            for (Bird candyData : candiesInColumn.values()) {
                candyData.setBodyListener(new CollisionHandler(gameWorld, candyData));
            }
        }
    }

    /**
     * Creates the board strategy for the level type, and must precede any coordinate conversion or
     * update. BOBBLE and REBOUND both get a Hopper, and only BOSS receives the level number.
     */
    public void setMode(LevelType gameType, int level) {
        mode = gameType;
        switch (gameType) {
            case BOBBLE:
                board = new Hopper();
                break;
            case BIRDS:
                board = new Wobbler();
                break;
            case SPINNER:
                board = new PendulumController();
                break;
            case BOSS:
                board = new Zigzagger(level);
                break;
            case GALAXIAN:
                board = new GalaxianStrategy();
                break;
            case REBOUND:
                board = new Hopper();
                break;
        }
    }

    public void setBoardListener(ScoreListener boardListener) {
        this.boardListener = boardListener;
    }

    public void reset() {
        board.reset();
    }

    /**
     * setGoals must have supplied the map before this is called. A missing slot yields a random
     * type, which can be 0.
     */
    public int getGoal(int pos) {
        return goals.containsKey(pos) ? goals.get(pos) : nextCandyType();
    }

    /**
     * Picks a random column and then a random candy in it. An empty column, or a candy whose
     * isMatchable is true, starts another try. Depth 20, or a grid with no non-shootable candies,
     * returns 0. With 4 columns, Math.random 0.9 selects index 3.
     */
    public int randomCandyType(int depth) {
        int candySafe = 0;
        if (depth != 20 && countActive() > 0) {
            Array<IntMap<Bird>> colCandies = grid.values().toArray();
            int colIndex = (int) Math.floor(Math.random() * colCandies.size);
            Array values = colCandies.get(colIndex).values().toArray();
            if (values.size == 0) {
                candySafe = randomCandyType(depth + 1);
            } else {
                int candyIndex = (int) Math.floor(Math.random() * values.size);
                Bird bObj = (Bird) values.get(candyIndex);
                if (bObj.isMatchable()) {
                    candySafe = randomCandyType(depth + 1);
                } else {
                    candySafe = bObj.getSpriteId();
                }
            }
        }
        return candySafe;
    }

    public int nextCandyType() {
        return randomCandyType(0);
    }

    public float getCurrentHeight() {
        return board.getHeight();
    }

    /**
     * Stops the board's movement and marks the level as started, which also stops BOSS-mode
     * drawing in drawAll.
     */
    public void activate() {
        started = true;
        board.stop();
    }

    public void addToActive(Bird obj) {
        activeCandies.add(obj);
    }

    /**
     * Explodes at most five popped candies per call, in list order. The cast assumes every popped
     * active candy is a BouncingBall.
     */
    public void tickFalling() {
        int count = 0;
        for (int i = 0; i < activeCandies.size(); i++) {
            Bird fallingCandy = activeCandies.get(i);
            if (fallingCandy.isPopped()) {
                ((BouncingBall) fallingCandy).explode();
                count++;
            }
            if (count >= 5)
                break;
        }
    }

    /**
     * True when any active candy is both popped and in the FLYING state.
     */
    public boolean hasFlyingCandy() {
        boolean flag = false;
        for (Bird candy : activeCandies) {
            if (candy.isPopped() && BirdState.FLYING.equals(candy.getState())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public void setBoardOffset(float indent, float offset) {
        board.translate(indent, offset);
    }

    /**
     * Counts active candies other than sprite id 101, plus the candies still waiting in the fall
     * queue.
     */
    public int countCandies() {
        int size = 0;
        for (Bird candy : activeCandies) {
            size = 101 != candy.getSpriteId() ? size + 1 : size;
        }
        size += removedCandies.size();
        return size;
    }

    /**
     * Does nothing when no IN_GRID candy was recorded as lowest on the last draw.
     */
    public void startFlood(){
        if (getLowest() != null) {
            floodActive = true;
            floodFront = new HashSet<Vector2>();
            // dropCandy takes the candy off the grid but leaves its stored grid coordinates, so
            // the seed cell can still be read from lowestCandy.
            dropCandy(getLowest());
            floodFront.add(new Vector2(lowestCandy.getGridX(), lowestCandy.getGridY()));
            floodIndex = 0;
        }
    }

    /**
     * Slot 1 becomes the secondary goal and slot 2 the primary goal.
     */
    public void setGoals(Map<Integer, Integer> goals) {
        this.goals = goals;
        secondaryGoal = getGoal(1);
        primaryGoal = getGoal(2);
    }

    public boolean isComplete() {
        return false;
    }

    public void finishTurn() {
        board.incrementFrame();
    }

    /**
     * Behaves the same as addToActive.
     */
    public void addToPending(Bird candy) {
        activeCandies.add(candy);
    }

}
