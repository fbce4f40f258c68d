/*
 * Base screen that owns an orthographic camera, a scaled sprite batch and an optional
 * ScreenListener overlay. Input callbacks unproject window coordinates into camera space and hand
 * them to the listener when one is set, else to protected hooks with the raw window coordinates.
 * update clamps the frame delta, then runs one of three paths: a finished listener's updateScreen,
 * screen logic in state 0, or the active transition in state 1. act clears the screen and draws
 * the screen or the transition, then the profiler, then the listener, all inside one batch
 * begin/end. The returning flag links addListener to onDestroy so that the next destroy keeps the
 * listener.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 * Abstract screen implementation
 */
public abstract class AbstractScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends GameScreen {
    private final static String TAG = "DefaultScreen";
    /**
     * Static, so every screen shares one overlay; initProfiler creates it at most once, and pause
     * and onBack stop and start that same instance.
     */
    protected static FpsOverlay profiler;
	/** True if the next onDestroy should not hide the listener */
	private boolean returning;
	protected GameScreen previousScreen;
	/**
	 * Set to 0.1 only when update receives a larger delta, and nothing here resets it.
	 */
	protected float maxDelta;
	protected ScreenListener listener;
	/**
	 * Shared singleton, so music started by one screen can be stopped through another.
	 */
	protected SoundManager sounds = SoundManager.getInstance();
	/** Screen assets */
	public A resources = createResources();
	/** Camera and viewport */
	protected OrthographicCamera camera = new OrthographicCamera(GameSettings.baseHeight, GameSettings.baseWidth);
	/**
	 * Opened and closed once per frame in act; everything drawn for the screen goes through this
	 * batch.
	 */
	private ScaledSpriteBatch batch;
    /** Avoid allocations */
    protected Vector3 touchPoint;
    protected ArrayList<Actor> actors;

    /**
     * The camera position is its centre, so placing it at half the viewport size puts world origin
     * at the viewport's bottom-left corner.
     */
    public AbstractScreen(BaseGame game) {
		super(game);
        // context
		camera.position.set(GameSettings.baseHeight / 2, GameSettings.baseWidth / 2, 0);
		batch = new ScaledSpriteBatch();
        touchPoint = new Vector3();
        actors = new ArrayList<>();
    }

	/**
	 * Reads resources.font, which is already set because resources is assigned by a field
	 * initializer before the constructor body runs.
	 */
	protected void initProfiler() {
        if (GameSettings.profilingEnabled && profiler == null) {
            profiler = new FpsOverlay(resources.font);
        }
    }

	/**
	 * Called from this class's field initializer, before the subclass's own field initializers and
	 * constructor run, so an override must not depend on subclass fields.
	 */
	protected abstract A createResources();

	/**
	 * @param dt time in seconds since last render.
	 */
	protected abstract void updateLogic(float dt);
	/**
	 * Returns the same batch that act draws with.
	 */
	@Deprecated
	public ScaledSpriteBatch getBatch() {
		return batch;
	}

	public GameScreen getPreviousScreen() {
		return previousScreen;
	}

	/** Assign previous screen */
	protected void replacePrevious(GameScreen previous) {
		// Hides the screen being replaced before dropping it; previous must be non-null because
		// its type is read on the next lines.
		if (previousScreen != null) {
			previousScreen.onHide();
		}
		this.previousScreen = previous;
		type = previous.type;
	}
    /** Create screens */
    protected GameScreen createStartScreen() {
        // Default for every create*Screen hook: no screen, so callers get null unless a subclass
        // overrides the hook.
        return null;
    }
    protected GameScreen createMenuScreen() {
        return null;
    }
    protected GameScreen createOptionsScreen() {
        return null;
    }
    protected GameScreen createGameScreen(int world, int level) {
        return null;
    }
    protected GameScreen createPauseScreen() {
        return null;
    }
    protected GameScreen createRetryScreen() {
        return null;
    }
    protected GameScreen createLevelScreen(int id) {
        return null;
	}
	protected GameScreen createCreditsScreen() {
		return null;
	}

    //----------------
	// Input handling
	//----------------

    @Override
    public void touchDown(int screenX, int screenY, int pointer, int button) {
        // unproject converts window pixels, with y pointing down, into camera world coordinates,
        // storing them in the reused touchPoint instead of allocating a vector.
        camera.unproject(touchPoint.set(screenX, screenY, 0));
        if (listener != null) {
            // The listener gets world coordinates through touchUp2, while the hook gets the
            // original window coordinates.
            listener.touchUp2(touchPoint.x, touchPoint.y, pointer, button);
        } else {
            onTouchDown(screenX, screenY, pointer, button);
        }
    }

