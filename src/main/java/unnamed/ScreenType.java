package unnamed;

/**
 * Kinds of screen; new kinds are added as constants.
 */
public enum ScreenType {
    GAME_SCREEN,
    UI_SCREEN; //add more screen types here as necessary
}
