/*
 * Draws the main menu and redirects its start actions to purchases. The constructor places the
 * get-more and decoration sprites, lifting the decorations for small-scale offline layouts, and
 * starts the menu music. A tap on the start button opens the wallet screen, or only reports a
 * stats event while paused, and startGame opens a payment dialog. render layers the background
 * regions, the play button and label, a dim overlay when not logged in, the get-more control or
 * its paused variant, the decorations, a debug label outside production builds, the actors and
 * finally the touch effect.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MainMenuScreen extends MainMenuScreen2 implements ResultCallback {

    float bobAmount = 20f;
    AnimatedSprite stage = new AnimatedSprite();

    @Override
    protected GameAssets createResources() {
        return getResources();
    }

    public MainMenuScreen(final BaseGame game) {
        super(game);
        ((CandyAssets) resources).dimOverlay.setPosition(0, 0);

        ((CandyAssets) resources).centerGetMoreSprite.setPosition(GameSettings.baseHeight / 2 - ((CandyAssets) resources).centerGetMoreSprite.getWidth() / 2f, 0);
        // Small-scale offline layouts put the decorations at y 100 instead of 0.
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            ((CandyAssets) resources).decorSprite1.setPosition(0, 100);
            ((CandyAssets) resources).decorSprite2.setPosition(0, 100);
            ((CandyAssets) resources).decorSprite3.setPosition(0, 100);
            ((CandyAssets) resources).decorSprite4.setPosition(0, 100);
        } else {
            ((CandyAssets) resources).decorSprite1.setPosition(0, 0);
            ((CandyAssets) resources).decorSprite2.setPosition(0, 0);
            ((CandyAssets) resources).decorSprite3.setPosition(0, 0);
        }

        final SoundManager sounds = SoundManager.getInstance();
        // Menu music starts as soon as the screen is constructed.
        sounds.playMusic(((CandyAssets) resources).menuMusic);

        initProfiler();
    }

    @Override
    protected void onTouchUp(int x, int y, int pointer, int button) {
        // The start button is intercepted, and the return keeps the superclass from also handling
        // the tap.
        if (RectangleUtils.containsPointXY(startButtonBounds, touchPoint.x, touchPoint.y)) {
            if (!GameConfig.paused) {
                game.pushScreen(new WalletScreen(game, this));
            } else {
                game.getAds().getStats().onEvent();
            }
            return;
        }
        super.onTouchUp(x, y, pointer, button);
    }

    @Override
    public void startGame() {
        // Payment choices go to MainMenuPaymentListener; the labels come from the strings
        // resource.
        TwoActionDialog paymentScreen = new TwoActionDialog(game, new MainMenuPaymentListener(this));
        paymentScreen.setOptions(
                ((CandyAssets) resources).strings.getProperty("buy.payment.option1.button"),
                "USD 1.99",
                ((CandyAssets) resources).strings.getProperty("buy.payment.option1.description"),
                ((CandyAssets) resources).strings.getProperty("buy.payment.option2.description"));

        setListener(paymentScreen);

    }

    @Override
    public void render(ScaledSpriteBatch batch, float deltaTime, float runtime) {
        batch.drawAtlasRegion(((CandyAssets) resources).bombRegion);

        batch.drawAtlasRegion(((CandyAssets) resources).bannerRegion);
        batch.drawAtlasRegion(((CandyAssets) resources).hammerRegion);


        ((CandyAssets) resources).playSprite.setPosition(20, 300f);

        batch.drawActor(((CandyAssets) resources).playSprite);

        ((CandyAssets) resources).titleLabel.drawWrapped(batch, ((CandyAssets) resources).strings.getProperty("text.play").toUpperCase(), 0,
                ((CandyAssets) resources).playSprite.getY() + 62,
                GameSettings.baseHeight, HAlignment.CENTER);

        // The dim overlay covers the menu only when not logged in and not paused.
        if (!loggedIn && !GameConfig.paused) {
            batch.drawActor(((CandyAssets) resources).dimOverlay);
        }

        // Small-scale offline layouts lift the get-more control from 180 to 190.
        float getMoreY = 180;
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            getMoreY = 190;
        }

        if (!GameConfig.paused) {

            ((CandyAssets) resources).centerGetMoreSprite.setPosition(80f, getMoreY);
            batch.drawActor(((CandyAssets) resources).centerGetMoreSprite);
            ((CandyAssets) resources).font.drawWrapped(batch,
                    ((CandyAssets) resources).strings.getProperty("text.getmore"),
                    80 + ((CandyAssets) resources).centerGetMoreSprite.getX(),
                    84 + ((CandyAssets) resources).centerGetMoreSprite.getY(),
                    200, HAlignment.CENTER);
        } else {
            ((CandyAssets) resources).musicSprite.setPosition(110f, 200f);
            batch.drawActor(((CandyAssets) resources).musicSprite);
            batch.draw(((CandyAssets) resources).shopCloseRegion, 110f, 205f);
            ((CandyAssets) resources).font.drawWrapped(batch,
                    ((CandyAssets) resources).strings.getProperty("text.getmore"),
                    140, 270, 200, HAlignment.CENTER);
        }

        batch.drawActor(((CandyAssets) resources).decorSprite1);
        batch.drawActor(((CandyAssets) resources).decorSprite2);
        batch.drawActor(((CandyAssets) resources).decorSprite3);
        batch.drawActor(((CandyAssets) resources).decorSprite4);

        // The debug label appears only in non-PROD builds, and the font colour is saved and
        // restored so later text keeps its colour.
        if (!GameSettings.getBuildType().equals(BuildType.PROD)) {
            Color oldColor = ((CandyAssets) resources).font.getColor();
            if (GameSettings.debugEnabled) {
                ((CandyAssets) resources).font.setColor(1, 0.5f, 0, 1);
                ((CandyAssets) resources).font.draw(batch, "Debug ON", 30, 795);
            } else {
                ((CandyAssets) resources).font.setColor(Color.GREEN);
                ((CandyAssets) resources).font.draw(batch, "Debug OFF", 30, 795);
            }
            ((CandyAssets) resources).font.setColor(oldColor);
        }

        // Actors are drawn after the menu and before the touch effect.
        for (Actor actor : (Iterable<Actor>) actors) {
            actor.draw(batch, 1);
        }
        // Drawn last so the touch effect sits on top.
        stage.draw(batch, 1.0f);
    }

    @Override
    public final void touchDown(int x, int y, int pointer, int button) {
        super.touchDown(x, y, pointer, button);
        stage.setPosition(touchPoint.x, touchPoint.y);
        stage.finish();
    }

    @Override
    protected void pushScreen(GameScreen nextScreen) {
        // Every screen pushed through this method fades in.
        pushWithTransition(nextScreen, TransitionType.FADE_IN);
    }

    @Override
    protected GameScreen createRetryScreen() {
        return new HowToPlayScreen(game, this);
    }

    protected CandyAssets getResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected GameScreen createCreditsScreen() {
        return new CandySelectorScreen(game);
    }

    @Override
    protected GameScreen createOptionsScreen() {
        return new AchievementsScreen(game);
    }

    @Override
    protected GameScreen createPauseScreen() {
        return new CandySettingsScreen(game, this, true);
    }

    @Override
    public void onResult(String s) {

    }

    @Override
    public String getName() {
        return "CandyMainMenuScreen";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String s) {

    }
}
