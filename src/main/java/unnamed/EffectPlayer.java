/*
 * Plays a one-shot effect and fires its sound on the first frame actually drawn. It reports
 * completion once the particle effect says it is complete. restart clears both flags and resets
 * the sound so the next draw plays it again.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class EffectPlayer {

	private static final int TYPE_SPRITE = 1;
	private static final int TYPE_PARTICLE = 2;
	private int type = TYPE_SPRITE;

	private boolean finished = false;
	private boolean firstFrame = true;
	private ScaledAnimation anim;
	private SoundEffect listener;
	private ParticleEffect particleEffect;

	public EffectPlayer(ScaledAnimation animation, SoundEffect listener) {
		this.anim = animation;
		this.listener = listener;
		this.type = TYPE_SPRITE;
	}

	public EffectPlayer(ParticleEffect particleEffect, SoundEffect listener) {
		this.particleEffect = particleEffect;
		this.listener = listener;
		this.type = TYPE_PARTICLE;
	}

	/**
	 * stateTime is passed to ParticleEffect.draw, which treats it as the time step for that frame,
	 * so it must be the frame's elapsed seconds rather than a running total.
	 */
	public void draw(SpriteBatch batch, float stateTime) {
		if (type == TYPE_PARTICLE) {
			if (particleEffect.isComplete()) {
				// finished is set only when draw runs after the effect has completed, so
				// isFinished turns true one draw call after completion.
				finished = true;
			} else {
				particleEffect.draw(batch, stateTime);
				if (firstFrame) {
					listener.play();
					firstFrame = false;
				}
			}
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public void restart() {
		finished = false;
		firstFrame = true;
		listener.reset();
	}
}
