/*
 * Level progress states; LevelInfo.isAvailable accepts UNLOCKED and FINISHED.
 */
package unnamed;

public enum LevelState {
    LEVEL_LOCKED, STAR_LOCKED, UNLOCKED, FINISHED
}
