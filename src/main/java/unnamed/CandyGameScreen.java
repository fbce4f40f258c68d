/*
 * Runs one level of the candy-shooting game on top of BaseGameScreen. createWorld builds the
 * GameWorld, renderer, powerup board, start-animation tiles and HUD, picks the music track and
 * chooses the opening status; restartLevel and advanceStage run it again to rebuild everything.
 * The update, render and handle-touch overrides each belong to one world.status value, so
 * behaviour follows the status through STARTING, RUNNING, ENDING, LEVEL_COMPLETED and the pause,
 * game-over and feature screens. Aiming goes from touch down and drag, which set a clamped
 * aimAngle, to touch up, which fires or swaps. Static GameConfig fields outlive one world: combo
 * picks the music, timer is halved during slow motion, startTime holds the stored highscore and
 * paused decides whether ads are skipped.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntMap;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Passed as the callback to showAd, so ad results come back through onResult.
 */
public class CandyGameScreen extends BaseGameScreen<GameWorld, CandyAssets> implements
		ResultCallback, ActionListener2 {

	/**
	 * Seconds of the world's timeScale the level-start animation runs before play begins.
	 */
	private static final float SPAWN_DELAY = 3;

	private static final String LOG_TAG = "CandyGameScreen";
	/**
	 * Set by a touch down or drag while RUNNING and read by onTouchUp, which needs it to fire or
	 * swap; cleared after a shot and by any touch up that lands on the board.
	 */
	private boolean aiming;
	private boolean rankingSubmitted;

	/**
	 * Built in createWorld from world and level, and drawn only when GameSettings.debug is on.
	 */
	private String levelTitle;

	/**
	 * Holds what showAd returned; it is read only on the next line to decide whether to act at
	 * once.
	 */
	private boolean nextLevelAvailable;
	/**
	 * Set by onResult once the ad finishes and polled each frame by updateLevelCompleted;
	 * createWorld and completeLevel clear it.
	 */
	private boolean advanceRequested;
	/**
	 * Set by onResult and polled by updateLogic, which then restarts the level; createWorld and
	 * completeLevel clear it.
	 */
	private boolean resetRequested;

	private IntMap<AtlasRegion> kingdomRegions;

	/**
	 * Set by a touch down on the move banner or outside RUNNING; onTouchUp swaps only while it is
	 * set and clears it after a swap.
	 */
	private boolean touchPending;
	/**
	 * The four start-animation tiles are built as a chain in createWorld and acted and drawn only
	 * in renderStarting.
	 */
	private AnimatedTile topLayer;
	private AnimatedTile middleLayer;
	private AnimatedTile lowerLayer;
	private AnimatedTile bottomLayer;
	/**
	 * Built in initHud; onMessage("GET_ON") shows it, and updateScreen attaches it in PLAY_ON mode
	 * when no other listener is open.
	 */
	GameOverDialog getOnDialog;
	

	/**
	 * Besides the powerup icons, its count is the score shown, submitted and uploaded;
	 * updateRunning and updateEnding raise it towards world.getScore().
	 */
	private PowerupPanel board;
	/**
	 * Becomes the screen listener in createWorld when at least one powerup is affordable.
	 */
	private PowerUpSelectScreen introDialog;

	/**
	 * renderLevelCompleted draws one star per progress tier, so tier 2 draws firstStar and
	 * secondStar.
	 */
	public AnimatedSprite2 firstStar;
	public AnimatedSprite2 secondStar;
	public AnimatedSprite2 thirdStar;

	/**
	 * Loaded only for level 20 of worlds 1 to 10; for any other level it stays null, and the gem
	 * sprites below are never built.
	 */
	EndWorldAssets gemAssets;
	BadgeSprite gemPicker;

	/**
	 * The current kingdom's gem, built in initEndWorld.
	 */
	CoinSprite bonusIcon;

	/**
	 * Built in initEndWorld from the effect region of GameConfig.currentWorld; onHide moves it to
	 * the cannon tip when it exists.
	 */
	SparkleSprite cursorActor;

	/**
	 * Per-powerup stock read by the board and the dialogs; handleRunningTouch subtracts one on
	 * each successful use.
	 */
	protected UserStats powerupInventory;

	/**
	 * Radians, always kept between 0.4 and 2.75 by onTouchDragged before it reaches the cannon.
	 */
	double aimAngle = 0;

	private SoundManager audioPlayer = SoundManager.getInstance();

	/**
	 * Counts up towards board.getCount() in updateLevelCompleted and is drawn as an int on the
	 * level-completed screen.
	 */
	private float displayedScore = 0;

	/**
	 * Moved to the touch point and finished by touchDown in menu states; drawOverlay draws it over
	 * those screens.
	 */
	AnimatedSprite menuOverlay = new AnimatedSprite();
	/**
	 * Only affects kingdom 1; renderEnding turns it off once RUNNING passes 10 units of timeScale.
	 */
	private boolean showTutorial = true;
	
	/**
	 * Delegates to createAssets, which returns the shared CandyAssets instance.
	 */
	@Override
	protected CandyAssets createResources() {
		return createAssets();
	}

	public CandyGameScreen(BaseGame game, int level, int world) {
		super(game, level, world);
	}

	@Override
	protected void createWorld() {
		if (GameSettings.debug) {
			Gdx.app.log(LOG_TAG, "Loading world");
		}
		world = new GameWorld(levelNumber, worldNumber, game.getAds(),
				game.getPreferences(), this);

		renderer = new WorldRenderer(world,
				resources);
		// The renderer draws with the camera's combined projection-view matrix.
		renderer.setTransform(camera.combined);

		// Each tile is built with the one above it as its second argument; only the top and bottom
		// tiles get explicit positions.
		topLayer = new AnimatedTile(4, null);
		topLayer.setPosition(240, 600);
		middleLayer = new AnimatedTile(3, topLayer);
		lowerLayer = new AnimatedTile(2, middleLayer);
		bottomLayer = new AnimatedTile(1, lowerLayer);
		bottomLayer.setPosition(230, 330);
		
		
		powerupInventory = new UserStats(game.getSettings());

		board = new PowerupPanel(powerupInventory,
				world.levelData);

		introDialog = new PowerUpSelectScreen(game,
				powerupInventory, world.levelData, 2);

		// With an affordable powerup the select screen takes input and the world enters
		// CUSTOM_STATE in BUY_POWERUPS mode, so updateCustom and renderCustom run; otherwise
		// updateStartingState picks NEW_FEATURE or STARTING at once.
		if (introDialog.hasAffordablePowerup()) {
			this.setListener(introDialog);
			world.playMode = PlayOrBuyChoice.BUY_POWERUPS;
			world.status = GameState2.CUSTOM_STATE;
		} else {
			updateStartingState();
		}

		// timeScale is the clock for every phase here, from SPAWN_DELAY in renderStarting to the
		// level-completed timings, so a new world starts it from zero.
		world.timeScale = 0;
		displayedScore = 0;
		rankingSubmitted = false;


		// initHud positions the board, so it has to run after the board is created above.
		initHud();
		// Only level 20 of worlds 1 to 10 loads the end-world group; gemAssets must be set before
		// initEndWorld reads its regions.
		if (levelNumber == 20 && worldNumber <= 10) {

			gemAssets = resources.
					assetGroupManager.get(EndWorldAssets.class);
			initEndWorld();
			if (GameSettings.debug) {
				Gdx.app.log(LOG_TAG, "Loading End world Assets");
			}
		}
		// These animations and sounds play once per level, so they are rewound for the new world,
		// including after a restart.
		resources.
			starSprite.reset();
		resources.
			newHighscoreSound.reset();
		resources.moveSprite.reset();
		resources.crownInSoundWrap.reset();
		
		// For world 3, level 7 this gives "level 3 - 7".
		levelTitle = "level " + worldNumber + " - " + levelNumber;
		

		// A level with no stored highscore counts as 0. renderLevelCompleted compares GameConfig.startTime with
		// the new score to decide whether a highscore was beaten.
		Long highscore = game.getPreferences().getLevelScores(
				worldNumber).get(levelNumber);
		
		GameConfig.startTime = highscore != null ? highscore
				: 0;

		// Reads world.levelData.type, so it needs the world built above.
		changeBackgroundMusic();

		advanceRequested = false;
		resetRequested = false;
		
		// Extra worlds park the witch animation at y -800 and other worlds park the king sprite
		// there; onShow later bounces them in.
		if(new LevelInfo(worldNumber).isExtra()){
			resources.levelAssets.
			witchAnim.setPosition(0, -800);
		} else {
			resources.
			kingSprite.setPosition(0, -800);
		}
		resources.
			gameBoardSprite.placeAt(0, 900);
		showTutorial = true;
		// The board receives the world state's notifications from here on.
		world.state.setListener(board);
	}

	/**
	 * Shows the new-feature screen only the first time a level with a new feature is played: the
	 * preference is set while switching to NEW_FEATURE, so any later play goes straight to
	 * STARTING.
	 */
	public void updateStartingState() {
		if (world.levelData.hasNewFeature) {
			if (!game.getPreferences().isLevelFeatured(
					worldNumber, levelNumber)) {
				SoundManager.getInstance().playSound(resources.newFeatureSound);
				world.status = GameState2.NEW_FEATURE;
				game.getPreferences().setLevelFeatured(
						worldNumber, levelNumber);
			} else {
				world.status = GameState2.STARTING;
			}
		} else {
			world.status = GameState2.STARTING;
		}
	}

	/**
	 * GameConfig.combo doubles as the track number and survives between levels. A normal level
	 * steps it 1 to 4 and wraps, so combo 4 loads "audio/music/loop-1.ogg". Bonus worlds alternate
	 * halloween tracks 1 and 2, secret worlds always use christmas track 1, and GALAXIAN levels
	 * use loop-5.
	 */
	private void changeBackgroundMusic() {
		String musicPrefix = "audio/music/loop-";
		// The old track is stopped before it is disposed, and is replaced below by a new
		// VolumeMusic.
		soundManager.stopMusic(resources.bgm);
		resources.bgm.dispose();
		if (new LevelInfo(worldNumber).isBonus()) {
			if (GameConfig.combo == 1) {
				GameConfig.combo = 2;
				musicPrefix = "audio/music/halloween-loop-";
			} else {
				GameConfig.combo = 1;
				musicPrefix = "audio/music/halloween-loop-";
			}

		} else if (new LevelInfo(worldNumber).isSecret()) {
			GameConfig.combo = 1;
			musicPrefix = "audio/music/christmas-loop-";
		} else if (LevelType.GALAXIAN.equals(world.levelData.type)) {
			GameConfig.combo = 5;
		} else {
			if (GameConfig.combo < 4) {
				GameConfig.combo++;
			} else {
				GameConfig.combo = 1;
			}
		}

		// With combo 3 on a normal level the path is "audio/music/loop-3.ogg"; it loops at half
		// volume.
		resources.
		bgm = new VolumeMusic(Gdx.audio
				.newMusic(Gdx.files.internal(musicPrefix
						+ GameConfig.combo + ".ogg")));
		resources.
			bgm.setVolume(0.5f);
		resources.
			bgm.setLooping(true);
		
		// Stopping the menu music first leaves only the level track playing.
		soundManager.stopMusic(resources
				.menuMusic);
		soundManager.playMusic(resources.
				bgm);
	}

	/**
	 * Sets up the gem animation for a finished kingdom: gemPicker holds the gems of the other
	 * stored kingdoms and bonusIcon the current one, starting hidden at (1480, 1800) and scaled 20
	 * times. The completion callbacks chain them, so each sprite's completion goes to the next
	 * one.
	 */
	protected void initEndWorld() {
		resources.regionCompletedSound.reset();

		// Holds the gem regions of every stored kingdom except the current one. The current
		// kingdom's gem becomes bonusIcon instead. renderKingdomFinished derives its "gems left" count from
		// this map's size.
		kingdomRegions = new IntMap<AtlasRegion>();

		// Duplicate kingdom ids just overwrite the same IntMap key, so each kingdom counts once.
		for (int i : getGame().getPreferences()
				.getCompletedKingdoms()) {
			if (i != worldNumber) {
				kingdomRegions.put(i, gemAssets.getJewelRegions()
						.get(i));
			}
		}
		gemPicker = new BadgeSprite(gemAssets.crownRegion,
				kingdomRegions);
		// The region's packing offsets are scaled by GameSettings.scale to place the sprite.
		AtlasRegion ri = gemAssets.getJewelRegions().get(worldNumber);
		bonusIcon = new CoinSprite(ri,
				ri.offsetX * GameSettings.scale,
				ri.offsetY * GameSettings.scale);

		cursorActor = new SparkleSprite(resources.
				effectRegions.get(GameConfig.currentWorld), 0, 0);
		

		// Starts off-screen at (-200, -200).
		gemPicker.x = -200;
		gemPicker.y = -200;
		gemPicker.setOnCompleted(bonusIcon);
		bonusIcon.setOnCompleted(gemPicker);
		cursorActor.setOnCompleted(gemPicker);
		bonusIcon.visible = false;

		bonusIcon.scaleX = 20;
		bonusIcon.scaleY = 20;

		bonusIcon.x = 1480;
		bonusIcon.y = 1800;

		cursorActor.setTriggerTime(2f);

	}

	@Override
	protected void onScreenReady() {

	}

	/**
	 * Only the new-gem button reacts; renderKingdomFinished sets its position before it can be
	 * tapped.
	 */
	@Override
	protected void handleKingdomFinishedTouch() {
		if (RectangleUtils.containsPointXY(
				gemAssets.newGemButton.getBounds(), touchPoint.x,
				touchPoint.y)) {
			completeLevel();
		}
	}

	/**
	 * After the base update the board score is raised towards the world score, the slow-motion
	 * countdown runs, and ROOF_PUSHER availability is checked.
	 */
	@Override
	protected void updateRunning(float delta) {
		super.updateRunning(delta);

		board.raiseCount(world
				.getScore());
		board.act(delta);

		if (world.slowMotionTime > 0) {
			world.slowMotionTime -= delta;
			if (world.slowMotionTime <= 0) {
				world.slowMotionTime = 0;
				// Voltar para a velocidade normal
				GameConfig.timer /= 0.5f;
			}
		}

		// launchForce is positive only once the board has moved below y 0.
		float launchForce = -world.grid.board
				.getPosY();

		// ROOF_PUSHER is offered when the lowest bird is not about to explode and its bottom, less
		// launchForce, is under GameConfig.gravity. A bottom at 5 with launchForce 3 gives 2,
		// which activates it when gravity is above 2.
		if (launchForce > 0) {
			Bird bird = world.grid.getLowest();
			if (bird != null
					&& bird.getState() != BirdState.ABOUT_TO_EXPLODE
					&& bird.getBottomLeft().y - launchForce < GameConfig.gravity) {
				board.activate("ROOF_PUSHER");
			} else {
				board.deactivate("ROOF_PUSHER");
			}
		}

	}

	/**
	 * In CUSTOM_STATE only the board animates.
	 */
	@Override
	protected void updateCustom(float delta) {
		board.act(delta);
	}

	/**
	 * Animates the end sprites with the frame delta and completes the level on any tap, or by
	 * itself once timeScale passes 2 with no popups open.
	 */
	@Override
	protected void updateEnding() {
		if (board != null) {
			board.raiseCount(world
				.getScore());
		}

		if (new LevelInfo(worldNumber).isExtra()) {
			resources.levelAssets.
			witchAnim.act(Gdx.graphics.getDeltaTime());
		} else {
			resources.
			kingSprite.act(Gdx.graphics.getDeltaTime());
		}
		resources.
			gameBoardSprite.act(Gdx.graphics.getDeltaTime());
		
		if (Gdx.input.justTouched()
				|| (!world.state.hasPopups() 
						&& world.timeScale > 2)) {
			completeLevel();

		}

	}

	/**
	 * The bottom tile of the chain is revealed once timeScale passes 0.3.
	 */
	@Override
	protected void updateStarting(float delta) {
		board.act(delta);

		if (world.timeScale > 0.3f) {
			bottomLayer.reveal();

		}

	}

	/**
	 * An advance requested by onResult runs before anything else. Otherwise displayedScore rises
	 * by a third of the final count per second, so it reaches the total in about 3 seconds: a
	 * count of 900 at a delta of 0.016 adds 4.8 a frame, capped at 900. Only after that does the
	 * star sprite advance.
	 */
	@Override
	protected void updateLevelCompleted(float delta) {
		if (advanceRequested) {
			advance();
		} else {
			super.updateLevelCompleted(delta);
			
			if(displayedScore < board.getCount()){
				displayedScore = Math.min(board.getCount() * delta / 3 + displayedScore, board.getCount()) ;
			} else {
				resources.
					starSprite.update(delta);
			}
			
			
		}

	}
		

	/**
	 * A pending reset runs instead of the base logic, rebuilding the world first; popups update
	 * only on ordinary frames.
	 */
	@Override
	public void updateLogic(float delta) {

		if (resetRequested) {
			restartLevel();

		} else {
			super.updateLogic(delta);
			
			if(world.state != null){
				world.state.updatePopups(delta);
			}
		}
	}
	

	/**
	 * While RUNNING, a touch outside the move banner aims at once through onTouchDragged. A touch
	 * on the banner, or any touch in another status, sets touchPending, which onTouchUp needs
	 * before it swaps.
	 */
	@Override
	public void onTouchDown(int screenX, int screenY,
			int pointer, int button) {
		super.onTouchDown(screenX, screenY, pointer, button);
		if (!RectangleUtils.containsPointXY(
				resources.moveBannerSprite.getBounds(),
				touchPoint.x, touchPoint.y)
				&& GameState2.RUNNING
				.equals(world.status)) {

			onTouchDragged(screenX, screenY, pointer);

		} else {
			touchPending = true;
		}

		if (GameState2.RUNNING
				.equals(world.status)) {

			aiming = true;

		}

	}

	/**
	 * The angle is atan2 of the touch relative to the point (baseHeight / 2, 80). A touch straight
	 * above that point gives about 1.57 rad; a touch level with it to the right gives 0, clamped
	 * to 0.4.
	 */
	@Override
	public void onTouchDragged(int screenX, int screenY,
			int pointer) {
		super.onTouchDragged(screenX, screenY, pointer);
		if (GameState2.RUNNING
				.equals(world.status)) {
			float halfWidth = GameSettings.baseHeight / 2;
			double arg = touchPoint.x - halfWidth;
			aimAngle = (Math
					.atan2(touchPoint.y
							- 80,
							arg));

			// The clamp keeps the shot between roughly 23 and 158 degrees above the horizontal.
			if (aimAngle > 2.75) {
				aimAngle = 2.75;
			} else if (aimAngle < 0.4) {
				aimAngle = 0.4;

			}
			world.cannon.angle = (float) (aimAngle);

			aiming = true;
		}

	}

	/**
	 * Three cases: release on the banner after a banner touch swaps birds, release outside the
	 * board fires, and any other release cancels aiming.
	 */
	@Override
	public void onTouchUp(int screenX, int screenY, int pointer,
			int button) {
		super.onTouchUp(screenX, screenY, pointer, button);
		if (RectangleUtils.containsPointXY(
				resources.moveBannerSprite.getBounds(),
				touchPoint.x, touchPoint.y)
				&& GameState2.RUNNING
				.equals(world.status)
				&& touchPending) {

			// A swap needs both aiming and touchPending; touchPending stays set when aiming is
			// false.
			if (aiming) {
				world.swapBirds();
				touchPending = false;
			}
		} else if (!RectangleUtils.containsPointXY(
				board.getBounds(), touchPoint.x,
				touchPoint.y)
				&& GameState2.RUNNING
				.equals(world.status)) {
			// Fires with the last clamped angle, not the release point.
			if (aiming) {
				world.fireBird(aimAngle);
				aiming = false;
			}

		} else {
			// Releasing over the board cancels the aim, so tapping a powerup icon never fires.
			aiming = false;
		}

	}
	

	/**
	 * Any touch leaves the feature screen; timeScale restarts so renderStarting counts SPAWN_DELAY
	 * from zero.
	 */
	@Override
	protected void handleNewFeatureTouch() {
		world.timeScale = 0;
		world.status = GameState2.STARTING;
	}

	/**
	 * In PAUSED, GAME_OVER, LEVEL_COMPLETED and NEW_FEATURE the overlay jumps to the touch point
	 * and is finished; other statuses ignore it here.
	 */
	@Override
	public void touchDown(int screenX, int screenY,
			int pointer, int button) {
		super.touchDown(screenX, screenY, pointer, button);
		
				switch (world.status) {
				case PAUSED:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.finish();
					break;
				case GAME_OVER:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.finish();
					break;
				case LEVEL_COMPLETED:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.finish();
					break;
				case NEW_FEATURE:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.finish();
					break;
				default:
					break;
				}
	}

	



	/**
	 * The score icon's tap area is grown by 10 on each side: a 40 by 40 box at (100, 750) becomes
	 * 60 by 60 at (90, 740).
	 */
	@Override
	protected void handleRunningTouch() {
		Rectangle hitBox = board.scoreIcon.getBounds();
		hitBox.x -= 10;
		hitBox.y -= 10;
		hitBox.height += 20;
		hitBox.width += 20;

		if (RectangleUtils.containsPointXY(
				board.getBounds(), touchPoint.x,
				touchPoint.y)) {

			if (RectangleUtils.containsPointXY(
					hitBox, touchPoint.x,
					touchPoint.y)) {
				onBoardIconTapped();
			}

			// Each icon under the touch is handled: a hidden icon opens the info dialog, one with
			// no stock opens the purchase popup, and one with stock is applied.
			for (PowerupIcon powerup : board.powerups
					.values()) {
				if (powerup != null
						&& RectangleUtils
								.containsPointXY(
										powerup.getBounds(),
										touchPoint.x,
										touchPoint.y)) {
					if (!powerup.isVisible()) {

						slideBoardUp();

						setListener(new PowerupInfoDialog(game,
								powerupInventory,
								powerup.getId(),
								world.levelData,
								new LevelRestartListener(this)));

					} else {

						// Validar se tem saldo
						if (powerupInventory.getStat(powerup
								.getId()) == 0) {

							showPowerupDialog(powerup);
						} else {
							// Stock is spent and tracked only when applyPowerup reports an effect.
							if (applyPowerup(powerup
									.getId())) {
								powerupInventory.subtractStat(
										powerup.getId(), 1);

								// The tracking label joins level number and star count, such as
								// "7-3".
								com.badlogic.gdx.utils.StringBuilder key = new com.badlogic.gdx.utils.StringBuilder();
								key.append(world.levelData.levelNumber)
										.append("-")
										.append(world.levelData.starCount);
								
								game.getAds()
										.trackCustomEvent(
												"Use Powerup",
												powerup
														.getId(),
												key.toString());
								game.getAds().trackEvent("Use Powerup", 
										powerup.getId(), key.toString());						
								// The icon's count is reloaded from the inventory after the
								// subtraction.
								powerup.setCount(powerupInventory
										.getStat(powerup
												.getId()));
							}
						}

					}
				}
			}

		}
	}

	/**
	 * Slides the board up to y 805 and opens the purchase popup, whose listener keeps this screen
	 * and the icon.
	 */
	void showPowerupDialog(
			PowerupIcon powerup) {
		slideBoardUp();
		setListener(new PowerupPurchasePopup(game,
				powerupInventory, powerup.getId(),
				new LevelPurchaseListener(this, powerup)));
	}

	/**
	 * Returns false when the powerup would have no effect, so the caller does not spend stock or
	 * send tracking events. Nothing applies when the cannon has no shots left. BOMB sets
	 * secondaryGoal 24 and MISSIL sets 25, and neither can be applied while either value is already
	 * queued. BEE_KILLER needs bees present. SLOW_MOTION lasts 60 seconds and cannot stack.
	 * ENHACED_SIGHT applies once. ROOF_PUSHER always succeeds. Unknown names return false.
	 */
	private boolean applyPowerup(String powerup) {

		if (world.birdsRemaining == 0) {
			return false;
		}

		if ("BOMB".equals(powerup)) {
			if (world.grid.secondaryGoal == 24
					|| world.grid.secondaryGoal == 25) {
				return false;
			}
			world.grid.secondaryGoal = 24;
			world.hintLabel
					.show(24);
			soundManager
					.playSound(resources.
							powerUpSignSound);
		} else if ("MISSIL".equals(powerup)) {
			if (world.grid.secondaryGoal == 24
					|| world.grid.secondaryGoal == 25) {
				return false;
			}
			world.grid.secondaryGoal = 25;
			world.hintLabel
					.show(25);
			soundManager
					.playSound(resources.
							powerUpSignSound);

		} else if ("BEE_KILLER".equals(powerup)) {
			if (!world.grid.hasFlyingCandy()) {
				return false;
			}
			world.grid.tickFalling();
		} else if ("SLOW_MOTION".equals(powerup)) {

			if (world.slowMotionTime > 0) {
				return false;
			}
			// timer is halved here and doubled back in updateRunning when slowMotionTime runs out,
			// or in restartLevel if the level restarts first.
			GameConfig.timer *= 0.5f;

			world.slowMotionTime += 60f;
		} else if ("ROOF_PUSHER".equals(powerup)) {

			world.grid.board.onHit();

		} else if ("ENHACED_SIGHT".equals(powerup)) {
			if (world.grid.trailEnabled) {
				return false;
			}
			world.grid.trailEnabled = true;
			soundManager
					.playSound(resources.
							powerUpSignSound);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Button positions come from renderPaused; each button is checked on its own, so only
	 * overlapping bounds trigger more than one action.
	 */
	@Override
	protected void handlePausedTouch() {
		if (RectangleUtils.containsPointXY(
				resources.retryButton.getBounds(),
				touchPoint.x, touchPoint.y)) {

			resetWorld();

		}

		if (RectangleUtils.containsPointXY(
				resources.exitButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			game.pushScreen(createLevelScreen(worldNumber));
		}

		if (RectangleUtils.containsPointXY(
				resources.playButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			// Status goes back to RUNNING before resumeGame, and the board returns to its resting
			// y of 740.
			world.status = GameState2.RUNNING;

			resumeGame();
			slideBoardDown();
		}

		if (RectangleUtils.containsPointXY(
				resources.pauseButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			// The pause button pauses and pushes CandySettingsScreen.
			pauseGame();
			game.pushScreen(createPauseScreen());
		}

	}

	/**
	 * Also draws the running HUD, since renderRunning calls this first.
	 */
	@Override
	protected void renderEnding(ScaledSpriteBatch batch) {

		if(!world.boardHidden){
			board.draw(batch, 1);
		}
		
		batch.drawGroup(resources.moveBannerSprite);

		board.draw(batch, 1);

		// The tutorial dialog shows on kingdom 1 until the game has been running for over 10
		// seconds. createWorld turns it back on.
		if(showTutorial && worldNumber == 1){
			resources.
				dialogSprite.update(Gdx.graphics.getDeltaTime());
			resources.
				dialogSprite.draw(batch, 160, 130);
		}
		if(world.timeScale > 10 && 
		world.status.equals(GameState2.RUNNING)){
			showTutorial = false;
		}
		
		// A primaryGoal of -1 means nothing is loaded. The region is swapped only when it changes,
		// and the aim guide is hidden while ENDING.
		if (world.grid.primaryGoal != -1) {
			AtlasRegion toDraw =
					resources.regionCache.
					getRegion(worldNumber, world.grid.primaryGoal);

			if (!world.currentIcon.getRegion()
					.equals(toDraw)) {
				world.currentIcon
						.setRegion(toDraw);
			}
			world.currentIcon.draw(batch, 1);
			if (!GameState2.ENDING
					.equals(world.status)) {

				world.aimer.render(batch, Gdx.graphics.getDeltaTime());

			}

		}

		if (world.getHintLabel() != null) {
			world.getHintLabel().draw(batch, 1);
		}

		// Shows birdsRemaining less one, never below 0: 5 left shows 4, and 0 or 1 shows 0.
		resources.bodyFont.
				drawWrapped(
						batch,
						String.valueOf(Math
								.max(world.birdsRemaining - 1,
										0)),
						resources.moveBannerSprite
								.getDrawX(true),
						resources.moveBannerSprite
								.getDrawY(true) + resources.
								moveBannerSprite.getHeight(), 40f, HAlignment.CENTER);

		if (world.state != null) {
			world.state
					.drawPopups(batch);
		}

		if (GameSettings.debug) {
			resources.bodyFont.
					drawWrapped(batch, levelTitle, 1, 50,
							150, HAlignment.CENTER);
		}

	}

	/**
	 * Dispatches on playMode; a null or other mode draws nothing here.
	 */
	@Override
	protected void renderCustom(ScaledSpriteBatch batch) {
		switch (world.playMode) {
		case PLAY_ON:
			drawPlaying(batch);
			break;
		case BUY_POWERUPS:
			drawBuyPowerups(batch);
			break;
		default:
			break;
		}

	}

	private void drawBuyPowerups(ScaledSpriteBatch batch) {


	}

	private void drawPlaying(ScaledSpriteBatch batch) {
		
	}

	/**
	 * Draws the new-feature screen: background, kingdom title, level picture, a horizontally
	 * centred frame, then the feature title, play label and text from strings keyed
	 * "feature.title.W.L" and "feature.text.W.L".
	 */
	@Override
	protected void renderNewFeature(ScaledSpriteBatch batch) {
		batch.drawAtlasRegion(resources.
				startBackground);
		batch.drawAtlasRegion(resources.kingdomTitles.get(worldNumber));

		batch.drawAtlasRegion(resources
				.levelImages.get(worldNumber + "-" + levelNumber));

		AtlasRegion mainFrame = resources.featureFrame;

		// Centres the frame: with baseHeight 480, a region width of 300 and scale 1, logoX is 240
		// - 150 = 90.
		float logoX = GameSettings.baseHeight / 2 - resources.
				featureFrame.getRegionWidth()
				* GameSettings.scale / 2;
		batch.draw(mainFrame, logoX, 138, resources
				.featureFrame.getRegionWidth() * GameSettings.scale,
				resources.featureFrame.getRegionHeight()
						* GameSettings.scale);
		resources.titleFont.
		drawWrapped(batch, (CharSequence) resources
								.strings.get("feature.title." + worldNumber
								+ "." + levelNumber), 0, 735, GameSettings.baseHeight,
								HAlignment.CENTER);
		resources.buttonFont.
				drawWrapped(batch, resources.
						strings.getProperty("text.play"), 0, 195,
						GameSettings.baseHeight, HAlignment.CENTER);

		// bodyFont is shared, so its scale is saved here and restored after the feature text.
		float defaultScale = resources.bodyFont.getScaleX();
		int lineY = 650;
		// In world 1, levels 2 to 4 draw the text 1.3 times larger; level 6 lowers it to y 670
		// and, only for Portuguese, scales it 1.2 times.
		if (worldNumber == 1) {
			if (levelNumber == 2 || levelNumber == 3 || levelNumber == 4) {
				resources.bodyFont.setScale(1.3f * defaultScale);
			}
			if (levelNumber == 6) {
				if (LocaleManager.getLocale().equals(new Locale("pt"))) {
					resources.bodyFont.setScale(1.2f * defaultScale);
				}
				lineY = 670;
			}
		}

		resources.bodyFont.
				drawWrapped(
						batch,
						(CharSequence) resources.strings
								.get("feature.text." + worldNumber + "."
										+ levelNumber), 30, lineY, 420,
						HAlignment.CENTER);

		resources.bodyFont.
			setScale(defaultScale);
		
		drawOverlay(batch);

	}

	private void drawOverlay(ScaledSpriteBatch batch) {
		menuOverlay.draw(batch, 1);
	}

	/**
	 * Advances and draws the four tiles each frame until the start delay ends.
	 */
	@Override
	protected void renderStarting(ScaledSpriteBatch batch) {
		board.draw(batch, 1);

		middleLayer.act(Gdx.graphics.getDeltaTime());
		lowerLayer.act(Gdx.graphics.getDeltaTime());
		bottomLayer.act(Gdx.graphics.getDeltaTime());
		topLayer.act(Gdx.graphics.getDeltaTime());

		middleLayer.draw(batch, 1);
		lowerLayer.draw(batch, 1);
		bottomLayer.draw(batch, 1);
		topLayer.draw(batch, 1);
		// After SPAWN_DELAY seconds of the start animation the game switches to RUNNING, restarts
		// timeScale and slides the board to its resting y of 740.
		if (world.timeScale >= SPAWN_DELAY) {

			world.status = GameState2.RUNNING;
			world.timeScale = 0f;
			// Rewinds goSounds[3] so it can play again next time.
			resources.goSounds[3].reset();
			board.moveToBounce(0, 740, 0.3f);
			board.refresh();

		}
		drawOverlay(batch);
	}

	/**
	 * Reuses the ENDING drawing, then puts the king or witch and the board sprite on top.
	 */
	@Override
	protected void renderRunning(ScaledSpriteBatch batch) {
		
		renderEnding(batch);
		
		if(new LevelInfo(worldNumber).isExtra()){
			resources.levelAssets.
			witchAnim.draw(batch, 1);
		} else {
			resources.
			kingSprite.draw(batch, 1);
		}
		resources.
			gameBoardSprite.draw(batch, 1);
		
	}

	/**
	 * While timeScale is 8 or less, the gem animation plays with its sound. After that worlds
	 * other than 10 show the congratulations page and new-gem button, while world 10 completes the
	 * level directly. With 3 other kingdoms stored, the message gets 10 - 3 - 1 = 6.
	 */
	@Override
	protected void renderKingdomFinished(ScaledSpriteBatch batch) {
		if (world.timeScale > 8) {

			if (worldNumber != 10) {

				batch.draw(gemAssets.newGemBackRegion, 0, 0, 480, 800);

				resources.titleFont.drawWrapped(batch,
						resources.strings
								.getProperty("endWorld.congratulations"), 0, 780,
						480, HAlignment.CENTER);

				resources.bodyFont.drawWrapped(
						batch,
						MessageFormat.format(resources.strings
								.getProperty("endWorld.newGem"),
								10 - kingdomRegions.size - 1), 0, 720,
						480, HAlignment.CENTER);

				gemAssets.newGemButton
						.setPosition(GameSettings.baseHeight
								/ 2 - gemAssets.newGemButton.getWidth() / 2,
								60);
				// With an overlay up, the button sits at y 100 instead of 60.
				if (isOverlay()) {

					gemAssets.newGemButton
							.setPosition(GameSettings.baseHeight
									/ 2 - gemAssets.newGemButton.getWidth() / 2,
									100);

				}

				gemAssets.newGemButton.draw6(batch);

			} else {
				completeLevel();
			}
		} else {

			playSfx();

			batch.drawAtlasRegion(resources.badgeRegion);
			gemPicker.act(Gdx.graphics.getDeltaTime());
			gemPicker.draw(batch, 1);

			bonusIcon.act(Gdx.graphics.getDeltaTime());
			cursorActor.act(Gdx.graphics.getDeltaTime());

			cursorActor.draw(batch, 1);

			bonusIcon.draw(batch, 1);

		}
	}

	/**
	 * Order matters here: tracking and sound, board raised to the final score, state and star
	 * sprite rewound, pending flags cleared, pause, then LEVEL_COMPLETED with timeScale at 0 so
	 * the completed screen times from zero. BOSS levels submit without a star count.
	 */
	private void completeLevel() {
		reportLevelWin();

		audioPlayer.playSound(resources.levelCompleteSound);

		board.raiseCount(world
				.getScore());
		world.state.refresh();
		resources.
			starSprite.reset();
		advanceRequested = false;
		resetRequested = false;
		// pauseGame sets PAUSED, so it runs before the status is set
		pauseGame();
		world.status = GameState2.LEVEL_COMPLETED;
		world.timeScale = 0;
		if (world.levelData.type
				.equals(LevelType.BOSS)) {
			getGame()
					.getScoreReporter()
					.submit(
							world.levelData.levelNumber,
							board.getCount(),
							world.state
									.getProgressTier());
		} else {
			getGame().getScoreReporter().submit(
					world.levelData.levelNumber,
					world.levelData.starCount,
					board.getCount(),
					world.state.getProgressTier());
		}
	}

	/**
	 * Each button goes through runAction, so an achievement screen may come first; the else-if
	 * chain runs at most one.
	 */
	@Override
	protected void handleLevelCompletedTouch() {

		if (RectangleUtils.containsPointXY(
				resources.continueButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			
			runAction(new ContinueAfterAdRunnable(this));

		} else if (RectangleUtils.containsPointXY(
				resources.retryButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			
			runAction(new RetryAfterAdRunnable(this));
			

		} else if (RectangleUtils.containsPointXY(
				resources.exitButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			
			runAction(new ExitAfterAdRunnable(this));
		}

	}

	/**
	 * The buy button spends 100 currency to record the level's target score as its score, then
	 * opens level selection; if spendCurrency returns false a store dialog opens instead.
	 */
	@Override
	protected void handleGameOverTouch() {

		super.handleGameOverTouch();

		if (RectangleUtils.containsPointXY(
				((BoundedSprite) ((CandyAssets)resources).buyButton).getBounds(),
				touchPoint.x, touchPoint.y)) {

			if (game.getAds().spendCurrency(
					100)) {
				((CandyGame) game).getProgressManager()
						.recordScore(
								(int) ((LevelData) ((GameWorld) world).levelData).targetScore,
								worldNumber, levelNumber);
				game.getAds()
						.trackCustomEvent(
								"Use Coins",
								"level" + worldNumber
										+ "-" + levelNumber,
								"");
				game.getAds().trackEvent("Use Coins", "level" + worldNumber
								+ "-" + levelNumber, "");

				pushScreen(new LevelSelectionScreen(
						game, this, worldNumber));

			} else {
				SingleActionDialog dialog = new SingleActionDialog(
						game, new StoreOpenListener(
								this));
				dialog.setText(
						resources.
						strings.getProperty("cancelBuy.button"),
						resources.
						strings.getProperty("store.coins"));
				setListener(dialog);
			}
		} else if (RectangleUtils.containsPointXY(
				resources.pauseButton
						.getBounds(), touchPoint.x,
				touchPoint.y)) {
			game.pushScreen(createPauseScreen());
		}
	}

	/**
	 * Uses an id of the form "levelid: 2-5" for both events and reports the progress tier as the
	 * star count.
	 */
	private void reportLevelWin() {
		PlatformIntegration platform = game.getAds();
		String levelId = String.format("levelid: %d-%d", worldNumber,levelNumber);
		platform.trackEvent("Play", "Won", levelId);
		platform.trackEvent("Level Stars", levelId, Integer.toString(world.state.getProgressTier()));
		platform.trackProgress(worldNumber, levelNumber, true, 
				world.state.getProgressTier());
	}

	/**
	 * Places the buy and pause buttons each frame at the spots handleGameOverTouch tests against.
	 */
	@Override
	protected void renderGameOver(ScaledSpriteBatch batch) {
		if(new LevelInfo(worldNumber).isExtra()){
			batch.drawAtlasRegion(resources.levelAssets.youLoseRegion);
		} else {
			batch.drawAtlasRegion(
					resources.loseBackground);
		}

		resources.titleFont
				.drawWrapped(
						batch,
						resources.
								strings.getProperty("lose.title"),
						0, 510, GameSettings.baseHeight,
						HAlignment.CENTER);

		resources.retryButton.
				setPosition(67, 330);
		resources.pauseButton.
				setPosition(327, 330);
		batch.drawGroup(resources.pauseButton);
		resources.exitButton.
				setPosition(197, 330);
		batch.drawGroup(resources.exitButton);

		batch.drawGroup(resources.retryButton);

		resources.buyButton.
				setPosition(GameSettings.baseHeight
						/ 2 - resources.
						buyButton.getWidth() / 2,
						200);
		batch.drawGroup(resources.buyButton);
		batch.draw(
				resources.shopItemRegion,
				390,
				238);

		resources.buttonFont.
				drawWrapped(batch, resources
								.strings.getProperty("buy.level"),
								70, 280, 260, HAlignment.LEFT);

		resources.buttonFont.
				drawWrapped(batch, "x100", 280, 280,
						100, HAlignment.RIGHT);

		resources.bodyFont.
				drawWrapped(
						batch,
						resources.strings
								.getProperty("world.name." + worldNumber)
								+ " - "
								+ resources.
										strings.getProperty("text.level")
								+ " "
								+ levelNumber, 0, 460, GameSettings.baseHeight,
						HAlignment.CENTER);
		drawOverlay(batch);

	}

	/**
	 * Sets the button positions that handlePausedTouch checks before drawing them.
	 */
	@Override
	protected void renderPaused(ScaledSpriteBatch batch) {

		resources.exitButton.setPosition(67, 335);
		resources.pauseButton.setPosition(197, 335);
		resources.retryButton
				.setPosition(327, 335);
		resources.playButton
				.setPosition(GameSettings.baseHeight
						/ 2 - resources.
						playButton.getWidth() / 2, 230);

		batch.drawAtlasRegion(resources.soundOffRegion);
		resources.titleFont
				.drawWrapped(
						batch,
						resources.
								strings.getProperty("pause.title"),
						0, 540, GameSettings.baseHeight,
						HAlignment.CENTER);

		batch.drawGroup(resources.retryButton);
		batch.drawGroup(resources.exitButton);
		batch.drawGroup(resources.pauseButton);
		batch.drawGroup(resources.playButton);
		resources.bodyFont.drawWrapped(
				batch,
				resources.
						strings.getProperty("text.kingdom")
						+ " "
						+ worldNumber
						+ " - "
						+ resources.
								strings.getProperty("text.level")
						+ " " + levelNumber, 0, 475, GameSettings.baseHeight,
				HAlignment.CENTER);

		drawOverlay(batch);

	}

	@Override
	protected void renderLevelCompleted(ScaledSpriteBatch batch) {

		resources.
		exitButton.setPosition(67, 150);
		resources.retryButton
				.setPosition(197, 150);
		resources.continueButton
				.setPosition(327, 150);

		if(new LevelInfo(worldNumber).isExtra()){
			batch.drawAtlasRegion(resources.levelAssets.levelCompletedBackRegion);
		} else {
			batch.drawAtlasRegion(resources.winBackground);
		}
		
		batch.drawGroup(resources.retryButton);
		batch.drawGroup(resources.continueButton);
		batch.drawGroup(resources.exitButton);

		// The star panel is drawn 296 by 67 at (97, 290), the row where the three stars sit.
		batch.draw(
				resources.starsPanel,
				97, 290, 100 * 2.96f,
				100 * 0.67f);

		// Tier 0 draws no star and tier 3 draws all three.
		if (world.state.getProgressTier() > 0) {
			firstStar.draw(batch);
		}
		if (world.state.getProgressTier() > 1) {
			secondStar.draw(batch);
		}
		if (world.state.getProgressTier() > 2) {
			thirdStar.draw(batch);
		}

		resources.bodyFont.drawWrapped(
				batch,
				String.valueOf(GameConfig.score), 90,
				280, 80, HAlignment.CENTER);

		resources.bodyFont.drawWrapped(
				batch,
				String.valueOf(GameConfig.lives), 205,
				280, 80, HAlignment.CENTER);

		resources.bodyFont.drawWrapped(
				batch,
				String.valueOf(GameConfig.level), 315,
				280, 80, HAlignment.CENTER);
		resources.bodyFont
				.drawWrapped(
						batch,
						resources.
									strings.getProperty("text.kingdom")
								+ " "
								+ resources.
									strings.getProperty("world.name."
										+ worldNumber)
								+ " - "
								+ resources.
									strings.getProperty("text.level")
								+ " " + levelNumber, 0, 530, GameSettings.baseHeight,
						HAlignment.CENTER);

		resources.titleFont
				.drawWrapped(
						batch,
						resources.strings
								.getProperty("gamescreen.levelcleared"),
						0, 580, GameSettings.baseHeight, HAlignment.CENTER);

		

		resources.titleFont
				.drawWrapped(
						batch,
						String.valueOf((int) displayedScore),
						0, 470, GameSettings.baseHeight, HAlignment.CENTER);
		
		// A score above the stored highscore, once timeScale passes 3, starts the one-time ranking
		// upload, plays the sound and shows the star sprite, then the highscore frame when it
		// finishes.
		if (GameConfig.startTime < board.getCount()
				&& world.timeScale > 3) {
			startRankingUpload();
			audioPlayer
					.playSound(resources.
							newHighscoreSound);
			if(!resources.
					starSprite.isFinished()) {
				resources.
					starSprite.draw(batch, 55, 440);
			} else {
				resources.
				highScoreFrame.draw(batch, 55, 440);
			}
		}

		// Bonus score shows once timeScale passes 1; its number appears only after moveSprite
		// finishes.
		if (world.bonusScore > 0
				&& world.timeScale > 1) {
			resources.
			moveSprite.update(Gdx.graphics
					.getDeltaTime());
			audioPlayer
					.playSound(resources.
							crownInSoundWrap);

			resources.
				moveSprite.draw(batch, 430, 435);

			if(resources.
				moveSprite.isFinished()){
			resources.bodyFont
					.drawWrapped(
							batch,
							String.valueOf(world.bonusScore),
							385, 425, 90, HAlignment.CENTER);
			}
		}

		if (world.timeScale > 3) {

			// Reads the level's stored score from preferences for the highscore line.
			long bestScore = game
					.getPreferences().getLevelScores(
							worldNumber).get(levelNumber);
			resources.bodyFont.drawWrapped(
					batch,
					resources.strings
							.getProperty("text.highscore")
							+ " " + bestScore, 0, 420, GameSettings.baseHeight,
					HAlignment.CENTER);

		}

		drawOverlay(batch);
	}

	/**
	 * The upload runs on its own thread. rankingSubmitted is cleared in createWorld, so each play
	 * of a level uploads at most once.
	 */
	private void startRankingUpload() {
		if (!rankingSubmitted) {
			new Thread((new HighscoreSaver(this)))
					.start();

			rankingSubmitted = true;
		}
	}

	/**
	 * Maps world and level to a ranking id, (world - 1) * 20 + level, so world 3 level 7 gives 47.
	 * Any exception is swallowed and logged only in debug builds.
	 */
	final void saveHighscore() {
		try {

			getGame().getVgnService().setEnabled(false);

			int id = ((worldNumber - 1) * 20)
					+ levelNumber;
			getGame().getRankingService().addRankRow(id, board.getCount());
		} catch (Exception e) {
			if (GameSettings.debug) {
				Gdx.app.error("ranking", "Unable to save new highscore to remote ranking", e);
			}
		}
	}

	/**
	 * Centres exit, retry and continue at y 228, 151 and 77, all using the exit button's width. It
	 * also builds the three stars and the win label, and parks the board at y 820, above its
	 * raised 805 and resting 740.
	 */
	protected void initHud() {

		resources.
		exitButton.setPosition(GameSettings.baseHeight
				/ 2 - resources.
				exitButton.getWidth() / 2, 228);
		resources.
		retryButton.setPosition(GameSettings.baseHeight
				/ 2 - resources.
				exitButton.getWidth() / 2, 151);
		resources.continueButton
				.setPosition(GameSettings.baseHeight
						/ 2 - resources.
						exitButton.getWidth() / 2, 77);
		
		firstStar = new AnimatedSprite2(
				resources.starOutline,
				resources.starFill,
				resources.firstStarEffect,
				1.5f);
		firstStar.setPosition(97, 290);
		secondStar = new AnimatedSprite2(
				resources.starOutline,
				resources.
				starFill, resources.
				secondStarEffect, 2f);
		secondStar.setPosition(207, 290);
		thirdStar = new AnimatedSprite2(
				resources.starOutline,
				resources.
				starFill, resources.
				thirdStarEffect, 2.5f);
		thirdStar.setPosition(318, 290);

		resources.
			gameBoardSprite = new TextLabel(resources.
				titleFont,
				resources.strings
						.getProperty("text.win"));

		getOnDialog = new GameOverDialog(game);
		board.setPosition(0, 820);

	}

	@Override
	protected void continueAfterCompletion() {

		// While paused the interstitial is skipped. Otherwise, if the ad shows, the advance waits
		// for onResult("nextLvl") to set advanceRequested, which updateLevelCompleted then acts on.
		// If no ad shows, it advances at once and cuts the level-complete sound.
		if (GameConfig.paused) {
			advance();
		} else {
			nextLevelAvailable = game.getAds().showAd(
					"nextLvl", this);
			if (!nextLevelAvailable) {
				advance();
				soundManager
						.stopSound(resources.
								levelCompleteSound);
			}
		}
	}

	/**
	 * computeStars returns -1 when nothing new was earned; otherwise the achievement screen shows
	 * first and receives the runnable.
	 */
	@Override
	protected void runAction(Runnable runnable) {
		int triggeredAchievement = world
				.computeStars((CandyGame) game);
		if (triggeredAchievement != -1) {
			pushWithTransition(
					new AchievementAccomplishedScreen(
							game,
							world,
							this,
							triggeredAchievement,
							runnable),
							TransitionType.FADE_IN);
		} else {
			runnable.run();
			
		}
	}
	
	/**
	 * Level 20 ends the world: credits if all kingdoms have been visited, otherwise finishWorld.
	 * Any other level moves to the next one.
	 */
	@Override
	protected void advance() {
		if (levelNumber == 20) {
			if (getGame().getProgressManager()
					.allKingdomsVisited()) {
				showCredits();
			} else {
				finishWorld();
			}
		} else {
			advanceStage();
		}
	}

	/**
	 * Changes levelNumber in place and rebuilds, so level 7 becomes level 8 on the same screen
	 * object.
	 */
	private void advanceStage() {
		levelNumber += 1;
		restartLevel();
	}

	/**
	 * When every kingdom is visited the kingdom resets to 1 after the rewarded video; otherwise it
	 * moves to KingdomManager.nextKingdom.
	 */
	private void finishWorld() {

		if (((CandyGame) game)
				.getProgressManager().allKingdomsVisited()) {
			game.getAds().showRewardedVideo(this);
			GameSettings.currentKingdom = 1;
			pushScreen(createCreditsScreen());
		} else {
			GameSettings.currentKingdom = KingdomManager.nextKingdom(GameSettings.currentKingdom);
		}

		pushScreen(createCreditsScreen());
		return;

	}

	@Override
	protected void showCredits() {
		game.getAds().showRewardedVideo(this);
		pushScreen(createCreditsScreen());

	}

	/**
	 * By status: PAUSED resumes, GAME_OVER and LEVEL_COMPLETED push level selection, RUNNING
	 * pauses and raises the board.
	 */
	@Override
	public void dispose() {
		switch (world.status) {
		case PAUSED:
			resumeGame();
			break;
		case GAME_OVER:
		case LEVEL_COMPLETED:
			game.pushScreen(createLevelScreen(worldNumber));
			break;
		case RUNNING:
			world.status = GameState2.PAUSED;
			pauseGame();
			slideBoardUp();
			break;
		default:
			break;
		}
	}

	@Override
	protected void resetWorld() {

		// Same pattern as continueAfterCompletion. When the ad is shown, the restart runs later through
		// onResult("resetLvl") and updateLogic.
		if (GameConfig.paused) {
			restartLevel();
		} else {
			nextLevelAvailable = game.getAds().showAd(
					"resetLvl", this);
			if (!nextLevelAvailable) {
				restartLevel();
				soundManager
						.stopSound(resources.
								levelCompleteSound);
			}
		}
	}

	/**
	 * Disposes the world before createWorld rebuilds it along with the board, HUD and music.
	 */
	protected void restartLevel() {

		// Restores timer if slow motion is still running, so the next level does not start at half
		// speed.
		if (world.slowMotionTime > 0) {
			GameConfig.timer /= 0.5f;
		}
		world.onStart();
		world = null;
		createWorld();
	}

	@Override
	protected GameScreen createPauseScreen() {

		return new CandySettingsScreen(game,
				this, false);
	}

	protected CandyAssets createAssets() {
		return CandyAssets.getInstance();
	}

	@Override
	protected GameScreen createStartScreen() {
		return new MainMenuScreen(game);
	}

	@Override
	protected GameScreen createMenuScreen() {
		return null;
	}

	@Override
	protected GameScreen createGameScreen(int world,
			int level) {
		return new CandyGameScreen(game, level, world);
	}

	@Override
	protected GameScreen createLevelScreen(int level) {
		return new LevelSelectionScreen(game, this,
				worldNumber);
	}

	@Override
	protected GameScreen createCreditsScreen() {
		return KingdomManager.createKingdomScreen(
				worldNumber, game, this);
	}

	@Override
	protected void playSfx() {
		SoundManager.getInstance().playSound(resources.
				regionCompletedSound);
	}

	protected CandyGame getGame() {
		return (CandyGame) this.game;
	}

	@Override
	protected GameScreen createRetryScreen() {
		return new HowToPlayScreen(game, this);
	}

	@Override
	public void onResult(String result) {
		// Tags match the ones passed to showAd in continueAfterCompletion and resetWorld.
		if (result == "nextLvl") {
			advanceRequested = true;
		} else if (result == "resetLvl") {
			resetRequested = true;
		}
	}

	@Override
	public String getName() {
		return LOG_TAG;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onShow() {
		
		if(new LevelInfo(worldNumber).isBonus()){
			resources.
			levelAssets.witchAnim.moveToBounce(0, -100, 0.5f);
		} else if(new LevelInfo(worldNumber).isSecret()){
			resources.
			levelAssets.witchAnim.moveToBounce(0, 100, 0.5f);
		} else {
			resources.
			kingSprite.moveToBounce(0, -120, 0.5f);
		}
		
		resources.
		
			gameBoardSprite.animateTo(20, 700, 0.5f);
	}

	

	@Override
	public void onHide() {
		// Places the cursor 20 pixels left of and below the cannon tip, converted from world units
		// to pixels. Also called when the screen is hidden: the cursor exists on end-world levels only.
		if (cursorActor != null) cursorActor.setPosition(
				UnitConverter.toPixels(world.cannon.getTip().x) - 20,
				UnitConverter.toPixels(world.cannon.getTip().y) - 20);
	}

	@Override
	public void onError(String message) {

	}

	@Override
	protected void updateScreen(float delta) {
		// playMode stays null until the power-up select screen or the out-of-candies dialog sets it
		if (world.playMode == null) return;
		switch (world.playMode) {
		case PLAY_ON:
			showGetOnDialog();
			break;
		default:

			break;
		}
	}

	/**
	 * Attaches the dialog only when no other listener is open, so an open dialog is not replaced.
	 */
	private void showGetOnDialog() {
		if(listener == null){
			this.setListener(getOnDialog);
		}
		
	}

	/**
	 * Unlike showGetOnDialog, this replaces any open listener and shows the dialog at once.
	 */
	@Override
	public void onMessage(String message) {
		if(message.equals("GET_ON")){
			this.setListener(getOnDialog);
			getOnDialog.show();
		}
	}

	@Override
	protected void handleCustomTouch() {

		
	}
	
	public void setGameOver(){
		world.status = GameState2.GAME_OVER;
	}
	
	/**
	 * On payment of the MORE_CANDIES cost: 10 more birds, back to RUNNING, primaryGoal copied from
	 * secondaryGoal, out-of-birds cleared and the next bird loaded. If payment fails, a store
	 * dialog opens with its accept button disabled.
	 */
	public void buyMoreCandies(){
		if(game.getAds().spendCurrency((Boosters.getCost("MORE_CANDIES", 1)))){
			((GameWorld) world).birdsRemaining += 10;
			((GameWorld) world).status= GameState2.RUNNING;

			((GameWorld) world).grid.primaryGoal = ((GameWorld) world).grid.secondaryGoal;
			((GameWorld) world).outOfBirds = false;

			((GameWorld) world).nextBird();

			game.getAds().trackCustomEvent("Use Coins",
					"PowerUp", "MORE_CANDIES");
			game.getAds().trackEvent("Use Coins", "PowerUp", "MORE_CANDIES");
			onDestroy();
					

		} else {

			SingleActionDialog dialog = new SingleActionDialog(
					game, new ShopCloseListener(this));
			dialog.setText(
					((CandyAssets)resources).
							strings.getProperty("cancelBuy.button"),
					((CandyAssets)resources).
							strings.getProperty("store.coins"));

			dialog.disableAccept();
			setListener(dialog);

		}
		
	}
	
	/**
	 * Moves the board to y 805 before a dialog or pause; slideBoardDown brings it back to 740.
	 */
	private void slideBoardUp() {
		board.moveToBounce(0, 805, 0.3f);
	}

	final void slideBoardDown() {
		board.moveToBounce(0, 740, 0.3f);
	}

	@Override
	public void onDispose() {

	}

	/**
	 * The icon on the powerup board pauses the game like the back key.
	 */
	private void onBoardIconTapped() {
		pauseGame();
		slideBoardUp();
	}

	/**
	 * Reloads the board icons, including their counts, after purchases change the inventory.
	 */
	final void refreshPowerups() {
		board.refresh();
	}
}
