/*
 * Out-of-moves dialog that starts off-screen on the left and bounces to the centre when shown. It
 * offers to play on for the cost of one MORE_CANDIES or to end the game. Tapping end calls
 * setGameOver on the owning CandyGameScreen, and tapping play-on calls buyMoreCandies; both close
 * the dialog through notifyParent. dispose ends the game the same way. render lays out every
 * element relative to the dialog's moving x and y, so the buttons travel with the panel.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public class GameOverDialog extends BaseScene {

	// The assets singleton
	CandyAssets assets = CandyAssets.getInstance();

	private BoundedSprite playOnButton;
	private BoundedSprite endButton;

	public GameOverDialog(BaseGame game) {
		super(game);
		 
		// The label is the localized text plus the cost of one MORE_CANDIES; if getCost returned
		// 3, it would end in "  x3".
		playOnButton = new TextLabel2(assets.highlightRegion, assets.strings.getProperty("gameOver.playOn") + "  x" + Boosters.getCost("MORE_CANDIES", 1), assets.bodyFont, -10f);
		endButton = new TextLabel2(assets.glassRegion, assets.strings.getProperty("gameOver.endGame"), assets.bodyFont, -10f);
		// Starts at x = -480, off-screen, and vertically centred; show later moves it in.
		setPosition(-480,(GameSettings.baseWidth-assets.musicOnRegion.getRegionHeight()*GameSettings.scale)/2f);
	}

	@Override
	public Boolean isReady() {
		return false;
	}
	
	@Override
	public void draw(SpriteBatch arg0, float arg1) {
	}

	@Override
	public void update(float delta) {
		// Forwards delta to act, which advances the movement started by show and hide.
		super.act(delta);
	}

	@Override
	public void render(ScaledSpriteBatch batch, float elapsed) {
		batch.draw(assets.musicOnRegion, x, y);

		assets.captionFont.drawWrapped(batch, assets.strings.getProperty("gameOver.outOffMoves"),x+20,600+y,assets.musicOnRegion.getRegionWidth()*GameSettings.scale-40,HAlignment.CENTER);

		// bodyFont is shared through the singleton, so each temporary scale change is undone right
		// after drawing; otherwise text drawn elsewhere would keep the smaller size.
		float scaleX = assets.bodyFont.getScaleX();
		assets.bodyFont.setScale(scaleX * 0.95f);
		assets.bodyFont.drawWrapped(batch, assets.strings.getProperty("gameOver.Sarlanga10extra"),x+20,310+y,assets.musicOnRegion.getRegionWidth()*GameSettings.scale-40,HAlignment.CENTER);
		assets.bodyFont.setScale(scaleX);
		
		// Buttons are repositioned on every frame from x and y, so their bounds follow the sliding
		// panel and touch tests match what is drawn.
		playOnButton.setPosition(x+60, y+110);
		endButton.setPosition(x+60, y+30);

		float bodyScale = assets.bodyFont.getScaleX();
		assets.bodyFont.setScale(bodyScale * 0.75f);
		playOnButton.draw6(batch);
		batch.draw(assets.shopItemRegion, playOnButton.x+260, playOnButton.y+5);
		endButton.draw6(batch);
		assets.bodyFont.setScale(bodyScale);
		
		AtlasRegion  button = assets.buttonRegionsByName.get("MORE_CANDIES");
		// The MORE_CANDIES art is drawn at 1.5 times its size and centred: the left offset is
		// (panel width − 1.5 × art width) / 2 × scale. For example, a 400-wide panel and 100-wide
		// art give (400 − 150) / 2 = 125.
		batch.draw(button, x+(assets.musicOnRegion.getRegionWidth()-button.getRegionWidth()*1.5f)/2f*GameSettings.scale,330+y, button.getRegionWidth() * GameSettings.scale*1.5f, button.getRegionHeight() * GameSettings.scale*1.5f);
	}

	@Override
	public void touchDown2(float touchX, float touchY, int pointer, int button) {
		// End is tested before play-on, so a touch where both bounds overlap ends the game.
		if (RectangleUtils.containsPointXY(endButton.getBounds(), touchX, touchY)) {
			((CandyGameScreen)screen).setGameOver();
			notifyParent();
		} else if (RectangleUtils.containsPointXY(playOnButton.getBounds(), touchX, touchY)) {
			// The screen is held in a local so the purchase can run after notifyParent has closed
			// the dialog.
			CandyGameScreen screen = (CandyGameScreen)this.screen;
			notifyParent();
			screen.buyMoreCandies();
		} 
	}

	@Override
	public void dispose() {
		((CandyGameScreen)screen).setGameOver();
		notifyParent();
	}
	
	@Override
	public void show() {
		// Bounces to the centre in 0.5 s; horizontal centring subtracts the region width from
		// baseHeight, and vertical centring subtracts its height from baseWidth.
		moveToBounce((GameSettings.baseHeight-assets.musicOnRegion.getRegionWidth()*GameSettings.scale)/2f,(GameSettings.baseWidth-assets.musicOnRegion.getRegionHeight()*GameSettings.scale)/2f, 0.5f);
	}

	@Override
	public void hide(OnActionCompleted listener) {
		// Slides back to x = -480 at the same height, then calls listener.
		moveToBounce(-480,(GameSettings.baseWidth-assets.musicOnRegion.getRegionHeight()*GameSettings.scale)/2f,0.5f, listener);
	}


	

}
