/*
 * A popup that offers the full version for one kingdom and slides in from the left with a bounce.
 * The constructor logs a "Start" analytics event and parks the scene at x = -480. show() bounces
 * it to the origin, hide() bounces it back, and update() runs act() so those moves advance each
 * frame. render() places both buttons from the current x and y, so their hit boxes follow the
 * slide. A touch on the close badge or the buy button logs an event and calls notifyParent; buy
 * also shows a fullscreen ad first.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public class BuyFullVersionPopup extends BaseScene {

	CandyAssets resources = CandyAssets.getInstance();
	private GameAssetGroup frame;
	private final int kingdom;
	
	private BoundedSprite closeButton;
	private TextLabel2 buyButton;

	public BuyFullVersionPopup(BaseGame game, KingdomSelectionAssets frame, int kingdom) {
		super(game);
		
		this.kingdom = kingdom;
		this.frame = frame;
		
		String buyString = resources.strings.getProperty("buyPopup.fullVersion.buttonText");

		buyButton = new TextLabel2(frame.arrow, buyString, resources.mainFont, -15f);
		closeButton = new BoundedSprite(frame.badge);
		
		game.getAds().trackCustomEvent("BuyFullVersionPopup", "Start", String.format("Kingdom: %d", kingdom));
		
		// Starts 480 units left of the spot show() moves it to, so it enters from the left.
		setPosition(-480f, 0f);
	}

	@Override
	public void update(float deltaTime) {
		act(deltaTime);
	}

	@Override
	public void render(ScaledSpriteBatch renderer, float yOffset) {
		// Positions are set during render from the animated x/y, so getBounds() in touchDown2
		// matches where the buttons were last drawn.
		closeButton.setPosition(x + 405f, y + 705f);
		buyButton.setPosition(x + GameSettings.baseHeight / 2 - buyButton.getWidth() / 2, y + 10f);
		
		renderer.draw(frame.banner, x, y);
		buyButton.draw6(renderer);
		
		closeButton.draw6(renderer);
		
		resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("buyPopup.fullVersion.message"), x + 25f, y + 550f, GameSettings.baseHeight - 50, HAlignment.CENTER);
		renderer.drawScaled(resources.soundOnRegion, x + 325f, y + 300f, 0.75f);
		
		resources.smallFont.drawWrapped(renderer, "150", x + 325f + 20f, y + 300f + 85f, 110f, HAlignment.CENTER);
		resources.smallFont.drawWrapped(renderer, resources.strings.getProperty("store.free"), x + 325f + 20f, y + 300f + 65f, 110f, HAlignment.CENTER);
	}

	@Override
	public void touchDown2(float screenX, float screenY, int pointer, int button) {
		// The close badge is tested first, so a touch inside both boxes counts as a close.
		if (RectangleUtils.containsPointXY(closeButton.getBounds(), screenX, screenY)) {
			
			game.getAds().trackCustomEvent("BuyFullVersionPopup", "Close", String.format("Kingdom: %d", kingdom));
			notifyParent();
		} else if (RectangleUtils.containsPointXY(buyButton.getBounds(), screenX, screenY)) {
			
			game.getAds().trackCustomEvent("BuyFullVersionPopup", "Buy", String.format("Kingdom: %d", kingdom));

            game.getAds().showFullscreenAd();

			notifyParent();
		}
	}

	/**
	 * Always false, as in the other popups here.
	 */
	@Override
	public Boolean isReady() {
		return false;
	}

	@Override
	public void show() {
		moveToBounce(0f, 0f, 0.5f);
	}

	@Override
	public void hide(OnActionCompleted action) {
		moveToBounce(-480f, 0f, 0.5f, action);
	}
}
