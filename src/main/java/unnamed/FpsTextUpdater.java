/*
 * Rebuilds the overlay's text from the current frames per second and the texture quality each time
 * the timer fires.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.util.TimerTask;

class FpsTextUpdater extends TimerTask {

	final FpsOverlay overlay;
	
	FpsTextUpdater(FpsOverlay overlay) {
		super();
		this.overlay = overlay;
	}

	@Override
	public void run() {
		String textureQuality = GameSettings.isHdScale() ? "HD" : "NORMAL";
		// Small scale is checked last, so LOW replaces HD or NORMAL.
		if (GameSettings.isSmallScale()) textureQuality = "LOW";
		overlay.text = "FPS: " + Gdx.graphics.getFramesPerSecond() + " Quality: " + textureQuality;
	}
}
