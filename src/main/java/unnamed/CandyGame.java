/*
 * Game entry built on BaseGame: it creates the settings, the kingdom progress manager and a share
 * adapter from two configured properties, logs each pushed screen as a page view, and starts from
 * MainScreen inside an overlay screen manager. create resumes the assets and calls unlockPending
 * before BaseGame sets up, and render watches asset loading so an ads call runs once loading
 * reaches full progress.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

public class CandyGame extends BaseGame {
	private static final String LOG_TAG = "Candy";
	/**
	 * Cleared on pause and set on the first frame with full asset progress, so the ads call in
	 * render runs once after each pause.
	 */
	private boolean started;
	private final KingdomManager progressManager;
	private AnalyticsSink shareAdapter;
	GameSettings settings2;

	public CandyGame(PlatformIntegration platform, SettingsStore store, ProgressRepository repository) {
		super(platform, store, repository);
		settings2 = new GameConfig(store);
		progressManager = new KingdomManager(platform, repository);
		ConfigProperties props = ServiceLocator.getInstance().getProperties();
		String staticUrl = props.getProperty("static.url");
		String fbAppId = props.getProperty("opengraph.objectUrlPrefix");
		// Uses ads, which comes from the base constructor, so it can only be built after super.
		shareAdapter = new AchievementShareAdapter(ads.getGameServices(), staticUrl, fbAppId);

	}

	@Override
	public GameScreen createFirstScreen() {
		return new MainScreen(this);
	}

	@Override
	public void pushScreen(GameScreen screen) {
		// Tracked before pushing, so the page view uses the incoming screen's name.
		ads.trackPageView(screen.getName());
		super.pushScreen(screen);
	}

	public GameScreen ensureUserId() {
		return new CandySplashScreen(this);
	}

	@Override
	protected ScreenManager createScreenManager() {
		return new BaseOverlayScreen(this, CandyAssets.getInstance(), createFirstScreen());
	}

	@Override
	public void create() {
		CandyAssets.getInstance().onResume();
		progressManager.unlockPending();
		if (GameSettings.debugMode) {
			Gdx.app.log(LOG_TAG, "Screen Setting is [w,h] -> [" + GameSettings.baseHeight + "," + GameSettings.baseWidth + "]");
		}
		super.create();
	}

	@Override
	public void dispose() {
	}

	public AnalyticsSink getShareAdapter() {
		return shareAdapter;
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void pause() {
		super.pause();
		ads.onResume();
		started = false;
	}

	public ScoreReporter getScoreReporter() {
		// Each call returns a new reporter over the current preferences.
		return new ScoreReporter(getPreferences());
	}

	public KingdomManager getProgressManager() {
		return progressManager;
	}

	@Override
	public void render() {
		if (!started && GameAssetManager.getInstance().getProgress() >= 1.0f) {
			started = true;
			ads.onPause();
		}
		super.render();
	}

}
