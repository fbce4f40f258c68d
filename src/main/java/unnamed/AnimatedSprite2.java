/*
 * Sprite that shows a static region and, after a delay, plays a one-shot frame animation with a
 * sound over it before going back to the static region. draw advances an elapsed clock each frame
 * and moves between waiting, playing and idle states, while reset starts playback again at once.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedSprite2 extends SpriteWidget {
	protected int offsetX = 3;
	protected int offsetY = -5;
	/**
	 * A value of -1 means nothing is pending, so the static region is drawn. Any other value is
	 * the wait in seconds before playing, and nothing is drawn during that wait.
	 */
	private float delay = 0;
	private float elapsed;
	private ScaledAnimation frames;
	private Sound sound;
	public boolean triggered = false;

	public AnimatedSprite2(TextureAtlas.AtlasRegion region, ScaledAnimation frames, Sound sound, float delay) {
		super(region);
		this.region = region;
		this.frames = frames;
		this.delay = delay;
		this.sound = sound;
	}
	
	public AnimatedSprite2(TextureAtlas.AtlasRegion region, ScaledAnimation frames, Sound sound) {
		this(region, frames, sound, -1);
	}

	public void draw(ScaledSpriteBatch batch) {
		elapsed += Gdx.graphics.getDeltaTime();
		if(!triggered && delay != -1){
			if(elapsed >= delay) {
				triggered = true;
				elapsed = 0;
				
                SoundManager.getInstance().playSound(sound);
			}
		}
		if(triggered) {
            // Playback ends by setting delay to -1, so the sprite stays on its static region until
            // reset or setDelay is called.
            if (frames.isFinishedAt(elapsed)) {
                triggered = false;
                elapsed = 0;
                delay = -1;

                batch.draw(region, this.x, this.y, this.region.getRegionWidth() * GameSettings.scale, this.region.getRegionHeight() * GameSettings.scale);
            } else {
                TextureAtlas.AtlasRegion keyFrame = (TextureAtlas.AtlasRegion) frames.getKeyFrame(elapsed);

                float height = keyFrame.getRegionHeight() * GameSettings.scale;
                float width = keyFrame.getRegionWidth() * GameSettings.scale;

                float y = this.y + (this.region.getRegionHeight() * GameSettings.scale / 2) - (keyFrame.originalHeight * GameSettings.scale / 2) + (keyFrame.offsetY * GameSettings.scale) + this.offsetY;

                // The frame is centred on the static region by its original size, then shifted by
                // its atlas offset and by offsetX. For example, at scale 1 with a region 100 wide,
                // originalWidth 80 and atlas offsetX 5: x = this.x + 50 - 40 + 5 + 3 = this.x +
                // 18.
                float x = this.x + (this.region.getRegionWidth() * GameSettings.scale / 2) - (keyFrame.originalWidth * GameSettings.scale / 2);
                x = (keyFrame.offsetX * GameSettings.scale) + x + this.offsetX;

                batch.draw(frames.getKeyFrame(elapsed), x, y, width, height);
            }
		} else {
			if(this.delay == -1) {
				batch.draw(region, this.x, this.y, this.region.getRegionWidth() * GameSettings.scale, this.region.getRegionHeight() * GameSettings.scale);
			}
		}
	}
	
	/**
	 * Setting triggered directly skips the sound branch in draw, so a reset replays the animation
	 * from the next draw without sound.
	 */
	public void reset() {
		this.elapsed = 0;
		this.delay = 0;
		this.triggered = true;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}
}
