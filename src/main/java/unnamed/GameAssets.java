/*
 * Holds every shared game resource in public fields, plus the manager for the asset groups. onLoad
 * loads the splash atlas synchronously, takes the splash logo and progress-bar regions from it,
 * and loads the localized strings; the other fields are only declared here. onResume runs onLoad
 * and then unloads every managed group, so groups must be preloaded again after a resume. Through
 * BaseScreen2.resume, onLoad runs twice: first with false from onResume, then with the given flag.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * All the resources needed in a game.
 */
public abstract class GameAssets extends BaseScreen2 {

	private static final String ASSETS_TAG = "Assets";
	public static final int SAMPLE_SIZE = 4;

	protected static GameAssets instance;
	/**
	 * A global factor shared by all users of GameAssets, starting at 1.
	 */
	public static float scale = 1;

	/**
	 * Created together with the assets object, so it exists before any load call.
	 */
	public AchievementAssets achievementGroup = new AchievementAssets();

	public PropertiesParser strings;

	public Properties properties;

	public TextureAtlas splashAtlas;
	public TextureAtlas gameAtlas;

	public AtlasRegion splashLogoRegion;
	public ScaledAnimation splashAnimation;

	public ProgressBar2 progressBar;
	public ScaledAnimation loadingAnimation;
	public ScaledAnimation transitionAnimation;
	public SoundEffect transitionSound;
	public AtlasRegion loadingRegion;

	/**
	 * Created eagerly; onResume calls unloadAll on it after onLoad.
	 */
	public AssetGroupManager assetGroupManager = new AssetGroupManager();

	public BoundedSprite menuButton;
	public BoundedSprite playButton;
	public BoundedSprite storeButton;
	public BoundedSprite optionsButton;
	public BoundedSprite creditsButton;
	public BoundedSprite loginButton;
	public BoundedSprite moreGamesButton;
	public BoundedSprite restartButton;
	public BoundedSprite musicSprite;

	public BoundedSprite soundButton;
	public BoundedSprite musicButton;
	public AtlasRegion iconRegion1;
	public AtlasRegion iconRegion2;
	public AtlasRegion iconRegion3;

	public ScoreDisplay scoreDisplay;
	public SpriteWidget heroSprite;
	public SpriteWidget enemySprite;
	public SpriteWidget coinSprite;
	public ScaledAnimation bonusSprite;
	public SpriteWidget effectSprite;

	public BoundedSprite homeButton;

	public IntMap<AtlasRegion> numberRegions;
	public AtlasRegion digitRegion;
	public BoundedSprite sideButton;
	public AtlasRegion lockIconRegion;

	public VolumeMusic bgm;
	public VolumeMusic sfx;

	public Sound clickSound;
	public SoundEffect sfxEffect;
	public BoundedSprite backButton;
	public BoundedSprite nextButton;
	// Buttons of the generic game screen's pause and end panels (BaseGameScreen).
	public BoundedSprite resumeButton, levelSelectButton, nextLevelButton, pausePanel;
	public BoundedSprite retryButton;
	public BoundedSprite closeButton;
	public AtlasRegion levelBackground;
	public IntMap<BaseLevelButton> levelButtons;
	public AtlasRegion starRegion;
	public AtlasRegion emptyStarRegion;
	public AtlasRegion lockRegion;
	public AtlasRegion ribbonRegion;
	public SpriteWidget titleSprite;
	public SpriteWidget logoSprite;
	public AtlasRegion panelRegion;
	public AtlasRegion frameRegion;
	public AtlasRegion cornerRegion;
	public AtlasRegion shadowRegion;
	public ScoreText scoreText;

	/** Fonts **/
	public BitmapFont fontSmall;
	public BitmapFont fontMedium;
	public BitmapFont fontTiny;
	public BitmapFont fontLarge;
	public BitmapFont fontBody;
	public BitmapFont fontTitle;
	public BitmapFont fontHud;
	public BitmapFont font;
	public BitmapFont labelFont;
	public BitmapFont wrapFont;
	public BitmapFont counterFont;
	public BitmapFont debugFont;

	public AtlasRegion backgroundRegion;
	public AtlasRegion scoreBackground, filledStar, emptyStar;
	public AtlasRegion overlayRegion;
	public AtlasRegion background;
	public AtlasRegion cloudsRegion;
	public AtlasRegion buttonBgRegion;
	public AtlasRegion selectionBackground;
	public AtlasRegion titleRegion;
	public SpriteWidget titleView;
	public SpriteWidget logoView;

	protected GameAssets() {

	}

	public static Texture loadTexture(String path) {
		return new Texture(Gdx.files.internal(path));
	}

	public static TextureAtlas loadAtlas(String path) {
		return new TextureAtlas(Gdx.files.internal(path));
	}

	/**
	 * Needs at least six paths and passes the first six in order; fewer throw
	 * ArrayIndexOutOfBoundsException, and extra paths are ignored.
	 */
	public static LocalizedAtlas createButton(String... paths) {

		final LocalizedAtlas widget = new LocalizedAtlas(paths[0], paths[1], paths[2], paths[3],
				paths[4], paths[5]);

		return widget;

	}

	@Override
	protected void onLoad(boolean reloadable) {

		splashAtlas = loadAtlas("packer/splash/pack");

		// Regions are looked up by name, and TextureAtlas.findRegion returns null for any name
		// missing from the pack.
		splashLogoRegion = splashAtlas.findRegion("obnomex");

		progressBar = new ProgressBar2(splashAtlas.findRegion("progresssbar"),
				splashAtlas.findRegion("pbinner"), splashAtlas.findRegion("pbleft"),
				splashAtlas.findRegion("pbright"));

		// A new parser is made on every onLoad, so strings from an earlier load are not carried
		// into it.
		strings = new PropertiesParser();
		loadStrings();

	}

	private void loadStrings() {
		try {
			// The file is chosen for the current locale and decoded as UTF-8.
			InputStreamReader in = new InputStreamReader(
					ResourceLocator
							.locate("strings/strings", "texts.properties", LocaleManager.getLocale())
							.read(),
					"UTF-8");
			strings.load(in);

		} catch (IOException e) {
			// On a read failure the error is only logged, and strings keeps whatever it already
			// held.
			Gdx.app.error(ASSETS_TAG, "Error reading string file", e);
		}
	}

	public void reloadStrings() {
		// Loads into the existing strings object, unlike onLoad, which makes a new one first.
		loadStrings();
	}

	@Override
	public synchronized void onResume() {
		super.onResume();

		// Trigger complete asset group list unloading
		assetGroupManager.unloadAll();
	}

}
