/*
 * Settings panel with sound and music toggles, a language cycle, an optional reset entry, about,
 * back and a social login area. The constructor reads whether game services are logged in and, if
 * so, asks for the profile; FacebookLoginListener later writes the name into statusText and sets
 * loginPending and facebookEnabled, which render reads to choose what the login area shows.
 * Language taps cycle languageIndex and post a LocaleChanger, which sets the locale, reloads
 * strings and calls layoutButtons again. hasExtraOption adds the reset entry and moves the about
 * entry down a row.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;

public class CandySettingsScreen extends CameraScreen {
    private Rectangle firstBounds = new Rectangle(100, 323, 90, 50);
    private Rectangle secondBounds = new Rectangle(200, 323, 90, 50);
    private Rectangle thirdBounds = new Rectangle(300, 323, 90, 50);
    /**
     * loginPending and statusText are written by FacebookLoginListener once a profile arrives;
     * render then shows statusText in the login area.
     */
    boolean loginPending;
    CharSequence statusText;
    private boolean hasExtraOption;
    AnimatedSprite ripple = new AnimatedSprite();
    /**
     * languageIndex points into this cycle and starts at 0 until the constructor matches the
     * current locale.
     */
    String[] languageCodes = new String[]{"EN", "ES", "PT", "IT", "FR", "DE"};
    int languageIndex = 0;
    boolean facebookEnabled;

    public CandySettingsScreen(BaseGame game, GameScreen previous, boolean hasExtraOption) {
        super(game, previous);

        this.hasExtraOption = hasExtraOption;
        // A logged-in session fetches the profile with false at once so the name can be shown; a
        // tap on the login button later calls fetchProfile with true.
        facebookEnabled = game.getAds().getGameServices().isLoggedIn();

        if (facebookEnabled) {
            game.getAds().getGameServices().fetchProfile(new FacebookLoginListener(this), false);
        }

        // The current locale's language is matched ignoring case; a language not in the list
        // leaves languageIndex at 0, so the next language tap picks ES.
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].toUpperCase().equals(LocaleManager.getLocale().getLanguage().toUpperCase())) {
                languageIndex = i;
            }
        }

        layoutButtons();
        initProfiler();
    }

    /**
     * Called from the constructor and again by LocaleChanger after strings reload; bonusLabel ends
     * at 79, 307.
     */
    final void layoutButtons() {
        ((CandyAssets) resources).scoreText.setPosition(307, 480);
        ((CandyAssets) resources).coinText.setPosition(307, 430);
        ((CandyAssets) resources).bonusLabel.setPosition(100, 100);
        ((CandyAssets) resources).bonusLabel.setPosition(79, 307);

        // With the extra option, the reset entry takes the 237 row and about drops to 167; without
        // it, about takes 237.
        if (hasExtraOption) {
            ((CandyAssets) resources).moveLabel.setPosition(79, 237);
            ((CandyAssets) resources).goalLabel.setPosition(79, 167);
        }
        else {
            ((CandyAssets) resources).goalLabel.setPosition(79, 237);
        }

        ((CandyAssets) resources).backButton.setPosition(175, 35);
    }

    @Override
    protected CandyAssets createResources() {
        return CandyAssets.getInstance();
    }

    @Override
    public void render(final ScaledSpriteBatch spriteBatch, final float timestep, final float livetime) {
        // The base camera screen renders first; the panel and controls are drawn over it.
        super.render(spriteBatch, timestep, livetime);
        spriteBatch.drawAtlasRegion(((CandyAssets) resources).buttonBgRegion);
        spriteBatch.drawAtlasRegion(((CandyAssets) resources).panelRegion);

        // When paused, the hammer image is drawn 10% wider than its scaled size and the title sits
        // at 600; unpaused, the title moves up to 750.
        if (GameConfig.paused) {
            final AtlasRegion hammer = ((CandyAssets) resources).hammerRegion;
            float hammerWidth = ((CandyAssets) resources).hammerRegion.getRegionWidth() * GameSettings.scale;
            hammerWidth *= 1.1f;
            final float hammerHeight = ((CandyAssets) resources).hammerRegion.getRegionHeight() * GameSettings.scale;
            spriteBatch.draw(hammer, 0, 530, hammerWidth, hammerHeight);
            ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("button.settings"), 0, 600, GameSettings.baseHeight, HAlignment.CENTER);
        }
        else {
            ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("button.settings"), 0, 750, GameSettings.baseHeight, HAlignment.CENTER);
        }

        ((CandyAssets) resources).bodyFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.sound"), 57, 515, GameSettings.baseHeight, HAlignment.LEFT);
        ((CandyAssets) resources).bodyFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("text.music"), 57, 470, GameSettings.baseHeight, HAlignment.LEFT);

        ((CandyAssets) resources).bonusLabel.draw6(spriteBatch);

        // The login area is drawn only when not paused: logged out shows the button and login
        // text, logged in shows the profile name once loginPending is set and only the button
        // before that.
        if (!GameConfig.paused) {
            if (!facebookEnabled) {
                ((CandyAssets) resources).closeButtonSprite.draw6(spriteBatch);
                ((CandyAssets) resources).loginFont.draw(spriteBatch, ((CandyAssets) resources).strings.getProperty("settings.loginBtn"), 280, 618);
            }
            else {
                if (loginPending) {
                    // The name wraps at width 250 and is drawn at 625 plus half its wrapped
                    // height, e.g. 40 high gives 645.
                    final TextBounds bounds = ((CandyAssets) resources).coinsFont.getWrappedBounds(statusText, 250);
                    ((CandyAssets) resources).coinsFont.drawWrapped(spriteBatch, statusText, 170, 625 + bounds.height / 2, 250);
                }
                else {
                    ((CandyAssets) resources).closeButtonSprite.draw6(spriteBatch);
                }
            }
        }

        ((CandyAssets) resources).scoreText.draw6(spriteBatch);
        ((CandyAssets) resources).coinText.draw6(spriteBatch);

        if (hasExtraOption) {
            ((CandyAssets) resources).moveLabel.draw6(spriteBatch);
        }

        ((CandyAssets) resources).goalLabel.draw6(spriteBatch);
        ((CandyAssets) resources).backButton.draw6(spriteBatch);

        spriteBatch.draw(((CandyAssets) resources).languageIconRegion, 341, 316);

        ripple.draw(spriteBatch, 1f);
    }

    @Override
    public final void touchDown(final int x, final int y, final int pointer, final int button) {
        // Every touch restarts the ripple here, whereas the kingdom screen skips its list area.
        super.touchDown(x, y, pointer, button);
        ripple.setPosition(touchPoint.x, touchPoint.y);
        ripple.finish();
    }

    @Override
    public void onTouchUp(final int x, final int y, final int pointer, final int button) {
        // The checks below are separate ifs, not else-ifs, so a tap runs every action whose bounds
        // contain it.
        super.onTouchUp(x, y, pointer, button);

        // Login starts only while no session is known; fetchProfile gets true here and false in
        // the constructor.
        if (!facebookEnabled && RectangleUtils.containsPointXY(((CandyAssets) resources).closeButtonSprite.getBounds(), touchPoint.x, touchPoint.y)) {
            game.getAds().getGameServices().fetchProfile(new FacebookLoginListener(this), true);
        }

        if (RectangleUtils.containsPointXY(((CandyAssets) resources).scoreText.getBounds(), touchPoint.x, touchPoint.y)) {
            GameSettings.toggleSound();
            ((CandyAssets) resources).scoreText.toggle();
        }

        if (RectangleUtils.containsPointXY(((CandyAssets) resources).coinText.getBounds(), touchPoint.x, touchPoint.y)) {
            // toggleMusic's result picks whether menuMusic plays or stops; each label toggles only
            // after its setting has changed.
            if (GameSettings.toggleMusic()) {
                SoundManager.getInstance().playMusic(CandyAssets.getInstance().menuMusic);
            }
            else {
                SoundManager.getInstance().stopMusic(CandyAssets.getInstance().menuMusic);
            }

            ((CandyAssets) resources).coinText.toggle();
        }

        if (RectangleUtils.containsPointXY(((CandyAssets) resources).bonusLabel.getBounds(), touchPoint.x, touchPoint.y)) {
            // The index wraps modulo the six codes: from DE at 5 the next tap goes to EN at 0.
            languageIndex = (languageIndex + 1) % languageCodes.length;
            changeLanguage(languageCodes[languageIndex]);
        }

        if (hasExtraOption) {
            if (RectangleUtils.containsPointXY(((CandyAssets) resources).moveLabel.getBounds(), touchPoint.x, touchPoint.y)) {
                game.pushScreen(new ResetProgressScreen(game, this));
            }
        }

        if (RectangleUtils.containsPointXY(((CandyAssets) resources).backButton.getBounds(), touchPoint.x, touchPoint.y)) {
            pushScreen(getPreviousScreen());
        }

        if (RectangleUtils.containsPointXY(((CandyAssets) resources).goalLabel.getBounds(), touchPoint.x, touchPoint.y)) {
            game.pushScreen(new AboutScreen(game, this));
        }
    }

    private void changeLanguage(String language) {
        // The locale change is posted as a runnable rather than done inside the touch handler;
        // LocaleChanger does the reload and relayout.
        postRunnable(new LocaleChanger(this, language));
    }

    @Override
    public boolean isAdAvailable() {
        return false;
    }

    @Override
    public String getName() {
        return "CandySettingsScreen";
    }
}
