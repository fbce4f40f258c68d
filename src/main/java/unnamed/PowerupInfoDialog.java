/*
 * Info card for one booster that bounces in from the left. It shows the booster art at 1.25 times
 * its size, the name and description looked up by prefixing the id, and a yellow availability
 * line. Only a touch on the close card or a dispose closes it, and both go through notifyParent,
 * which also calls onBackToGame on the optional ReturnListener.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public class PowerupInfoDialog extends BaseScene {

	CandyAssets assets = CandyAssets.getInstance();
	
	/**
	 * Multiplies the panel size and the card offsets in render, show and hide; the text and art y
	 * offsets are not multiplied.
	 */
	private int scale = 1; 
	
	private LevelData levelData;
	
	private String powerupId;
	
	private ReturnListener listener;
	private BoundedSprite card;
	
	
	public PowerupInfoDialog(BaseGame game, UserStats userStats, String powerupType, LevelData levelData) {
		// No listener is given, so notifyParent skips the onBackToGame callback.
		this(game, userStats, powerupType, levelData, null);
	}

	public PowerupInfoDialog(BaseGame game, UserStats userStats, String powerupType, LevelData levelData, ReturnListener listener) {
		super(game);
		
		this.levelData = levelData;
		
		this.powerupId = powerupType;
		
		this.listener = listener;
		
		card = new BoundedSprite(assets.resumeButtonRegion);

		
		setPosition(-480,(GameSettings.baseWidth-assets.musicOnRegion.getRegionHeight()*scale*GameSettings.scale)/2f);
	}
	
	@Override
	public Boolean isReady() {
		return false;
	}
	
	@Override
	public void draw(SpriteBatch batch2, float elapsed) {
	}

	@Override
	public void update(float delta) {
		super.act(delta);
	}

	@Override
	public void render(ScaledSpriteBatch batch, float elapsed) {
		batch.drawScaled(assets.musicOnRegion,x,y,scale);
		
		// Art is drawn at 1.25 times its size and centred: offset = (panel width × scale − art
		// width × 1.25) / 2 × GameSettings.scale. For example, a 400-wide panel and 80-wide art
		// give (400 − 100) / 2 = 150.
		batch.draw(assets.buttonRegionsByName.get(powerupId), x+(assets.musicOnRegion.getRegionWidth()*scale-assets.buttonRegionsByName.get(powerupId).getRegionWidth()*1.25f)/2f*GameSettings.scale,210+y, assets.buttonRegionsByName.get(powerupId).getRegionWidth() * GameSettings.scale*1.25f, assets.buttonRegionsByName.get(powerupId).getRegionHeight() * GameSettings.scale*1.25f);
		
		// The card is repositioned on every frame, so the bounds that touchDown2 tests follow the
		// moving dialog.
		card.setPosition(x + scale * 410, y + scale * 620);
		batch.drawActor(card);

		assets.captionFont.drawWrapped(batch, assets.strings.getProperty("powerups.name."+powerupId),x+30,600+y,assets.musicOnRegion.getRegionWidth()*scale*GameSettings.scale-60,HAlignment.CENTER);
		
		// The shared font is shrunk to 0.85 for both lines, set back to white before the
		// description so it is not drawn yellow, and restored to its saved scale at the end.
		float scaleX = assets.bodyFont.getScaleX(); 
		
		assets.bodyFont.setScale(scaleX*0.85f);
		assets.bodyFont.setColor(Color.YELLOW);

		// A priority of -2 selects the unlock-level message; any other value shows the
		// not-available text.
		if (Boosters.getPriority(powerupId, levelData)==-2) {
			assets.bodyFont.drawWrapped(batch, assets.strings.getProperty("powerups.availableOn")+ " " + Boosters.getUnlockLevel(powerupId),x+30,y+485,assets.musicOnRegion.getRegionWidth()*scale*GameSettings.scale-60,HAlignment.CENTER);
		} else {
			assets.bodyFont.drawWrapped(batch, assets.strings.getProperty("powerups.NotAvailable"),x+30,y+485,assets.musicOnRegion.getRegionWidth()*scale*GameSettings.scale-60,HAlignment.CENTER);
		}
	
		assets.bodyFont.setColor(Color.WHITE);
		assets.bodyFont.drawWrapped(batch, assets.strings.getProperty("powerups.description."+powerupId),x+30,180+y,assets.musicOnRegion.getRegionWidth()*scale*GameSettings.scale-60,HAlignment.CENTER);
		
		assets.bodyFont.setScale(scaleX);
	}



	@Override
	public void touchDown2(float touchX, float touchY, int pointer, int button) {
		// Touches outside the card are ignored, so the dialog stays open.
		if (RectangleUtils.containsPointXY(card.getBounds(), touchX, touchY)) {
			notifyParent();
		} 
	}


	@Override
	public void dispose() {
		notifyParent();
	}
	
	@Override
	protected void notifyParent() {
		// The parent is notified first, then the listener, if one was given.
		super.notifyParent();
		if (listener != null) listener.onBackToGame();
	}
	
	@Override
	public void show() {
		// Bounces to the centre in 0.5 s, using the same scaled panel size as render.
		moveToBounce((GameSettings.baseHeight-assets.musicOnRegion.getRegionWidth()*scale*GameSettings.scale)/2f,(GameSettings.baseWidth-assets.musicOnRegion.getRegionHeight()*scale*GameSettings.scale)/2f,0.5f);
	}

	@Override
	public void hide(OnActionCompleted listener) {
		moveToBounce(-480,(GameSettings.baseWidth-assets.musicOnRegion.getRegionHeight()*scale*GameSettings.scale)/2f,0.5f, listener);
	}

	

}
