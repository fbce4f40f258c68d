/*
 * Loads one texture atlas for the achievements screen and, once it is loaded, looks up its named
 * regions into fields that screens read through the getters. The BaseAssetGroup lifecycle sets the
 * order: preloadAssets queues the atlas, then afterloadAssets fetches it. Every region field stays
 * null until afterloadAssets has run. The unload policy asks for the atlas to be released right
 * after use.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntMap;

public class AchievementAssets extends BaseAssetGroup {
    /**
     * Keyed by level number 1 to 27 and filled in afterloadAssets.
     */
    private IntMap<TextureAtlas.AtlasRegion> levelIcons;
    private TextureAtlas.AtlasRegion inactiveIcon;
    private TextureAtlas.AtlasRegion backRegion;
    private TextureAtlas.AtlasRegion contentRegion;
    private TextureAtlas.AtlasRegion content2Region;
    private TextureAtlas.AtlasRegion content3Region;
    private TextureAtlas.AtlasRegion overlayDownRegion;
    private TextureAtlas.AtlasRegion overlayUpRegion;
    private TextureAtlas.AtlasRegion walletIcon1Region;
    private TextureAtlas.AtlasRegion walletIcon2Region;

    public IntMap<TextureAtlas.AtlasRegion> getLevelIcons() {
        return levelIcons;
    }

    public TextureAtlas.AtlasRegion getInactiveIcon() {
        return inactiveIcon;
    }

    public TextureAtlas.AtlasRegion getBackRegion() {
        return backRegion;
    }

    public TextureAtlas.AtlasRegion getContentRegion() {
        return contentRegion;
    }

    public TextureAtlas.AtlasRegion getOverlayDownRegion() {
        return overlayDownRegion;
    }

    public TextureAtlas.AtlasRegion getOverlayUpRegion() {
        return overlayUpRegion;
    }

    @Override
    protected void preloadAssets(AssetManager manager) {
        // Only queues the atlas on the AssetManager, which loads it later, so no region can be
        // read here.
        manager.load(GameSettings.getPackerPath("achievement/screen/pack.atlas"), TextureAtlas.class);
    }

    @Override
    protected void afterloadAssets(AssetManager manager) {
        // Uses the same path as preloadAssets; AssetManager.get throws if the atlas has not
        // finished loading.
        TextureAtlas atlas = manager.get(GameSettings.getPackerPath("achievement/screen/pack.atlas"), TextureAtlas.class);
        inactiveIcon = atlas.findRegion("achievements-inactive");
        // A new map on each call, so a repeated load replaces the icons rather than merging into
        // the old map.
        levelIcons = new IntMap<TextureAtlas.AtlasRegion>();
        // Names run from achievements-1z to achievements-27z; findRegion returns null for a name
        // the atlas lacks, and that null is stored as is.
        for(int i=1; i<=27; i++){
            levelIcons.put(i, atlas.findRegion("achievements-" + i + "z"));
        }
        backRegion = atlas.findRegion("achievements-back");
        contentRegion = atlas.findRegion("achievements-content");
        content2Region = atlas.findRegion("achievements-content2z");
        content3Region = atlas.findRegion("achievements-content3z");
        overlayDownRegion = atlas.findRegion("achievements-overlay-down");
        overlayUpRegion = atlas.findRegion("achievements-overlay-up");
        walletIcon1Region = atlas.findRegion("walletIcon1z");
        walletIcon2Region = atlas.findRegion("walletIcon2z");
    }

    @Override
    public UnloadPolicy getUnloadPolicy() {
        return UnloadPolicy.IMMEDIATE_AFTER_USE;
    }

    public TextureAtlas.AtlasRegion getContent2Region() {
        return content2Region;
    }

    /**
     * The setters swap a looked-up region, but the next afterloadAssets call overwrites these
     * fields again.
     */
    public void setContent2Region(TextureAtlas.AtlasRegion content2Region) {
        this.content2Region = content2Region;
    }

    public TextureAtlas.AtlasRegion getContent3Region() {
        return content3Region;
    }

    public void setContent3Region(TextureAtlas.AtlasRegion content3Region) {
        this.content3Region = content3Region;
    }

    public TextureAtlas.AtlasRegion getWalletIcon1Region() {
        return walletIcon1Region;
    }

    public void setWalletIcon1Region(TextureAtlas.AtlasRegion walletIcon1Region) {
        this.walletIcon1Region = walletIcon1Region;
    }

    public TextureAtlas.AtlasRegion getWalletIcon2Region() {
        return walletIcon2Region;
    }

    public void setWalletIcon2Region(TextureAtlas.AtlasRegion walletIcon2Region) {
        this.walletIcon2Region = walletIcon2Region;
    }
}
