/*
 * Shows a scrollable list of achievements under two overlays, a title and a home button, and moves
 * the list by dragging and flinging. The constructor reads the saved achievement progress and the
 * title and text string for each achievement. The list itself is built only when process first
 * receives the achievement asset group, and render, update and the touch handlers all use it after
 * that. Touch down records the start point and drags move the list directly. Touch up then snaps
 * back an overshoot, opens the start screen, or starts a fling.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;

public abstract class AchievementScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends AbstractScreen<W, A>
		implements TypedHandler<AchievementAssets> {

	RankListActor scrollList;

	private Vector2 touchStart;
	private Vector2 lastTouch = new Vector2();
	private long touchTime;

	private IntMap<Integer> achievementProgress;
	private IntMap<String> titles;
	private IntMap<String> texts;

	private AchievementAssets achievementGroup;

	public AchievementScreen(BaseGame game) {
		super(game);

		achievementProgress = game.getPreferences().getAchievements();

		A assets = createResources();

		titles = new IntMap<String>();
		texts = new IntMap<String>();

		// Keys are built by appending the index, so ACHIEVEMENTS_TITLE_PREFIX + 5 gives
		// achievements.title.5; the entries run from 1 to 27.
		for (int i = 1; i <= 27; i++) {
			titles.put(i,
					assets.strings.getProperty(StringKeys.ACHIEVEMENTS_TITLE_PREFIX + i));
			texts.put(i,
					assets.strings.getProperty(StringKeys.ACHIEVEMENTS_TEXT_PREFIX + i));
		}

		assets.homeButton.setPosition(20f, 50f);
	}

	private void createScrollList(GameAssets assets) {

		scrollList = new RankListActor(achievementGroup.getContentRegion(),
				achievementGroup.getLevelIcons(), achievementGroup.getInactiveIcon(),
				assets.fontLarge, assets.fontBody, titles, assets.fontTiny, texts,
				achievementProgress);

		// 162 is the lowest scroll position: onTouchUp snaps back to it, and a fling never goes
		// below it.
		scrollList.y = 162f;

	}

	@Override
	public void render(ScaledSpriteBatch batch, float deltaTime, float stateTime) {

		// The list is drawn first so that both overlays, the title and the home button paint over
		// it.
		scrollList.draw(batch, 1f);

		batch.draw(achievementGroup.getOverlayDownRegion(), 0, 0,
				achievementGroup.getOverlayDownRegion().getRegionWidth() * GameSettings.scale,
				achievementGroup.getOverlayDownRegion().getRegionHeight()	* GameSettings.scale);
		batch.drawAtlasRegion(achievementGroup.getOverlayUpRegion());

		resources.fontTitle.drawWrapped(batch,
				resources.strings.getProperty(StringKeys.ACHIEVEMENTS_TITLE), 0, 800 - 40,
				GameSettings.baseHeight, HAlignment.CENTER);

		resources.homeButton.draw6(batch);

	}

	@Override
	public void onTouchDragged(int touchX, int touchY, int pointer) {

		float y = scrollList.y;
		y -= (touchY - lastTouch.y);
		scrollList.y = y;

		// A new vector is assigned instead of mutating lastTouch, because after onTouchDown it is
		// the same object as touchStart; calling set() here would move the drag start as well.
		lastTouch = new Vector2(touchX, touchY);

	}

	@Override
	public void onTouchDown(int touchX, int touchY, int pointer, int button) {

		touchStart = lastTouch = new Vector2(touchX, touchY);
		touchTime = System.currentTimeMillis();

	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		scrollList.act(deltaTime);
	}

	@Override
	public void onTouchUp(int touchX, int touchY, int pointer, int button) {
		// Overshoot is handled before anything else: past 2784 or below 162 the list animates back
		// to that limit over 0.2 seconds.
		if (scrollList.y > 2784f) {

			scrollList.scrollTo(2784f, 0.2f);

		} else if (scrollList.y < 162f) {

			scrollList.scrollTo(162f, 0.2f);

		} else if (RectangleUtils.containsPointXY(resources.homeButton.getBounds(),
				touchPoint.x, touchPoint.y)) {

			// touchPoint holds the unprojected position from the latest justTouched frame in
			// updateLogic, so this hit test uses where the touch began, in camera coordinates.
			game.pushScreen(createStartScreen());

		} else {

			// A touch that ended with no vertical movement starts no fling.
			if (Math.abs(touchStart.y - lastTouch.y) < 0.1f) {
				return;
			}

			// Long division truncates to whole seconds, so any gesture under one second gives 0
			// and the velocity below is divided by 1.
			touchTime = (System.currentTimeMillis() - touchTime) / 1000;

			float direction = Math.signum(touchStart.y - lastTouch.y);
			float velocity = (touchStart.y - lastTouch.y) / (touchTime + 1);
			touchTime = 0;

			// Fling: constant deceleration until the velocity reaches zero
			float a = -30f * direction;
			// Example: start y 500, end y 200, held 0.4 s gives touchTime 0, velocity 300,
			// direction 1, a -30, t 10, and d = |3000 - 1500| = 1500.
			float t = -velocity / a;
			float d = Math.abs(velocity * t + a * 0.5f * t * t);

			if (direction > 0) {
				// A positive direction moves y up, capped at 2523, and the animation lasts the
				// computed t seconds.
				scrollList.scrollTo(Math.min(2523f, scrollList.y + d), t);
			} else {
				scrollList.scrollTo(
						Math.max(162f,
								scrollList.y - d),
						t);
			}

		}

	}

	@Override
	public void updateLogic(float deltaTime) {

		if (Gdx.input.justTouched()) {
			// Converts the raw touch into camera coordinates for the home-button test in
			// onTouchUp.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		}

	}

	@Override
	public void dispose() {
		game.pushScreen(createStartScreen());
	}

	@Override
	public void process(AssetGroup batchGroup) {
		// Only the first group delivered is used; later calls keep the existing list.
		if (achievementGroup == null) {
			achievementGroup = (AchievementAssets) batchGroup;
			createScrollList(resources);
		}
	}

	@Override
	public Class<AchievementAssets> getDataClass() {
		return AchievementAssets.class;
	}
}
