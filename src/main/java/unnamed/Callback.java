package unnamed;

/**
 * Called once when the wallet screen closes, so the screen that opened it takes input again.
 */
public interface Callback {

    public void call();

}
