/*
 * A slide-in popup that sells one powerup in packs of 1, 3 or 5. Prices come from
 * Boosters.getCost(powerupId, count). The constructor parks it at x = -480 at the centred y.
 * show() bounces it to the centre, hide() bounces it back, and update() runs act() to advance
 * those moves. draw(SpriteBatch) is empty, so all painting goes through render(ScaledSpriteBatch),
 * which also places the cards and buttons relative to the animated x/y. A touch on a card reports
 * the count and price to the PurchaseListener. A touch on close calls notifyParent, which this
 * class extends to also call listener.onDismissed. A touch on the coin display opens WalletScreen,
 * or fires a stats event while paused. dispose() also goes through notifyParent.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public class PowerupPurchasePopup extends BaseScene {

	CandyAssets resources = CandyAssets.getInstance();

    private BoundedSprite closeButton;
	private BoundedSprite card1;
	private BoundedSprite card3;
	private BoundedSprite card5;
	/**
	 * notifyParent skips this when it is null, and onPurchase calls use it directly.
	 */
	private PurchaseListener listener;

    private String powerupId;

    public PowerupPurchasePopup(BaseGame game, UserStats stats, String powerupId,
    		PurchaseListener listener) {
		super(game);

		this.powerupId = powerupId;

		card1 = new BoundedSprite(resources.highlightRegion);
		card3 = new BoundedSprite(resources.highlightRegion);
		card5 = new BoundedSprite(resources.highlightRegion);
		closeButton = new BoundedSprite(resources.resumeButtonRegion);
		this.listener = listener;

		// y centres the frame: (baseWidth - frameHeight * scale) / 2. For example, 800 and a
		// scaled height of 600 give 100.
		setPosition(-480f, (GameSettings.baseWidth - resources.musicOnRegion.getRegionHeight() * GameSettings.scale) / 2);
     }

	/**
	 * Empty, so the actor's normal draw paints nothing. Drawing happens only in render.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public void update(float deltaTime) {
		// Drives the moveToBounce actions from show() and hide().
		super.act(deltaTime);
	}

    @Override
    public void render(ScaledSpriteBatch renderer, float yOffset) {

    	// popup
		renderer.draw(resources.musicOnRegion, x, y);

		// powerup
		renderer.draw(resources.buttonRegionsByName.get(powerupId), x + (resources.musicOnRegion.getRegionWidth() - resources.buttonRegionsByName.get(powerupId).getRegionWidth() * 1.25f) / 2 * GameSettings.scale, y + 390f, 1.25f * (resources.buttonRegionsByName.get(powerupId).getRegionWidth() * GameSettings.scale), 1.25f * (resources.buttonRegionsByName.get(powerupId).getRegionHeight() * GameSettings.scale));

		// cards
		card1.setPosition(x +  70f, y + 200f);
		renderer.drawGroup(card1);

		resources.labelFont.drawWrapped(renderer, "x1", card1.getX() + 50f, card1.getY() + 57f, 50f, HAlignment.CENTER);
		resources.labelFont.drawWrapped(renderer, String.valueOf(Boosters.getCost(powerupId, 1)), card1.getX() + 200f, card1.getY() + 57f, 80f, HAlignment.CENTER);
		renderer.draw(resources.shopItemRegion, card1.getX() + 160f, card1.getY() + 13f, 45f, 45f);

		card3.setPosition(x +  70f, y + 125f);
		renderer.drawGroup(card3);

		resources.labelFont.drawWrapped(renderer, "x3", card3.getX() + 50f, card3.getY() + 57f, 50f, HAlignment.CENTER);
		resources.labelFont.drawWrapped(renderer, String.valueOf(Boosters.getCost(powerupId, 3)), card3.getX() + 200f, card3.getY() + 57f, 80f, HAlignment.CENTER);
		renderer.draw(resources.shopItemRegion, card3.getX() + 160f, card3.getY() + 13f, 45f, 45f);

		card5.setPosition(x +  70f, y + 50f);
		renderer.drawGroup(card5);

		resources.labelFont.drawWrapped(renderer, "x5", card5.getX() + 50f, card5.getY() + 57f, 50f, HAlignment.CENTER);
		resources.labelFont.drawWrapped(renderer, String.valueOf(Boosters.getCost(powerupId, 5)), card5.getX() + 200f, card5.getY() + 57f, 80f, HAlignment.CENTER);
		renderer.draw(resources.shopItemRegion, card5.getX() + 160f, card5.getY() + 13f, 45f, 45f);

    	// close button
        closeButton.setPosition(x + 410f, y + 620f);
		renderer.drawGroup(closeButton);

		// options button
		float ox = x + (resources.musicOnRegion.getRegionWidth() * GameConfig.scale - resources.optionsSprite.getWidth()) / 2;
		float oy = y - resources.optionsSprite.getHeight() / 2;
		resources.optionsSprite.setPosition(ox, oy + 5f);
		resources.optionsSprite.draw6(renderer);

		// coins
		float oldScale = resources.mainFont.getScaleX();
		resources.mainFont.setScale(oldScale * 0.9f);

		resources.mainFont.drawWrapped(renderer, String.valueOf(game.getAds().getCurrency()), ox + 50f, oy + 53f, 70f,
				HAlignment.RIGHT);

		resources.mainFont.setScale(oldScale * 0.75f);
		// The title uses labelFont, so the 0.75 mainFont scale set above does not apply to it.
		resources.labelFont.drawWrapped(renderer, resources.strings.getProperty("powerups.name." + powerupId), x + 30f, y + 630f, resources.musicOnRegion.getRegionWidth() * GameConfig.scale - 60f, HAlignment.CENTER);
		resources.mainFont.drawWrapped(renderer, resources.strings.getProperty("powerups.description." + powerupId), x + 30f, y + 370f, resources.musicOnRegion.getRegionWidth() * GameConfig.scale - 60f, HAlignment.CENTER);

		// Restored so other users of the shared mainFont keep their scale.
		resources.mainFont.setScale(oldScale);
    }

	@Override
	public void touchDown2(float screenX, float screenY, int pointer,
			int button) {

		// Checked in order: cards, close, then coins. Only the first hit acts.
		if (RectangleUtils.containsPointXY(card1.getBounds(), screenX, screenY)) {
			// The popup stays open after a purchase request. The listener gets the pack size and
			// its price.
			listener.onPurchase(1, Boosters.getCost(powerupId, 1));
		} else if (RectangleUtils.containsPointXY(card3.getBounds(), screenX, screenY)) {
			listener.onPurchase(3, Boosters.getCost(powerupId, 3));
		} else if (RectangleUtils.containsPointXY(card5.getBounds(), screenX, screenY)) {
			listener.onPurchase(5, Boosters.getCost(powerupId, 5));
		} else if (RectangleUtils.containsPointXY(closeButton.getBounds(), screenX, screenY)) {
			notifyParent();
		} else if (RectangleUtils.containsPointXY(resources.optionsSprite.getBounds(), screenX, screenY)) {
			// WalletScreen opens only while the game is not paused.
			if (!GameConfig.paused) {
                // WalletScreen gets this popup's screen and a callback that makes the popup that
                // screen's listener.
                game.pushScreen(new WalletScreen(game, this.screen, new PowerupPopupCallback(this)));
			} else {
                game.getAds().getStats().onEvent();
			}
		}
	}

	@Override
	public void dispose() {
		// Disposing dismisses the popup, so the listener also receives onDismissed.
		notifyParent();
	}
	
	/**
	 * Runs the base dismissal first, then tells the listener.
	 */
	@Override
	protected void notifyParent() {
		super.notifyParent();
		if (listener != null) {
			listener.onDismissed();
		}
	}

	@Override
	public void show() {
		// Bounces to the centre: x = (baseHeight - frameW * scale) / 2, and y is the same value
		// the constructor uses.
		moveToBounce((GameSettings.baseHeight - resources.musicOnRegion.getRegionWidth() * GameSettings.scale) / 2, (GameSettings.baseWidth - resources.musicOnRegion.getRegionHeight() * GameSettings.scale) / 2, 0.5f);
	}

	@Override
	public void hide(OnActionCompleted action) {
		// Returns to x = -480 at the same y. The action runs when the move finishes.
		moveToBounce(-480f, (GameSettings.baseWidth - resources.musicOnRegion.getRegionHeight() * GameSettings.scale) / 2, 0.5f, action);
	}

	@Override
	public Boolean isReady() {
		return false;
	}

}
