package unnamed;

/**
 * A scene implementation that doesn't do anything. This is never supposed to get ready.
 */
public class BlankPopup extends BaseScene {

	public BlankPopup(BaseGame game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {		
	}

	@Override
	public void render(ScaledSpriteBatch renderer, float yOffset) {
	}

	@Override
	public Boolean isReady() {
		// Always false; this scene never reports itself ready.
		return false;
	}

}
