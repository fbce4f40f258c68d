package unnamed;

/**
 * Plays the payment sound, then shows the lose screen for this level.
 */
class ExitAfterAdRunnable implements Runnable {
    final CandyGameScreen screen;
    ExitAfterAdRunnable(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.soundManager.play(screen.resources.payPointsSound);
        screen.game.pushScreen(screen.createLoseScreen(screen.levelIndex));
    }
}