    /** Called only while no listener is set */
    protected void onTouchDown(int screenX, int screenY, int pointer, int button) {

    }

    /**
     * Final, so subclasses change behaviour through onTouchUp or the listener, not by overriding.
     */
    @Override
    public final void touchUpAt(int screenX, int screenY, int pointer, int button) {
        camera.unproject(touchPoint.set(screenX, screenY, 0));
        if (listener != null) {
            // The unprojected point goes to the listener's touchDown2.
            listener.touchDown2(touchPoint.x, touchPoint.y, pointer, button);
        } else {
            onTouchUp(screenX, screenY, pointer, button);
        }
    }

    /** Called only while no listener is set */
    protected void onTouchUp(int screenX, int screenY, int pointer, int button) {

    }

    /**
     * Routed as a drag: the listener's touchDragged receives the unprojected point.
     */
    @Override
    public final void keyDown(int screenX, int screenY, int pointer) {
        camera.unproject(touchPoint.set(screenX, screenY, 0));
        if (listener != null) {
            listener.touchDragged(touchPoint.x, touchPoint.y, pointer);
        } else {
            onTouchDragged(screenX, screenY, pointer);
        }
    }

    /** Called only while no listener is set */
    protected void onTouchDragged(int screenX, int screenY, int pointer) {
        // ignore
	}

    //-----------------
    // Navigation
    //-----------------

	protected void updateScreen(float delta) {

    }

    /**
     * Transition to next screen immediately.
     */
    protected void pushScreen(GameScreen next) {
        // Changes screen at once through the game, with no transition and no state change here.
        game.pushScreen(next);
    }

    /** Show the next screen. */
    protected void pushWithTransition(GameScreen next, TransitionType type) {
        // SetScreenAction is the completion handed to the transition, run when it finishes.
        startTransition(next, type, new SetScreenAction(game, next));
    }

    /** Show the parent screen. */
    protected void replaceWithTransition(GameScreen parent, TransitionType type) {
        // Same as pushWithTransition except that the completion is a PushScreenAction.
        startTransition(parent, type, new PushScreenAction(game, parent));
    }

    /**
     * Setting state to 1 makes update and act drive and draw the transition instead of updateLogic
     * and render. The transition is taken from the TransitionManager singleton for this type and
     * target.
     */
    private void startTransition(GameScreen parent, TransitionType type, RenderContext completion) {
        this.parent = parent;
        this.state = 1;
        this.transition = TransitionManager.getInstance().getTransition(type, parent);
        this.transition.begin(camera, completion);
    }


    //-----------------
    // Update / render
    //-----------------

	@Override
	public void update(float dt) {
        // Example: after a 0.5 s stall, dt becomes 0.1, so logic and transitions advance at most
        // 100 ms in one frame.
        if (dt > 0.1f) {
            maxDelta = 0.1f;
            dt = 0.1f;
        }
		// A BaseScene listener returns its enabled flag here, which starts true, so with such a
		// listener updateScreen runs instead of updateLogic.
		if (listener != null && listener.isFinished()) {
			updateScreen(dt);
		} else if (state == 0) {
			updateLogic(dt);
		} else if (state == 1) {
			transition.update(camera, dt, game, parent);
		}

		// The listener is advanced every frame after whichever branch above ran.
		if (listener != null) {
			listener.update(dt);
		}
	}

	@Override
	public void act(float delta) {
		// Clears to opaque black before drawing.
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GLCommon.GL_COLOR_BUFFER_BIT);
		// Update camera and set its matrix on the batch
		camera.update();
		// The camera is updated first so the projection reflects any camera change made this
		// frame.
		batch.setProjectionMatrix(camera.combined);
		// Start drawing
		batch.begin();
		// While a transition runs it draws both this screen and the parent; otherwise the screen
		// draws itself at the origin.
		if (state == 1) {
			transition.render(resources, camera, batch, this, parent);
		} else {
            render(batch, 0, 0);
		}

        // Drawn after the screen so the overlay sits on top; the listener comes last and covers
        // both.
        if (profiler != null) {
			profiler.draw(batch, 100, 780);
        }

        if (listener != null) {
			listener.render(batch, delta);
        }

