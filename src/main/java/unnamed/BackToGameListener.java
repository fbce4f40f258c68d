/*
 * When a dialog reports a return to the game, makes the power-up selection panel the input
 * listener of its owning screen again.
 */
package unnamed;

class BackToGameListener implements ReturnListener{
    final PowerUpSelectScreen screen;
    BackToGameListener(PowerUpSelectScreen screen) {
        this.screen = screen;
    }
    @Override
    public void onBackToGame() {
        screen.screen.setListener(screen);
    }
}
