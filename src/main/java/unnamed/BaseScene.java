/*
 * Default ScreenListener built on a SpriteWidget. It ignores input, reports itself ready and
 * finished, appears at the origin, and hides by moving to y 800 and completing at once. Disposing
 * it calls back into the owning screen's onDestroy.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public abstract class BaseScene extends SpriteWidget implements ScreenListener {
    protected GameScreen screen;
    /**
     * Returned by isFinished; it starts true, so an AbstractScreen with this listener runs
     * updateScreen rather than updateLogic.
     */
    private boolean enabled = true;
    protected final BaseGame game;

    public BaseScene(BaseGame game) {
        this.game = game;
    }

    /** Dispose scene resources  */
    @Override
    public void dispose() {
        notifyParent();
    }

    protected void notifyParent() {
        if (screen != null) {
            // Without an attached screen, disposing does nothing further.
            screen.onDestroy();
        }
    }

    @Override
    public boolean isFinished() {
        return enabled;
    }

    @Override
    public void touchUp2(float x, float y, int pointer, int button) {}

    @Override
    public void touchDown2(float x, float y, int pointer, int button) {}

    @Override
    public void touchDragged(float x, float y, int pointer) {

    }

    @Override
    public Boolean isReady() {
        // A non-null true makes AbstractScreen.isOverlay true, so the ad banner is displayed.
        return true;
    }

    @Override
    public void setScreen(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void reset() {

    }

    @Override
    public void show() {
        setPosition(0,0);
    }

    @Override
    public void hide(OnActionCompleted completed) {
        // hide immediately
        setPosition(0,800);
        // The completion runs synchronously with a null action; ExitCompletion does not read the
        // argument.
        completed.completed(null);
    }
}
