/*
 * Shows a just-earned achievement on top of the screen passed in, lets the player share it once,
 * and then steps through any further achievements before handing control back. The constructor
 * positions the credits label and loads the first achievement's title and text. `process` then
 * delivers the asset group that holds the background, the numbered achievement images and the
 * share button. `onTouchUp` sends share taps to the share adapter. A tap on the credits label asks
 * the world for the next achievement index. When there is none, it records whether the player
 * shared, returns to the previous screen and runs `onDone`.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class AchievementAccomplishedScreen extends AbstractScreen<GameWorld, CandyAssets> implements TypedHandler<AccomplishedAchievementAssets> {

    @Override
    protected CandyAssets createResources() {
        return getCandyAssets();
    }

    private static final String FB_POST_PREFIX = "accomplished-achievement-fbpost-";
    private static final String PNG_EXTENSION = ".png";

    private int achievementIndex;

    private String title;
	private String text;

    /**
     * Reset for each achievement shown. Once true, the share button is no longer drawn, its taps
     * are ignored and the "post.shared" label is drawn in its place.
     */
    private boolean shared;

    /**
     * Assigned only in `process`. `render` and `onTouchUp` dereference it, so the asset group must
     * be delivered before the first frame or touch.
     */
    private AccomplishedAchievementAssets asset;

    AnimatedSprite overlay = new AnimatedSprite();

    private GameWorld achievements;

    private Runnable onDone;
    public AchievementAccomplishedScreen(BaseGame game, GameWorld achievements, GameScreen screen, int achievementIndex, Runnable onDone) {
		super(game);

        replacePrevious(screen);
        this.achievements = achievements;

        // On small-scale devices without an online ad connection the label sits 25 units higher
        // (100 instead of 75). `process` applies the same 25-unit shift to the share button (170
        // instead of 145).
        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            resources.creditsLabel.setPosition(80, 100);
        } else {
            resources.creditsLabel.setPosition(80, 75);
        }

        showAchievement(achievementIndex);
        this.onDone = onDone;
	}

    protected CandyAssets getCandyAssets() {
        return CandyAssets.getInstance();
    }

	private void showAchievement(int achievementIndex) {
        shared = false;
        this.achievementIndex = achievementIndex;
		// Keys are built from the index, so index 3 reads "achievements.title.3" and
		// "achievements.text.3".
		title = resources.strings.getProperty("achievements.title." + achievementIndex);
		text = resources.strings.getProperty("achievements.text." + achievementIndex);

        sounds.playSound(resources.newAchievementSound);
    }


	@Override
	public void render(ScaledSpriteBatch spriteBatch, float delta, float start) {
        spriteBatch.drawAtlasRegion(asset.getBackground());

        resources.labelFont.drawWrapped(spriteBatch, resources.strings.getProperty("text.achievement"),
                0, 750, GameSettings.baseHeight, BitmapFont.HAlignment.CENTER);

        // The numbered-region list is indexed directly by `achievementIndex`, so it needs an entry
        // for every index this screen can be shown with.
        spriteBatch.drawAtlasRegion(asset.getNumberedRegions().get(achievementIndex));

		resources.titleFont.drawWrapped(spriteBatch, title,
                0, 345, GameSettings.baseHeight, BitmapFont.HAlignment.CENTER);

		resources.bodyFont.drawWrapped(spriteBatch, text,
                0, 290, GameSettings.baseHeight, BitmapFont.HAlignment.CENTER);


        // While paused, neither the share button nor the confirmation text is drawn. This matches
        // `onTouchUp`, which ignores share taps while paused.
        if (!GameConfig.paused) {
            if (!shared) {
                asset.getShareButton().draw6(spriteBatch);
            } else {
                resources.titleFont.drawWrapped(spriteBatch, resources.strings.getProperty("post.shared"),
                        0, 200, GameSettings.baseHeight, BitmapFont.HAlignment.CENTER);
            }
        }

        resources.creditsLabel.draw6(spriteBatch);
        overlay.draw(spriteBatch, 1);
	}


    @Override
    public final void touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        // Moves the overlay animation to the touch point before calling its `finish`.
        overlay.setPosition(touchPoint.x, touchPoint.y);
        overlay.finish();
    }


    @Override
    protected void updateLogic(float delta) {

    }


    @Override
    public void onTouchUp(int screenX, int screenY, int pointer, int button) {
        // The share button is hit-tested before the credits label, so a point inside both counts
        // as a share tap.
        if (RectangleUtils.containsPointXY(asset.getShareButton().getBounds(), touchPoint.x, touchPoint.y)) {
            if (!GameConfig.paused && !shared) {
                shareAchievement();
            }
        } else if (RectangleUtils.containsPointXY(resources.creditsLabel.getBounds(), touchPoint.x, touchPoint.y)) {
            //Checks for next achievements

            int next = achievements.computeStars((CandyGame) game);
            // `computeStars` yields the next achievement index, or -1 when none remain. Another
            // achievement reuses this same screen, with `shared` reset by `showAchievement`.
            if (next != -1) {
                showAchievement(next);
            } else {
                // The event label records only whether the last achievement shown was shared.
                game.getAds().trackEvent("AchievementAccomplished", shared ? "FbShared" : "FbNotShared", null);
                // The previous screen is restored before `onDone` runs, so the callback executes
                // with that screen already set.
                game.setScreen(getPreviousScreen());
                onDone.run();
            }
        }
    }

    private void shareAchievement() {

        ((CandyGame) game).getShareAdapter().onEvent(achievementIndex, achievements.levelData.levelNumber);
        // Set right after the share request is handed to the adapter, without waiting for any
        // result from it.
        shared = true;

	}

    @Override
    public void process(AssetGroup handler) {
        asset = (AccomplishedAchievementAssets) handler;

        if (GameSettings.isSmallScale() && !game.getAds().isOnline()) {
            asset.getShareButton().setPosition(190, 170);
        } else {
            asset.getShareButton().setPosition(190, 145);
        }
    }

    @Override
    public Class<AccomplishedAchievementAssets> getDataClass() {
        return AccomplishedAchievementAssets.class;
    }


    @Override
    public void dispose() {
        // Disposing this screen switches the game back to the screen it replaced.
        game.setScreen(getPreviousScreen());
    }

    @Override
    public String getName() {
        return "CandyAccomplishedAchievementScreen";
    }
}
