/*
 * Called after an ad completes: plays the pay-points sound, then pushes a fresh level screen for
 * the current level number.
 */
package unnamed;

class ExitAfterAdRunnable implements Runnable {
    final CandyGameScreen screen;
    ExitAfterAdRunnable(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.soundManager.playSound(screen.resources.payPointsSound);
        screen.game.pushScreen(screen.createLevelScreen(screen.levelNumber));
    }
}
