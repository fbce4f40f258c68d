/*
 * Holds game-wide constants and mutable static state, and sets up world and view sizes in init.
 * init runs the parent's setup first, then sets an 800 by 480 base size and divides it by
 * pixelsPerUnit to get the world and view dimensions.
 */
package unnamed;

public class GameConfig extends GameSettings{

    public static final String FULL_PRICE = "USD 1.99";
    public static final String TIP_PRICE = "USD 0.25";

    public static final int MIN_LEVEL = 1;
    public static final int MAX_LEVEL = 4;

    public static final int START_COINS = 100;
    public static final int START_GEMS = 100;

    public static final int BASE_WIDTH = 480;
    public static final int BASE_HEIGHT = 800;
    public static float viewWidth, viewHeight, cameraOffsetY, cameraSmoothing;

    public static final int ITEM_SIZE = 40;

    public static final int ITEM_OFFSET = -44;
    public static final int ROW_HEIGHT = 30;

    public static final int COLUMNS = 6;

    public static final int ROWS = 8;

    public static final int PADDING = 30;


    public static final float SCALE_FACTOR = 4.0f;

    public static float timer;
    public static int score;
    public static int lives;
    public static int level;
    public static long startTime;
    public static int combo;
    public static final float FRAME_RATE = 60f;

    public static final int ANGLE = 45;
    public static final int SPEED_STEP = 2;
    public static final int MAX_SPEED = 500;
    public static float speed = 50;
    /**
     * Computed once when the class loads, from the pixelsPerUnit value at that time; later changes
     * to speed do not update it, and the two final halves below stay fixed.
     */
    public static float scaledSpeed = speed / pixelsPerUnit;
    public static final float halfScaledSpeed = scaledSpeed / 2f;
    public static final float halfSpeedOffset = scaledSpeed / 2f;
    public static float gravity = 6.5f;

    public static int maxCount = 50;
    public static boolean paused = false;
    public static float TEXT_WIDTH_SCALE = 1f;


    public GameConfig(SettingsStore preferenceStore) {
        super(preferenceStore);
    }

    @Override
    protected void init() {
        super.init();
        // Landscape sizes: unlike BASE_WIDTH and BASE_HEIGHT above, the base width here is 800 and
        // the height 480.
        baseWidth = 800;
        baseHeight = 480;

        worldWidth = baseWidth / pixelsPerUnit;
        worldHeight = baseHeight / pixelsPerUnit;
        viewHeight = baseHeight / pixelsPerUnit;
        viewWidth  = baseWidth / pixelsPerUnit;
        cameraOffsetY = 0.0f;
        cameraSmoothing = 0.05f;
    }
}
