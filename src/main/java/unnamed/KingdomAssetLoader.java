/*
 * Loads the shared kingdom atlas and copies its regions and animations into fields of the
 * CandyAssets singleton, so other asset groups and screens read them from there. preloadAssets
 * only queues the atlas; afterloadAssets runs once the AssetManager has it and must use the same
 * path. Several fields are assigned in pairs and end up pointing at the same object or map.
 * KingdomSelectionAssets2 later indexes scoreRegionsByLevel, rewardRegions and medalRegions by
 * kingdom number, so this loader must finish before that group loads.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

import java.util.HashMap;

public class KingdomAssetLoader implements AssetGroupItem {

    @Override
    public void preloadAssets(AssetManager assetManager) {

        assetManager.load(GameConfig.getPackerPath("kingdom/all/pack.atlas"), TextureAtlas.class);
    }

    @Override
    public void afterloadAssets(AssetManager assetManager) {

        // AssetManager.get throws if the atlas is not loaded yet, so this runs only after
        // preloadAssets has queued it and loading has finished.
        TextureAtlas atlas = assetManager.get(GameConfig.getPackerPath("kingdom/all/pack.atlas"), TextureAtlas.class);
        CandyAssets asset = CandyAssets.getInstance();

        // The chained assignment makes badgeRegion and startBackground the same region object.
        asset.badgeRegion = asset.startBackground = atlas.findRegion("opacity-back");
        asset.shopIconRegion = atlas.findRegion("shadow");

        asset.starBorderRegion = atlas.findRegion("cannon");
        // hud is built here but only gets its trail at the setTrail call further down, after
        // bonusSprite exists.
        asset.hud = new Projectile(asset.starBorderRegion);
        asset.lockRegion = atlas.findRegion("rope");
        asset.idleAnimation = new ScaledAnimation(atlas.findRegions("bird"));

        // Fills 14 × 6 = 84 entries through the two-key put; for example, num 3 and j 5 store
        // region "c3-5z" under (3, 5).
        for (int num = 1; num <= 14; num++) {
            for (int j = 0; j < 6; j++) {
                String name = "c" + num + "-" + j + "z";
                asset.regionCache.put(num, j, atlas.findRegion(name));
            }
        }

        asset.scoreRegionsByLevel = new HashMap<Integer, AtlasRegion>();
        asset.rewardRegions = new HashMap<Integer, AtlasRegion>();
        asset.medalRegions = new HashMap<Integer, AtlasRegion>();
        // Each i from 1 to 14 fills one entry in all three maps; for i = 2 the names are "bar2z",
        // "levelSelectionCandies2z" and "levelButtonBorder-gem2z". Kingdom 0 gets no entry, so a
        // HashMap lookup for it returns null.
        for (int i = 1; i <= 14; i++) {
            String barName = "bar" + i + "z";
            asset.scoreRegionsByLevel.put(i, atlas.findRegion(barName));

            String rewardName = "levelSelectionCandies" + i + "z";
            asset.rewardRegions.put(i, atlas.findRegion(rewardName));

            String medalName = "levelButtonBorder-gem" + i + "z";
            asset.medalRegions.put(i, atlas.findRegion(medalName));
        }

        // These use the single-key put, a separate overload from the two-key put above.
        asset.regionCache.put(8, atlas.findRegion("c8z"));
        asset.regionCache.put(20, atlas.findRegion("c20z"));
        asset.regionCache.put(31, atlas.findRegion("c31z"));

        asset.regionCache.put(21, atlas.findRegion("c21z"));
        asset.regionCache.put(22, atlas.findRegion("c22z"));
        asset.regionCache.put(23, atlas.findRegion("c23z"));
        asset.regionCache.put(24, atlas.findRegion("c24z"));
        asset.regionCache.put(25, atlas.findRegion("c25z"));
        asset.regionCache.put(26, atlas.findRegion("c26z"));
        asset.regionCache.put(27, atlas.findRegion("c27z"));
        asset.regionCache.put(28, atlas.findRegion("c28z"));

        // numberRegions and effectRegions share one IntMap, so the jewel regions filled below are
        // visible through both fields.
        asset.numberRegions = asset.effectRegions = new IntMap<AtlasRegion>();

        for (int i = 1; i <= 14; i++) {
            String regionPath = "jewell-" + i + "z";
            // For example, i = 5 stores "jewell-5z" under key 5.
            asset.numberRegions.put(i, atlas.findRegion(regionPath));
        }

        asset.shopAssets = new ScaledAnimation(atlas.findRegions("candyExplosion"));
        asset.shopAssets.setLooping(false);

        asset.homeAssets = new ScaledAnimation(atlas.findRegions("gemExplotion"));
        asset.homeAssets.setLooping(false);


        // Built from the same "candyExplosion" frames as shopAssets, but as a separate
        // ScaledAnimation instance.
        asset.profileAssets = new ScaledAnimation(atlas.findRegions("candyExplosion"));
        asset.profileAssets.setLooping(false);

        asset.winAnimation = new ScaledAnimation(atlas.findRegions("bee"));
        ((ScaledAnimation) asset.winAnimation).setLooping(true);


        asset.shopIconSprite = new ScaledAnimation(atlas.findRegions("starExplosion"));
        asset.shopIconSprite.setLooping(false);


        asset.bonusSprite = new ScaledAnimation(atlas.findRegions("cannon-explosion"));
        asset.bonusSprite.setLooping(false);
        // bonusSprite must be created before this call, or hud would receive the old value.
        asset.hud.setTrail(asset.bonusSprite);


        asset.levelSprite = new ScaledAnimation(atlas.findRegions("cannon-shoot"));
        asset.levelSprite.setLooping(false);


        asset.starsRegion = atlas.findRegion("guidanceLinePoint");
        asset.starSprite = new ScaledAnimation(atlas.findRegions("newHighScore"));
        asset.starSprite.setLooping(false);


        asset.moveSprite = new ScaledAnimation(atlas.findRegions("timeBonus"));
        asset.moveSprite.setLooping(false);


        asset.kingSprite = new SpriteWidget(atlas.findRegion("levelCompleted-king"));
        // stringRegions and levelImages share one HashMap. Keys mostly match the region suffix,
        // but "1-11" maps to "feature-3-6z" and "2-3" to "feature-4-4z", so a lookup goes by key,
        // not by region name.
        asset.stringRegions = asset.levelImages = new HashMap<>();
        asset.stringRegions.put("1-2", atlas.findRegion("feature-1-2z"));
        asset.stringRegions.put("1-3", atlas.findRegion("feature-1-3z"));
        asset.stringRegions.put("1-4", atlas.findRegion("feature-1-4z"));
        asset.stringRegions.put("1-6", atlas.findRegion("feature-1-6z"));
        asset.stringRegions.put("1-8", atlas.findRegion("feature-1-8z"));
        asset.stringRegions.put("1-15", atlas.findRegion("feature-1-15z"));
        asset.stringRegions.put("2-1", atlas.findRegion("feature-2-1z"));
        asset.stringRegions.put("2-10", atlas.findRegion("feature-2-10z"));
        asset.stringRegions.put("3-15", atlas.findRegion("feature-3-15z"));
        asset.stringRegions.put("1-11", atlas.findRegion("feature-3-6z"));
        asset.stringRegions.put("4-2", atlas.findRegion("feature-4-2z"));
        asset.stringRegions.put("2-3", atlas.findRegion("feature-4-4z"));
        asset.stringRegions.put("5-3", atlas.findRegion("feature-5-3z"));
        // iconRegions and kingdomTitles share one map, keyed 1 to 5.
        asset.iconRegions = asset.kingdomTitles = new HashMap<>();
        asset.iconRegions.put(1, atlas.findRegion("feature-1-back"));
        asset.iconRegions.put(2, atlas.findRegion("feature-2-back"));
        asset.iconRegions.put(3, atlas.findRegion("feature-3-back"));
        asset.iconRegions.put(4, atlas.findRegion("feature-4-back"));
        asset.iconRegions.put(5, atlas.findRegion("feature-5-back"));

        // One animation instance is handed to all three star sprites below.
        ScaledAnimation starExplotion = new ScaledAnimation(atlas.findRegions("hud-star-explotion"));
        starExplotion.setLooping(false);

        IntMap<FastAnimatedSprite> rewardsAssets = new IntMap<FastAnimatedSprite>();
        // starAdded1Sound is read from CandyAssets when this line runs, so it must be set before
        // this loader finishes. All three entries use the same region, animation and sound.
        rewardsAssets.put(1, new FastAnimatedSprite(atlas.findRegion("hud-starFull"), starExplotion, asset.starAdded1Sound));
        rewardsAssets.put(2, new FastAnimatedSprite(atlas.findRegion("hud-starFull"), starExplotion, asset.starAdded1Sound));
        rewardsAssets.put(3, new FastAnimatedSprite(atlas.findRegion("hud-starFull"), starExplotion, asset.starAdded1Sound));
        // font and scoreFont are likewise read at this point. The ScoreLabel receives star sprites
        // under keys 1 to 3.
        asset.starContainerLabel = new ScoreLabel(atlas.findRegion("hud-starContainer"), asset.font, asset.scoreFont,
                atlas.findRegion("hud-starContainerDark"), atlas.findRegion("hud-starContainerBar"), rewardsAssets);


        asset.moveBannerSprite = new BoundedSprite(atlas.findRegion("hud-nextCandyContainer"));

        asset.dialogSprite = new ScaledAnimation(atlas.findRegions("swapAnim"));
        // Unlike most animations in this method, this one loops.
        asset.dialogSprite.setLooping(true);
        asset.shopBgRegion = atlas.findRegion("swapBack");
    }
}
