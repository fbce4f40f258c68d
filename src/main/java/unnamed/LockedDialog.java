/*
 * Notice that a mode is locked. It draws a backdrop, a continue button and the localized locked
 * message. A touch anywhere, not only on the button, closes it through notifyParent.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;

public class LockedDialog extends BaseScene {

	// The assets singleton
	CandyAssets assets = CandyAssets.getInstance();

	TextLabel2 continueButton = new TextLabel2(assets.shadowRegion, assets.strings.getProperty("continue"), assets.textFont, -5f); 

	public LockedDialog(BaseGame game,  GameScreen screen) {
		super(game);
		this.screen = screen;
		// Centres the button horizontally: left edge = half of baseHeight minus half the button
		// width, at y 290.
		continueButton.setPosition(GameSettings.baseHeight/2-continueButton.getWidth()/2f, 290);

	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void dispose() {
		notifyParent();
	}

	@Override
	public void render(ScaledSpriteBatch batch, float elapsed) {
		batch.drawAtlasRegion(assets.progressFillRegion);
		continueButton.draw6(batch);
		assets.textFont.drawWrapped(batch, assets.strings.getProperty("selectMode.locked"),70,535,350,HAlignment.CENTER);
	}
	
	@Override
	public void touchDown2(float touchX, float touchY, int pointer, int button) {
		notifyParent();
	}

}
