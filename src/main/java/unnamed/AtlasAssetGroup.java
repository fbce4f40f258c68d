package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Base class for atlas groups that stay loaded. Subclasses supply a path relative to getPackerPath
 * and fill the shared fields in afterload.
 */
public abstract class AtlasAssetGroup extends BaseAssetGroup {

	@Override
	public UnloadPolicy getUnloadPolicy() {

		return UnloadPolicy.NEVER;
	}

	public ScaledAnimation cannonShootAnim;
	public AtlasRegion cannonRegion;
	public AtlasRegion levelButtonRegion;
	public ScaledAnimation batAnim;
	public ScaledAnimation beeAnim;
	public AtlasRegion honeycombRegion;
	public AtlasRegion gumRegion;
	public SpriteWidget witchAnim;
	public AtlasRegion youLoseRegion;
	public AtlasRegion levelCompletedBackRegion;

	public I18nAssets owner;

	public AtlasAssetGroup(I18nAssets owner) {

		this.owner = owner;
	}

	@Override
	protected void preloadAssets(AssetManager assetManager) {

		// The resolved path is the AssetManager key, so subclasses must resolve getAtlasPath the
		// same way when fetching.
		assetManager.load(GameConfig.getPackerPath(getAtlasPath()), TextureAtlas.class);
	}

	protected abstract String getAtlasPath();
}
