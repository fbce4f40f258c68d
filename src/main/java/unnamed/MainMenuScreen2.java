/*
 * Main menu screen. The constructor lays out the play, options and credits buttons in one row at
 * the quarter points of baseHeight, places a login button at the right, and reads the login state
 * from the game services. render draws the clouds, title, buttons and logo, plus a red or green
 * debug label outside production builds, and the login button only while not logged in. onTouchUp
 * tests a fixed list of hit areas in order and acts on the first match. loggedIn is written by the
 * constructor, onBack and FacebookLoginListener2.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Main menu controller/view.
 */
public abstract class MainMenuScreen2<W extends GameWorld2<?, ?>, A extends GameAssets> extends
        AbstractScreen<W, A> implements ResultCallback {

    /**
     * Fixed hit area x 120, y 193, 224 by 71 in touchPoint coordinates; a release here calls
     * startGame only when the ads report not ready.
     */
    protected static final Rectangle startButtonBounds = new Rectangle(120, 181 + 12, 224,
            59 + 12);
    /**
     * Checked first in onTouchUp, so a release here pushes the credits screen even over an
     * overlapping button.
     */
    private static final Rectangle levelButtonBounds = new Rectangle(50, 290 + 8, 382, 60 + 8);

    protected boolean loggedIn;
    protected float buttonY;
    protected float centerX;
    /**
     * Debug toggle area around the label drawn at (30, 795); only tested outside production
     * builds.
     */
    private static final Rectangle debugButtonBounds = new Rectangle(11, 762, 200, 60);

    public MainMenuScreen2(final BaseGame game) {
        super(game);
        // buttonY is a sixth of baseWidth and centerX a quarter of baseHeight, e.g. 800 and 480
        // give 133.3 and 120.
        buttonY = GameSettings.baseWidth / 2 / 3;
        centerX = GameSettings.baseHeight / 4;
        // Row centre sits at twice buttonY, a third of the way up; all three x values centre on 1,
        // 2 and 3 quarters using the play button's width.
        final float y = buttonY * 2 - resources.playButton.getHeight() / 2f;
        
        float x = centerX - resources.playButton.getWidth() / 2f;
        resources.playButton.setPosition(x, y);
        x = centerX * 2 - resources.playButton.getWidth() / 2f;
        resources.optionsButton.setPosition(x, y);
        x = centerX * 3 - resources.playButton.getWidth() / 2f;
        resources.creditsButton.setPosition(x, y);

        // Login button's right edge sits 10 in from baseHeight, with its top at buttonY.
        x = GameSettings.baseHeight - resources.loginButton.getWidth() - 10;
        resources.loginButton.setPosition(x, buttonY - resources.loginButton.getHeight());

        loggedIn = game.getAds().getGameServices().isLoggedIn();
    }

    @Override
    public void updateLogic(float delta) {
        for (Actor b : actors) {
            b.act(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void render(ScaledSpriteBatch batch, float delta, float elapsed) {
        batch.draw(resources.cloudsRegion, GameSettings.baseHeight
                - resources.splashLogoRegion.getRegionWidth(), GameSettings.baseWidth
                - resources.splashLogoRegion.getRegionHeight());
        // Ending and restarting the batch around enableBlending flushes the clouds before the
        // actors are drawn with blending on.
        batch.end();
        batch.enableBlending();
        batch.begin();
        batch.drawActor(resources.titleView);
        batch.drawGroup(resources.playButton);
        batch.drawGroup(resources.optionsButton);
        batch.drawGroup(resources.creditsButton);

        if (!GameSettings.getBuildType().equals(BuildType.PROD)) {
            // The font colour is saved and restored so the red or green does not carry over to
            // other text drawn with debugFont.
            Color prev = resources.debugFont.getColor();
            if (GameSettings.debugEnabled) {
                resources.debugFont.setColor(Color.RED);
                resources.debugFont.draw(batch, "Debug ON", 30, 795);
            } else {
                resources.debugFont.setColor(Color.GREEN);
                resources.debugFont.draw(batch, "Debug OFF", 30, 795);
            }
            resources.debugFont.setColor(prev);
        }
        if (!loggedIn) {
            batch.drawGroup(resources.loginButton);
        }
        batch.drawActor(resources.logoView);
    }

    @Override
    protected void pushScreen(GameScreen model) {
        super.pushScreen(model);
    }

    @Override
    public void pushWithTransition(GameScreen model, TransitionType transitionType) {
        super.pushWithTransition(model, transitionType);
    }

    @Override
    public void dispose() {
        // Disposing the main menu exits the application.
        Gdx.app.exit();
    }

    @Override
    public void onBack() {
        // Login state is re-read before the base back handling, so the login button matches the
        // services' current answer.
        loggedIn = game.getAds().getGameServices().isLoggedIn();
        super.onBack();
    }

    @Override
    protected void onTouchUp(int screenX, int screenY, int pointer, int button) {
        // After the base handling, the else-if chain runs at most one action per release, in this
        // order: level area, start area, play button, login button, credits button, more-games
        // button, options button, and the debug area outside production.
        super.onTouchUp(screenX, screenY, pointer, button);
        if (RectangleUtils.containsPointXY(levelButtonBounds, touchPoint.x, touchPoint.y)) {
            pushScreen(createCreditsScreen());
        } else if (RectangleUtils.containsPointXY(startButtonBounds, touchPoint.x, touchPoint.y)
                && !game.getAds().isReady()) {
            startGame();
        } else if (RectangleUtils.containsPointXY(resources.playButton.getBounds(), touchPoint.x,
                touchPoint.y)) {
            pushScreen(createPauseScreen());
        } else if (!loggedIn
                && RectangleUtils.containsPointXY(resources.loginButton.getBounds(), touchPoint.x,
                        touchPoint.y)) {
            game.getAds().getGameServices().loginWithCallback(false, new FacebookLoginListener2(this));
        } else if (RectangleUtils.containsPointXY(resources.creditsButton.getBounds(),
                touchPoint.x, touchPoint.y)) {
            pushScreen(createRetryScreen());
        } else if (RectangleUtils.containsPointXY(resources.moreGamesButton.getBounds(),
                touchPoint.x, touchPoint.y)) {
            // This screen is passed as the ResultCallback for the ad request.
            game.getAds().showAd("moreGames", this);
        } else if (RectangleUtils.containsPointXY(resources.optionsButton.getBounds(), touchPoint.x,
                touchPoint.y)) {
            pushScreen(createOptionsScreen());
        } else if (!GameSettings.getBuildType().equals(BuildType.PROD)) {
            if (RectangleUtils.containsPointXY(debugButtonBounds, touchPoint.x, touchPoint.y)) {
                GameSettings.debugEnabled = !GameSettings.debugEnabled;
            }
        }
    }

    /**
     * Only shows a fullscreen ad; subclasses may override it.
     */
    protected void startGame() {
        game.getAds().showFullscreenAd();
    }

}
