/*
 * Plays the sparkle animation from the asset singleton at this widget's position. Because that
 * animation object is shared, every instance advances, draws from and resets the same playback.
 * draw steps it by the frame delta and stops drawing once it finishes, and finish rewinds it and
 * plays the tap sound.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedSprite extends SpriteWidget {

	CandyAssets game = CandyAssets.getInstance();
	public AnimatedSprite(TextureRegion type) {
		super(null);

		this.setRegion(game.sparkleSprite.getKeyFrame(0));
	}
	
	public AnimatedSprite() {
		this(null);
	}
	@Override
	public void draw(SpriteBatch batch, float elapsed) {
		game.sparkleSprite.update(Gdx.graphics.getDeltaTime());
		if (!game.sparkleSprite.isFinished()) {
			game.sparkleSprite.draw((ScaledSpriteBatch)batch, this.x, this.y);
		}
	}

	public void finish() {
		game.sparkleSprite.reset();
		SoundManager.getInstance().playSound(game.tapButtonSound);
	}

}
