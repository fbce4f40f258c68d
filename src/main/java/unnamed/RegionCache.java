/*
 * Lookup table for atlas regions by level type and region type, filled through the three put
 * methods. Region types up to 6 are kept per level type. Higher types ignore the level type except
 * to choose between the premium and regular maps.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.HashMap;
import java.util.Map;

public class RegionCache {
	Map<Integer, Map<Integer, AtlasRegion>> regionsByLevel;
	Map<Integer, AtlasRegion> regularRegions;
	Map<Integer, AtlasRegion> premiumRegions;

	public RegionCache() {
		regionsByLevel = new HashMap<Integer, Map<Integer, AtlasRegion>>();
		regularRegions = new HashMap<Integer, AtlasRegion>();
		premiumRegions = new HashMap<Integer, AtlasRegion>();
	}

	/**
	 * For getRegion(13, 21), type 21 is above 6, so a LevelInfo for level type 13 decides: for a
	 * bonus level the premium map is tried first, with the regular map as fallback.
	 */
	public AtlasRegion getRegion(int levelType, int type) {
		AtlasRegion res;
		if (type > 6) {
			LevelInfo levelInfo = new LevelInfo(levelType);
			if (levelInfo.isBonus()) {
				res = premiumRegions.get(type);
				if (res == null) {
					res = regularRegions.get(type);
				}
			}else {
				res = regularRegions.get(type);
			}
			
		}else {// cached by level and type
			// Types 6 and below need an earlier put call for this level type; otherwise the
			// outer lookup is null and this line throws.
			res = regionsByLevel.get(levelType).get(type);
		}
		return res;
	}

	public void put(int levelType, int type, AtlasRegion region) {
		// The inner map for a level type is created on its first put and reused by later puts.
		if (!regionsByLevel.containsKey(levelType)) {
			regionsByLevel.put(levelType, new HashMap<Integer, AtlasRegion>());
		}
		regionsByLevel.get(levelType).put(type, region);
	}
	
	public void putPremiumRegion(int type, AtlasRegion region) {
		premiumRegions.put(type, region);
		
	}
	
	public void put(int type, AtlasRegion region) {
		regularRegions.put(type, region);
		
	}
}
