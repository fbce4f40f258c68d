/*
 * Keeps the current screen and forwards lifecycle calls to it. setScreen and pushScreen both go
 * through changeScreen. A TypedHandler screen gets its asset group first: at once if it is loaded,
 * otherwise after an IntroScreen listener is shown and a TransitionWaiter polls until loading
 * ends. goBack is the per-frame driver: it updates and draws the current screen, advances asset
 * loading and runs any pending waiter.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

public abstract class AbstractScreenController implements ScreenManager {
    /**
     * Holds the pending TransitionWaiter, or null when none is pending; the waiter clears it
     * itself after showing its target.
     */
    protected Updatable transition;
    protected final BaseGame game;
    protected final GameAssets assets;
    protected GameScreen currentScreen;

    public AbstractScreenController(BaseGame game, GameAssets data, GameScreen start) {
        this.game = game;
        this.assets = data;
        this.currentScreen = start;
    }

    @Override
    public void goBack() {
        // Runs the screen, then asset loading, then the waiter, so a group that finishes loading
        // during this frame is picked up by the waiter in the same frame.
        currentScreen.update(Gdx.graphics.getDeltaTime());
        currentScreen.act(Gdx.graphics.getDeltaTime());
        assets.assetGroupManager.update();
        if (transition != null) {
            transition.update(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void setScreen(GameScreen next) {
        // With keepCurrent false, showScreen neither hides the current screen nor releases its
        // asset group; pushScreen passes true, which does both.
        changeScreen(next, false);
    }

    @Override
    public void pushScreen(GameScreen next) {
        changeScreen(next, true);
    }

    private void changeScreen(GameScreen next, boolean keepCurrent) {
        if (next instanceof TypedHandler) { // is asset loadable
            showLoadedScreen((TypedHandler) next, keepCurrent);
        } else {
            showScreen(next, keepCurrent);
        }
    }

    protected void showScreen(GameScreen next, boolean keepCurrent) {
        if (keepCurrent) {
            unloadCurrent();
        }
        // A screen whose listener is an IntroScreen reports paused; onDestroy lets that listener
        // be hidden before the screen is shown again.
        if (next.isPaused()) {
            next.onDestroy();
        }
        // State is reset before onShow, and currentScreen is switched only after both have run.
        next.resetState();
        next.onShow();
        this.currentScreen = next;
    }

    private void unloadCurrent() {
        currentScreen.onHide();
        if (currentScreen instanceof TypedHandler) { // is asset loadable
            TypedHandler loadable = (TypedHandler)currentScreen;
            // The outgoing screen's group is released by its data class.
            assets.assetGroupManager.release(loadable.getDataClass());
        }
    }

    protected void showLoadedScreen(final TypedHandler<?> next, final boolean keepCurrent) {
        if (assets.assetGroupManager.isLoaded(next.getDataClass())) {
            AssetGroup assets = this.assets.assetGroupManager.get(next.getDataClass());
            next.process(assets);
            showScreen((GameScreen) next, keepCurrent);
        } else {
            // Queues loading, covers the current screen with an IntroScreen, and installs a
            // waiter. A second call before loading ends replaces the earlier waiter.
            assets.assetGroupManager.preload(next.getDataClass());
            currentScreen.setListener(new IntroScreen(game, createLoadingScreen()));
            transition = new TransitionWaiter(this, next, keepCurrent);
        }
    }

    @Override
    public GameScreen getCurrentScreen() {
        return currentScreen;
    }

    protected abstract ScaledAnimation createLoadingScreen();

    /**
     * These ScreenManager methods forward to differently named GameScreen methods: update calls
     * onBack, render calls pause, dispose calls onHide and resume calls activate.
     */
    @Override
    public void update() {
        currentScreen.onBack();
    }

    @Override
    public void render() {
        currentScreen.pause();
    }

    @Override
    public void dispose() {
        currentScreen.onHide();
    }

    @Override
    public void resume() {
        currentScreen.activate();
    }

}
