/*
 * Global configuration held in static fields, plus sound and music flags persisted through a
 * SettingsStore. Constructing a GameSettings puts the store in the shared static preferences field
 * and then calls init, which subclasses may override; every sound and music accessor, and
 * LocaleManager, reads that field, so construction must come first. Atlas folders are chosen from
 * the current scale.
 */
package unnamed;

public class GameSettings {

    /**
     * Fade step
     */
    public static final float FADE_STEP = 0.1f;

    /**
     * Show or hide FPS
     */
    public static final boolean SHOW_FPS = false;

    /**
     * Physics step
     */
    private static final float PHYSICS_STEP = 1 / 25f;

    public static final int MAX_BALLS = 20;

    public static final int MAX_ENEMIES = 27;

    public static final int MAX_TRIES = 10;

    public static final int MAX_HINTS = 5;

    public static final float MIN_Y = -5f;

    /**
     * The preferences store - shared reference
     */
    protected static SettingsStore preferences;
    public static final String BUILD_ID = "YOUR_APP_ID";
    public static boolean debugMode = false;
    public static final boolean TEST_MODE = false;
    public static boolean LOGGING_ENABLED = false, debugLog = false, debugLogging = false, debug = false;
    /**
     * 1000 × 60 × 4 = 240000 ms, four minutes.
     */
    public static long interstitialIntervalMillis = 1000 * 60 * 4;
    public static boolean interstitialShown = false;
    public static boolean logEnabled = false, loggingEnabled = false, profilingEnabled = false, debugEnabled = false, unlockAll = false;
    public static int currentLevel = 1, selectedKingdom = 0;
    public static float defaultFrameDuration = 0.1f, speedFactor = 0.1f;
    public static boolean fakePurchases = false, autoRestore = false;
    public final static int TARGET_WIDTH = 480;
    public final static int TARGET_HEIGHT = 800;
    public final static int TARGET_HEIGHT_LARGE = 1280;
    public final static float HD_SCALE = 0.625f;
    public final static float SMALL_SCALE = 2f;
    public final static float NORMAL_SCALE = 1f;
    private static Boolean soundEnabled;
    private static Boolean musicEnabled;
    public static float pixelsPerUnit = 32;
    public static float scale = NORMAL_SCALE;
    public static int baseHeight = TARGET_HEIGHT;
    public static int baseWidth = TARGET_WIDTH;
    /**
     * Computed once at class load from the values above: 800 × 2 / 32 = 50 and 480 × 2 / 32 = 30,
     * with halves 25 and 15; later changes to pixelsPerUnit or the base sizes do not update them.
     */
    public static float worldHeight = baseHeight * 2 / pixelsPerUnit;
    public static float worldWidth = baseWidth * 2 / pixelsPerUnit;
    public static float halfWorldHeight = baseHeight / pixelsPerUnit;
    public static float halfWorldWidth = baseWidth / pixelsPerUnit;
    /**
     * 50 / 32 = 1.5625 and -32 / 32 = -1 world units; each size is 25 / 32 = 0.78125.
     */
    public static final float OFFSET_X = 50 / pixelsPerUnit;
    public static final float OFFSET_Y = -32 / pixelsPerUnit;
    public static final float SIZE_X = 25 / pixelsPerUnit;
    public static final float SIZE_Y = 25 / pixelsPerUnit;
    public static float soundScale = 1.0f;
    public static float timeStep = 1 / 30f;
    public static float gravity = -9.8f;
    public static boolean cheatsEnabled = false;
    public static long levelTimeMillis = 60000;
    public static boolean tutorialEnabled = false;
    public static int startLevel = 1;
    /**
     * currentKingdom is moved on when a world is finished and read only for a tracking label; the
     * candies' regions are keyed on currentWorld.
     */
    public static int currentKingdom = 1, currentWorld = 1, sparkleIndex = 0;
    public static boolean traceEnabled = false;
    public static int lastUnlockedKingdom;
    /** Play field in world units: 480 x 800 pixels at 32 pixels per unit. */
    public static final float WORLD_WIDTH = TARGET_WIDTH / 32f, WORLD_HEIGHT = TARGET_HEIGHT / 32f;
    public static final float VIEW_WIDTH = WORLD_WIDTH, VIEW_HEIGHT = WORLD_HEIGHT;
    /** Walls: the floor's centre height, the west wall's inset and the east wall's inset. */
    public static final float SOUTH_WALL_Y = 2f, WEST_WALL_INSET = 0.5f, WALL_THICKNESS = 0f;

    /**
     * Replaces the shared store for all the static accessors, so a second instance redirects them.
     */
    public GameSettings(SettingsStore pref) {
        preferences = pref;
        init();
    }

    protected void init() {
    }

    public static boolean isSoundEnabled() {
        // A missing or empty stored value counts as enabled and writes "true" back; otherwise
        // Boolean.valueOf makes any text other than "true", in any letter case, read as disabled.
        String storedSnd = preferences.getAll().get("set-sndFx");
        if (storedSnd == null || storedSnd.length() == 0) {
            setSoundEnabled(true);
            return true;
        }
        return Boolean.valueOf(storedSnd);
    }

    public static void setSoundEnabled(boolean soundEnabled) {
        GameSettings.soundEnabled = soundEnabled;
        // Stored as the text "true" or "false", the form isSoundEnabled parses.
        preferences.setValue("set-sndFx", "" + soundEnabled);
    }

    public static boolean isMusicEnabled() {
        // Same rule as sound, under its own key.
        String storedMusic = preferences.getAll().get("set-msc");
        if (storedMusic == null || storedMusic.length() == 0) {
            setMusicEnabled(true);
            return true;
        }
        return Boolean.valueOf(storedMusic);
    }

    public static void setMusicEnabled(boolean musicEnabled) {
        GameSettings.musicEnabled = musicEnabled;
        preferences.setValue("set-msc", "" + musicEnabled);
    }

    public static boolean toggleMusic() {
        // Reads the stored flag, writes its opposite, then reads it back, so the return is what
        // the store now reports.
        boolean musicEnabled = !isMusicEnabled();
        setMusicEnabled(musicEnabled);
        return isMusicEnabled();
    }

    public static boolean toggleSound() {
        boolean soundEnabled = !isSoundEnabled();
        setSoundEnabled(soundEnabled);
        return isSoundEnabled();
    }

    public static String getPackerPath(String atlas) {
        // The folder is picked by exact float equality with the constants: scale 2 maps "ui.atlas"
        // to "packer-small/ui.atlas", 0.625 to "packer-hd/", and any other value, including 1, to
        // "packer/".
        String atlasFileName = "packer/" + atlas;
        if (scale == SMALL_SCALE) {
            atlasFileName = "packer-small/" + atlas;
        } else if (scale == HD_SCALE) {
            atlasFileName = "packer-hd/" + atlas;
        }
        return atlasFileName;

    }

    public static boolean isSmallScale() {
        return scale == SMALL_SCALE;
    }

    public static boolean isHdScale() {
        return scale == HD_SCALE;
    }

    public static BuildType getBuildType() {
        // Always PROD; LOCAL is never returned here.
        return BuildType.PROD;
    }
}
