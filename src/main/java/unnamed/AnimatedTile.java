/*
 * A combo tile that grows from 0.2 to full scale with an overshoot and plays its slot's sound. It
 * then reveals the next tile, so tiles built as a chain through the constructor appear one after
 * another. A tile is drawn only between reveal and the end of its scale action.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;

public class AnimatedTile extends SpriteWidget {
	
	private boolean started;
	private boolean finished;
	CandyAssets game = CandyAssets.getInstance();
	
	private int slot;
	
	private AnimatedTile next;

	/**
	 * slot is 1-based: slot 1 selects comboRegions[0] and goSounds[0], so slot 0 would index out
	 * of range.
	 */
	public AnimatedTile(int slot, AnimatedTile next) {
		super(CandyAssets.getInstance().comboRegions[slot-1]);
		this.slot = slot;
		this.next = next;
		scaleX = 0.2f;
		scaleY = 0.2f;
		// Centres the tile on screen, with baseHeight as the horizontal extent.
		setPosition(GameSettings.baseHeight/2,GameSettings.baseWidth/2);
	}

	public void reveal() {
		// The started flag turns repeat calls into no-ops, so each tile animates once. Any playing
		// instance of the slot sound is stopped before it is played again.
		if (!started) {
			game.goSounds[slot-1].stop();
			started = true;
			action(Parallel.$(ScaleTo.$(1f, 1f, 0.5f).setInterpolator(OvershootInterpolator.$(1.5f))).setCompletionListener(this));
			game.goSounds[slot-1].play();
		}
	}

	@Override
	public void completed(Action action) {
		finished = true;
		// Completion of this tile's scale action starts the next tile, which chains the reveals.
		if (next != null) next.reveal();
	}
	
	@Override
	public void draw(SpriteBatch batch, float elapsed) {
		if (started && !finished) {
			// Region height and width are swapped because the region is drawn rotated (the final
			// true argument). Half of each is subtracted so the tile stays centred on x, y while
			// it scales.
			batch.draw(region, x-region.getRegionHeight()/2*GameSettings.scale,y-region.getRegionWidth()/2*GameSettings.scale, originX, originY, region.getRegionHeight()*GameSettings.scale, region.getRegionWidth()*GameSettings.scale, scaleX, scaleY, rotation, true);
		}
	}
	
}
