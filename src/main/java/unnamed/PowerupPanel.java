/*
 * Bar that shows up to four booster icons, a score icon and a counter. The constructor fills the
 * slots first with boosters whose priority for the level is zero or more, in getBoosterNames
 * order. It then tops up the free slots with the remaining boosters as disabled icons. refresh
 * copies counts from UserStats, act forwards to each icon so pulses animate, and activate and
 * deactivate start or stop a pulse by id.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerupPanel extends SpriteWidget {
	
	private static final int MAX_SLOTS = 4;
	
	CandyAssets assets = CandyAssets.getInstance();
	
	public BoundedSprite scoreIcon = new BoundedSprite(assets.stoneRegion);
	
	public int selected = 0;
	
	protected int count = 0;
	
	private UserStats userStats; 
	
	// the visible power ups
	public Map<String, PowerupIcon> powerups;
	
	
	public PowerupPanel(UserStats userStats, LevelData level) {
		this.userStats = userStats;
		
		powerups = new HashMap<String, PowerupIcon>();
		List<String> remaining = new ArrayList<String>();
		String[] ids = Boosters.getBoosterNames();
		// The loop stops once four slots are taken. Names it never reaches are not added to
		// remaining, which matters only when slots are still free. With six names of which two
		// qualify, those two go in first and the first two others fill the last slots disabled.
		for(int i=0;i<ids.length && powerups.size()<MAX_SLOTS;i++) {
			String id = ids[i];
			if (Boosters.getPriority(id, level)>=0) {
				powerups.put(id, new PowerupIcon(id, userStats.getStat(id)));
			} else {
				remaining.add(id);
			}
		}
		
		for(int i=0;i<remaining.size() && powerups.size()<MAX_SLOTS;i++) {
			String id = remaining.get(i);
			powerups.put(id, new PowerupIcon(id, userStats.getStat(id), false));
		}
		
	}
	

	@Override
	public void draw(SpriteBatch batch2, float elapsed) {
		ScaledSpriteBatch batch = (ScaledSpriteBatch)batch2;
		batch.draw(assets.musicOffRegion,x, y);
		scoreIcon.setPosition(x+440, y+20);
		scoreIcon.draw6(batch);

		int i = 0;
		// Icons are placed 55 units apart from x + 210 in HashMap iteration order, which is not
		// insertion order.
		for (PowerupIcon p : powerups.values() ) {
			p.setPosition(x+210+i*55, y+5);
			batch.drawActor(p);
			i++;
		}
		
		assets.captionFont.drawWrapped(batch2, String.valueOf(count), x+10, y+50, 400, HAlignment.LEFT);
	}
	
	/**
	 * Keeps the maximum: 5 followed by 3 leaves 5. Only reset lowers the count.
	 */
	public void raiseCount(int count) {
		if (this.count<count) this.count = count;
	}
	
	@Override
	public Rectangle getBounds() {
		// Bounds are rebuilt on each call from the current x and y and the scaled background size.
		bounds = new Rectangle(x, y, assets.musicOffRegion.getRegionWidth()*GameSettings.scale, assets.musicOffRegion.getRegionHeight()*GameSettings.scale);
		return bounds;
	}


	public int getCount() {
		return count;
	}


	public void reset() {
		count = 0;
	}


	public void setSelected(int selected) {
		this.selected = selected;
	}
	


	public PowerupIcon getPowerup(String id) {
		PowerupIcon p= powerups.get(id);
		// An unknown id yields a new standalone icon instead of null; changes to it do not reach
		// the panel.
		return (p==null)?new PowerupIcon(null, 0):p;
	}
	
	public void refresh() {
		for (PowerupIcon p: powerups.values()) {
			p.setCount(userStats.getStat(p.getId()));
		}
	}


	@Override
	public void act(float delta) {
		super.act(delta);
		for (PowerupIcon p: powerups.values()) {
			p.act(delta);
		}
	}

	public void activate(String id) {
		PowerupIcon p = powerups.get(id);
		// Disabled icons are never pulsed.
		if (p!=null && p.isVisible()) p.startPulse();
	}

	public void deactivate(String id) {
		PowerupIcon p = powerups.get(id);
		if (p!=null) p.stopPulse();
	}
}
