/*
 * Booster slot icon that draws a background tile with the booster's icon centred on it. An enabled
 * icon also shows its remaining count, or a marker image when the count is zero. A disabled icon
 * is drawn at reduced alpha and shows no count. startPulse and stopPulse toggle an endless
 * grow-and-shrink action, and the active flag keeps repeated calls from stacking actions.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

public class PowerupIcon extends BoundedSprite {

	private boolean enabled;

	CandyAssets game = CandyAssets.getInstance();

	private int count;
	private TextureRegion icon;
	private String id;
	private boolean active;
	
	public PowerupIcon(String id, int c, boolean enabled) {
		super();
		this.enabled = enabled;
		this.region = game.creditsBgRegion;
		this.rotation = 90;
		this.count = c;
		icon = game.iconRegionsByName.get(id);
		this.id = id;
		this.active = false;
	}

	public PowerupIcon(String type, int c) {
		this(type, c, true);
	}


	@Override
	public void draw6(ScaledSpriteBatch batch) {
		if (!enabled) {
			// setAlpha here and resetColor in the disabled branch bracket both draws, so only this
			// icon is dimmed.
			batch.setAlpha(80);
		}
		batch.draw(region, getDrawX(true), getDrawY(true), region.getRegionWidth()*GameSettings.scale, region.getRegionHeight()*GameSettings.scale);
		// The icon is centred in the background: offset = (background size − icon size × current
		// scale) / 2 × GameSettings.scale, so it stays centred while pulsing.
		batch.draw(icon, x+(region.getRegionWidth()-icon.getRegionWidth()*scaleX)/2f*GameSettings.scale,y+(region.getRegionHeight()-icon.getRegionHeight()*scaleY)/2f*GameSettings.scale, icon.getRegionWidth()*getScaledWidth()*GameSettings.scale, icon.getRegionHeight()*getScaledHeight()*GameSettings.scale);
		if (!enabled) {
			batch.resetColor();
		} else if (count == 0) {
			batch.draw(game.cloudRegion, x+20, y-10);
		} else {
			game.textFont.drawWrapped(batch, String.valueOf(count), x, y+20, getWidth(), HAlignment.CENTER);
		}
	}

	public void setCount(int stat) {
		count = stat;
	}

	public String getId() {
		return id;
	}
	
	
	public boolean isVisible() {
		return enabled;
	}

	public void startPulse() {
		if (!active) {
			active = true;
			// Repeats a 0.3 s scale-up to 1.3 followed by a 0.3 s scale-down to 1, a 0.6 s cycle.
			this.action(Forever.$(Sequence.$(ScaleTo.$(1.3f, 1.3f, 0.3f), ScaleTo.$(1f, 1f, 0.3f))));
		}
	}
	
	public void stopPulse() {
		if (active) {
			active = false;
			// Clearing the actions alone would leave whatever scale the pulse had reached, so
			// scale is set back to 1.
			this.clearActions();
			this.scaleX = 1;
			this.scaleY = 1;
		}
	}

	
}
