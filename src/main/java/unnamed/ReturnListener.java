package unnamed;

/**
 * Called when an info dialog closes and play returns to the screen that opened it.
 */
public interface ReturnListener {

    public void onBackToGame();

}
