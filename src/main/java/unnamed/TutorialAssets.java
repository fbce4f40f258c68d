/*
 * Loads the tutorial atlas on demand and exposes its background, its navigation region and ten
 * numbered image regions. preloadAssets queues the atlas and afterloadAssets fetches it under the
 * same path. The group is released right after use.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

public class TutorialAssets extends BaseAssetGroup {

    private final I18nAssets owner;

    public TutorialAssets(I18nAssets owner) {

        this.owner = owner;
    }

    @Override
    public UnloadPolicy getUnloadPolicy() {

        return UnloadPolicy.IMMEDIATE_AFTER_USE;
    }

    public AtlasRegion getBackRegion() {

        return backRegion;
    }

    public AtlasRegion getNavigationRegion() {

        return navigationRegion;
    }

    public AtlasRegion getImageRegion(int imageNumber) {

        // Only numbers 1 to 10 are filled; IntMap.get returns null for any other number. Before
        // afterloadAssets runs, imageRegions is null and this call throws NullPointerException.
        return imageRegions.get(imageNumber);
    }

    /**
     * These public fields can also be read directly; they stay null until loading finishes.
     */
    public AtlasRegion backRegion;

    public AtlasRegion navigationRegion;

    public IntMap<AtlasRegion> imageRegions;

    @Override
    protected void preloadAssets(AssetManager assetManager) {

        assetManager.load(
                GameConfig.getPackerPath("tutorial/pack.atlas"),
                TextureAtlas.class);
    }

    @Override
    public void afterloadAssets(AssetManager assetManager) {

        TextureAtlas atlas = assetManager.get(
                GameConfig.getPackerPath("tutorial/pack.atlas"),
                TextureAtlas.class);

        backRegion = atlas.findRegion("howToPlay-back");
        navigationRegion = atlas.findRegion("howToPlay-navigation");

        imageRegions = new IntMap<AtlasRegion>();

        for (int i = 1; i <= 10; i++) {
            // For example, i = 4 looks up "howToPlay-Image-4z".
            imageRegions.put(i, atlas.findRegion("howToPlay-Image-" + i + "z"));
        }
    }
}
