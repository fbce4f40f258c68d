/*
 * Loads one intro texture for a chosen kingdom number. setKingdom records the requested number and
 * calls unload when it differs from the loaded number, or from the pending one before any load.
 * preloadAssets and afterloadAssets both read requestedKingdom, and afterloadAssets then copies it
 * into loadedKingdom. getTexture throws until those two numbers agree.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class KingdomIntroAssets extends BaseAssetGroup {

	private static final String introPathPrefix = "textures/kingdomIntro/";
	private static final String introFileBase = "intro-k";
	private static final String introExtension = ".jpg";

	private Texture texture;
	/**
	 * Before any load, both kingdom numbers are 0, so this returns null without throwing.
	 */
	public Texture getTexture() {

		checkKingdomLoaded();
		return texture;
	}

	private int loadedKingdom;
	public int getLoadedKingdom() {

		return loadedKingdom;
	}

	private int requestedKingdom;
	public void setKingdom(int kingdom) {
		// Allows 0 to 14 inclusive; for example, 15 or -1 throws.
		if (kingdom < 0 || kingdom > 14) {
			throw new IllegalArgumentException("Invalid kingdom " + kingdom);
		}

		// After a load it compares with the loaded kingdom, otherwise with the requested one. For
		// example, with kingdom 3 loaded, setKingdom(3) does nothing, while setKingdom(5) records
		// 5 and unloads.
		if ((afterLoaded && kingdom != loadedKingdom) ||
			(!afterLoaded && kingdom != requestedKingdom)
		) {
			if (GameSettings.logEnabled) {
				Gdx.app.log("AssetGroupManager", "Current kingdom changed. Unloading previous kingdom assets");
			}
			this.requestedKingdom = kingdom;
			unload();
		}
	}

	@Override
	public UnloadPolicy getUnloadPolicy() {

		return UnloadPolicy.IMMEDIATE_AFTER_USE;
	}

	@Override
	protected void preloadAssets(AssetManager assetManager) {

		assetManager.load(getIntroPath(requestedKingdom), Texture.class);
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {

		texture = assetManager.get(getIntroPath(requestedKingdom), Texture.class);
		// Linear filtering for both minification and magnification.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Updated only after the texture is fetched, so getTexture keeps throwing until this
		// point.
		loadedKingdom = requestedKingdom;
	}

	private void checkKingdomLoaded() {
		if (loadedKingdom != requestedKingdom) {
			throw new IllegalStateException("Can't return asset for new world " + requestedKingdom + ". " +
				"Assets are still from old world " + loadedKingdom);
		}
	}

	private String getIntroPath(int kingdom) {

		// For example, kingdom 4 gives "textures/kingdomIntro/intro-k4.jpg". This path does not go
		// through getPackerPath, unlike the atlas paths.
		return introPathPrefix + introFileBase + kingdom + introExtension;
	}
}
