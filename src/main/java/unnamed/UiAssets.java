/*
 * Loads the UI texture atlas and fills the shared CandyAssets instance with fonts, regions,
 * sprites, animations, level buttons, power-up lookups and dialog labels. preloadAssets only
 * queues the atlas; afterloadAssets must run after the AssetManager has finished loading it.
 * initDialogs builds labels from fonts, regions and strings already in CandyAssets, so init works
 * only after afterloadAssets. Many fields are assigned in chains and so share one object.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

import java.util.HashMap;

public class UiAssets implements AssetGroupItem {

    private FontFactory spriteFactory;

    public UiAssets() {
        spriteFactory = new FontFactory();
    }

    /**
     * Re-creates the dialog labels from the current CandyAssets strings and regions without
     * reloading the atlas. It depends on afterloadAssets having set defaultFont, shadowRegion,
     * frameRegion and youLoseRegion.
     */
    public void init() {
        initDialogs();
    }

    @Override
    public void preloadAssets(AssetManager am) {
        // Queues the atlas only; the path must match the one read back in afterloadAssets.
        am.load(GameConfig.getPackerPath("ui/pack.atlas"), TextureAtlas.class);
    }

    @Override
    public void afterloadAssets(AssetManager am) {
        // AssetManager.get throws if the atlas has not finished loading, so this method must
        // follow the loading step.
        TextureAtlas atlas = am.get(GameConfig.getPackerPath("ui/pack.atlas"), TextureAtlas.class);

        CandyAssets d = CandyAssets.getInstance();

        // Bitmap fonts
        d.titleFont = d.titleLabel = d.fontTitle = d.fontLarge = spriteFactory.loadFont("55");
        // Like the line above, each chained assignment points several fields at one BitmapFont.
        // Scaling any of them, as below or as CoinsOfferItem does with smallFont, changes every
        // alias.
        d.smallFont = d.captionFont = d.counterFont = d.fontSmall = d.fontTiny = spriteFactory.loadFont("21");
        d.defaultFont = d.bodyFont = d.mainFont = d.font = d.textFont = d.labelFont = d.wrapFont = d.fontBody = d.fontMedium = spriteFactory.loadFont("33");
        d.whiteFont = d.coinsFont = d.coinLabel = d.coinFont = spriteFactory.loadFont("28-white");
        d.greyFont = d.loginFont = spriteFactory.loadFont("28-grey");
        d.orangeFont = d.scoreFont = spriteFactory.loadFont("21-orange");
        d.brownFont = d.buttonFont = spriteFactory.loadFont("28-brown");

        // Rescale fonts for HD
        if (GameSettings.isHdScale()) {
            // On HD scale only the title, white, grey, orange and brown font groups are rescaled.
            // The small and default fonts keep their loaded scale, and 1.0 sets the last three to
            // unscaled.
            d.titleFont.setScale(0.45f);
            d.whiteFont.setScale(0.6f);
            d.greyFont.setScale(1.0f);
            d.orangeFont.setScale(1.0f);
            d.brownFont.setScale(1.0f);
        }

        // TextureAtlas.findRegion returns null for a name not in the atlas, so a missing name
        // shows up only when the field is first used.
        d.frameRegion = atlas.findRegion("btnLarge");
        d.shadowRegion = atlas.findRegion("btnSmall");
        d.highlightRegion = atlas.findRegion("btnMedium");
        d.glassRegion = atlas.findRegion("btnGrayMedium");

        // The transition and tap animations play once; only the loader loops.
        d.transitionAnimation = new ScaledAnimation(atlas.findRegions("transicion"));
        d.transitionAnimation.setLooping(false);
        d.sparkleSprite = new ScaledAnimation(atlas.findRegions("tap"));
        d.sparkleSprite.setLooping(false);
        d.loadingAnimation = new ScaledAnimation(atlas.findRegions("loader"));
        d.loadingAnimation.setLooping(true);

        // Main menu and  background
        d.bombRegion = atlas.findRegion("mMBkg");
        d.hammerRegion = atlas.findRegion("mMKing");
        d.bannerRegion = atlas.findRegion("mainMenuLogo");
        // Where two fields share one BoundedSprite, positioning or scaling it through either name
        // affects both.
        d.creditsButton = d.decorSprite2 = new BoundedSprite(atlas.findRegion("help"));
        d.decorSprite1 = new BoundedSprite(atlas.findRegion("settings"));
        d.decorSprite3 = new BoundedSprite(atlas.findRegion("highscore"));
        d.moreGamesButton = d.decorSprite4 = new BoundedSprite(atlas.findRegion("moreGames"));
        d.loginButton = d.dimOverlay = new BoundedSprite(atlas.findRegion("fbShare"));
        d.playButton = new BoundedSprite(atlas.findRegion("playButton"));
        d.logoRegion = atlas.findRegion("kingdomStars");

        // Filled in region-name order 1, 2, 3, go; index 3 holds the last frame.
        d.comboRegions = new AtlasRegion[4];

        d.comboRegions[0] = atlas.findRegion("123go-1z");
        d.comboRegions[1] = atlas.findRegion("123go-2z");
        d.comboRegions[2] = atlas.findRegion("123go-3z");
        d.comboRegions[3] = atlas.findRegion("123go-go");
        d.loseTitleRegion = d.loseBackground = atlas.findRegion("youLose");
        d.youLoseRegion = atlas.findRegion("youLoseBuyBtn");

        d.pauseButtonRegion = atlas.findRegion("levelCompleted-btnShare");
        d.backButton = d.homeButton = new BoundedSprite(atlas.findRegion("back"));
        d.progressFillRegion = atlas.findRegion("warning-popup");

        // Runs here because the labels are built from shadowRegion, frameRegion, youLoseRegion and
        // the fonts, which are all set by this point.
        initDialogs();

        // Settings components
        d.panelRegion = atlas.findRegion("settings-bkg");
        d.buttonBgRegion = atlas.findRegion("settings-background");
        d.buttonFrameRegion = atlas.findRegion("aboutObnomexLogo");
        // The on/off images take their starting state from the sound and music settings at load
        // time; later setting changes do not update them here.
        d.scoreText =
                new FlipImage(atlas.findRegion("toggleBtn-On"),
                        atlas.findRegion("toggleBtn-Off"),
                        GameSettings.isSoundEnabled());
        d.coinText =
                new FlipImage(atlas.findRegion("toggleBtn-On"),
                        atlas.findRegion("toggleBtn-Off"),
                        GameSettings.isMusicEnabled());
        d.closeButtonSprite = new BoundedSprite(atlas.findRegion("settings-btnFacebook"));

        // Store buttons
        d.moreCoinsButton = d.getMoreButton = d.getMoreSprite = new BoundedSprite(atlas.findRegion("btnMoreCoins"));
        d.musicSprite = new BoundedSprite(atlas.findRegion("btnFullVersion"));
        // A second sprite from the same btnMoreCoins region, so the 0.8 scale below affects only
        // this pair and not moreCoinsButton.
        d.moreCoinsScaledButton = d.centerGetMoreSprite = new BoundedSprite(atlas.findRegion("btnMoreCoins"));
        d.moreCoinsScaledButton.setScale(0.8f);

        d.gemTextureRegion = atlas.findRegion("missingGemsModeBtn");
        d.glowTextureRegion = atlas.findRegion("specialModeBtn");
        d.shineTextureRegion = atlas.findRegion("halloweenModeBtn");
        d.progressFrameRegion = atlas.findRegion("buyTwoButtonsPopup");
        d.pauseBgRegion = atlas.findRegion("buyOneButtonPopup");
        d.resumeButtonRegion = atlas.findRegion("btnClose");
        d.quitButtonRegion = atlas.findRegion("btnPopup");

        d.levelButtonBorder = d.levelRegion = atlas.findRegion("levelButtonBorder");
        d.levelButtonBorderLocked = atlas.findRegion("levelButtonBorderLocked");
        // Init level buttons
        d.levelButtons = new IntMap<BaseLevelButton>();
        // Creates buttons for levels 1 to 20 inclusive, keyed by level number, all sharing the
        // same two border regions.
        for (int i = 1; i <= 20; i++) {
            d.levelButtons.put(i, new WorldTile(d.levelButtonBorder, d.levelButtonBorderLocked, i));
        }

        // Dialog boxes
        d.popupBgRegion = d.featureFrame = atlas.findRegion("popup-bkg");
        d.soundOffRegion = atlas.findRegion("pause-bkg");
        d.musicOnRegion = atlas.findRegion("popup");
        d.starShineRegion = d.filledStar = atlas.findRegion("star-shine");
        d.starDarkRegion = d.emptyStar = atlas.findRegion("star-dark");
        d.winBannerRegion = d.winBackground = atlas.findRegion("levelCompleted-back");
        d.loseBannerRegion = d.starsPanel = atlas.findRegion("levelCompletedStarsEmpty");

        // candySpriteSet and starFill are one animation, set to play once.
        d.candySpriteSet = d.starFill = new ScaledAnimation(atlas.findRegions("levelCompletedStarExplosion"));
        d.candySpriteSet.setLooping(false);
        d.starFilledRegion = d.starOutline = atlas.findRegion("levelCompletedStar-Static");

        d.nextButton = d.continueButton = new BoundedSprite(atlas.findRegion("btnNext"));
        d.playSprite = d.exitButton = d.levelSelectButton = new BoundedSprite(atlas.findRegion("btnLevels"));
        d.restartButton = d.retryButton = new BoundedSprite(atlas.findRegion("btnRestart"));
        d.optionsButton = d.pauseButton = new BoundedSprite(atlas.findRegion("btnSettings"));

        // Shop buttons
        d.shopItemRegion = atlas.findRegion("coin1z");
        // coin1z to coin4z are the pictures CoinsOfferItem picks by pack amount; coin4z also
        // appears in the free and SMS offers.
        d.shopPriceRegion = atlas.findRegion("coin2z");
        d.shopBuyRegion = atlas.findRegion("coin3z");
        d.shopCloseRegion = atlas.findRegion("coin4z");
        d.shopTitleRegion = atlas.findRegion("freeCoinsBtn");
        d.optionsSprite = new BoundedSprite(atlas.findRegion("coins-balance"));
        d.soundOnRegion = atlas.findRegion("coinsBanner");

        // Power-ups
        d.iconRegionsByName = new HashMap<>();
        // Both maps use the same seven power-up names as keys, the first mapping to the HUD icon
        // and the second to the button picture. A name found in one is therefore found in the
        // other.
        d.buttonRegionsByName = new HashMap<>();

        d.iconRegionsByName.put("BOMB", atlas.findRegion("pu-bomb-hud"));
        d.iconRegionsByName.put("MISSIL", atlas.findRegion("pu-missil-hud"));
        d.iconRegionsByName.put("ROOF_PUSHER", atlas.findRegion("pu-roof-pusher-hud"));
        d.iconRegionsByName.put("MORE_CANDIES", atlas.findRegion("pu-more-candies-hud"));
        d.iconRegionsByName.put("ENHACED_SIGHT", atlas.findRegion("pu-enhance-sight-hud"));
        d.iconRegionsByName.put("SLOW_MOTION", atlas.findRegion("pu-slow-motion-hud"));
        d.iconRegionsByName.put("BEE_KILLER", atlas.findRegion("pu-bee-killer-hud"));

        d.musicOffRegion = atlas.findRegion("powerups-bar");
        d.creditsBgRegion = atlas.findRegion("powerups-container-hud");
        d.stoneRegion = atlas.findRegion("pause");
        d.cloudRegion = atlas.findRegion("pu-add-hud");

        d.buttonRegionsByName.put("BOMB", atlas.findRegion("pu-bomb"));
        d.buttonRegionsByName.put("MISSIL", atlas.findRegion("pu-missil"));
        d.buttonRegionsByName.put("ROOF_PUSHER", atlas.findRegion("pu-roof-pusher"));
        d.buttonRegionsByName.put("MORE_CANDIES", atlas.findRegion("pu-more-candies"));
        d.buttonRegionsByName.put("ENHACED_SIGHT", atlas.findRegion("pu-enhance-sight"));
        d.buttonRegionsByName.put("SLOW_MOTION", atlas.findRegion("pu-slow-motion"));
        d.buttonRegionsByName.put("BEE_KILLER", atlas.findRegion("pu-bee-killer"));

        d.rainbowRegion = atlas.findRegion("powerups-container");
        d.treeRegion = atlas.findRegion("pu-red");
        d.flowerRegion = atlas.findRegion("pu-green");
        d.sunRegion = atlas.findRegion("add");
    }

    /**
     * Every label uses defaultFont and the -5f argument. The yes/no labels use the small button
     * region and the other menu entries use the large one.
     */
    private void initDialogs() {
        CandyAssets d = CandyAssets.getInstance();

        d.scoreLabel = new TextLabel2(d.shadowRegion,
                d.strings.getProperty("settings.resetProgressConfirmation.yes"), d.defaultFont, -5f);
        d.timerLabel = new TextLabel2(d.shadowRegion,
                d.strings.getProperty("settings.resetProgressConfirmation.no"), d.defaultFont, -5f);
        d.bonusLabel = new TextLabel2(d.frameRegion,
                d.strings.getProperty("settings.language"), d.defaultFont, -5f);
        d.moveLabel = new TextLabel2(d.frameRegion,
                d.strings.getProperty("settings.resetProgress"), d.defaultFont, -5f);
        d.goalLabel = new TextLabel2(d.frameRegion,
                d.strings.getProperty("settings.about"), d.defaultFont, -5f);

        // buyButton and emptyLabel are one label with empty text, drawn on the youLose buy-button
        // region.
        d.buyButton = d.emptyLabel = new TextLabel2(d.youLoseRegion,
                "", d.defaultFont, -5f);
        d.creditsLabel = new TextLabel2(d.frameRegion,
                d.strings.getProperty("continue"), d.defaultFont, -5f);
    }
}
