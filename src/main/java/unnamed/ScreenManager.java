/*
 * Contract for an owner of screens: set, push, go back, current-screen query, and per-frame update
 * and render plus resume and dispose.
 */
package unnamed;

public interface ScreenManager {

    public abstract void setScreen(GameScreen screen);

    public abstract void goBack();

    public abstract void pushScreen(GameScreen screen);

    public abstract GameScreen getCurrentScreen();

    public abstract void update();

    public abstract void render();

    public abstract void dispose();

    public abstract void resume();

}
