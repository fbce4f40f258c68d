/*
 * Region that fades in over fadeTime and then holds for duration. tick advances the clocks and
 * reports completion, and draw renders any children at full opacity before the region itself.
 * Regions start centred on the base screen size until setPosition places them explicitly.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TimedRegion extends BasicRegionView {
	protected float fadeTime = 0f;
	protected float duration = 0f;
	protected float elapsed = 0f;
	private TimedRegion[] children;
	protected float fadeElapsed = 0f;

	public TimedRegion(TextureRegion region, float fadeTime, float duration) {
		this.region = region;
		this.fadeTime = fadeTime;
		this.duration = duration;
		centered = true;
	}

	/**
	 * fadeElapsed only grows during the fade, so it stops near fadeTime. For example, fadeTime 1
	 * with duration 2 finishes on the tick where elapsed reaches 3.
	 */
	public boolean tick(float deltaTime) {
		boolean finished = false;
		elapsed += deltaTime;
		if (elapsed < fadeTime) {
			fadeElapsed += deltaTime;
		}

		finished = elapsed >= fadeTime + duration;
		return finished;
	}

	public void draw(ScaledSpriteBatch batch) {

		if (children != null) {
			for (int j = 0; j < children.length; j++) {
				TimedRegion child = children[j];
				if (child != null) {
					if (child.centered) {
						batch.draw(child.region, GameSettings.baseHeight / 2 - child.getWidth() / 2, GameSettings.baseWidth / 2 - child.getHeight() / 2);
					} else {
						batch.draw(child.region, child.getX(), child.getY());
					}
				}
			}
		}

		if (elapsed < fadeTime) {
			// Alpha rises from 0 to 255 as fadeElapsed grows. With fadeTime 0 this branch never
			// runs, so there is no division by zero.
			batch.setAlpha(Math.min((int) ((fadeElapsed / fadeTime) * 255), 255));
		}

		if (centered) {
			batch.draw(region, GameSettings.baseHeight / 2 - getWidth() / 2, GameSettings.baseWidth / 2 - getHeight() / 2);
		} else {
			batch.draw(region, x, y);
		}
		// Clears the fade alpha so it does not carry into later draws on the same batch.
		batch.resetColor();
	}

	public void setChildren(TimedRegion... children) {
		this.children = children;
	}

	/**
	 * Turns off centring so that draw uses the given position.
	 */
	public void setPosition(float x, float y) {
		this.centered = false;
		super.setPosition(x, y);
	}
}
