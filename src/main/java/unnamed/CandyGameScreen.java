package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntMap;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Screen for one level. It runs the world, powerup board, dialogs and end screens, and takes ad
 * results through onResult.
 */
public class CandyGameScreen extends BaseGameScreen implements
		ResultCallback, ActionListener2 {

	/**
	 * Seconds of stateTime the level-start animation runs before play begins.
	 */
	private static final float SPAWN_DELAY = 3;

	private static final String LOG_TAG = "CandyGameScreen";
	private boolean aiming;
	private boolean rankingSubmitted;

	private String levelTitle;

	private boolean nextLevelAvailable;
	private boolean advanceRequested;
	private boolean resetRequested;

	private IntMap<AtlasRegion> kingdomRegions;

	private boolean touchPending;
	private AnimatedTile topLayer;
	private AnimatedTile middleLayer;
	private AnimatedTile lowerLayer;
	private AnimatedTile bottomLayer;
	GameOverDialog getOnDialog;
	

	private PowerupPanel board;
	private PowerUpSelectScreen introDialog;

	public AnimatedSprite2 firstStar;
	public AnimatedSprite2 secondStar;
	public AnimatedSprite2 thirdStar;

	EndWorldAssets gemAssets;
	BadgeSprite gemPicker;

	CoinSprite bonusIcon;

	SparkleSprite cursorActor;

	protected UserStats powerupInventory;

	double aimAngle = 0;

	private SoundManager audioPlayer = SoundManager.getInstance();

	private float displayedScore = 0;

	AnimatedSprite menuOverlay = new AnimatedSprite();
	private boolean showTutorial = true;
	
	@Override
	protected ScreenAssets createSceneState() {
		return createAssets();
	}

	public CandyGameScreen(BaseGame game, int level, int world) {
		super(game, level, world);
	}

	@Override
	protected void startLevel() {
		if (AppSettings.debug) {
			Gdx.app.log(LOG_TAG, "Loading world");
		}
		gameWorld = new GameWorld(levelIndex, kingdomId, game.getAds(),
				game.getPreferences(), this);

		worldRenderer = new WorldRenderer((GameWorld) gameWorld,
				(CandyAssets) assets);
		worldRenderer.setProjectionMatrix(camera.combined);

		// The layers are chained, each given the one constructed before it. Only the top and
		// bottom get explicit positions. bottomLayer is started by updateStarting after 0.3
		// seconds.
		topLayer = new AnimatedTile(4, null);
		topLayer.setPosition(240, 600);
		middleLayer = new AnimatedTile(3, topLayer);
		lowerLayer = new AnimatedTile(2, middleLayer);
		bottomLayer = new AnimatedTile(1, lowerLayer);
		bottomLayer.setPosition(230, 330);
		
		
		powerupInventory = new UserStats(game.getSettings());

		board = new PowerupPanel(powerupInventory,
				((GameWorld) gameWorld).levelData);

		introDialog = new PowerUpSelectScreen(game,
				powerupInventory, ((GameWorld) gameWorld).levelData, 2);

		// When some powerup is affordable, the select screen takes input and the world waits in
		// CUSTOM_STATE/BUY_POWERUPS. Otherwise it goes straight to the feature intro or to
		// STARTING.
		if (introDialog.hasAffordablePowerup()) {
			this.setListener(introDialog);
			((GameWorld) gameWorld).playMode = PlayOrBuyChoice.BUY_POWERUPS;
			((GameWorld) gameWorld).state = GameState2.CUSTOM_STATE;
		} else {
			updateStartingState();
		}

		((GameWorld) gameWorld).stateTime = 0;
		displayedScore = 0;
		rankingSubmitted = false;


		initHud();
		// End-world assets load only on level 20 of kingdoms 1 to 10. gemAssets and the gem
		// sprites are assigned only here.
		if (levelIndex == 20 && kingdomId <= 10) {

			gemAssets = ((CandyAssets)assets).
					assetGroupManager.get(EndWorldAssets.class);
			initEndWorld();
			if (AppSettings.debug) {
				Gdx.app.log(LOG_TAG, "Loading End world Assets");
			}
		}
		((CandyAssets)assets).
			starSprite.reset();
		((CandyAssets)assets).
			newHighscoreSound.reset();
		((CandyAssets)assets).moveSprite.reset();
		((CandyAssets)assets).crownInSoundWrap.reset();
		
		levelTitle = "level " + kingdomId + " - " + levelIndex;
		

		// A level with no stored highscore counts as 0. drawWin compares GameConfig.startTime with
		// the new score to decide whether a highscore was beaten.
		Long highscore = (Long) game.getPreferences().getHighscores(
				kingdomId).get(levelIndex);
		
		GameConfig.startTime = highscore != null ? highscore
				: 0;

		changeBackgroundMusic();

		advanceRequested = false;
		resetRequested = false;
		
		if(new LevelInfo(kingdomId).isExtra()){
			((CandyAssets)assets).levelAssets.
			kingSprite.setPosition(0, -800);
		} else {
			((CandyAssets)assets).
			kingSprite.setPosition(0, -800);
		}
		((CandyAssets)assets).
			gameBoardSprite.placeAt(0, 900);
		showTutorial = true;
		((GameWorld) gameWorld).starTracker.attach(board);
	}

	public void updateStartingState() {
		// The new-feature intro plays once per kingdom and level. Marking it shown sends later
		// plays straight to STARTING.
		if (((LevelData)((GameWorld) gameWorld).levelData).hasNewFeature) {
			if (!game.getPreferences().isFeatureShown(
					kingdomId, levelIndex)) {
				SoundManager.getInstance().playSound(((CandyAssets)assets).newFeatureSound);
				((GameWorld) gameWorld).state = GameState2.NEW_FEATURE;
				game.getPreferences().markFeatureShown(
						kingdomId, levelIndex);
			} else {
				((GameWorld) gameWorld).state = GameState2.STARTING;
			}
		} else {
			((GameWorld) gameWorld).state = GameState2.STARTING;
		}
	}

	/**
	 * Stops and disposes the current game music before building a new one, then picks a track
	 * number in GameConfig.combo. Halloween alternates: 1 becomes 2, anything else becomes 1.
	 * Christmas always uses 1. GALAXIAN levels always use 5 with the default prefix. Other levels
	 * cycle 1, 2, 3, 4, then back to 1. For example combo 2 loads "audio/music/loop-3.ogg".
	 */
	private void changeBackgroundMusic() {
		String musicPrefix = "audio/music/loop-";
		soundManager.stopMusic(((CandyAssets)assets).gameMusic);
		((CandyAssets)assets).gameMusic.dispose();
		if (new LevelInfo(kingdomId).isHalloween()) {
			if (GameConfig.combo == 1) {
				GameConfig.combo = 2;
				musicPrefix = "audio/music/halloween-loop-";
			} else {
				GameConfig.combo = 1;
				musicPrefix = "audio/music/halloween-loop-";
			}

		} else if (new LevelInfo(kingdomId).isChristmas()) {
			GameConfig.combo = 1;
			musicPrefix = "audio/music/christmas-loop-";
		} else if (LevelType.GALAXIAN.equals(((LevelData)
				((GameWorld) gameWorld).levelData).type)) {
			GameConfig.combo = 5;
		} else {
			if (GameConfig.combo < 4) {
				GameConfig.combo++;
			} else {
				GameConfig.combo = 1;
			}
		}

		((CandyAssets)assets).
		gameMusic = new VolumeMusic(Gdx.audio
				.newMusic(Gdx.files.internal(musicPrefix
						+ GameConfig.combo + ".ogg")));
		((CandyAssets)assets).
			gameMusic.setVolume(0.5f);
		((CandyAssets)assets).
			gameMusic.setLooping(true);
		
		soundManager.stopMusic(((CandyAssets)assets)
				.menuMusic);
		soundManager.playMusic(((CandyAssets)assets).
				gameMusic);
	}

	protected void initEndWorld() {
		((CandyAssets)assets).regionCompletedSound.reset();

		// Holds the gem regions of every stored kingdom except the current one. The current
		// kingdom's gem becomes bonusIcon instead. drawEndWorld derives its "gems left" count from
		// this map's size.
		kingdomRegions = new IntMap<AtlasRegion>();

		for (int i : getGame().getPreferences()
				.getKingdoms()) {
			if (i != kingdomId) {
				kingdomRegions.put(i, gemAssets.getGemRegions()
						.get(i));
			}
		}
		gemPicker = new BadgeSprite(gemAssets.gemAtlas,
				kingdomRegions);
		AtlasRegion ri = (AtlasRegion) gemAssets.getGemRegions().get(kingdomId);
		bonusIcon = new CoinSprite(ri,
				ri.offsetX * AppSettings.scale,
				ri.offsetY * AppSettings.scale);

		cursorActor = new SparkleSprite(((CandyAssets)assets).
				effectRegions.get(GameConfig.numberKey), 0, 0);
		

		// The picker starts off screen and the bonus icon is hidden, enlarged 20 times and parked
		// far outside the view.
		gemPicker.x = -200;
		gemPicker.y = -200;
		gemPicker.setCoin(bonusIcon);
		bonusIcon.setPicker(gemPicker);
		cursorActor.follow(gemPicker);
		bonusIcon.visible = false;

		bonusIcon.scaleX = 20;
		bonusIcon.scaleY = 20;

		bonusIcon.x = 1480;
		bonusIcon.y = 1800;

		cursorActor.setSpeed(2f);

	}

	@Override
	protected void onCreated() {

	}

	@Override
	protected void handleTapInput() {
		// Reads gemAssets, which is assigned only on end-world levels.
		if (RectangleUtils.containsPointXY(
				gemAssets.continueButton.getBounds(), touchPoint.x,
				touchPoint.y)) {
			completeLevel();
		}
	}

	@Override
	protected void updateGame(float delta) {
		super.updateGame(delta);

		board.raiseCount((int) ((GameWorld) gameWorld)
				.getScore());
		board.act(delta);

		// Slow motion halves GameConfig.timer when applied and divides by 0.5 here when the
		// countdown runs out, so the timer returns to its earlier value. For example 1.0 becomes
		// 0.5 for 60 seconds, then 1.0 again. applyPowerup refuses SLOW_MOTION while
		// slowMotionTime is above 0, so the timer is halved at most once per activation.
		if (((GameWorld) gameWorld).slowMotionTime > 0) {
			((GameWorld) gameWorld).slowMotionTime -= delta;
			if (((GameWorld) gameWorld).slowMotionTime <= 0) {
				((GameWorld) gameWorld).slowMotionTime = 0;
				// Voltar para a velocidade normal
				GameConfig.timer /= 0.5f;
			}
		}

		float launchForce = ((GameWorld) gameWorld).cannon.roof
				.getOffset();

		// With the roof pushed down, ROOF_PUSHER is highlighted only while the current bird is not
		// about to explode and its y minus the roof offset is below GameConfig.gravity. With no
		// offset the highlight is left unchanged.
		if (launchForce > 0) {
			Bird bird = ((GameWorld) gameWorld).cannon.getCurrentBird();
			if (bird != null
					&& bird.getState() != BirdState.ABOUT_TO_EXPLODE
					&& bird.getPosition().y - launchForce < GameConfig.gravity) {
				board.activate("ROOF_PUSHER");
			} else {
				board.deactivate("ROOF_PUSHER");
			}
		}

	}

	@Override
	protected void updateBoard(float delta) {
		board.act(delta);
	}

	@Override
	protected void updateLevelTransition() {
		if (board != null) {
			board.raiseCount((int) ((GameWorld) gameWorld)
				.getScore());
		}

		if (new LevelInfo(kingdomId).isExtra()) {
			((CandyAssets)assets).levelAssets.
			kingSprite.act(Gdx.graphics.getDeltaTime());
		} else {
			((CandyAssets)assets).
			kingSprite.act(Gdx.graphics.getDeltaTime());
		}
		((CandyAssets)assets).
			gameBoardSprite.act(Gdx.graphics.getDeltaTime());
		
		// The transition ends on a tap, or once the stars stop animating and more than 2 seconds
		// have passed.
		if (Gdx.input.justTouched()
				|| (!((GameWorld) gameWorld).starTracker.isAnimating() 
						&& ((GameWorld) gameWorld).stateTime > 2)) {
			completeLevel();

		}

	}

	@Override
	protected void updateStarting(float delta) {
		board.act(delta);

		if (((GameWorld) gameWorld).stateTime > 0.3f) {
			bottomLayer.start();

		}

	}

	@Override
	protected void updateScoreCounting(float delta) {
		// advanceRequested is set from the ad result callback. The level change happens here in
		// the update step, not inside the callback.
		if (advanceRequested) {
			advanceLevel();
		} else {
			super.updateScoreCounting(delta);
			
			// Counts the shown score up by about a third of the final score per second, capped at
			// the final score. With score 900 and delta 1/60 it adds 5 per frame and finishes in
			// 180 frames, about 3 seconds. The star sprite only animates once the count has caught
			// up.
			if(displayedScore < board.getScore()){
				displayedScore = Math.min(Math.round(board.getScore() * delta / 3) + displayedScore, board.getScore()) ;
			} else {
				((CandyAssets)assets).
					starSprite.update(delta);
			}
			
			
		}

	}
		

	@Override
	public void updateGameplay(float delta) {

		// resetRequested comes from the ad result callback. The restart is carried out here, and
		// gameplay is not updated in the frame that restarts.
		if (resetRequested) {
			restartLevel();

		} else {
			super.updateGameplay(delta);
			
			if(((GameWorld) gameWorld).starTracker != null){
				((GameWorld) gameWorld).starTracker.update(delta);
			}
		}
	}
	

	@Override
	public void onTouchDown(int screenX, int screenY,
			int pointer, int button) {
		super.onTouchDown(screenX, screenY, pointer, button);
		// Outside the move banner while running, a touch aims at once. Any other touch, including
		// touches in other states, marks touchPending so a release on the banner can swap the
		// projectile.
		if (!RectangleUtils.containsPointXY(
				((CandyAssets)assets).moveBannerSprite.getBounds(),
				touchPoint.x, touchPoint.y)
				&& GameState2.RUNNING
				.equals(((GameWorld) gameWorld).state)) {

			aimAt(screenX, screenY, pointer);

		} else {
			touchPending = true;
		}

		if (GameState2.RUNNING
				.equals(((GameWorld) gameWorld).state)) {

			aiming = true;

		}

	}

	@Override
	public void onTouchDragged(int screenX, int screenY,
			int pointer) {
		super.onTouchDragged(screenX, screenY, pointer);
		if (GameState2.RUNNING
				.equals(((GameWorld) gameWorld).state)) {
			// Aim angle is measured from the point (half screen width, 80) to the touch, in
			// radians from the positive x axis. It is clamped to 0.4 to 2.75, roughly 23 to 158
			// degrees. A touch straight above that point gives about 1.57.
			float halfWidth = AppSettings.screenWidth / 2;
			double arg = touchPoint.x - halfWidth;
			aimAngle = (Math
					.atan2(touchPoint.y
							- 80,
							arg));

			if (aimAngle > 2.75) {
				aimAngle = 2.75;
			} else if (aimAngle < 0.4) {
				aimAngle = 0.4;

			}
			((GameWorld) gameWorld).aim.angle = (float) (aimAngle);

			aiming = true;
		}

	}

	@Override
	public void onTouchUp(int screenX, int screenY, int pointer,
			int button) {
		super.onTouchUp(screenX, screenY, pointer, button);
		// A release on the banner swaps projectiles only if the touch was pending and aiming is
		// on. A release outside the board shoots at the last clamped angle. Anything else cancels
		// aiming. touchPending is cleared only by a swap.
		if (RectangleUtils.containsPointXY(
				((CandyAssets)assets).moveBannerSprite.getBounds(),
				touchPoint.x, touchPoint.y)
				&& GameState2.RUNNING
				.equals(((GameWorld) gameWorld).state)
				&& touchPending) {

			if (aiming) {
				((GameWorld) gameWorld).swapProjectile();
				touchPending = false;
			}
		} else if (!RectangleUtils.containsPointXY(
				board.getBounds(), touchPoint.x,
				touchPoint.y)
				&& GameState2.RUNNING
				.equals(((GameWorld) gameWorld).state)) {
			if (aiming) {
				((GameWorld) gameWorld).shoot(aimAngle);
				aiming = false;
			}

		} else {
			aiming = false;
		}

	}
	

	@Override
	protected void restartTurn() {
		((GameWorld) gameWorld).stateTime = 0;
		((GameWorld) gameWorld).state = GameState2.STARTING;
	}

	@Override
	public void handleMenuTouch(int screenX, int screenY,
			int pointer, int button) {
		super.handleMenuTouch(screenX, screenY, pointer, button);
		
				switch (((GameWorld) gameWorld).state) {
				case PAUSED:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.start();
					break;
				case GAME_OVER:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.start();
					break;
				case LEVEL_COMPLETED:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.start();
					break;
				case NEW_FEATURE:

					menuOverlay.setPosition(touchPoint.x, touchPoint.y);
					menuOverlay.start();
					break;
				default:
					break;
				}
	}

	



	@Override
	protected void handlePowerupTaps() {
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

			for (PowerupIcon powerup : board.powerups
					.values()) {
				if (powerup != null
						&& RectangleUtils
								.containsPointXY(
										powerup.getBounds(),
										touchPoint.x,
										touchPoint.y)) {
					// A locked powerup opens its info dialog. An unlocked one with zero stock
					// opens the purchase popup. Otherwise stock drops by 1 only if applyPowerup
					// succeeded, and the key sent to tracking reads like "3-7", world then level.
					if (!powerup.isAvailable()) {

						slideBoardUp();

						setListener(new PowerupInfoDialog(game,
								powerupInventory,
								powerup.getType(),
								((GameWorld) gameWorld).levelData,
								new LevelRestartListener(this)));

					} else {

						// Validar se tem saldo
						if (powerupInventory.getStat(powerup
								.getType()) == 0) {

							showPowerupDialog(powerup);
						} else {
							if (applyPowerup(powerup
									.getType())) {
								powerupInventory.subtractStat(
										powerup.getType(), 1);

								com.badlogic.gdx.utils.StringBuilder key = new com.badlogic.gdx.utils.StringBuilder();
								key.append(((LevelData)
										((GameWorld) gameWorld).levelData).worldNumber)
										.append("-")
										.append(((LevelData)
												((GameWorld) gameWorld).levelData).levelNumber);
								
								game.getAds()
										.trackCustomEvent(
												"Use Powerup",
												powerup
														.getType(),
												key.toString());
								game.getAds().trackEvent("Use Powerup", 
										powerup.getType(), key.toString());						
								powerup.setCount(powerupInventory
										.getStat(powerup
												.getType()));
							}
						}

					}
				}
			}

		}
	}

	private void showPowerupDialog(
			PowerupIcon powerup) {
		slideBoardUp();
		setListener(new PowerupPurchasePopup(game,
				powerupInventory, powerup.getType(),
				new LevelPurchaseListener(this, powerup)));
	}

	/**
	 * Returns false when the powerup would have no effect, so the caller does not spend stock or
	 * send tracking events. Nothing applies when the cannon has no shots left. BOMB sets
	 * queuedType 24 and MISSIL sets 25, and neither can be applied while either value is already
	 * queued. BEE_KILLER needs bees present. SLOW_MOTION lasts 60 seconds and cannot stack.
	 * ENHACED_SIGHT applies once. ROOF_PUSHER always succeeds. Unknown names return false.
	 */
	private boolean applyPowerup(String powerup) {

		if (((GameWorld) gameWorld).cannon.getShotCount() == 0) {
			return false;
		}

		if ("BOMB".equals(powerup)) {
			if (((GameWorld) gameWorld).cannon.queuedType == 24
					|| ((GameWorld) gameWorld).cannon.queuedType == 25) {
				return false;
			}
			((GameWorld) gameWorld).cannon.queuedType = 24;
			((GameWorld) gameWorld).projectileIndicator
					.show(24);
			soundManager
					.playSound(((CandyAssets)assets).
							powerUpSignSound);
		} else if ("MISSIL".equals(powerup)) {
			if (((GameWorld) gameWorld).cannon.queuedType == 24
					|| ((GameWorld) gameWorld).cannon.queuedType == 25) {
				return false;
			}
			((GameWorld) gameWorld).cannon.queuedType = 25;
			((GameWorld) gameWorld).projectileIndicator
					.show(25);
			soundManager
					.playSound(((CandyAssets)assets).
							powerUpSignSound);

		} else if ("BEE_KILLER".equals(powerup)) {
			if (!((GameWorld) gameWorld).cannon.hasBees()) {
				return false;
			}
			((GameWorld) gameWorld).cannon.killBees();
		} else if ("SLOW_MOTION".equals(powerup)) {

			if (((GameWorld) gameWorld).slowMotionTime > 0) {
				return false;
			}
			GameConfig.timer *= 0.5f;

			((GameWorld) gameWorld).slowMotionTime += 60f;
		} else if ("ROOF_PUSHER".equals(powerup)) {

			((GameWorld) gameWorld).cannon.roof.push();

		} else if ("ENHACED_SIGHT".equals(powerup)) {
			if (((GameWorld) gameWorld).cannon.enhancedSight) {
				return false;
			}
			((GameWorld) gameWorld).cannon.enhancedSight = true;
			soundManager
					.playSound(((CandyAssets)assets).
							powerUpSignSound);
		} else {
			return false;
		}
		return true;
	}

	@Override
	protected void handleHudTaps() {
		if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).retryButton).getBounds(),
				touchPoint.x, touchPoint.y)) {

			retryLevel();

		}

		if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).exitButton).getBounds(),
				touchPoint.x, touchPoint.y)) {
			game.pushScreen(createLoseScreen(kingdomId));
		}

		if (RectangleUtils.containsPointXY(
				((CandyAssets)assets).playButton.getBounds(),
				touchPoint.x, touchPoint.y)) {
			((GameWorld) gameWorld).state = GameState2.RUNNING;

			resumeGame();
			hidePauseMenu();
		}

		if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).pauseButton).getBounds(),
				touchPoint.x, touchPoint.y)) {
			pauseGame();
			game.pushScreen(createPauseScreen());
		}

	}

	@Override
	protected void drawGame(ScaledSpriteBatch batch) {

		if(!((GameWorld) gameWorld).boardHidden){
			board.draw(batch, 1);
		}
		
		batch.drawItem(((CandyAssets)assets).moveBannerSprite);

		board.draw(batch, 1);

		// The tutorial dialog shows on kingdom 1 until the game has been running for over 10
		// seconds. startLevel turns it back on.
		if(showTutorial && kingdomId == 1){
			((CandyAssets)assets).
				dialogSprite.update(Gdx.graphics.getDeltaTime());
			((CandyAssets)assets).
				dialogSprite.render(batch, 160, 130);
		}
		if(((GameWorld) gameWorld).stateTime > 10 && 
		((GameWorld) gameWorld).state.equals(GameState2.RUNNING)){
			showTutorial = false;
		}
		
		// A loadedType of -1 means nothing is loaded. The region is swapped only when it changes,
		// and the aim guide is hidden while ENDING.
		if (((GameWorld) gameWorld).cannon.loadedType != -1) {
			AtlasRegion toDraw =
					((CandyAssets)assets).regionCache.
					getRegion(kingdomId, ((GameWorld) gameWorld).cannon.loadedType);

			if (!((GameWorld) gameWorld).loadedSprite.getRegion()
					.equals(toDraw)) {
				((GameWorld) gameWorld).loadedSprite
						.setRegion(toDraw);
			}
			((GameWorld) gameWorld).loadedSprite.draw(batch, 1);
			if (!GameState2.ENDING
					.equals(((GameWorld) gameWorld).state)) {

				((GameWorld) gameWorld).aimGuide.draw(batch, 1);

			}

		}

		if (((GameWorld) gameWorld).getEffect() != null) {
			((GameWorld) gameWorld).getEffect().draw(batch, 1);
		}

		((CandyAssets)assets).bodyFont.
				drawWrapped(
						batch,
						String.valueOf(Math
								.max(((GameWorld) gameWorld).candies - 1,
										0)),
						((CandyAssets)assets).moveBannerSprite
								.getX(true),
						((CandyAssets)assets).moveBannerSprite
								.getY(true) + ((CandyAssets)assets).
								moveBannerSprite.getHeight(), 40f, HAlignment.CENTER);

		if (((GameWorld) gameWorld).starTracker != null) {
			((GameWorld) gameWorld).starTracker
					.draw(batch);
		}

		if (AppSettings.debug) {
			((CandyAssets)assets).bodyFont.
					drawWrapped(batch, levelTitle, 1, 50,
							150, HAlignment.CENTER);
		}

	}

	@Override
	protected void drawState(ScaledSpriteBatch batch) {
		switch (((GameWorld) gameWorld).playMode) {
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

	@Override
	protected void drawStartScreen(ScaledSpriteBatch batch) {
		batch.drawItem(((CandyAssets)assets).
				startBackground);
		batch.drawItem(((CandyAssets)assets).kingdomTitles.get(kingdomId));

		batch.drawItem(((CandyAssets)assets)
				.levelImages.get(kingdomId + "-" + levelIndex));

		AtlasRegion mainFrame = ((CandyAssets)assets).featureFrame;

		float logoX = AppSettings.screenWidth / 2 - ((CandyAssets)assets).
				featureFrame.getRegionWidth()
				* AppSettings.scale / 2;
		batch.draw(mainFrame, logoX, 138, ((CandyAssets)assets)
				.featureFrame.getRegionWidth() * AppSettings.scale,
				((CandyAssets)assets).featureFrame.getRegionHeight()
						* AppSettings.scale);
		((CandyAssets)assets).titleFont.
		drawWrapped(batch, (CharSequence) ((CandyAssets)assets)
								.strings.get("feature.title." + kingdomId
								+ "." + levelIndex), 0, 735, AppSettings.screenWidth,
								HAlignment.CENTER);
		((CandyAssets)assets).buttonFont.
				drawWrapped(batch, ((CandyAssets)assets).
						strings.getProperty("text.play"), 0, 195,
						AppSettings.screenWidth, HAlignment.CENTER);

		// bodyFont is shared, so its scale is saved here and restored after the feature text.
		// Kingdom 1 levels 2 to 4 use 1.3x, and level 6 uses 1.2x in Portuguese plus a higher
		// line.
		float defaultScale = ((CandyAssets)assets).bodyFont.getScaleX();
		int lineY = 650;
		if (kingdomId == 1) {
			if (levelIndex == 2 || levelIndex == 3 || levelIndex == 4) {
				((CandyAssets)assets).bodyFont.setScale(1.3f * defaultScale);
			}
			if (levelIndex == 6) {
				if (LocaleManager.getLocale().equals(new Locale("pt"))) {
					((CandyAssets)assets).bodyFont.setScale(1.2f * defaultScale);
				}
				lineY = 670;
			}
		}

		((CandyAssets)assets).bodyFont.
				drawWrapped(
						batch,
						(CharSequence) ((CandyAssets)assets).strings
								.get("feature.text." + kingdomId + "."
										+ levelIndex), 30, lineY, 420,
						HAlignment.CENTER);

		((CandyAssets)assets).bodyFont.
			setScale(defaultScale);
		
		drawOverlay(batch);

	}

	private void drawOverlay(ScaledSpriteBatch batch) {
		menuOverlay.draw(batch, 1);
	}

	@Override
	protected void drawLevelStart(ScaledSpriteBatch batch) {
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
		// stateTime and slides the board to its resting y of 740.
		if (((GameWorld) gameWorld).stateTime >= SPAWN_DELAY) {

			((GameWorld) gameWorld).state = GameState2.RUNNING;
			((GameWorld) gameWorld).stateTime = 0f;
			((CandyAssets)assets).goSounds[3].reset();
			board.moveTo(0, 740, 0.3f);
			board.refresh();

		}
		drawOverlay(batch);
	}

	@Override
	protected void drawRunning(ScaledSpriteBatch batch) {
		
		drawGame(batch);
		
		if(new LevelInfo(kingdomId).isExtra()){
			((CandyAssets)assets).levelAssets.
			kingSprite.draw(batch, 1);
		} else {
			((CandyAssets)assets).
			kingSprite.draw(batch, 1);
		}
		((CandyAssets)assets).
			gameBoardSprite.draw(batch, 1);
		
	}

	@Override
	protected void drawEndWorld(ScaledSpriteBatch batch) {
		// For the first 8 seconds of the end-world state the gem animation plays. After that
		// kingdom 10 completes the level directly, and every other kingdom shows the
		// congratulations page with a continue button.
		if (((GameWorld) gameWorld).stateTime > 8) {

			if (kingdomId != 10) {

				batch.draw(gemAssets.background, 0, 0, 480, 800);

				((CandyAssets)assets).titleFont.drawWrapped(batch,
						((CandyAssets)assets).strings
								.getProperty("endWorld.congratulations"), 0, 780,
						480, HAlignment.CENTER);

				((CandyAssets)assets).bodyFont.drawWrapped(
						batch,
						MessageFormat.format(((CandyAssets)assets).strings
								.getProperty("endWorld.newGem"),
								10 - kingdomRegions.size - 1), 0, 720,
						480, HAlignment.CENTER);

				// The continue button sits at y 60, or at y 100 when a banner ad is shown.
				gemAssets.continueButton
						.setPosition(AppSettings.screenWidth
								/ 2 - gemAssets.continueButton.getWidth() / 2,
								60);
				if (isBannerShown()) {

					gemAssets.continueButton
							.setPosition(AppSettings.screenWidth
									/ 2 - gemAssets.continueButton.getWidth() / 2,
									100);

				}

				gemAssets.continueButton.render(batch);

			} else {
				completeLevel();
			}
		} else {

			playClickSound();

			batch.drawItem(((CandyAssets)assets).badgeRegion);
			gemPicker.act(Gdx.graphics.getDeltaTime());
			gemPicker.draw(batch, 1);

			bonusIcon.act(Gdx.graphics.getDeltaTime());
			cursorActor.act(Gdx.graphics.getDeltaTime());

			cursorActor.draw(batch, 1);

			bonusIcon.draw(batch, 1);

		}
	}

	/**
	 * Order matters here. The board is synced to the final score and the star tracker finished
	 * before the stars are read for tracking and score submission. The pending advance and reset
	 * flags are cleared so a stale ad result does not act on the completed level. BOSS levels
	 * submit without a level number.
	 */
	private void completeLevel() {
		reportLevelWin();

		audioPlayer.playSound(((CandyAssets)assets).levelCompleteSound);

		board.raiseCount((int) ((GameWorld) gameWorld)
				.getScore());
		((GameWorld) gameWorld).starTracker.finish();
		((CandyAssets)assets).
			starSprite.reset();
		advanceRequested = false;
		resetRequested = false;
		((GameWorld) gameWorld).state = GameState2.LEVEL_COMPLETED;
		pauseGame();
		((GameWorld) gameWorld).stateTime = 0;
		if (((LevelData)
				((GameWorld) gameWorld).levelData).type
				.equals(LevelType.BOSS)) {
			getGame()
					.getScoreReporter()
					.submit(
							((LevelData)
									((GameWorld) gameWorld).levelData).worldNumber,
							board.getScore(),
							((GameWorld) gameWorld).starTracker
									.getStars());
		} else {
			getGame().getScoreReporter().submit(
					((LevelData) ((GameWorld) gameWorld).levelData).worldNumber,
					((LevelData) ((GameWorld) gameWorld).levelData).levelNumber,
					board.getScore(),
					((GameWorld) gameWorld).starTracker.getStars());
		}
	}

	@Override
	protected void handleLoseButtons() {

		if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).continueButton).getBounds(),
				touchPoint.x, touchPoint.y)) {
			
			runAfterPowerupCheck(new ContinueAfterAdRunnable(this));

		} else if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).retryButton).getBounds(),
				touchPoint.x, touchPoint.y)) {
			
			runAfterPowerupCheck(new RetryAfterAdRunnable(this));
			

		} else if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).exitButton).getBounds(),
				touchPoint.x, touchPoint.y)) {
			
			runAfterPowerupCheck(new ExitAfterAdRunnable(this));
		}

	}

	@Override
	protected void handleBuyButtons() {

		super.handleBuyButtons();

		if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).buyButton).getBounds(),
				touchPoint.x, touchPoint.y)) {

			// Buying a level costs 100 currency and records the level's target score, then returns
			// to level selection. If the purchase fails, a dialog offering the coin store opens
			// instead.
			if (game.getAds().spendCurrency(
					100)) {
				((CandyGame) game).getProgressManager()
						.recordScore(
								(int) ((LevelData) ((GameWorld) gameWorld).levelData).targetScore,
								kingdomId, levelIndex);
				game.getAds()
						.trackCustomEvent(
								"Use Coins",
								"level" + kingdomId
										+ "-" + levelIndex,
								"");
				game.getAds().trackEvent("Use Coins", "level" + kingdomId
								+ "-" + levelIndex, "");

				pushScreen(new LevelSelectionScreen(
						game, this, kingdomId));

			} else {
				SingleActionDialog dialog = new SingleActionDialog(
						game, new StoreOpenListener(
								this));
				dialog.setLabels(
						((CandyAssets)assets).
						strings.getProperty("cancelBuy.button"),
						((CandyAssets)assets).
						strings.getProperty("store.coins"));
				setListener(dialog);
			}
		} else if (RectangleUtils.containsPointXY(
				((ButtonSprite) ((CandyAssets)assets).pauseButton)
						.getBounds(), touchPoint.x,
				touchPoint.y)) {
			game.pushScreen(createPauseScreen());
		}
	}

	private void reportLevelWin() {
		PlatformIntegration platform = game.getAds();
		// Produces ids such as "levelid: 3-7", kingdom then level.
		String levelId = String.format("levelid: %d-%d", kingdomId,levelIndex);
		platform.trackEvent("Play", "Won", levelId);
		platform.trackEvent("Level Stars", levelId, Integer.toString(((GameWorld) gameWorld).starTracker.getStars()));
		platform.trackProgress(kingdomId, levelIndex, true, 
				((GameWorld) gameWorld).starTracker.getStars());
	}

	@Override
	protected void drawLose(ScaledSpriteBatch batch) {
		if(new LevelInfo(kingdomId).isExtra()){
			batch.drawItem(((CandyAssets)assets).levelAssets.loseBackground);
		} else {
			batch.drawItem(
					((CandyAssets)assets).loseBackground);
		}

		((CandyAssets)assets).titleFont
				.drawWrapped(
						batch,
						((CandyAssets)assets).
								strings.getProperty("lose.title"),
						0, 510, AppSettings.screenWidth,
						HAlignment.CENTER);

		((CandyAssets)assets).retryButton.
				setPosition(67, 330);
		((CandyAssets)assets).pauseButton.
				setPosition(327, 330);
		batch.drawItem(((CandyAssets)assets).pauseButton);
		((CandyAssets)assets).exitButton.
				setPosition(197, 330);
		batch.drawItem(((CandyAssets)assets).exitButton);

		batch.drawItem(((CandyAssets)assets).retryButton);

		((CandyAssets)assets).buyButton.
				setPosition(AppSettings.screenWidth
						/ 2 - ((CandyAssets)assets).
						buyButton.getWidth() / 2,
						200);
		batch.drawItem(((CandyAssets)assets).buyButton);
		batch.draw(
				((CandyAssets)assets).shopItemRegion,
				390,
				238);

		((CandyAssets)assets).buttonFont.
				drawWrapped(batch, ((CandyAssets)assets)
								.strings.getProperty("buy.level"),
								70, 280, 260, HAlignment.LEFT);

		((CandyAssets)assets).buttonFont.
				drawWrapped(batch, "x100", 280, 280,
						100, HAlignment.RIGHT);

		((CandyAssets)assets).bodyFont.
				drawWrapped(
						batch,
						((CandyAssets)assets).strings
								.getProperty("world.name." + kingdomId)
								+ " - "
								+ ((CandyAssets)assets).
										strings.getProperty("text.level")
								+ " "
								+ levelIndex, 0, 460, AppSettings.screenWidth,
						HAlignment.CENTER);
		drawOverlay(batch);

	}

	@Override
	protected void drawPause(ScaledSpriteBatch batch) {

		((CandyAssets)assets).exitButton.setPosition(67, 335);
		((CandyAssets)assets).pauseButton.setPosition(197, 335);
		((CandyAssets)assets).retryButton
				.setPosition(327, 335);
		((CandyAssets)assets).playButton
				.setPosition(AppSettings.screenWidth
						/ 2 - ((CandyAssets)assets).
						playButton.getWidth() / 2, 230);

		batch.drawItem(((CandyAssets)assets).soundOffRegion);
		((CandyAssets)assets).titleFont
				.drawWrapped(
						batch,
						((CandyAssets)assets).
								strings.getProperty("pause.title"),
						0, 540, AppSettings.screenWidth,
						HAlignment.CENTER);

		batch.drawItem(((CandyAssets)assets).retryButton);
		batch.drawItem(((CandyAssets)assets).exitButton);
		batch.drawItem(((CandyAssets)assets).pauseButton);
		batch.drawItem(((CandyAssets)assets).playButton);
		((CandyAssets)assets).bodyFont.drawWrapped(
				batch,
				((CandyAssets)assets).
						strings.getProperty("text.kingdom")
						+ " "
						+ kingdomId
						+ " - "
						+ ((CandyAssets)assets).
								strings.getProperty("text.level")
						+ " " + levelIndex, 0, 475, AppSettings.screenWidth,
				HAlignment.CENTER);

		drawOverlay(batch);

	}

	@Override
	protected void drawWin(ScaledSpriteBatch batch) {

		((CandyAssets)assets).
		exitButton.setPosition(67, 150);
		((CandyAssets)assets).retryButton
				.setPosition(197, 150);
		((CandyAssets)assets).continueButton
				.setPosition(327, 150);

		if(new LevelInfo(kingdomId).isExtra()){
			batch.drawItem(((CandyAssets)assets).levelAssets.winBackground);
		} else {
			batch.drawItem(((CandyAssets)assets).winBackground);
		}
		
		batch.drawItem(((CandyAssets)assets).retryButton);
		batch.drawItem(((CandyAssets)assets).continueButton);
		batch.drawItem(((CandyAssets)assets).exitButton);

		batch.draw(
				((CandyAssets)assets).starsPanel,
				97, 290, 100 * 2.96f,
				100 * 0.67f);

		// Stars are drawn cumulatively: 2 stars draws the first and second.
		if (((GameWorld) gameWorld).starTracker.getStars() > 0) {
			firstStar.render(batch);
		}
		if (((GameWorld) gameWorld).starTracker.getStars() > 1) {
			secondStar.render(batch);
		}
		if (((GameWorld) gameWorld).starTracker.getStars() > 2) {
			thirdStar.render(batch);
		}

		((CandyAssets)assets).bodyFont.drawWrapped(
				batch,
				String.valueOf(GameConfig.score), 90,
				280, 80, HAlignment.CENTER);

		((CandyAssets)assets).bodyFont.drawWrapped(
				batch,
				String.valueOf(GameConfig.lives), 205,
				280, 80, HAlignment.CENTER);

		((CandyAssets)assets).bodyFont.drawWrapped(
				batch,
				String.valueOf(GameConfig.level), 315,
				280, 80, HAlignment.CENTER);
		((CandyAssets)assets).bodyFont
				.drawWrapped(
						batch,
						((CandyAssets)assets).
									strings.getProperty("text.kingdom")
								+ " "
								+ ((CandyAssets)assets).
									strings.getProperty("world.name."
										+ kingdomId)
								+ " - "
								+ ((CandyAssets)assets).
									strings.getProperty("text.level")
								+ " " + levelIndex, 0, 530, AppSettings.screenWidth,
						HAlignment.CENTER);

		((CandyAssets)assets).titleFont
				.drawWrapped(
						batch,
						((CandyAssets)assets).strings
								.getProperty("gamescreen.levelcleared"),
						0, 580, AppSettings.screenWidth, HAlignment.CENTER);

		

		((CandyAssets)assets).titleFont
				.drawWrapped(
						batch,
						String.valueOf((int) displayedScore),
						0, 470, AppSettings.screenWidth, HAlignment.CENTER);
		
		// A new highscore is shown after 3 seconds on the win screen. startRankingUpload sends it
		// at most once per level start.
		if (GameConfig.startTime < board.getScore()
				&& ((GameWorld) gameWorld).stateTime > 3) {
			startRankingUpload();
			audioPlayer
					.playSound(((CandyAssets)assets).
							newHighscoreSound);
			if(!((CandyAssets)assets).
					starSprite.isFinished()) {
				((CandyAssets)assets).
					starSprite.render(batch, 55, 440);
			} else {
				((CandyAssets)assets).
				highScoreFrame.render(batch, 55, 440);
			}
		}

		if (((GameWorld) gameWorld).crownsEarned > 0
				&& ((GameWorld) gameWorld).stateTime > 1) {
			((CandyAssets)assets).
			moveSprite.update(Gdx.graphics
					.getDeltaTime());
			audioPlayer
					.playSound(((CandyAssets)assets).
							crownInSoundWrap);

			((CandyAssets)assets).
				moveSprite.render(batch, 430, 435);

			if(((CandyAssets)assets).
				moveSprite.isFinished()){
			((CandyAssets)assets).bodyFont
					.drawWrapped(
							batch,
							String.valueOf(((GameWorld) gameWorld).crownsEarned),
							385, 425, 90, HAlignment.CENTER);
			}
		}

		if (((GameWorld) gameWorld).stateTime > 3) {

			long bestScore = (Long) (game
					.getPreferences().getHighscores(
							kingdomId).get(levelIndex));
			((CandyAssets)assets).bodyFont.drawWrapped(
					batch,
					((CandyAssets)assets).strings
							.getProperty("text.highscore")
							+ " " + bestScore, 0, 420, AppSettings.screenWidth,
					HAlignment.CENTER);

		}

		drawOverlay(batch);
	}

	/**
	 * The upload runs on its own thread. rankingSubmitted is cleared in startLevel, so each play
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
	 * Runs off the render thread. Any failure is swallowed and logged only in debug builds.
	 */
	final void saveHighscore() {
		try {

			getGame().getVgnService().setEnabled(false);

			// Ranking id packs kingdom and level into one number, assuming 20 levels per kingdom:
			// kingdom 3, level 7 gives (3 - 1) * 20 + 7 = 47. Levels 1 to 20 of each kingdom map
			// to separate ids.
			int id = ((kingdomId - 1) * 20)
					+ levelIndex;
			getGame().getRankingService().addRankRow(id, board.getScore());
		} catch (Exception e) {
			if (AppSettings.debug) {
				Gdx.app.error("ranking", "Unable to save new highscore to remote ranking", e);
			}
		}
	}

	protected void initHud() {

		((CandyAssets)assets).
		exitButton.setPosition(AppSettings.screenWidth
				/ 2 - ((CandyAssets)assets).
				exitButton.getWidth() / 2, 228);
		((CandyAssets)assets).
		retryButton.setPosition(AppSettings.screenWidth
				/ 2 - ((CandyAssets)assets).
				exitButton.getWidth() / 2, 151);
		((CandyAssets)assets).continueButton
				.setPosition(AppSettings.screenWidth
						/ 2 - ((CandyAssets)assets).
						exitButton.getWidth() / 2, 77);
		
		firstStar = new AnimatedSprite2(
				((CandyAssets)assets).starOutline,
				((CandyAssets)assets).starFill,
				((CandyAssets)assets).firstStarEffect,
				1.5f);
		firstStar.setPosition(97, 290);
		secondStar = new AnimatedSprite2(
				((CandyAssets)assets).starOutline,
				((CandyAssets)assets).
				starFill, ((CandyAssets)assets).
				secondStarEffect, 2f);
		secondStar.setPosition(207, 290);
		thirdStar = new AnimatedSprite2(
				((CandyAssets)assets).starOutline,
				((CandyAssets)assets).
				starFill, ((CandyAssets)assets).
				thirdStarEffect, 2.5f);
		thirdStar.setPosition(318, 290);

		((CandyAssets)assets).
			gameBoardSprite = new TextLabel(((CandyAssets)assets).
				titleFont,
				((CandyAssets)assets).strings
						.getProperty("text.win"));

		getOnDialog = new GameOverDialog(game);
		// Board starts above the screen at y 820 and slides to 740 when play begins.
		board.setPosition(0, 820);

	}

	@Override
	protected void goToNextLevel() {

		// While paused the interstitial is skipped. Otherwise, if the ad shows, the advance waits
		// for onResult("nextLvl") to set advanceRequested, which updateScoreCounting then acts on.
		// If no ad shows, it advances at once and cuts the level-complete sound.
		if (GameConfig.paused) {
			advanceLevel();
		} else {
			nextLevelAvailable = game.getAds().showAd(
					"nextLvl", this);
			if (!nextLevelAvailable) {
				advanceLevel();
				soundManager
						.stopSound(((CandyAssets)assets).
								levelCompleteSound);
			}
		}
	}

	@Override
	protected void runAfterPowerupCheck(Runnable runnable) {
		// A value of -1 means no achievement was triggered. Otherwise the runnable is handed to
		// the achievement screen to run after it.
		int triggeredAchievement = ((GameWorld) gameWorld)
				.checkAchievements((CandyGame) game);
		if (triggeredAchievement != -1) {
			transitionTo(
					new AchievementAccomplishedScreen(
							game,
							(GameWorld) gameWorld,
							this,
							triggeredAchievement,
							runnable),
							TransitionType.FADE_IN);
		} else {
			runnable.run();
			
		}
	}
	
	@Override
	protected void advanceLevel() {
		// Level 20 is the last level of a kingdom.
		if (levelIndex == 20) {
			if (getGame().getProgressManager()
					.isGameCompleted()) {
				exitToMenu();
			} else {
				finishWorld();
			}
		} else {
			advanceStage();
		}
	}

	private void advanceStage() {
		levelIndex += 1;
		restartLevel();
	}

	/**
	 * When the whole game is completed the kingdom wraps back to 1. Otherwise it moves to the next
	 * kingdom before level selection opens.
	 */
	private void finishWorld() {

		if (((CandyGame) game)
				.getProgressManager().isGameCompleted()) {
			game.getAds().showRewardedVideo(this);
			AppSettings.currentKingdom = 1;
			pushScreen(createLevelSelect());
		} else {
			AppSettings.currentKingdom = KingdomManager.nextKingdom(AppSettings.currentKingdom);
		}

		pushScreen(createLevelSelect());
		return;

	}

	@Override
	protected void exitToMenu() {
		game.getAds().showRewardedVideo(this);
		pushScreen(createLevelSelect());

	}

	@Override
	public void onBack() {
		switch (((GameWorld) gameWorld).state) {
		case PAUSED:
			resumeFromPause();
			break;
		case GAME_OVER:
		case LEVEL_COMPLETED:
			game.pushScreen(createLoseScreen(kingdomId));
			break;
		case RUNNING:
			((GameWorld) gameWorld).state = GameState2.PAUSED;
			pauseGame();
			showPauseMenu();
			break;
		default:
			break;
		}
	}

	@Override
	protected void retryLevel() {

		// Same pattern as goToNextLevel. When the ad is shown, the restart runs later through
		// onResult("resetLvl") and updateGameplay.
		if (GameConfig.paused) {
			restartLevel();
		} else {
			nextLevelAvailable = game.getAds().showAd(
					"resetLvl", this);
			if (!nextLevelAvailable) {
				restartLevel();
				soundManager
						.stopSound(((CandyAssets)assets).
								levelCompleteSound);
			}
		}
	}

	/**
	 * Disposes the world before startLevel rebuilds it along with the board, HUD and music.
	 */
	protected void restartLevel() {

		((GameWorld) gameWorld).dispose();
		gameWorld = null;
		startLevel();
	}

	@Override
	protected GameScreen createPauseScreen() {

		return new CandySettingsScreen(game,
				this, false);
	}

	protected CandyAssets createAssets() {
		return CandyAssets.loadStrings();
	}

	@Override
	protected GameScreen createNextScreen() {
		return new MainMenuScreen(game);
	}

	@Override
	protected GameScreen createMenuScreen() {
		return null;
	}

	/**
	 * arg1 is passed as the level and arg0 as the world.
	 */
	@Override
	protected GameScreen createRetryScreen(int arg0,
			int arg1) {
		return new CandyGameScreen(game, arg1, arg0);
	}

	@Override
	protected GameScreen createLoseScreen(int level) {
		return new LevelSelectionScreen(game, this,
				kingdomId);
	}

	@Override
	protected GameScreen createLevelSelect() {
		return KingdomManager.createKingdomScreen(
				kingdomId, game, this);
	}

	@Override
	protected void playClickSound() {
		SoundManager.getInstance().playSound(((CandyAssets)assets).
				regionCompletedSound);
	}

	protected CandyGame getGame() {
		return (CandyGame) this.game;
	}

	@Override
	protected GameScreen createEndScreen() {
		return new HowToPlayScreen(game, this);
	}

	@Override
	public void onResult(String result) {
		// Tags match the ones passed to showInterstitial in goToNextLevel and retryLevel.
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
		
		if(new LevelInfo(kingdomId).isHalloween()){
			((CandyAssets)assets).
			levelAssets.kingSprite.moveTo(0, -100, 0.5f);
		} else if(new LevelInfo(kingdomId).isChristmas()){
			((CandyAssets)assets).
			levelAssets.kingSprite.moveTo(0, 100, 0.5f);
		} else {
			((CandyAssets)assets).
			kingSprite.moveTo(0, -120, 0.5f);
		}
		
		((CandyAssets)assets).
		
			gameBoardSprite.moveTo(20, 700, 0.5f);
	}

	

	@Override
	public void onHide() {
		// Places the cursor 20 pixels left of and below the last shot, converted from world units
		// to pixels.
		cursorActor.setPosition(
				UnitConverter.toPixels(((GameWorld) gameWorld).cannon.lastShot.getPosition().x) - 20,
				UnitConverter.toPixels(((GameWorld) gameWorld).cannon.lastShot.getPosition().y) - 20);
	}

	@Override
	public void onError(String message) {

	}

	@Override
	protected void updateAutoPlay(float delta) {
		switch (((GameWorld) gameWorld).playMode) {
		case PLAY_ON:
			showGetOnDialog();
			break;
		default:

			break;
		}
	}

	private void showGetOnDialog() {
		// Opens the game-over dialog only when no other dialog holds input.
		if(listener == null){
			this.setListener(getOnDialog);
		}
		
	}

	@Override
	public void onMessage(String message) {
		if(message.equals("GET_ON")){
			this.setListener(getOnDialog);
			getOnDialog.show();
		}
	}

	@Override
	protected void onDispose2() {

		
	}
	
	public void setGameOver(){
		((GameWorld) gameWorld).state = GameState2.GAME_OVER;
	}
	
	/**
	 * On payment, adds 10 candies, loads the queued candy, reloads and resumes running. Without
	 * enough currency a cancelable store dialog opens.
	 */
	public void buyMoreCandies(){
		if(game.getAds().spendCurrency((Boosters.getCost("MORE_CANDIES", 1)))){
			((GameWorld) gameWorld).candies += 10;
			((GameWorld) gameWorld).state= GameState2.RUNNING;

			((GameWorld) gameWorld).cannon.loadedType = ((GameWorld) gameWorld).cannon.queuedType;
			((GameWorld) gameWorld).outOfCandies = false;

			((GameWorld) gameWorld).reloadCannon();

			game.getAds().trackCustomEvent("Use Coins",
					"PowerUp", "MORE_CANDIES");
			game.getAds().trackEvent("Use Coins", "PowerUp", "MORE_CANDIES");
			dismissDialog();
					

		} else {

			SingleActionDialog dialog = new SingleActionDialog(
					game, new ShopCloseListener(this));
			dialog.setLabels(
					((CandyAssets)assets).
							strings.getProperty("cancelBuy.button"),
					((CandyAssets)assets).
							strings.getProperty("store.coins"));

			dialog.setCancelable();
			setListener(dialog);

		}
		
	}
	
	private void slideBoardUp() {
		// Board rests at y 740. This raises it to 805 while a powerup dialog is open.
		board.moveTo(0, 805, 0.3f);
	}

	final void slideBoardDown() {
		board.moveTo(0, 740, 0.3f);
	}

	@Override
	public void onDispose() {

	}
}