        if (GameSettings.debugMode && isOverlay() && GameSettings.isSmallScale() && !game.getAds().isOnline()) {
        }
		batch.end();
	}

    /**
     * Default render draws nothing; it only logs when profiling is on, so subclasses override it
     * to show content.
     */
    @Override
    public void render(ScaledSpriteBatch batch, float x, float y) {
        if (GameSettings.profilingEnabled) {
            Gdx.app.log(TAG, "Transition not supported");
        }
    }

    @Override
    public void addActor(Actor actor) {
        actors.add(actor);
    }

    //---------
	// Assets
	//---------

	/** Add a new assets to the loading tasks without loading it */
	protected <T extends AssetGroup> void loadAsset(Class<T> assetClass) {
		// Only queues the group. Loading moves forward when assetGroupManager.update runs, which
		// AbstractScreenController.goBack calls each frame.
		resources.assetGroupManager.preload(assetClass);
	}

	//-------------
	// Events
	@Override
	public void onShow() {
	}

	@Override
	public void pause() {
        // Stops the shared profiler; onBack starts it again.
        if (profiler != null) {
            profiler.stop();
        }
    }

	@Override
	public void onBack() {
        if (profiler != null) {
            profiler.start();
        }
        if (listener != null) {
			listener.reset();
		}
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onDestroy() {
		// The returning flag is used for one destroy only and is then cleared, so the following
		// destroy hides the listener again.
		if (!returning) {
			// Transition the listener away
			if (listener != null) {
				// ExitCompletion detaches the listener only after the hide has completed.
				listener.hide(new ExitCompletion(this));
			}
		} else {
			returning = false;
		}
	}

	//------------------
	// State
	//-----------------

	/** Set a new listener and show it **/
	@Override
	public void setListener(ScreenListener next) {
		// The listener is assigned before updateLoadingIndicator runs, because isOverlay reads the
		// new listener; show is called last, after the banner state is set.
		this.listener = next;
		this.listener.setScreen(this);
		updateLoadingIndicator(next);
		this.listener.show();
	}
	
	@Override
	public void addListener(ScreenListener next) {
		// Unlike setListener, this does not call show, and it makes the next onDestroy keep the
		// listener.
		returning = true;
		this.listener = next;
		this.listener.setScreen(this);
		updateLoadingIndicator(next);
	}
	
	/**
	 * Passing null, an IntroScreen or a LoadingScreen leaves the banner alone. Any other listener
	 * shows the banner when isOverlay is true and hides it otherwise.
	 */
	void updateLoadingIndicator(ScreenListener screen) {
		// Toggle the ads only for regular listeners
		if (screen != null && !(screen instanceof IntroScreen) && !(screen instanceof LoadingScreen)) {
			if (isOverlay()) {
				game.getAds().displayBanner();
			} else {
                game.getAds().hideBanner();
            }
		}
	}

	@Override
	public void postRunnable(Runnable runnable) {
		// The runnable is wrapped in a LoadingScreen listener, which per updateLoadingIndicator
		// leaves the banner unchanged.
		setListener(new LoadingScreen(game, resources, runnable));
	}
	
	@Override
	public void resumeScreen() {
	}

	//---------------
	// Common setup
	//---------------
	
	/**
	 * Uses the listener's answer when it gives one, else isAdAvailable().
	 */
	@Override
	public boolean isOverlay() {
		// Parsed as (listener != null && isReady() != null) ? isReady() : isAdAvailable(); a null
		// Boolean from the listener means it gives no answer. BaseScene answers true.
		return listener != null && listener.isReady() != null ? listener.isReady() : isAdAvailable();
	}

	protected boolean isAdAvailable() {
		// True while the ads service reports offline.
		return !game.getAds().isOnline();
	}
	
	protected TransitionType getDefaultTransition() {
		return TransitionType.ANIMATED;
	}

	protected void stopBgm() {
		// sfx is handled with the same music calls as bgm, so it is started and stopped as a
		// streamed track.
		sounds.stopMusic(resources.bgm);
	}

	protected void stopSfx() {
		sounds.stopMusic(resources.sfx);
	}

	protected void playBgm() {
		// The isPlaying check keeps a running track from restarting at its beginning.
		if (!resources.bgm.isPlaying()) {
			sounds.playMusic(resources.bgm);
		}
	}

	protected void playSfx() {
		if (!resources.sfx.isPlaying()) {
			sounds.playMusic(resources.sfx);
		}
	}

    /** Dispose the listener, or the screen if there is none */
    @Override
    public final void activate() {
        // For a BaseScene listener, dispose calls back into this screen's onDestroy, which hides
        // the listener unless returning is set.
        if (listener != null) {
            listener.dispose();
        } else {
            dispose();
        }
    }
    
    @Override
	public boolean isPaused() {
    	// True only while the listener is an IntroScreen; AbstractScreenController.showScreen
    	// calls onDestroy on a screen that reports this.
    	return listener instanceof IntroScreen;
    }
}
