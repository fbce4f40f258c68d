/*
 * Confirmation dialog with a title label that acts as the cancel button, an accept frame, and a
 * centred description. A tap on the frame, while accept is enabled, calls onAccept; a tap on the
 * title label calls onCancel. Either tap then closes the dialog through notifyParent. setText
 * replaces the placeholder title and description.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;

public class SingleActionDialog extends BaseScene {

	// The assets singleton
	CandyAssets assets = CandyAssets.getInstance();

	/**
	 * Placeholders shown until setText is called.
	 */
	private String title = "action 1";
	private String description = "action 1 description text";
	
	private boolean acceptEnabled = true;

	private ActionListener listener;

	private TextLabel2 titleLabel; 
	private BoundedSprite frame;

	public SingleActionDialog(BaseGame game,  ActionListener listener) {
		super(game);
		this.listener = listener;
		 
		titleLabel = new TextLabel2(assets.quitButtonRegion, title, assets.textFont, -17f);
		frame = new BoundedSprite(assets.resumeButtonRegion);

		frame.setPosition(415,520);

		// Centres the title label horizontally at y 330.
		titleLabel.setPosition(GameSettings.baseHeight/2 - titleLabel.getWidth()/2f, 330); 

		setPosition(-480,(GameSettings.baseWidth-assets.pauseBgRegion.getRegionHeight()*GameSettings.scale)/2f);
		
	}

	public void setText(String title, String description) {
		this.title = title;
		this.description = description;
		this.titleLabel.setText(title);
	}
	
	@Override
	public void update(float delta) {
	}

	@Override
	public void render(ScaledSpriteBatch batch, float elapsed) {
		batch.drawAtlasRegion(assets.pauseBgRegion);
		titleLabel.draw6(batch);
		// With accept disabled the frame is neither drawn nor tappable; touchDown2 checks the same
		// flag.
		if (acceptEnabled) frame.draw6(batch);
		float scaleX = assets.bodyFont.getScaleX();
		assets.bodyFont.setScale(scaleX * 0.9f);
		// drawWrapped takes the top edge, so adding half the wrapped height centres the text on y
		// 470: a block 60 tall spans 500 down to 440. The wrap width leaves 50 on each side.
		TextBounds bounds = assets.bodyFont.getWrappedBounds(description, GameSettings.baseHeight-100);
		assets.bodyFont.drawWrapped(batch, description, 50, 470+bounds.height/2, GameSettings.baseHeight-100, HAlignment.CENTER);
		assets.bodyFont.setScale(scaleX);
	}
	
	@Override
	public void touchDown2(float touchX, float touchY, int pointer, int button) {
		// The frame is tested first; with accept disabled a touch falls through to the title
		// check.
		if (RectangleUtils.containsPointXY(frame.getBounds(), touchX, touchY) && acceptEnabled) {
			listener.onAccept();
			notifyParent();
		} else if (RectangleUtils.containsPointXY(titleLabel.getBounds(), touchX, touchY)) {
			listener.onCancel();
			notifyParent();
		}
	}
	


	@Override
	public Boolean isReady() {
		return false;
	}

	@Override
	public void dispose() {
		notifyParent();
	}
	
	public void disableAccept() {
		acceptEnabled = false;
	}
	
	public void enableAccept() {
		acceptEnabled = true;
	}
	
	@Override
	public void show() {
		moveToBounce((GameSettings.baseHeight-assets.pauseBgRegion.getRegionWidth()*GameSettings.scale)/2f,(GameSettings.baseWidth-assets.pauseBgRegion.getRegionHeight()*GameSettings.scale)/2f, 0.5f);
	}
	
}
