package unnamed;

/**
 * @goal General assets for every screen in the game.
 */
public class AssetScreen extends CompositeAssetGroup {

	final CandyAssets assets;
	
	public AssetScreen(CandyAssets asset) {
		assets = asset;
		addItem(new AudioAssets());
		addItem(asset.i18nAssets);
		addItem(asset.menuAssets);
		addItem(new KingdomAssetLoader());
	}

	@Override
	public UnloadPolicy getUnloadPolicy() {
		return UnloadPolicy.NEVER;
	}
}
