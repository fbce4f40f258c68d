/*
 * Central store of the game's loaded assets, kept as one lazily built singleton. Its constructor
 * registers the asset groups with the inherited assetGroupManager. Once loaded, each group writes
 * regions, fonts, sounds and music into the public fields here, so those fields are null until
 * their group has loaded. onLoad separately reads the splash atlas and the localized text strings
 * directly from files. reloadStrings re-applies the language to the groups that hold localized
 * art.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class CandyAssets extends GameAssets {
	/* Logging */
	private static final String	TAG									= "CandyAssets";	

	/* Constants */
	private static final int	LIMIT								= 150;

	/**
	 * These fields are written from outside: for example AudioAssets sets the sound and music
	 * ones, and I18nAssets sets languageIconRegion and highScoreFrame once their atlases load, so
	 * each stays null until then.
	 */
	public AtlasRegion			mainMenuTitleRegion;
	public FlipImage			scoreText;
	public AnimatedSprite2		levelImage;
	public AtlasRegion			shopBgRegion;
	public AtlasRegion			shopItemRegion;
	public ScaledAnimation		starAnimation;
	public AtlasRegion			shopPriceRegion;
	public FlipImage			coinText;
	public AtlasRegion			shopBuyRegion;
	public FlipImage			levelText;
	public AtlasRegion			bombRegion;
	public AtlasRegion			hammerRegion;
	public AtlasRegion			lifeIconRegion;
	public AtlasRegion			coinRegion;
	public BoundedSprite		logoSprite;
	public FlipImage			movesText;
	public AtlasRegion			starsRegion;
	public AtlasRegion[]		candyRegions;
	public BitmapFont			titleFont;
	public AtlasRegion			boosterRegion;
	public AtlasRegion			starFilledRegion;
	public BoundedSprite		moveArrow;
	public AtlasRegion			languageIconRegion;
	public Sound				starAdded3Sound;
	public Sound				newAchievementSound;
	public Sound				candyHitFloorSound;
	public Sound				happyBirdSound;
	public Sound				newFeatureSound;
	public Sound				gemFreeSound;
	public Sound				crownInSound;
	public Sound				gemHitsCrownSound;
	public Sound				gemInSound;
	public Sound				stoneHitFloorSound;
	public SoundEffect			newHighscoreSound;
	public Music				musicTrack;
	public SoundEffect			soundTrack;
	public Sound				superCandyHitSound;
	public FlipImage			timeText;
	public ScaledAnimation		bonusAnimation;
	public ScaledAnimation		goalAnimation;
	public Map<Integer, AtlasRegion> iconRegions;
	public Map<Integer, AtlasRegion> medalRegions;
	public Map<Integer, AtlasRegion> rewardRegions;
	public ScaledAnimation		highScoreFrame;
	public AtlasRegion			starBorderRegion;
	public Sound				beesSound;
	public ScaledAnimation		shopIconAnimation;
	public AtlasRegion			subtitleRegion;
	public SpriteWidget			kingSprite;
	public AtlasRegion			popupRegion;
	public FlipImage			soundToggle;
	public SoundEffect			crownInSoundWrap;
	public FlipImage			musicToggle;
	public FlipImage			targetText;
	public FlipImage			starsText;
	public FlipImage			livesText;
	public Map<String, AtlasRegion> stringRegions;
	public Map<Integer, AtlasRegion> scoreRegionsByLevel;
	// Sound fx
	public Sound				cannonShotSound;
	public Sound				shootPowerUpSound;
	public SoundEffect			missileHitSound;
	public SoundEffect			creamyBombHitSound;
	public Sound				powerUpSignSound;
	public Sound				payPointsSound;
	public Sound				candySticksSound;
	public Sound				matchSound;
	public Sound				candyBounceSound;
	public Sound				winSound;
	public SoundEffect			regionCompletedSound;
	public Sound				looseSound;
	public Sound				slideWorldSound;
	public Sound				roofShakingSound;
	public SoundEffect[]		goSounds;
	public SoundEffect			bonusSound;
	public Sound				starAdded1Sound;
	public Sound				starAdded2Sound;
	public AtlasRegion			playButtonRegion;
	public AtlasRegion			pauseButtonRegion;
	public AtlasRegion			closeButtonRegion;
	public AtlasRegion			backButtonRegion;
	public AtlasRegion			nextButtonRegion;
	public AtlasRegion			retryButtonRegion;
	public Map<String, AtlasRegion> namedRegions;
	public Map<String, AtlasRegion> labelRegions;
	public TextureRegion		bubbleRegion;
	public TextureRegion		shineRegion;
	public TextureRegion		sparkleRegion;
	public AtlasAssetGroup		levelAssets;
	public AtlasRegion			menuButtonRegion;
	public AtlasRegion			settingsButtonRegion;
	public AtlasRegion			soundOnRegion;
	public AtlasRegion			soundOffRegion;
	public AtlasRegion			musicOnRegion;
	public AtlasRegion			musicOffRegion;
	public ScaledAnimation		profileAnimation;
	public AtlasRegion			scoreBarRegion;
	public AtlasRegion			progressRegion;
	public AtlasRegion			arrowRegion;
	public AtlasRegion			handRegion;
	public AtlasRegion			checkRegion;
	public AtlasRegion			crownRegion;
	public BoundedSprite		okButton;
	public AtlasRegion			gemRegion;
	public AtlasRegion			glowRegion;
	public AtlasRegion			cloudRegion;
	public AtlasRegion			groundRegion;
	public AtlasRegion			roofRegion;
	public AtlasRegion			birdRegion;
	public AtlasRegion			beeRegion;
	public AtlasRegion			stoneRegion;
	public AtlasRegion			tileRegion;
	public AtlasRegion			dialogRegion;
	public IntMap<AtlasRegion>	levelRegions;
	public ScaledAnimation		moveAnimation;
	public EffectPlayer			effectAsset;
	public AtlasRegion			badgeRegion;
	public Animation			idleAnimation;
	public Animation			winAnimation;
	public ScaledAnimation		shopAnimation;
	public ScaledAnimation		dialogAnimation;
	public ScaledAnimation		sparkleAnimation;
	public ScaledAnimation		explosionAnimation;
	public ScaledAnimation		candyAnimation;

	/**
	 * Created by field initializers, which run before the constructor body, so these objects exist
	 * when the constructor hands them to the groups; the same I18nAssets is passed to many groups
	 * and is also an item of AssetScreen.
	 */
	public I18nAssets			i18nAssets							= new I18nAssets();
	public UiAssets			menuAssets							= new UiAssets();
	public KingdomSelectionAssets2	boosterAssets					= new KingdomSelectionAssets2();
	public KingdomIntroAssets	tutorialAssets						= new KingdomIntroAssets();

	// RegionCache
	public RegionCache			regionCache							= new RegionCache();

	/* Written by the loader groups (UiAssets, KingdomAssetLoader, AudioAssets) */
	public BitmapFont			smallFont, defaultFont, whiteFont, greyFont, orangeFont, brownFont;
	public BitmapFont			titleLabel, captionFont, bodyFont, mainFont, textFont;
	public BitmapFont			coinsFont, coinLabel, coinFont, loginFont, scoreFont, buttonFont;
	public AtlasRegion			highlightRegion, glassRegion, bannerRegion, logoRegion, loseTitleRegion, youLoseRegion;
	public AtlasRegion			progressFillRegion, buttonFrameRegion, gemTextureRegion, glowTextureRegion;
	public AtlasRegion			shineTextureRegion, progressFrameRegion, pauseBgRegion, resumeButtonRegion, quitButtonRegion;
	public AtlasRegion			levelButtonBorder, levelButtonBorderLocked, popupBgRegion, starShineRegion, starDarkRegion;
	public AtlasRegion			winBannerRegion, loseBannerRegion, shopTitleRegion, creditsBgRegion, rainbowRegion;
	public AtlasRegion			treeRegion, flowerRegion, sunRegion, shopIconRegion, levelRegion, shopCloseRegion;
	public AtlasRegion[]		comboRegions;
	public ScaledAnimation		sparkleSprite, candySpriteSet;
	public ScaledAnimation		shopAssets, homeAssets, profileAssets, shopIconSprite, levelSprite, starSprite, moveSprite, dialogSprite;
	public BoundedSprite		decorSprite1, decorSprite2, decorSprite3, decorSprite4, dimOverlay, playSprite;
	public BoundedSprite		closeButtonSprite, moreCoinsButton, moreCoinsScaledButton, getMoreButton, getMoreSprite;
	public BoundedSprite		centerGetMoreSprite, optionsSprite, moveBannerSprite;
	public TextLabel2			scoreLabel, timerLabel, bonusLabel, moveLabel, goalLabel, emptyLabel, creditsLabel;
	public HashMap<String, AtlasRegion> iconRegionsByName, buttonRegionsByName;
	public Projectile			hud;
	public ScoreLabel			starContainerLabel;
	/**
	 * AudioAssets makes loopMusic share its object with bgm, and makes backgroundMusic and
	 * menuMusic share one with sfx.
	 */
	public VolumeMusic			loopMusic, backgroundMusic, menuMusic;
	public Sound				tapButtonSound;
	// Read by the game screen (CandyGameScreen); the buttons and the two panels are paired in UiAssets.
	public BoundedSprite		exitButton, pauseButton, continueButton, buyButton;
	public AtlasRegion			winBackground, loseBackground, starsPanel, startBackground, featureFrame, starOutline, hexRegion;
	public IntMap<AtlasRegion>	effectRegions;
	public Map<Integer, AtlasRegion> kingdomTitles;
	public Map<String, AtlasRegion> levelImages;
	public TextLabel			gameBoardSprite;
	public ScaledAnimation		starFill;
	/**
	 * Same Sound objects as starAdded1Sound to starAdded3Sound; levelCompleteSound is the same
	 * object as regionCompletedSound.
	 */
	public Sound				firstStarEffect, secondStarEffect, thirdStarEffect;
	public SoundEffect			levelCompleteSound;
	
	/**
	 * AssetScreen, which holds the audio, language, menu and kingdom loaders, is added last, after
	 * all the screen-specific groups. Being private, the constructor runs only through
	 * getInstance.
	 */
	private CandyAssets() {
		assetGroupManager
		.add(new TutorialAssets(i18nAssets))
		.add(boosterAssets)
		.add(achievementGroup)
		.add(new AccomplishedAchievementAssets(i18nAssets))
		.add(new EndWorldAssets(i18nAssets))
		.add(new SpecialAssets(i18nAssets))
		.add(new ChristmasAssets(i18nAssets))
		.add(new KingdomSelectionAssets(i18nAssets))
		.add(new SpecialKingdomSelectionAssets(i18nAssets))
		.add(tutorialAssets)
		.add(new AssetScreen(this));

	}

	/**
	 * Synchronized so two threads cannot both see a null instance and build two objects; the
	 * inherited instance field is cast back to this class.
	 */
	public static synchronized CandyAssets getInstance() {
		if (instance == null) {
			instance = new CandyAssets();
		}
		return (CandyAssets) instance;
	}	

	@Override
	protected void onLoad(boolean loadSynchronously) {		

		initAssets();
		
		// The splash atlas is read directly through loadAtlas, outside the AssetManager, so it
		// exists as soon as this line returns and is not unloaded with the queued groups.
		splashAtlas = loadAtlas(GameConfig.getPackerPath("splash/pack.atlas"));
		splashLogoRegion = splashAtlas.findRegion("obnomex");
		backgroundRegion = splashAtlas.findRegion("bkg");
		subtitleRegion = splashAtlas.findRegion("subtitle");
		progressBar = new ProgressBar2(
				splashAtlas.findRegion("progresssbar"),
				splashAtlas.findRegion("pbinner"),
				splashAtlas.findRegion("pbleft"),
				splashAtlas.findRegion("pbright"));
		progressBar.setIconOffset(10, 10);

        strings= new PropertiesParser();
        properties=new Properties();
        // ResourceLocator picks the strings file for the current locale, and the file is decoded
        // as UTF-8; an IOException is only logged, so loading goes on and strings keeps whatever
        // it read before the failure.
        try {
			InputStreamReader streamReader = new InputStreamReader(
					ResourceLocator.locate("strings/strings", "texts.properties", LocaleManager.getLocale()).read(), "UTF-8");
			strings.load(streamReader);
		} catch (IOException e) {
			Gdx.app.error(TAG, "Error reading string file", e);
		} 

	}

	private void initAssets() {		

	}

	/**
	 * Creates the Texture straight from an internal file, outside the AssetManager, so the caller
	 * owns it and must dispose it.
	 */
	public static Texture loadTexture(String path) {
		return new Texture(Gdx.files.internal(path));
	}	

	/**
	 * Builds an Rgba4444Atlas from an internal file; like loadTexture, it bypasses the
	 * AssetManager.
	 */
	public static TextureAtlas loadAtlas(String path){
		return  new Rgba4444Atlas(Gdx.files.internal(path));
	}

	@Deprecated
	public static void playSoundFx(Sound sound) {
		if (GameSettings.isSoundEnabled())
			sound.play(GameAssets.scale);
	}

	@Deprecated
	public static void playSoundEffect(SoundEffect sound) {
		if (GameSettings.isSoundEnabled())
			sound.play();
	}
	

	@Override
	public void reloadStrings() {
		super.reloadStrings();
		i18nAssets.applyLanguage();
		menuAssets.init();
	}

	@Override
	public Class<? extends AssetGroup> getAssetGroupClass() {
		return AssetScreen.class;
	}
	

}
