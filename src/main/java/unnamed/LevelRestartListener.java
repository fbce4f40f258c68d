/*
 * On return to the game, slides the level's board back down.
 */
package unnamed;

class LevelRestartListener implements ReturnListener {
    final CandyGameScreen levelScreen;
    LevelRestartListener(CandyGameScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public void onBackToGame() {
        this.levelScreen.slideBoardDown();
    }
}
