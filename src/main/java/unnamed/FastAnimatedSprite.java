/*
 * An AnimatedSprite2 that stays idle until reset and draws its frames with offsetY 3 instead of
 * -5.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class FastAnimatedSprite extends AnimatedSprite2 {

	public FastAnimatedSprite(TextureAtlas.AtlasRegion region, ScaledAnimation frames, Sound sound) {
		super(region, frames, sound);
	    this.offsetX = 3;
		this.offsetY = 3;
	}

}
