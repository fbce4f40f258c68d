/*
 * The two options a player can pick: play on, or buy power-ups.
 */
package unnamed;

public enum PlayOrBuyChoice {
    PLAY_ON,
    BUY_POWERUPS
};
