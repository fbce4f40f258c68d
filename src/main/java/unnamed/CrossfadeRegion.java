/*
 * Fades the first region out, then shows the second, splitting the total duration evenly between
 * the inherited fade and hold phases.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CrossfadeRegion extends TimedRegion {
	private TextureRegion secondRegion;

	public CrossfadeRegion(TextureRegion firstRegion, TextureRegion secondRegion, float duration) {
		super(firstRegion, duration / 2f, duration / 2f);
		this.secondRegion = secondRegion;
	}

	@Override
	public void draw(ScaledSpriteBatch batch) {

		// Before fadeTime the first region's alpha falls from 255 toward 0. After that, tick no
		// longer advances fadeElapsed, so the second region is drawn at the alpha reached near
		// fadeTime. A null second region leaves nothing drawn in that phase.
		if (elapsed < fadeTime) {
			batch.setAlpha(Math.min((int) ((1 - (fadeElapsed / fadeTime)) * 255), 255));
			batch.draw(region, GameSettings.baseHeight / 2 - getWidth() / 2, GameSettings.baseWidth / 2 - getHeight() / 2);
		} else {
			if (secondRegion != null) {
				batch.setAlpha(Math.min((int) ((fadeElapsed / fadeTime) * 255), 255));
				batch.draw(secondRegion, GameSettings.baseHeight / 2 - getWidth() / 2, GameSettings.baseWidth / 2 - getHeight() / 2);
			}
		}
		batch.resetColor();
	}
}
