/*
 * Level-selection list of LEVEL_COUNT buttons in one horizontal row, prepared when process
 * receives the loaded asset group. process lays the buttons out, clamps and focuses
 * GameSettings.currentLevel, then setupLevels locks or unlocks each button from the saved level
 * times. Touch down records the start point and time. Drags inside listBounds shift every button
 * with the finger. Touch up treats a short, still touch as a tap on a button and anything else as
 * a swipe that moves the focus by one level and scrolls it to the centre. The total star count is
 * reread every frame.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;

public abstract class KingdomBaseScreen<W extends GameWorld2<?, ?>, A extends GameAssets, Y extends GameAssetGroup> extends AbstractScreen<W, A> implements
		TypedHandler<Y> {

	/**
	 * Buttons are keyed 1 to LEVEL_COUNT in assetGroup.levels, and the loops here assume every key
	 * is present.
	 */
	private static final int LEVEL_COUNT = 10;
	private static final String TAG = "KinngdomSelectionScreen";
	/**
	 * A touch released within this many milliseconds, and less than 10 pixels from where it went
	 * down, counts as a tap.
	 */
	private static final long TAP_TIMEOUT_MS = 200;
	private static final Rectangle BOUNDS = new Rectangle(223, 81, 237, 74);

	/**
	 * Keyed by level number; a null entry means the level has no recorded time.
	 */
	protected IntMap<Long> levelTimes;

	/**
	 * Full-width strip at the height of the button row, built in process; drags outside it are
	 * ignored.
	 */
	protected Rectangle listBounds;
	protected Y assetGroup;
	private long touchTime;
	private Vector2 lastTouch = new Vector2();
	protected Vector2 dragStart = new Vector2();
	/**
	 * Level that scroll centres; onTouchUp keeps it between firstLevel and lastLevel.
	 */
	protected int focusedLevel = 1;
	protected int lastLevel = LEVEL_COUNT;
	protected int firstLevel = 1;

	protected boolean dragged;

	/** Stars earned over all kingdoms, read again every frame. */
	protected int starCount;

	public KingdomBaseScreen(BaseGame game, GameScreen previous) {
		super(game);
		replacePrevious(previous);
	}

	private IntMap<Long> loadLevelTimes() {
		return game.getPreferences().getKingdomScores();
	}

	@Override
	public void updateLogic(float delta) {
		starCount = game.getPreferences().getTotalStars();
	}

	@Override
	public void onTouchDown(int screenX, int screenY, int pointer, int button) {
		// Both fields now refer to the same vector. onTouchDragged later replaces dragStart with a
		// new one, so after a drag dragStart follows the finger while lastTouch keeps the
		// touch-down point.
		lastTouch = dragStart = new Vector2(screenX, screenY);
		touchTime = System.currentTimeMillis();

		for (LevelButton kingdomButton : assetGroup.levels.values()) {

		}
	}

	@Override
	public void onTouchUp(int screenX, int screenY, int pointer, int button) {
		if (1 == state) {
			return;
		}
		// This is the latest drag x minus the touch-down x. For example, going down at 300 and
		// dragging to 180 gives -120, a leftward swipe that focuses the next level.
		float vDeltaX = dragStart.x - lastTouch.x;
		// a short touch that barely moved is a tap, anything else scrolls the list
		if ((System.currentTimeMillis() - touchTime <= TAP_TIMEOUT_MS) && (Math.abs(screenX - lastTouch.x) < 10)) {

			if (RectangleUtils.containsPointXY(resources.backButton.getBounds(), touchPoint.x, touchPoint.y)) {
				game.pushScreen(createStartScreen());
			}

			if (RectangleUtils.containsPointXY(resources.musicSprite.getBounds(), touchPoint.x, touchPoint.y)) {
				// The music sprite acts only when ads are not ready. Otherwise the tap falls
				// through to the level buttons.
				if (!game.getAds().isReady()) {
					onExtraTapped();
					return;
				}
			}

			// The first button whose bounds contain the point opens its level, and currentLevel
			// records the index so process focuses it next time.
			for (int i = firstLevel; i <= lastLevel; i++) {
				if (RectangleUtils.containsPointXY(assetGroup.levels.get(i).getBounds(), touchPoint.x, touchPoint.y)) {
					openLevel(assetGroup.levels.get(i).getLevel());
					GameSettings.currentLevel = i;
					return;
				}
			}

		} else {
			// The focus moves one level per swipe whatever the distance, and stops at either end.
			if (vDeltaX < 0) {
				if (this.focusedLevel != lastLevel) {
					this.focusedLevel++;
				}
			} else {
				if (this.focusedLevel != firstLevel) {
					this.focusedLevel--;
				}
			}
			scroll(vDeltaX, true);
		}
	}

	protected void onExtraTapped() {
	}

	protected void openLevel(LevelInfo levelInfo) {
		pushWithTransition(createLevelScreen(levelInfo.getLevelNumber()), TransitionType.FADE_IN);
	}

	protected void scroll(float vDeltaX, boolean animate) {

		// Falls back to the first level if the focused key has no button.
		LevelButton curLevel = assetGroup.levels.get(focusedLevel);
		if (curLevel == null) {
			curLevel = assetGroup.levels.get(firstLevel);
		}
		// Shift that puts the focused button's x at the centre minus half its original width. With
		// baseHeight 800, an original width of 100 and x at 500, xTranslate = 400 - 50 - 500 =
		// -150, so every button moves 150 left.
		float xTranslate = GameSettings.baseHeight / 2 - curLevel.getOriginalWidth() / 2 - curLevel.x;

		for (LevelButton button : assetGroup.levels.values()) {

			if (animate) {
				// Animated moves call onScrollStep once per button; otherwise buttons jump
				// straight to the new x.
				button.animateTo(button.x + xTranslate, 5f);
				onScrollStep();
			} else {
				button.setPosition(button.x + xTranslate, button.y);
			}
		}
	}

	protected void onScrollStep() {

	}

	@Override
	public void onTouchDragged(int screenX, int screenY, int pointer) {
		if (RectangleUtils.containsPointXY(listBounds, touchPoint.x, touchPoint.y)) {

			if (GameSettings.debugEnabled) {
				Gdx.app.log(TAG, "drag");
			}
			for (int i = firstLevel; i <= lastLevel; i++) {
				LevelButton b = assetGroup.levels.get(i);
				float x = assetGroup.levels.get(i).getX();
				// Each button moves by the distance since the previous drag event. Replacing
				// dragStart after the loop keeps each event's shift incremental.
				b.setPosition(screenX - dragStart.x + x, assetGroup.levels.get(i).getY());
			}
			dragStart = new Vector2(screenX, screenY);
			dragged = true;
		}
	}

	@Override
	public void render(ScaledSpriteBatch batch, float x, float y) {
		batch.disableBlending();

		batch.draw(resources.selectionBackground, 0, 0, GameSettings.baseHeight, GameSettings.baseWidth);

		batch.enableBlending();

		batch.draw(resources.titleRegion, GameSettings.baseHeight / 2 - resources.titleRegion.getRegionWidth() / 2, GameSettings.baseWidth
				- resources.titleRegion.getRegionHeight());

		Rectangle screenRectangle = new Rectangle(0, 0, GameSettings.baseHeight, GameSettings.baseWidth);
		// Only buttons overlapping the screen rectangle are drawn.
		for (int i = 1; i <= LEVEL_COUNT; i++) {
			LevelButton button = assetGroup.levels.get(i);

			Rectangle first = screenRectangle;
			Rectangle button1 = button.getBounds();
			if (RectangleUtils.overlaps(first, button1)) {
				button.drawButton(batch, resources);
			}
		}

		resources.backButton.setPosition(GameSettings.baseHeight / 2 - resources.backButton.getWidth() / 2, 0);
		batch.drawGroup(resources.backButton);
	}

	protected void setupLevels() {

		levelTimes = loadLevelTimes();

		for (int i = 1; i <= LEVEL_COUNT; i++) {
			LevelButton levelButton = assetGroup.levels.get(i);
			levelButton.clearDirty();

			// a level stays locked until the previous one has a recorded time
			if (i != 1) {
				// Level 1 is always shown. Level i is hidden until level i-1 has a time, and a
				// level with its own time is marked selected. For example, with times for levels 1
				// and 2, levels 1 to 3 show, 1 and 2 are selected, and 4 to 10 are hidden.
				if (i > 1 && levelTimes.get(i - 1) == null) {
					levelButton.hide();
					continue;
				}
			}
			if (levelTimes.get(i) != null) {
				levelButton.setSelected(true);
			}

			levelButton.show();
			// The kingdom map is rebuilt for every visible level, and entry i is attached to
			// button i.
			levelButton.setLevel(((CandyGame) game).getProgressManager().buildKingdomMap().get(i));

		}

	}

	@Override
	public void dispose() {
		game.pushScreen(createStartScreen());
	}

	@Override
	public void process(AssetGroup group) {
		// Unchecked cast: the group delivered here must be of type Y.
		assetGroup = (Y) group;

		lastLevel = LEVEL_COUNT;
		firstLevel = 1;

		// An out-of-range saved level, such as 0 or 11, resets to the first level before it
		// becomes the focus.
		if (GameSettings.currentLevel < firstLevel || GameSettings.currentLevel > lastLevel) {
			GameSettings.currentLevel = firstLevel;
		}

		focusedLevel = GameSettings.currentLevel;

		// Every button is laid out from the size of button 1, centred horizontally and lifted 65
		// above the vertical middle.
		float levelButtonX = GameSettings.baseHeight / 2 - assetGroup.levels.get(1).getWidth() / 2;
		float levelButtonY = GameSettings.baseWidth / 2 - assetGroup.levels.get(1).getHeight() / 2 + 65;

		listBounds = new Rectangle(0, levelButtonY, GameSettings.baseHeight, assetGroup.levels.get(1).getHeight());

		// Gap unit; for example, baseHeight 800 gives 4.
		float space = GameSettings.baseHeight / 200;
		float dx = space;

		for (int i = 1; i <= LEVEL_COUNT; i++) {
			LevelButton levelButton = assetGroup.levels.get(i);

			levelButton.setPosition(levelButtonX + dx, GameSettings.baseWidth - levelButton.getHeight() - levelButtonY);
			// Each button sits one width plus two gaps right of the previous one. With width 120
			// and a gap of 4, dx runs 4, 132, 260 and so on.
			dx = space * 2 + (levelButton.getWidth() + dx);
		}

		// Visibility and level data are applied after positions are set.
		setupLevels();
	}
}
