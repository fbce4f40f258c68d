/*
 * Callback with a plain event form and one that carries an int.
 */
package unnamed;

public interface ValueListener {

    public void onEvent();

    public void onEvent(int value);
}
