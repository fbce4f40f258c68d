/*
 * Called after an ad completes: plays the pay-points sound, then resets the level's world.
 */
package unnamed;

class RetryAfterAdRunnable implements Runnable {
    final CandyGameScreen screen;
    RetryAfterAdRunnable(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.soundManager.playSound(screen.resources.payPointsSound);
        screen.resetWorld();
    }
}
