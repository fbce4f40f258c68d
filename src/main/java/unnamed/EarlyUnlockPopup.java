/*
 * A popup for a kingdom that still lacks stars. It shows the missing count and two ways forward on
 * a fixed layout with no animation. The constructor stores missingStars and logs an "Early unlock"
 * Start event that includes it. render() draws the backdrop, buttons, star icon, header and texts,
 * and briefly tints smallFont for the "stars missing" label. touchDown2 tests option 1, close and
 * option 2 in that order, and only the first hit acts. Option 1 posts an EarlyUnlockTask, which
 * later calls isLevelUnlocked and notifyParent. Close and option 2 log and call notifyParent at
 * once, and option 2 also shows a fullscreen ad.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Shown when a kingdom still lacks stars. Option 1 runs EarlyUnlockTask (isLevelUnlocked) and
 * option 2 buys the full version.
 */
public class EarlyUnlockPopup extends BaseScene {

    CandyAssets resources = CandyAssets.getInstance();
    /**
     * Package-visible and final so EarlyUnlockTask can read it when it runs.
     */
    final int kingdom;
    public GameAssetGroup background;
    private TextLabel2 option1Button;
    private TextLabel2 option2Button;
    private BoundedSprite closeButton;
    private int missingStars;
    private AtlasRegion lockIcon;
    private AtlasRegion starIcon;

    public EarlyUnlockPopup(BaseGame game, KingdomSelectionAssets bg, int kingdom, int missingStars) {
        super(game);

        this.kingdom = kingdom;
        lockIcon = bg.frame;
        background = bg;
        starIcon = bg.getUnlockStars();

        // Option 2 gets the smaller text treatment here: offset -18 and scale 0.8.
        option2Button = new TextLabel2(bg.getUnlockButton(), resources.strings.getProperty("buy.payment.option2.button"), resources.mainFont, -18f);
        option2Button.setTextScale(0.8f);
        option1Button = new TextLabel2(bg.getUnlockButton(), resources.strings.getProperty("buy.payment.option1.button"), resources.mainFont, -15f);
        closeButton = new BoundedSprite(bg.getUnlockClose());
        // Overwritten in render with (420, 725). Until the first frame, hits are tested at (404,
        // 700).
        closeButton.setPosition(404f, 700f);

        // Both buttons are centred on baseHeight / 2, option 1 at y = 250 and option 2 at y = 25.
        option1Button.setPosition(GameSettings.baseHeight / 2 - option1Button.getWidth() / 2, 250f);
        option2Button.setPosition(GameSettings.baseHeight / 2 - option2Button.getWidth() / 2, 25f);

        // Kept for the count drawn in render and logged in the Start event below.
        this.missingStars = missingStars;

        game.getAds().trackCustomEvent("Early unlock", "Start", String.format("Kingdom: %d, stars missing: %d", kingdom, missingStars));

    }

    /**
     * Empty because nothing on this popup moves.
     */
    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void render(ScaledSpriteBatch renderer, float yOffset) {

        // draw lock bg
        renderer.drawAtlasRegion(lockIcon);

        // draw options
        option2Button.draw6(renderer);
        option1Button.draw6(renderer);
        // Reset on every frame, so touchDown2 uses the rendered spot.
        closeButton.setPosition(420, 725);
        closeButton.draw6(renderer);

        // star icon
        renderer.draw(starIcon, GameSettings.baseHeight / 2 - starIcon.getRegionWidth() * GameSettings.scale / 2, 475f);

        //header
        resources.titleFont.drawWrapped(renderer, resources.strings.getProperty("buy.kingdom.kingdomStarsLock"), 120f, 760f, 280f, HAlignment.CENTER);

        //option 1
        resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("text.playing"), 0f, 650f, GameSettings.baseHeight, HAlignment.CENTER);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.kingdom.moreStars"), 90f, 605f, 330f, HAlignment.CENTER);

        // Tints smallFont for the starsMissing label, then passes setColor the Color read here.
        Color tmp = resources.smallFont.getColor();
        resources.smallFont.setColor(7f, 68f, 254f, 255f);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.kingdom.starsMissing"), 100f, 522f, 250f, HAlignment.LEFT);
        resources.smallFont.setColor(tmp);

        // Right-aligned in a 120-wide box starting at x = 200, so the number ends at x = 320,
        // beside the label drawn at x = 100.
        resources.mainFont.drawWrapped(renderer, String.valueOf(missingStars), 200f, 528f, 120f, HAlignment.RIGHT);
        resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option1.header"), 0f, 460f, GameSettings.baseHeight, HAlignment.CENTER);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option1.description"), 60f, 410f, 400f, HAlignment.CENTER);

        resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option2.header"), 0f, 220f, GameSettings.baseHeight, HAlignment.CENTER);
        resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("buy.payment.option2.description"), 60f, 165f, 400f, HAlignment.CENTER);
    }

    @Override
    public void touchUp2(float screenX, float screenY, int pointer, int button) {
    }

    @Override
    public void touchDown2(float screenX, float screenY, int pointer, int button) {

        if (RectangleUtils.containsPointXY(option1Button.getBounds(), screenX, screenY)) {

            // Option 1 is deferred, and the popup stays up until EarlyUnlockTask calls
            // notifyParent.
            screen.postRunnable(new EarlyUnlockTask(this));

        } else if (RectangleUtils.containsPointXY(closeButton.getBounds(), screenX, screenY)) {

            game.getAds().trackCustomEvent("Early unlock", "Close", String.format("Kingdom: %d", kingdom));
            this.notifyParent();
        } else if (RectangleUtils.containsPointXY(option2Button.getBounds(), screenX, screenY)) {

            // The event category "Early unlock" matches the Start event, so these events group
            // together.
            game.getAds().trackCustomEvent("Early unlock", "Buy", String.format("Kingdom: %d", kingdom));

            game.getAds().showFullscreenAd();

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
