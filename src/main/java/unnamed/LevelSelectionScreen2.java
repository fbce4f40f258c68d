/*
 * Level selection screen for one world. It lays out the level buttons at indices 1 to 20 in a
 * wrapping grid, shows or hides each from the saved scores, and pushes a level's game screen when
 * a shown button is released on. The constructor runs layoutLevels and refreshLevels, so all 20
 * buttons must exist in resources by then. render draws the background, the world name centred in
 * a top panel, the buttons, and a back button centred at the bottom. onBack refreshes the buttons
 * so scores saved elsewhere appear.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.utils.IntMap;

public abstract class LevelSelectionScreen2<W extends GameWorld2<?, ?>, A extends GameAssets> extends
        AbstractScreen<W, A> {

    private static final String TAG = "LevelSelectionScreen";
    protected int worldId;

    public LevelSelectionScreen2(BaseGame game, GameScreen previousScreen, int worldId) {
        super(game);
        this.worldId = worldId;
        replacePrevious(previousScreen);
        layoutLevels();
        refreshLevels();
    }

    @Override
    public void updateLogic(float delta) {
    }

    @Override
    public void render(ScaledSpriteBatch batch, float delta, float elapsed) {
        batch.disableBlending();
        // Background is drawn with blending off, stretched to baseHeight by baseWidth, which this
        // code uses as the x and y extents; blending is turned back on for the panel and buttons.
        batch.draw(resources.background, 0, 0, GameSettings.baseHeight, GameSettings.baseWidth);
        batch.enableBlending();
        batch.draw(resources.panelRegion, GameSettings.baseHeight / 2 - resources.panelRegion.getRegionWidth() / 2,
                GameSettings.baseWidth - resources.panelRegion.getRegionHeight());
        // Title key is "world.name." plus the id, e.g. world.name.2. The text is wrapped to the
        // panel width and centred; y adds half the wrapped height to the panel's middle because
        // the font draws down from the given top.
        String text = resources.strings.getProperty("world.name." + worldId);
        TextBounds wrappedBounds = resources.font.getWrappedBounds(text, resources.panelRegion.getRegionWidth());
        resources.font.drawWrapped(batch, text, GameSettings.baseHeight / 2 - resources.panelRegion.getRegionWidth() / 2,
                GameSettings.baseWidth - resources.panelRegion.getRegionHeight() / 2 + wrappedBounds.height / 2,
                resources.panelRegion.getRegionWidth(), HAlignment.CENTER);
        for (int i = 1; i <= 20; i++) {
            resources.levelButtons.get(i).drawButton(batch, resources);
        }
        // Back button is re-centred horizontally at y 0 on every frame before it is drawn.
        resources.backButton.setPosition(
                GameSettings.baseHeight / 2 - resources.backButton.getWidth() / 2f, 0);
        batch.drawActor(resources.backButton);
    }

    @Override
    public void onTouchDown(int screenX, int screenY, int pointer, int button) {
    }

    @Override
    public void onTouchUp(int screenX, int screenY, int pointer, int button) {
        // Buttons 1..20 are hit-tested. A hit on a shown button opens the dialog for that
        // level and ends handling of this touch.
        for (int i = 1; i <= 20; i++) {
            if (!resources.levelButtons.get(i).isHidden()
                    && RectangleUtils.containsPointXY(resources.levelButtons.get(i).getBounds(),
                    touchPoint.x, touchPoint.y)) {
                game.pushScreen(createGameScreen(worldId, i));
                return;
            }
        }
        // Only reached when no shown level button was hit; the log prints raw screen coordinates,
        // not the unprojected touchPoint.
        if (GameSettings.debugEnabled) {
            Gdx.app.log(TAG, "pressed in x: " + Gdx.input.getX() + " y: " + Gdx.input.getY());
        }
        // A hit on the back button pushes the screen from createCreditsScreen.
        if (RectangleUtils.containsPointXY(resources.backButton.getBounds(), touchPoint.x, touchPoint.y)) {
            game.pushScreen(createCreditsScreen());
        }
    }

    @Override
    public void onTouchDragged(int screenX, int screenY, int pointer) {
    }

    /**
     * Places buttons left to right, starting 50 + 5 from the left with the top 150 below
     * baseWidth, stepping by width plus 10. The wrap test uses button 1's width. Example with
     * width 100 and baseHeight 480: buttons sit at x 55, 165 and 275. The next x would be 385, and
     * 385 + 100 > 480, so the fourth starts a row 115 lower at 55.
     */
    protected void layoutLevels() {
        float gap = 5f;
        float padding = gap;
        float x = padding;
        float yStart = 50 + 100;
        float yPadding = yStart;
        float width = resources.levelButtons.get(1).getWidth();
        BaseLevelButton b;
        for (int i = 1; i <= 20; i++) {
            b = resources.levelButtons.get(i);
            b.setPosition(50 + x, GameSettings.baseWidth - b.getHeight() - yPadding);
            x += b.getWidth() + 2 * gap;
            if (50 + x + width > GameSettings.baseHeight) {
                yPadding += 115;
                x = padding;
            }
        }
    }

    /**
     * Each level with an entry in the world's score map is shown with its timestamp and stars; the
     * others are hidden. mx ends as the highest scored index, and the level after it is shown,
     * marked dirty and given 0 stars. With no scores level 1 is unlocked; with scores for 1 and 5,
     * level 6 opens while 2 to 4 stay hidden; with 20 scored nothing extra opens.
     */
    protected void refreshLevels() {
        int mx = 0;
        BaseLevelButton b;
        for (int i = 1; i <= 20; i++) {
            b = resources.levelButtons.get(i);
            b.clearDirty();
            IntMap<Long> timestamps = game.getPreferences().getLevelScores(worldId);
            if (timestamps.get(i) != null) {
                b.show();
                b.setTimestamp(timestamps.get(i));
                b.setStars(game.getPreferences().getLevelStars(worldId, i));
                mx = i;
            } else {
                b.hide();
            }
        }
        // unlock the level after the last one played
        if (mx < 20) {
            b = resources.levelButtons.get(mx + 1);
            b.show();
            b.markDirty();
            b.setStars(0);
        }
    }

    @Override
    public void dispose() {
        // Disposing this screen pushes the screen from createCreditsScreen.
        game.pushScreen(createCreditsScreen());
    }

    @Override
    public void onBack() {
        // After the base back handling the buttons are refreshed, so levels scored meanwhile
        // appear.
        super.onBack();
        refreshLevels();
    }

}
