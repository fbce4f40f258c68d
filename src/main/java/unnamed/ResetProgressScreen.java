/*
 * Confirmation screen for resetting progress that needs a long press. Pressing the confirm label
 * (scoreLabel) records pressStart, and render fades that label out over three seconds while it is
 * held. Releasing on it after at least three seconds resets progress, shows a toast and returns to
 * the previous screen; the cancel label (timerLabel) returns without resetting. Every release
 * clears pressStart.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;

public class ResetProgressScreen extends CameraScreen {

    /**
     * Hold time needed before a release on the confirm label counts.
     */
    private static final long RESET_DELAY_MS = 3000;
    /**
     * -1 means no press in progress.
     */
    private long pressStart = -1;

    AnimatedSprite stage = new AnimatedSprite();

    @Override
    protected GameAssets createResources() {
        return getResources();
    }

    public ResetProgressScreen(final BaseGame game, final GameScreen parentScreen) {
        super(game, parentScreen);
        ((CandyAssets) resources).scoreLabel.setPosition(150, 280f);
        ((CandyAssets) resources).timerLabel.setPosition(150, 200f);
    }

    protected CandyAssets getResources() {
        return CandyAssets.getInstance();
    }

    @Override
    public void render(ScaledSpriteBatch batch, float deltaTime, float runtime) {
        super.render(batch, deltaTime, runtime);
        batch.draw(((CandyAssets) resources).buttonBgRegion, 0, 0);

        ((CandyAssets) resources).coinLabel.drawWrapped(batch,
                ((CandyAssets) resources).strings.getProperty("settings.sure"),
                0, 600, GameSettings.baseHeight,
                HAlignment.CENTER);
        ((CandyAssets) resources).font.drawWrapped(batch,
                ((CandyAssets) resources).strings.getProperty("settings.press.yes"),
                0, 450, GameSettings.baseHeight,
                HAlignment.CENTER);

        // the confirm button fades out while it is held down
        if (pressStart != -1) {
            // Alpha falls linearly with hold time: dt 0 gives 255, dt 1500 gives rate 0.5 and
            // alpha 127, and past 3000 the label is fully transparent.
            long dt = (System.currentTimeMillis() - pressStart);
            if (dt <= RESET_DELAY_MS) {
                float rate = Math.abs(1 - (float) dt / RESET_DELAY_MS);
                int alpha = Math.min((int) (255f * rate), 255);
                batch.setAlpha(alpha);
            } else {
                batch.setAlpha(0);
            }
        }
        ((CandyAssets) resources).scoreLabel.draw6(batch);
        // Opacity is restored so the cancel label and touch effect draw solid.
        batch.setAlpha(255);
        ((CandyAssets) resources).timerLabel.draw6(batch);
        stage.draw(batch, 1.0f);

    }

    @Override
    public final void touchDown(int x, int y, int pointer, int button) {
        super.touchDown(x, y, pointer, button);
        stage.setPosition(touchPoint.x, touchPoint.y);
        stage.finish();
    }

    @Override
    public void onTouchDown(int screenX, int screenY, int pointer, int button) {
        super.onTouchDown(screenX, screenY, pointer, button);
        if (RectangleUtils.containsPointXY(((CandyAssets) resources).scoreLabel.getBounds(), touchPoint.x, touchPoint.y)) {
            // The hold timer starts only when the press lands on the confirm label.
            pressStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onTouchUp(int x, int y, int pointer, int button) {
        super.onTouchUp(x, y, pointer, button);
        if (RectangleUtils.containsPointXY(((CandyAssets) resources).scoreLabel.getBounds(), touchPoint.x, touchPoint.y)) {
            if (pressStart != -1) {
                long dt = System.currentTimeMillis() - pressStart;
                // A release before 3000 ms only cancels the hold.
                if (dt >= RESET_DELAY_MS) {
                    game.getSettings().resetProgress();
                    String message = ((CandyAssets) resources).strings.getProperty("settings.resetProgress.finished");
                    game.getAds().showToast(message);
                    game.pushScreen(getPreviousScreen());
                }
            }
            pressStart = -1;
        }
        if (RectangleUtils.containsPointXY(((CandyAssets) resources).timerLabel.getBounds(), touchPoint.x, touchPoint.y)) {
            // The cancel label leaves without resetting.
            game.pushScreen(getPreviousScreen());
        }
        // Any release, even outside both labels, ends the hold, so the next press restarts the
        // timer.
        pressStart = -1;
    }

    @Override
    public String getName() {
        return "CandyResetProgressConfirmationScreen";
    }
}
