/*
 * Ten-step tutorial pager: each page shows a section heading, a step image and navigation art from
 * TutorialAssets, a step counter and the step's text. step runs from 1 to 10; next wraps from 10
 * to 1 while previous stops at 1. process stores the loaded TutorialAssets in preview and render
 * dereferences it, so process must run before the first render. Back and dispose both return to
 * the screen given to the constructor.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.Rectangle;

public class HowToPlayScreen extends AbstractScreen implements TypedHandler<TutorialAssets> {
    private TutorialAssets preview;
    /**
     * 1-based and kept in 1..10; it selects the image, the counter, the heading and the
     * howtoplay.step.N text.
     */
    private int step = 1;
    /**
     * Hit areas of the next and previous arrows, both 50 by 70 on the same row.
     */
    private Rectangle nextButtonBounds = new Rectangle(390, 56, 50, 70);
    private Rectangle prevButtonBounds = new Rectangle(199, 56, 50, 70);
    AnimatedSprite ripple = new AnimatedSprite();

    public HowToPlayScreen(BaseGame game, GameScreen previousScreen) {
        super(game);
        this.previousScreen = previousScreen;
        ((CandyAssets) resources).backButton.setPosition(35, 46);
        initProfiler();
    }

    @Override
    protected CandyAssets createResources() {
        return CandyAssets.getInstance();
    }

    @Override
    protected void updateLogic(final float timestep) {

    }

    @Override
    public void dispose() {
        game.pushScreen(previousScreen);
    }

    @Override
    public void onTouchUp(final int x, final int y, final int pointer, final int button) {
        if (RectangleUtils.containsPointXY(nextButtonBounds, touchPoint.x, touchPoint.y)) {
            // Next wraps: 9 goes to 10, and 10 goes back to 1.
            if (step == 10) {
                step = 1;
            }
            else {
                step++;
            }
        }
        else if (RectangleUtils.containsPointXY(prevButtonBounds, touchPoint.x, touchPoint.y)) {
            // Previous does not wrap; at 1 a tap does nothing.
            if (step != 1) {
                step--;
            }
        }
        else if (RectangleUtils.containsPointXY(((CandyAssets) resources).backButton.getBounds(), touchPoint.x, touchPoint.y)) {
            // Back pushes the stored previousScreen instance itself.
            game.pushScreen(previousScreen);
        }
    }

    @Override
    public void render(final ScaledSpriteBatch spriteBatch, final float timestep, final float livetime) {
        // The back button is set to 35, 46 again every frame, because the kingdom, selector and
        // settings screens move the same shared sprite elsewhere.
        spriteBatch.drawAtlasRegion(((CandyAssets) resources).buttonBgRegion);

        ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, ((CandyAssets) resources).strings.getProperty("howToPlay.instructions"), 0, 760, GameSettings.baseHeight, HAlignment.CENTER);
        ((CandyAssets) resources).backButton.setPosition(35, 46);
        ((CandyAssets) resources).backButton.draw6(spriteBatch);
        drawStepText(spriteBatch);
        spriteBatch.drawAtlasRegion(preview.getImageRegion(step));
        spriteBatch.drawAtlasRegion(preview.getNavigationRegion());
        // The counter reads like "3/10", centred in a 140-wide box.
        final String text = step + "/10";
        ((CandyAssets) resources).titleFont.drawWrapped(spriteBatch, text, 250, 120, 140, HAlignment.CENTER);

        // The key is built from the number, e.g. step 7 reads howtoplay.step.7.
        String stepText = ((CandyAssets) resources).strings.getProperty("howtoplay.step." + step);

        ((CandyAssets) resources).bodyFont.drawWrapped(spriteBatch, stepText, 40, 580, 400, HAlignment.CENTER);
        ripple.draw(spriteBatch, 1f);
    }

    @Override
    public final void touchDown(final int x, final int y, final int pointer, final int button) {
        // Every touch restarts the ripple at the touch point.
        super.touchDown(x, y, pointer, button);
        ripple.setPosition(touchPoint.x, touchPoint.y);
        ripple.finish();
    }

    /**
     * Headings group the steps: 1 to 4 basics, 5 and 6 launching, then one heading each for 7 to
     * 10; a step outside 1..10 would leave the empty string to draw.
     */
    protected void drawStepText(final ScaledSpriteBatch spriteBatch) {
        String stepText = "";

        switch (step) {
            case 1:
            case 2:
            case 3:
            case 4:
                stepText = ((CandyAssets) resources).strings.getProperty("howToPlay.basics");
                break;

            case 5:
            case 6:
                stepText = ((CandyAssets) resources).strings.getProperty("howToPlay.launching");
                break;

            case 7:
                stepText = ((CandyAssets) resources).strings.getProperty("howToPlay.creamyBomb");
                break;

            case 8:
                stepText = ((CandyAssets) resources).strings.getProperty("howToPlay.sweetMissile");
                break;

            case 9:
                stepText = ((CandyAssets) resources).strings.getProperty("howToPlay.pathfinder");
                break;

            case 10:
                stepText = ((CandyAssets) resources).strings.getProperty("howToPlay.roofPusher");
                break;
        }

        ((CandyAssets) resources).coinsFont.drawWrapped(spriteBatch, stepText, 0, 650, GameSettings.baseHeight, HAlignment.CENTER);
    }

    @Override
    protected GameScreen createStartScreen() {
        return new MainMenuScreen(game);
    }

    @Override
    public Class<TutorialAssets> getDataClass() {
        return TutorialAssets.class;
    }

    @Override
    public void process(final AssetGroup data) {
        // preview stays null until this runs.
        preview = (TutorialAssets) data;
    }

    @Override
    public boolean isAdAvailable() {
        return false;
    }

    @Override
    public String getName() {
        return "CandyTutorialScreen";
    }
}
