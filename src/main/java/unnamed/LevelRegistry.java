package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.io.InputStream;

/**
 * Reads the levels from levels/levels.json and builds each one's LevelData, with its candies placed
 * in the grid and attached to the given physics world. Each entry holds kingdom, level, type, moves,
 * the three star scores, the new-feature flag, the shots that are bombs and missiles, and the grid
 * as rows of sprite ids from the top row down ("." for an empty cell).
 */
public class LevelRegistry {

    private static final String LEVELS_FILE = "levels/levels.json";

    /** Grid row of the first listed row; the rows below it count down from here. */
    private static final int TOP_ROW = 16;

    private static LevelRegistry instance;

    private Entry[] entries;

    /** One level as written in the file. */
    static class Entry {
        int kingdom;
        int level;
        String type;
        int moves;
        int[] stars;
        boolean feature;
        String[] bombs;
        String[] missiles;
        String[] rows;
    }

    public static LevelRegistry getInstance() {
        if (instance == null) {
            instance = new LevelRegistry();
        }
        return instance;
    }

    private Entry[] getEntries() {
        if (entries == null) {
            InputStream in = Gdx.files.internal(LEVELS_FILE).read();
            entries = new GsonParser<Entry[]>().parse(in, Entry[].class);
        }
        return entries;
    }

    /**
     * Also sets the star scores of the level in GameConfig.score, lives and level (one, two and
     * three stars). Throws IllegalArgumentException for a level that is not in the file.
     */
    public LevelData loadLevel(int level, int kingdom, World world) {
        for (Entry entry : getEntries()) {
            if (entry.kingdom == kingdom && entry.level == level) {
                return build(entry, world);
            }
        }
        throw new IllegalArgumentException("No level " + kingdom + "-" + level + " in " + LEVELS_FILE);
    }

    private LevelData build(Entry entry, World world) {
        LevelData data = new LevelData();
        // As GameWorld and StatusManager read them: levelNumber is the kingdom, starCount the level.
        data.levelNumber = entry.kingdom;
        data.starCount = entry.level;
        data.type = LevelType.valueOf(entry.type);
        data.moveCount = entry.moves;
        data.isBossLevel = LevelType.BOSS.equals(data.type);
        data.hasNewFeature = entry.feature;
        data.bombIds = entry.bombs;
        data.missileIds = entry.missiles;
        data.targetScore = entry.stars[2];

        GameConfig.score = entry.stars[0];
        GameConfig.lives = entry.stars[1];
        GameConfig.level = entry.stars[2];

        // The board must exist before candies are placed; GameWorld sets the mode again later.
        data.candyGrid.setMode(data.type, data.levelNumber);
        for (int i = 0; i < entry.rows.length; i++) {
            int row = TOP_ROW - i;
            String[] cells = entry.rows[i].trim().split("\\s+");
            for (int col = 0; col < cells.length; col++) {
                if (!".".equals(cells[col])) {
                    placeCandy(data, world, col, row, Integer.parseInt(cells[col]));
                }
            }
        }
        data.candyCount = data.candyGrid.countActive();
        data.init();
        return data;
    }

    private void placeCandy(LevelData data, World world, int col, int row, int spriteId) {
        Vector2 pos = data.candyGrid.gridToScreen(new Vector2(col, row));
        Bird candy = new Bird(0, 0);
        candy.setMass(1f);
        candy.attachWorld(world);
        candy.setCenter(UnitConverter.toWorld(pos.x), UnitConverter.toWorld(pos.y));
        candy.setSpriteId(spriteId);
        candy.setState(BirdState.IN_GRID);
        data.candyGrid.placeCandy(candy);
    }
}
