/*
 * Level settings loaded from data, plus the hex grid they build. init must run after the id arrays
 * are filled so the grid receives its bomb and missile map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LevelData extends WorldData {

    private static final double DEFAULT_RATE = 0.8;
    public LevelType type;
    public String[] bombIds;
    public String[] missileIds;
    public int moveCount;
    public boolean hasTimer;
    public boolean isBossLevel;
    public boolean hasRope;
    public boolean hasBonus;
    public boolean hasHint;
    public boolean hasCrown;
    public boolean hasNewFeature;
    public long targetScore;
    public HexGrid candyGrid = new HexGrid();

    public void init() {
        buildTypeMap();

    }

    /**
     * Maps each listed id to its bomb or missile type
     * and passes the map to the grid.
     */
    private void buildTypeMap() {
        Map<Integer, Integer> bombTypeMap = new HashMap<Integer, Integer>();
        if (bombIds != null) {
            for (int i = 0; i < bombIds.length; i++) {
                // Ids are parsed from strings, so a non-numeric entry throws
                // NumberFormatException. A missile entry with the same id as a bomb overwrites it,
                // because missiles are written second.
                bombTypeMap.put(Integer.valueOf(bombIds[i]), 24);
            }
        }
        if (missileIds != null) {
            for (int i = 0; i < missileIds.length; i++) {
                bombTypeMap.put(Integer.valueOf(missileIds[i]), 25);
            }
        }
        candyGrid.setGoals(bombTypeMap);
    }
}
