/*
 * Level outcome; GameWorld2.update reacts only to COMPLETE and GAME_OVER.
 */
package unnamed;

public enum GameStatus {
    COMPLETE, GAME_OVER, RUNNING
}
