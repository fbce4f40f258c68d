/*
 * Base libGDX application that wires together platform ads, settings, progress storage and remote
 * ranking and billing services, and passes lifecycle and touch events to a ScreenManager. The
 * constructor builds the remote services from config properties and makes sure an installation id
 * exists. create then builds the screen manager through the subclass hook and installs the input
 * processor. Screen changes go through pushScreen or setScreen so the banner is shown or hidden
 * before the switch.
 */
package unnamed;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.obnomex.commons.mobile.rank.RemoteRankingService;
import com.obnomex.commons.mobile.vgn.RemoteVgnService;

import java.util.Random;

public abstract class BaseGame implements ApplicationListener {

    /**
     * Null until create runs, so methods that use it fail if called before then.
     */
    private ScreenManager screenManager;
    private SettingsStore settings;
    private ProgressRepository preferences;
    protected PlatformIntegration ads;
    private GameInputProcessor inputProcessor;
    private BillingConnection vgnService;
    private RankingService rankingService;

    public BaseGame(
            PlatformIntegration ads,
            SettingsStore settings,
            ProgressRepository preferences) {
        this.settings = settings;
        this.preferences = preferences;
        this.ads = ads;
        this.inputProcessor = new GameInputProcessor(this);

        // The remote services are built in the constructor, so getVgnService and getRankingService
        // return them even before create.
        ConfigProperties config = ServiceLocator.getInstance().getProperties();

        String vgnUrl = config.getProperty("vgn.url");
        String appCode = config.getProperty(ConfigKeys.vngAppCode);
        vgnService = new RemoteVgnService(vgnUrl, appCode);

        String rankingUrl = config.getProperty("ranking.url");
        String rankingSecretCode = config.getProperty("ranking.secret");
        rankingService = new RemoteRankingService(
                rankingUrl,
                rankingSecretCode
        );

        ensureUserId();
    }

    /**
     * Runs on every launch but writes only when no installation id is stored yet. It stores a
     * random long as text, which can be negative, for example "-4211".
     */
    private void ensureUserId() {
        if (ServiceLocator.getInstance().getClient().getInstallationId() == null) {
            Random random = new Random();
            String userId = "" + random.nextLong();
            ServiceLocator.getInstance().getClient().setInstallationId(userId);
        }
    }

    /**
     * Reports the type of the current screen.
     */
    public ScreenType getHud() {
        return screenManager.getCurrentScreen().getType();
    }

    public void pushScreen(GameScreen screen) {
        updateAds(screen);
        screenManager.pushScreen(screen);
    }

    public void setScreen(GameScreen screen) {
        updateAds(screen);
        screenManager.setScreen(screen);
    }

    /**
     * Overlay screens get the banner and any other screen hides it. It runs before the manager
     * switches screens.
     */
    private void updateAds(GameScreen screen) {
        if(screen.isOverlay()){
            getAds().displayBanner();
        } else {
            getAds().hideBanner();
        }
    }

    @Override
    public void create() {
        this.screenManager = createScreenManager();
        // Catching the back key lets the input processor handle it instead of the system closing
        // the app.
        Gdx.input.setInputProcessor(inputProcessor);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resume() {
        screenManager.update();
    }

    @Override
    public void render() {
        screenManager.goBack();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        screenManager.render();
    }

    @Override
    public void dispose() {
        screenManager.dispose();
    }

    public void dismissScreen() {
        screenManager.resume();
    }

    public void touchDown(int x, int y, int pointer, int button) {
        screenManager.getCurrentScreen().touchDown(x, y, pointer, button);
    }

    public void touchUp(int x, int y, int pointer, int button) {
        screenManager.getCurrentScreen().touchUpAt(x, y, pointer, button);
    }

    public void touchDragged(int x, int y, int pointer) {
        screenManager.getCurrentScreen().keyDown(x, y, pointer);
    }


    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    public abstract GameScreen createFirstScreen();

    /**
     * Called from create, and the result replaces any earlier manager.
     */
    protected abstract ScreenManager createScreenManager();


    public SettingsStore getSettings() {
        return this.settings;
    }

    public PlatformIntegration getAds() {
        return this.ads;
    }

    public BillingConnection getVgnService() {
        return vgnService;
    }

    public RankingService getRankingService() {
        return rankingService;
    }

    public ProgressRepository getPreferences() {
        return this.preferences;
    }

    public GameScreen getCurrentScreen() {
        return screenManager.getCurrentScreen();
    }

    public ScreenManager getScreenManager() {
        return screenManager;
    }

}
