/*
 * Called after an ad completes: plays the pay-points sound, then lets the level continue after
 * completion.
 */
package unnamed;

class ContinueAfterAdRunnable implements Runnable {
    final CandyGameScreen screen;
    ContinueAfterAdRunnable(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.soundManager.playSound(screen.resources.payPointsSound);
        screen.continueAfterCompletion();
    }
}
