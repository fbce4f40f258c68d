/*
 * A fixed-layout popup with three payment options for a locked kingdom. Every element sits at
 * absolute coordinates, and update() is empty, so nothing moves. render() draws the lock backdrop,
 * then the buttons, then the header and option texts. touchDown2 tests option 1, close, option 2
 * and option 3 in that order, and only the first hit acts. Option 1 does not dismiss the popup
 * itself: it posts a LevelLockPurchaseTask to the screen, and that task later calls
 * isLevelUnlocked and notifyParent. The other three options log an event and call notifyParent at
 * once.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Three payment options for a locked kingdom. Option 1 runs deferred through
 * LevelLockPurchaseTask, option 2 buys the full version, and option 3 buys by SMS.
 */
public class BuyLevelLockPopup extends BaseScene {

    CandyAssets resources = CandyAssets.getInstance();
    /**
     * Package-visible and final so LevelLockPurchaseTask can read it when it runs later.
     */
    final int kingdom;
    public GameAssetGroup background;
    private TextLabel2 option1Button;
    private TextLabel2 option2Button;
    private TextLabel2 option3Button;
    private BoundedSprite closeButton;
    private int missingStars;
    private AtlasRegion lockIcon;

    public BuyLevelLockPopup(BaseGame game, KingdomSelectionAssets bg, int kingdom) {
        super(game);

        this.kingdom = kingdom;
        // The kingdom-selection frame region is drawn as the full backdrop in render.
        lockIcon = bg.frame;
        background = bg;

        option1Button = new TextLabel2(bg.getUnlockButton(), resources.strings.getProperty("buy.payment.option1.button"), resources.mainFont, -15f);
        // Centred on baseHeight / 2. The three buttons are stacked at y = 465, 235 and 15.
        option1Button.setPosition(GameSettings.baseHeight / 2 - option1Button.getWidth() / 2, 465f);

        // Option 3 uses a -18 text offset and text scale 0.8, unlike the other two buttons.
        option3Button = new TextLabel2(bg.getUnlockButton(), resources.strings.getProperty("buy.payment.option3.button"), resources.mainFont, -18f);
        option3Button.setTextScale(0.8f);

        option2Button = new TextLabel2(bg.getUnlockButton(), resources.strings.getProperty("buy.payment.option2.button"), resources.mainFont, -15f);
        closeButton = new BoundedSprite(bg.getUnlockClose());
        // render moves this to (420, 725) on every frame. Until the first render, touches are
        // tested against (404, 700).
        closeButton.setPosition(404f, 700f);

        option2Button.setPosition(GameSettings.baseHeight / 2 - option2Button.getWidth() / 2, 235f);
        option3Button.setPosition(GameSettings.baseHeight / 2 - option3Button.getWidth() / 2, 15f);

        // missingStars is never assigned in this class, so the event carries the int default.
        game.getAds().trackCustomEvent("BuyLevelLockPopup", "Start", String.format("Kingdom: %d, stars missing: %d", kingdom, missingStars));

    }

    /**
     * Intentionally empty; the layout is static, so there are no actions to advance.
     */
    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void render(ScaledSpriteBatch renderer, float yOffset) {


        // draw lock bg
        renderer.drawAtlasRegion(lockIcon);

        // draw options
        option3Button.draw6(renderer);
        option2Button.draw6(renderer);
        // Set on every frame before drawing, so the hit box used in touchDown2 is (420, 725).
        closeButton.setPosition(420, 725);
        closeButton.draw6(renderer);

        //header
        resources.titleFont.drawWrapped(renderer, resources.strings.getProperty("buy.kingdom.kingdomLevelLock"), 120f, 760f, 280f, HAlignment.CENTER);

        //option 1
        resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option1.header"), 0f, 650f, GameSettings.baseHeight, HAlignment.CENTER);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option1.description"), 30f, 605f, 420f, HAlignment.CENTER);
        // Drawn after the option-1 texts, unlike options 2 and 3, whose buttons are drawn before
        // all text.
        option1Button.draw6(renderer);

        //option 2
        resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option2.header"), 0f, 440f, GameSettings.baseHeight, HAlignment.CENTER);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option2.description"), 60f, 380f, 400f, HAlignment.CENTER);

        //option 3
        resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option3.header"), 0f, 210f, GameSettings.baseHeight, HAlignment.CENTER);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option3.description"), 60f, 160f, 400f, HAlignment.CENTER);
    }

    @Override
    public void touchUp2(float screenX, float screenY, int pointer, int button) {
    }

    @Override
    public void touchDown2(float screenX, float screenY, int pointer, int button) {

        // Option 1 posts its work instead of running it inline, and the popup stays open until the
        // task calls notifyParent.
        if (RectangleUtils.containsPointXY(option1Button.getBounds(), screenX, screenY)) {

            screen.postRunnable(new LevelLockPurchaseTask(this));

        } else if (RectangleUtils.containsPointXY(closeButton.getBounds(), screenX, screenY)) {

            game.getAds().trackCustomEvent("BuyLevelLockPopup", "Close", String.format("Kingdom: %d", kingdom));
            this.notifyParent();
        } else if (RectangleUtils.containsPointXY(option2Button.getBounds(), screenX, screenY)) {

            game.getAds().trackCustomEvent("BuyLevelLockPopup", "Buy", String.format("Kingdom: %d", kingdom));

            // Option 2 only logs "Buy" and shows a fullscreen ad before closing.
            game.getAds().showFullscreenAd();

            this.notifyParent();

        } else if (RectangleUtils.containsPointXY(option3Button.getBounds(), screenX, screenY)) {

            game.getAds().trackCustomEvent("BuyLevelLockPopup", "BuySMS", String.format("Kingdom: %d", kingdom));

            // The SMS path passes the kingdom number to the stats hook, then closes.
            game.getAds().getStats().onEvent(kingdom);

            this.notifyParent();
        }
    }

    @Override
    public void touchDragged(float x, float y, int pointer) {
    }

    /**
     * Always false, like the other popups.
     */
    @Override
    public Boolean isReady() {
        return false;
    }
}
