/*
 * Shows a static about page built from the shared candy asset singleton. render draws the
 * background, the frame, the back button and two centred text blocks on every frame, and
 * updateLogic does nothing, so the page keeps no animation state. When a touch is released inside
 * the back button's bounds, the screen passed to the constructor is pushed again.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;

public class AboutScreen extends AbstractScreen {

	/**
	 * Resources come from the CandyAssets singleton through getGame, which is what makes every
	 * cast of resources to CandyAssets in this class succeed.
	 */
	@Override
	protected GameAssets createResources() {
		return getGame();
	}
	
	public AboutScreen(BaseGame game, GameScreen previousScreen) {
		super(game);
		this.previousScreen = previousScreen;
	}

	
	protected CandyAssets getGame() {
		return CandyAssets.getInstance();
	}
	

	@Override
	public void render(ScaledSpriteBatch batch, float delta, float alpha) {
		// The background is drawn first, then the frame and button, so later draws appear on top.
		batch.drawAtlasRegion(((CandyAssets) resources).buttonBgRegion);
		batch.drawAtlasRegion(((CandyAssets) resources).buttonFrameRegion);
		((CandyAssets) resources).backButton.draw6(batch);
		((CandyAssets) resources).bodyFont.drawWrapped(batch, ((CandyAssets) resources).strings.getProperty("about.follow"),0,430,GameSettings.baseHeight,HAlignment.CENTER);
		((CandyAssets) resources).textFont.drawWrapped(batch, "Version 1.4 \n 2012 SUGARLOAF",0,290,GameSettings.baseHeight,HAlignment.CENTER);
	}

	@Override
	protected void updateLogic(float delta) {
	}
	
	@Override
	public void dispose() {
		// Disposing pushes the stored previous screen, the same action as tapping the back button.
		game.pushScreen(getPreviousScreen());
	}
	
	@Override
	public void onTouchUp(int x, int y, int pointer, int button) {
		super.touchDown(x, y, pointer, button);
		if (RectangleUtils.containsPointXY(((CandyAssets) resources).backButton.getBounds(), touchPoint.x, touchPoint.y)) {
			game.pushScreen(getPreviousScreen());
		}
	}
	
	@Override
	public String getName() {
		return "CandyObnomexAboutScreen";
	}
	
	
	@Override
	protected boolean isAdAvailable() {
		return false;
	}

}
