/*
 * Booster name constants with three static lookups. getPriority rates a booster against a
 * LevelData, getCost prices a bundle, and getUnlockLevel gives a label whose two numbers match the
 * level and starCount gate in getPriority. None of them keep state. Names are compared with
 * equals, so a null name throws NullPointerException, and unknown names get 0 or fall to the last
 * branch.
 */
package unnamed;

/**
 * Booster definitions & catalog metadata.
 */
public class Boosters {

    public static final String BEE_KILLER     = "BEE_KILLER";
    public static final String SLOW_MOTION    = "SLOW_MOTION";
    public static final String ROOF_PUSHER    = "ROOF_PUSHER";
    public static final String MISSIL         = "MISSIL";
    public static final String BOMB           = "BOMB";
    public static final String ENHACED_SIGHT  = "ENHACED_SIGHT";
    public static final String MORE_CANDIES   = "MORE_CANDIES";

    public static final float HALF_SPEED = 0.5f;
    public static final float TARGET_FPS = 60.0f;

    public static String[] getBoosterNames() {
        return new String[] {
            BEE_KILLER, SLOW_MOTION, ROOF_PUSHER, MISSIL, BOMB, ENHACED_SIGHT
        };
    }

    /**
     * Returns -2, -1, 0 or 1, and the gated boosters check their gate first. The result is -2
     * below the gate level, or at that level with starCount up to the limit: BOMB at level 2 gives
     * -2 with starCount 1 but goes on to the rope and bonus check with starCount 2.
     */
    public static int getPriority(final String name, final LevelData data) {
        if (name.equals(BOMB)) {
            if ((data.levelNumber <= 2 && (data.levelNumber != 2 || data.starCount <= 1))) {
                return -2;
            }
            if (data.hasRope || data.hasBonus) {
                return 1;
            }
        }
        else if (name.equals(MISSIL)) {
            if ((data.levelNumber <= 2 && (data.levelNumber != 2 || data.starCount <= 3))) {
                return -2;
            }
            if (data.type.equals(LevelType.GALAXIAN)) {
                return -1;
            }
            if (data.hasRope || data.hasBonus) {
                return 1;
            }
        }
        else if (name.equals(ENHACED_SIGHT)) {
            if (data.levelNumber <= 1 && (data.levelNumber != 1 || data.starCount <= 8)) {
                return -2;
            }
            // Checked before the level type, so a BOSS level with a crown gives -1.
            if (data.hasCrown) {
                return -1;
            }
            if (data.type.equals(LevelType.BIRDS) || data.type.equals(LevelType.SPINNER) || data.type.equals(LevelType.BOSS)) {
                return 1;
            }
        }
        else if (name.equals(ROOF_PUSHER)) {
            if (data.levelNumber <= 1 && (data.levelNumber != 1 || data.starCount <= 11)) {
                return -2;
            }
            // ROOF_PUSHER, BEE_KILLER and SLOW_MOTION never return 0; past any gate they give 1 or
            // -1.
            return (data.type.equals(LevelType.BOBBLE) || data.type.equals(LevelType.REBOUND)) ? 1 : -1;
        }
        else if (name.equals(BEE_KILLER)) {
            return data.isBossLevel ? 1 : -1;
        }
        else if (name.equals(SLOW_MOTION)) {
            return data.type.equals(LevelType.GALAXIAN) ? 1 : -1;
        }
        // Reached by unknown names, and by BOMB, MISSIL or ENHACED_SIGHT when none of their checks
        // match.
        return 0;
    }

    /**
     * Only n of 1, 3 or 5 is priced; any other n, such as 2, and any unknown name give 0. Bigger
     * bundles cost less per unit: one BOMB is 35 and three are 84, which is 28 each.
     */
    public static int getCost(final String name, final int n) {
        if (name.equals(BOMB) || name.equals(SLOW_MOTION)) {
            switch (n) {
                case 1: {
                    return 35;
                }
                case 3: {
                    return 84;
                }
                case 5: {
                    return 125;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (name.equals(ENHACED_SIGHT) || name.equals(ROOF_PUSHER) || name.equals(BEE_KILLER)) {
            switch (n) {
                case 1: {
                    return 30;
                }
                case 3: {
                    return 72;
                }
                case 5: {
                    return 105;
                }
                default: {
                    return 0;
                }
            }
        }
        else if (name.equals(MISSIL) || name.equals(MORE_CANDIES)) {
            switch (n) {
                case 1: {
                    return 45;
                }
                case 3: {
                    return 108;
                }
                case 5: {
                    return 155;
                }
                default: {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static String getUnlockLevel(final String s) {
        return s.equals(MISSIL)        ? "2-3"
             : s.equals(BOMB)          ? "2-1"
             : s.equals(ENHACED_SIGHT) ? "1-8"
             : s.equals(ROOF_PUSHER)   ? "1-11"
             : "";
    }
}
