/*
 * Loads the per-kingdom atlas for the number chosen through setKingdom, takes the world and
 * level-selection backgrounds from it, and serves further regions from maps that
 * KingdomAssetLoader fills in CandyAssets. setKingdom calls unload when the kingdom changes, even
 * though the group's policy never unloads it on its own. afterloadAssets records the loaded
 * kingdom and then sets the region of levelButtons entry 20 to that kingdom's medal.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class KingdomSelectionAssets2 extends BaseAssetGroup {

    private AtlasRegion worldBackground;

    /**
     * Unlike the checked getters below, this returns whatever was loaded last, without comparing
     * kingdoms.
     */
    public AtlasRegion getWorldBackground() {

        return worldBackground;
    }

    public AtlasRegion getBarRegion() {

        // Keyed by the loaded kingdom with no check; kingdom 0 has no entry, so the result is
        // null.
        return CandyAssets.getInstance().scoreRegionsByLevel.get(loadedKingdom);
    }

    private AtlasRegion levelSelectionBackground;

    public AtlasRegion getLevelSelectionBackground() {

        // Throws while a newly requested kingdom has not been loaded yet.
        checkKingdomLoaded();
        return levelSelectionBackground;
    }

    public AtlasRegion getCandiesRegion() {

        checkKingdomLoaded();
        return CandyAssets.getInstance().rewardRegions.get(loadedKingdom);
    }

    private int loadedKingdom;

    public int getLoadedKingdom() {

        return loadedKingdom;
    }

    private int requestedKingdom;

    public void setKingdom(int kingdom) {

        // Accepts 0 to 14 inclusive, like KingdomIntroAssets.
        if (kingdom < 0 || kingdom > 14) {
            throw new IllegalArgumentException("Invalid kingdom " + kingdom);
        }

        // For example, with kingdom 2 loaded, setKingdom(2) keeps the atlas, while setKingdom(6)
        // stores 6 and unloads.
        if ((afterLoaded && kingdom != loadedKingdom) || (!afterLoaded && kingdom != requestedKingdom)) {
            if (GameSettings.logEnabled) {
                Gdx.app.log("AssetGroupManager", "Current kingdom changed. Unloading previous kingdom assets");
            }
            this.requestedKingdom = kingdom;
            unload();
        }
    }

    @Override
    public UnloadPolicy getUnloadPolicy() {
        return UnloadPolicy.NEVER;
    }

    @Override
    protected void preloadAssets(AssetManager assetManager) {

        // The number is appended after getPackerPath. For example, kingdom 3 gives
        // getPackerPath("kingdom/") + "3/pack.atlas".
        assetManager.load(GameConfig.getPackerPath("kingdom/") + requestedKingdom + "/pack.atlas",
                TextureAtlas.class);
    }

    @Override
    protected void afterloadAssets(AssetManager assetManager) {

        TextureAtlas atlas = assetManager.get(
                GameConfig.getPackerPath("kingdom/") + requestedKingdom + "/pack.atlas",
                TextureAtlas.class);

        // The chained assignment also sets CandyAssets.background to the same region.
        worldBackground = CandyAssets.getInstance().background = atlas.findRegion("worldBackground");
        levelSelectionBackground = atlas.findRegion("levelSelectionBackground");

        loadedKingdom = requestedKingdom;

        // Needs levelButtons entry 20 and medalRegions from KingdomAssetLoader, so that loader
        // must finish first.
        CandyAssets.getInstance().levelButtons.get(20).setRegion(CandyAssets.getInstance().medalRegions.get(requestedKingdom));
    }

    private void checkKingdomLoaded() {

        if (loadedKingdom != requestedKingdom) {
            throw new IllegalStateException("Can't return asset for new world " + requestedKingdom + ". Assets are still from old world " + loadedKingdom);
        }
    }
}
