/*
 * Dialog with two labelled option buttons, each drawn below its own description, plus a frame
 * sprite. Taps go to a ThreeActionListener: the frame calls onFirst, button1 calls onThird and
 * button2 calls onSecond, and each tap then closes the dialog through notifyParent. setOptions
 * replaces the placeholder texts and hides any button given an empty label. All positions are
 * fixed screen coordinates; the dialog never moves its own x and y.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;

public class TwoActionDialog extends BaseScene {

	// The assets singleton
	CandyAssets assets = CandyAssets.getInstance();

	private String option1 = "action 1";
	private String option2 = "action 2";
	private String description1 = "action 1 description text";
	private String description2 = "action 2 description text";
	

	private ThreeActionListener listener;

	private TextLabel2 button1; 
	private TextLabel2 button2;
	private BoundedSprite frame;


	public TwoActionDialog(BaseGame game,  ThreeActionListener listener) {
		super(game);
		this.listener = listener;
		  
		button1 = new TextLabel2(assets.quitButtonRegion, option1, assets.bodyFont, -10f);
		button2 = new TextLabel2(assets.quitButtonRegion, option2, assets.bodyFont, -10f);
		frame = new BoundedSprite(assets.resumeButtonRegion);

		frame.setPosition(415,630);
		// Both buttons are centred horizontally: description1 sits around y 580 with button1 at
		// 440, and description2 around 360 with button2 at 220.
		button1.setPosition(GameSettings.baseHeight/2 - button1.getWidth()/2f, 440); 
		button2.setPosition(GameSettings.baseHeight/2 - button2.getWidth()/2f, 220); 
		
	}

	public void setOptions(String option1, String option2, String description1, String description2) {
		this.option1 = option1;
		this.option2 = option2;
		this.description1 = description1;
		this.description2 = description2;
		button1.setText(option1);
		button2.setText(option2);
		// An empty label hides its button; nothing in this class shows it again.
		if (option1.equals("")) button1.hide();
		if (option2.equals("")) button2.hide();
	}
	
	@Override
	public void update(float delta) {
	}

	@Override
	public void render(ScaledSpriteBatch batch, float elapsed) {
		batch.drawAtlasRegion(assets.progressFrameRegion);
		button1.draw6(batch);
		button2.draw6(batch);
		frame.draw6(batch);
		float scaleX = assets.bodyFont.getScaleX();
		assets.bodyFont.setScale(scaleX * 0.9f);
		// Each description is centred vertically on its y by adding half its wrapped height,
		// wrapped to baseHeight − 100 from x 50. The shared font's scale is restored at the end.
		TextBounds bounds = assets.bodyFont.getWrappedBounds(description1, GameSettings.baseHeight-100);
		assets.bodyFont.drawWrapped(batch, description1, 50, 580+bounds.height/2f, GameSettings.baseHeight-100, HAlignment.CENTER);
		 bounds = assets.bodyFont.getWrappedBounds(description2, GameSettings.baseHeight-100);
		assets.bodyFont.drawWrapped(batch, description2, 50, 360+bounds.height/2f, GameSettings.baseHeight-100, HAlignment.CENTER);
		 
		assets.bodyFont.setScale(scaleX);
	}

	@Override
	public void touchDown2(float touchX, float touchY, int pointer, int button) {
		// The frame is tested first, then button1 and button2; a touch outside all three is
		// ignored.
		if (RectangleUtils.containsPointXY(frame.getBounds(), touchX, touchY)) {
			listener.onFirst();
			notifyParent();
		} else if (RectangleUtils.containsPointXY(button1.getBounds(), touchX, touchY)) {
			listener.onThird();
			notifyParent();
		} else if (RectangleUtils.containsPointXY(button2.getBounds(), touchX, touchY)) {
			listener.onSecond();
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
	
	

}
