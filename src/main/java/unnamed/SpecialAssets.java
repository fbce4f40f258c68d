/*
 * Fills the shared fields inherited from AtlasAssetGroup from the special-assets atlas once it has
 * loaded. The base class queues the load with getAtlasPath, and afterloadAssets fetches with the
 * same call, so one path serves both. Because of the inherited policy, this group is never
 * unloaded.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SpecialAssets extends AtlasAssetGroup {

	public SpecialAssets(I18nAssets owner) {

		super(owner);
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {

		TextureAtlas atlas = assetManager.get(
				GameConfig.getPackerPath(getAtlasPath()), TextureAtlas.class);

		levelButtonRegion = atlas.findRegion("level-button");
		cannonRegion = atlas.findRegion("cannon");

		// No setLooping call is made on these animations, so they keep ScaledAnimation's default
		// looping.
		cannonShootAnim = new ScaledAnimation(atlas
				.findRegions("cannonShoot"));
		batAnim = new ScaledAnimation(atlas.findRegions("bat"));
		beeAnim = new ScaledAnimation(atlas.findRegions("bee"));

		honeycombRegion = atlas.findRegion("honeycomb");
		gumRegion = atlas.findRegion("gum");

        witchAnim = new SpriteWidget(atlas.findRegion("halloween-witch"));

		youLoseRegion = atlas.findRegion("youLose");

		levelCompletedBackRegion = atlas.findRegion("levelCompleted-back");
	}

	@Override
	protected String getAtlasPath() {

		// The base class and afterloadAssets both wrap this in getPackerPath, so it stays relative
		// to the packer folder.
		return "special-assets/pack.atlas";
	}
}
