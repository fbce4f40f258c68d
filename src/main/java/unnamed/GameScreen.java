/*
 * Abstract screen contract holding the state, type, owning game, transition and parent shared with
 * subclasses. Lifecycle hooks, input handling, per-frame update, act and render, and listener
 * registration are all left to subclasses. state starts at STATE_ACTIVE and resetState returns it
 * there. activate calls dispose only while the state is active.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Base class for a screen model in a game. It furthermore holds the screen
 * transition and state.
 */
public abstract class GameScreen {

    protected static final int STATE_ACTIVE = 0;
    protected static final int STATE_PAUSED = 1;

    protected Transition<GameAssets> transition;
    protected int state = STATE_ACTIVE;
    /**
     * Defaults to UI_SCREEN; getType reports it.
     */
    protected ScreenType type = ScreenType.UI_SCREEN;
    protected BaseGame game;

    /**
     * Parent screen, if any
     */
    protected GameScreen parent;

    public GameScreen(BaseGame game) {
        this.game = game;
    }

    public abstract boolean isOverlay();

    public abstract void pause();

    public abstract void resumeScreen();

    public abstract boolean isPaused();

    public abstract void touchDown(int screenX, int screenY, int pointer, int button);

    public abstract void render(ScaledSpriteBatch batch, float delta, float elapsed);

    public abstract void setListener(ScreenListener listener);

    /**
     * Calls dispose only when state is STATE_ACTIVE; with STATE_PAUSED it does nothing.
     */
    public void activate() {
        if (state == STATE_ACTIVE) {
            dispose();
        }
    }

    public abstract void postRunnable(Runnable runnable);

    public void resetState() {
    	state = STATE_ACTIVE;
    }

    public abstract void keyDown(int keycode, int x, int y);

    public ScreenType getType() {
		return type;
	}

    public abstract void dispose();

    public abstract String getName();

    public abstract void update(float deltaTime);

    public abstract void touchUpAt(int x, int y, int p, int k);
    
    public abstract void onBack();

    public abstract void act(float delta);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onDestroy();

    public abstract void addActor(Actor actor);

    public abstract void addListener(ScreenListener listener);

}
