/*
 * Runs a level by dispatching on world.status: updateLogic, onTouchUp and render each switch on
 * the status and call a per-state hook. Most hooks do nothing by default, while the custom-state
 * update, touch and render hooks are abstract. The constructor records the level and world
 * numbers, builds the world through createWorld and swaps sound effects for background music,
 * which pauseGame and resumeGame swap back and forth. Finishing a level goes through advance,
 * which either rebuilds the world for the next level or pushes a credits screen. Horizontal
 * positions are computed from GameSettings.baseHeight and vertical ones from
 * GameSettings.baseWidth throughout.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector3;

/**
 * Abstract base game screen with shared fields and methods.
 */

public abstract class BaseGameScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends AbstractScreen<W, A> {

	private static final String TAG = "GameScreen";

	/**
	 * Replaced wholesale by resetWorld; its status field selects which hooks run each frame, on
	 * each touch and in render.
	 */
	protected W world;
	protected BaseWorldRenderer<W, A> renderer;
	protected ScoreText scoreText;

	/**
	 * Indexed by pointer id, so pointer ids must stay below 10. A slot is set on touch down,
	 * refreshed on drag only while set, and cleared on touch up.
	 */
	protected Vector3[] touches = new Vector3[10];
	protected SoundManager soundManager = SoundManager.getInstance();

	/**
	 * Level number indicator
	 */
	protected int levelNumber;

	/**
	 * Second tier indicator
	 */
	protected int worldNumber;

	/**
	 * createWorld is called from this constructor, so a subclass override runs before the
	 * subclass's own field initializers have run.
	 */
	public BaseGameScreen(BaseGame game, int levelNumber, int worldNumber) {
		super(game);
		type = ScreenType.GAME_SCREEN;
		this.levelNumber = levelNumber;
		this.worldNumber = worldNumber;
		createWorld();
		stopSfx();
		playBgm();
	}

	@Override
	public void onTouchDown(int screenX, int screenY, int pointer, int button) {
		// Every slot refers to the same touchPoint object, because assignment copies the
		// reference. The array therefore records which pointers are down, not separate positions
		// per pointer.
		touches[pointer] = touchPoint;
	}

	@Override
	public void onTouchUp(int screenX, int screenY, int pointer, int button) {
		// ENDING and STARTING ignore touches, and NEW_FEATURE goes to a hook that does nothing
		// unless overridden.
		switch (world.status) {
		case RUNNING:
			handleRunningTouch();
			break;
		case PAUSED:
			handlePausedTouch();
			break;
		case LEVEL_COMPLETED:
			handleLevelCompletedTouch();
			break;
		case GAME_OVER:
			handleGameOverTouch();
			break;
		case KINGDOM_FINISHED:
			handleKingdomFinishedTouch();
			break;
		case NEW_FEATURE:
			handleNewFeatureTouch();
			break;
		case CUSTOM_STATE:
			handleCustomTouch();
			break;
		case ENDING:
			break;
		case STARTING:
			break;
		default:
			break;
		}

		// Cleared after the state handler in every case, so later drag events for this pointer no
		// longer update its slot.
		touches[pointer] = null;
	}

	protected void handleNewFeatureTouch() {

	}

	protected void handleKingdomFinishedTouch() {

	}

	protected abstract void handleCustomTouch();

	@Override
	public void onTouchDragged(int screenX, int screenY, int pointer) {
		if (touches[pointer] != null) {
			touches[pointer] = touchPoint;

		}

	}

	@Override
	public void updateLogic(float delta) {

		// timeScale accumulates delta in every state, unlike runTime, which updateRunning
		// advances.
		world.timeScale += delta;

	
		switch (world.status) {
		case RUNNING:
			updateRunning(delta);
			break;
		case PAUSED:
			updatePaused();
			break;
		case LEVEL_COMPLETED:
			updateLevelCompleted(delta);
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		case KINGDOM_FINISHED:
			updateKingdomFinished();
			break;
		case CUSTOM_STATE:
			updateCustom(delta);
			break;
		case STARTING:
			updateStarting(delta);
			break;
		case ENDING:
			updateEnding();
			break;
		case NEW_FEATURE:
			break;
		default:
			break;
		}
	}

	protected void updateKingdomFinished() {
	}

	protected void updateEnding() {
		if (scoreText != null) {
			scoreText.updateScore(world.getElapsedTime());
		}
	}

	protected void updateStarting(float delta) {
	}

	protected abstract void updateCustom(float delta);

	protected void updateRunning(float delta) {

		if (Gdx.input.isKeyPressed(Keys.UP)) {
		}
		if (Gdx.input.isKeyPressed(Keys.DOWN)) {
		}
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
		}

		// The world is stepped first, so the score text shows the elapsed time after this frame's
		// update.
		world.update(delta, null);

		if (scoreText != null) {
			scoreText.updateScore(world.getElapsedTime());
		}

		// runTime only grows while the game is running.
		world.runTime += delta;
	}

	protected void updatePaused() {
	}

	protected void updateGameOver() {
	}

	/**
	 * The checks are independent ifs rather than else-if, so a point inside several bounds runs
	 * each matching action in this order. For example, a touch inside both backButton and
	 * pausePanel plays the music and then stops it again.
	 */
	protected void handlePausedTouch() {

		if (RectangleUtils.containsPointXY(resources.resumeButton.getBounds(), touchPoint.x, touchPoint.y)) {
			resumeGame();
		}

		if (RectangleUtils.containsPointXY(resources.restartButton.getBounds(), touchPoint.x, touchPoint.y)) {
			resetWorld();
		}

		if (RectangleUtils.containsPointXY(resources.levelSelectButton.getBounds(), touchPoint.x, touchPoint.y)) {
			stopBgm();
			playSfx();
			game.pushScreen(createLevelScreen(worldNumber));
		}

		if (RectangleUtils.containsPointXY(resources.backButton.getBounds(), touchPoint.x, touchPoint.y)) {
			onBack();
			playBgm();
		}

		if (RectangleUtils.containsPointXY(resources.pausePanel.getBounds(), touchPoint.x, touchPoint.y)) {
			stopBgm();
		}

		if (RectangleUtils.containsPointXY(resources.menuButton.getBounds(), touchPoint.x, touchPoint.y)) {
			stopBgm();
			game.pushScreen(createStartScreen());
		}

	}

	/**
	 * Status becomes PAUSED first, so the next frame's update, touch and render all take the
	 * paused branch.
	 */
	protected void pauseGame() {

		world.status = GameState2.PAUSED;
		stopBgm();
		playSfx();
	}

	protected void resumeGame() {
		world.status = GameState2.RUNNING;
		stopSfx();
		playBgm();
	}

	protected void handleGameOverTouch() {
		// Only the first matching button acts, so restart wins if the two bounds overlap.
		if (RectangleUtils.containsPointXY(resources.restartButton.getBounds(), touchPoint.x, touchPoint.y)) {
			resetWorld();
		} else if (RectangleUtils.containsPointXY(resources.levelSelectButton.getBounds(), touchPoint.x, touchPoint.y)) {
			game.pushScreen(createLevelScreen(worldNumber));
		}
	}

	protected void handleRunningTouch() {

	}

	protected void continueAfterCompletion() {
		advance();
	}

	/**
	 * Each action is handed to runAction rather than run directly. The base runAction ignores the
	 * runnable, so these actions take effect only in a subclass that overrides it.
	 */
	protected void handleLevelCompletedTouch() {

		if (RectangleUtils.containsPointXY(resources.nextLevelButton.getBounds(), touchPoint.x, touchPoint.y)) {
			runAction(new Runnable() {
				@Override
				public void run() {
					continueAfterCompletion();
				}
			});
		} else if (RectangleUtils.containsPointXY(resources.restartButton.getBounds(), touchPoint.x, touchPoint.y)) {
			runAction(new Runnable() {
				@Override
				public void run() {
					resetWorld();
				}
			});
		} else if (RectangleUtils.containsPointXY(resources.levelSelectButton.getBounds(), touchPoint.x, touchPoint.y)) {
			runAction(new Runnable() {
				@Override
				public void run() {
					game.pushScreen(createLevelScreen(worldNumber));
				}
			});
		} else if (RectangleUtils.containsPointXY(resources.menuButton.getBounds(), touchPoint.x, touchPoint.y)) {
			runAction(new Runnable() {
				@Override
				public void run() {
					game.pushScreen(createStartScreen());
				}
			});
		}
	}

	/**
	 * Receives the action chosen by handleLevelCompletedTouch; an override decides when, or
	 * whether, run is called.
	 */
	protected void runAction(Runnable runnable) {

	}

	protected void onScreenReady() {
	}

	@Override
	public void render(ScaledSpriteBatch batch, float x, float y) {
		// The world renderer draws first with the frame's delta time. The projection is then reset
		// to this screen's camera so the per-state overlays draw on top in base coordinates.
		renderer.render(Gdx.graphics.getDeltaTime(), batch);

		batch.setProjectionMatrix(camera.combined);
		switch (world.status) {
		case RUNNING:
			renderRunning(batch);
			break;
		case PAUSED:
			renderPaused(batch);
			break;
		case LEVEL_COMPLETED:
			renderLevelCompleted(batch);
			break;
		case GAME_OVER:
			renderGameOver(batch);
			break;
		case KINGDOM_FINISHED:
			renderKingdomFinished(batch);
			break;
		case NEW_FEATURE:
			renderNewFeature(batch);
			break;
		case CUSTOM_STATE:
			renderCustom(batch);
			break;
		case ENDING:
			renderEnding(batch);
			break;
		case STARTING:
			renderStarting(batch);
			break;
		default:
			break;
		}
	}

	protected abstract void renderCustom(ScaledSpriteBatch batch);

	protected void renderOverlay(ScaledSpriteBatch batch) {
	}

	protected void renderEnding(ScaledSpriteBatch batch) {
	}

	protected void renderKingdomFinished(ScaledSpriteBatch batch) {
	}

	protected void renderNewFeature(ScaledSpriteBatch batch) {
	}

	protected void renderStarting(ScaledSpriteBatch batch) {
	}

	protected void renderRunning(ScaledSpriteBatch batch) {
	}

	protected void renderPaused(ScaledSpriteBatch batch) {
		// pausePanel is passed as the fourth widget of the menu row, which also places
		// restartButton before the score display below reads its position.
		drawMenuPanel(batch, null, resources.pausePanel, false);

		StringBuilder builder = new StringBuilder().append("LEVEL ").append(levelNumber);
		// Draws "LEVEL n" centred over a box as wide as the score display, 30 units below the
		// height of the title region measured from the top.
		resources.font.drawWrapped(batch, builder,  GameSettings.baseHeight / 2
				- resources.scoreDisplay.getWidth() / 2, GameSettings.baseWidth - resources.titleRegion.getRegionHeight() - 30,
				resources.scoreDisplay.getWidth(), HAlignment.CENTER);

		resources.scoreDisplay.setScore(world.getElapsedTime());
		// Placed 20 units above restartButton's top edge, so it relies on drawMenuPanel having
		// positioned restartButton earlier in this frame.
		resources.scoreDisplay.setPosition(GameSettings.baseHeight / 2 - resources.scoreDisplay.getWidth() / 2,
				resources.restartButton.getY() + resources.restartButton.getHeight() + 20);
		resources.scoreDisplay.drawScore(batch, resources);

		resources.resumeButton.setPosition(GameSettings.baseHeight / 2 - resources.resumeButton.getWidth() / 2, 0);
		batch.drawActor(resources.resumeButton);
	}

	protected void renderGameOver(ScaledSpriteBatch batch) {

		// Centres the background region in the base area at its own size.
		batch.draw(resources.backgroundRegion, GameSettings.baseHeight / 2 - resources.backgroundRegion.getRegionWidth() / 2, GameSettings.baseWidth
				/ 2 - resources.backgroundRegion.getRegionHeight() / 2, resources.backgroundRegion.getRegionWidth(),
				resources.backgroundRegion.getRegionHeight());

		// Each button is drawn before the other's setPosition call runs. levelSelectButton
		// therefore appears wherever it was last placed, and the position set on the line after
		// its draw applies from the next frame.
		resources.restartButton.setPosition(GameSettings.baseHeight / 2 + resources.levelSelectButton.getWidth() / 2, GameSettings.baseWidth / 4);
		batch.drawGroup(resources.levelSelectButton);
		resources.levelSelectButton.setPosition(GameSettings.baseHeight / 2 - resources.restartButton.getWidth(), GameSettings.baseWidth / 4);
		batch.drawGroup(resources.restartButton);

	}

	protected void renderLevelCompleted(ScaledSpriteBatch batch) {
		drawMenuPanel(batch, resources.titleRegion, resources.nextLevelButton, false);
		resources.scoreDisplay.setScore(world.getElapsedTime());
		// Same placement as in renderPaused: 20 units above the restartButton row that
		// drawMenuPanel has just laid out.
		resources.scoreDisplay.setPosition(GameSettings.baseHeight / 2 - resources.scoreDisplay.getWidth() / 2,
				resources.restartButton.getY() + resources.restartButton.getHeight() + 20);
		resources.scoreDisplay.drawScore(batch, resources);
	}

	/**
	 * Centres the panel region, then lays out a row of levelSelectButton, restartButton,
	 * menuButton and the given widget. The title argument is not drawn here.
	 */
	private void drawMenuPanel(final ScaledSpriteBatch batch, final AtlasRegion title, SpriteWidget widget, boolean drawBackButton) {

		// Centring example: with baseHeight 800 and a panel 600 wide, panelX = (800 - 600) / 2 =
		// 100.
		final float panelX = (GameSettings.baseHeight - resources.panelRegion.getRegionWidth()) / 2;
		final float panelY = (GameSettings.baseWidth - resources.panelRegion.getRegionHeight()) / 2;
		
		batch.draw(resources.panelRegion, panelX, panelY);

		// The row is centred by starting at the middle minus half this sum of the four widths plus
		// 60.
		final float totalWidth = resources.levelSelectButton.getWidth() + resources.nextLevelButton.getWidth() + resources.restartButton.getWidth() + resources.menuButton.getWidth() + 60;
		// The row sits 100 units above the panel's bottom edge.
		final float buttonY = (GameSettings.baseWidth - resources.panelRegion.getRegionHeight()) / 2 + 100;
		
		resources.levelSelectButton.setPosition(GameSettings.baseHeight / 2 - totalWidth / 2, buttonY);
		// Each x is the previous button's x plus the width of the button being placed, plus 15.
		// For example, levelSelectButton at 100 and a restartButton 80 wide give restartButton x =
		// 195.
		resources.restartButton.setPosition(resources.levelSelectButton.getX() + resources.restartButton.getWidth() + 15,buttonY);
		resources.menuButton.setPosition(resources.restartButton.getX() + resources.menuButton.getWidth() + 15, buttonY);
		widget.setPosition(resources.menuButton.getX() + resources.menuButton.getWidth() + 15, buttonY);
		
		batch.drawGroup(resources.levelSelectButton);
		batch.drawGroup(resources.restartButton);
		batch.drawGroup(resources.menuButton);
		batch.drawActor(widget);
		if (drawBackButton) {
			resources.backButton.setPosition(GameSettings.baseHeight / 2 - resources.backButton.getWidth() / 2, 0);
			batch.drawGroup(resources.backButton);
		}
	}

	@Override
	public void onHide() {
		world.onStart();
	}

	@Override
	public void pause() {
		// Only a running game is paused, so completion, game-over and other screens keep their
		// state when the app is paused.
		if (world.status == GameState2.RUNNING) {
			world.status = GameState2.PAUSED;
		}
	}

	protected void updateLevelCompleted(float delta) {

	}

	/**
	 * The old world gets onStart before being dropped. createWorld must then assign a new world,
	 * since the base version leaves it null and every later status read would fail.
	 */
	protected void resetWorld() {
		world.onStart();
		world = null;
		createWorld();
	}

	protected void createWorld() {

	}

	protected void advance() {
		// Level 20 ends a world. In world 10 it shows the credits. Otherwise it bumps
		// GameSettings.currentLevel and pushes a credits screen. Any other level, such as level 7,
		// becomes level 8 with a freshly built world, and worldNumber stays unchanged.
		if (levelNumber == 20) {
			if (worldNumber == 10) {
				showCredits();
			} else {
				GameSettings.currentLevel++;
				pushScreen(createCreditsScreen());

			}
		} else {
			levelNumber++;
			resetWorld();
		}
	}

	protected void showCredits() {
		pushScreen(createCreditsScreen());
	}

	@Override
	public void dispose() {
		// Moves the world one step by state: running pauses, paused resumes, and a completed or
		// lost level gets a new world. Other states are left alone.
		switch (world.status) {
		case RUNNING:
			pauseGame();
			break;
		case PAUSED:
			resumeGame();
			break;
		case LEVEL_COMPLETED:
			resetWorld();
			break;
		case GAME_OVER:
			resetWorld();
			break;
		default:
			break;
		}
	}

}
