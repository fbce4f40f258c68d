/*
 * A score label taken from PopupQueue's pool and reused, so setup must run on each reuse to reset
 * its text, position, scale and animation. When the animation finishes, completed adds the amount
 * to the owner's elapsed score, refreshes its stage and hands the label back to the queue.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;

/* A score label that fades and scales in, fades out, and then adds its
 * amount to the owner's score.
 */
class ScorePopup extends TextLabel implements OnActionCompleted {
    private static final float FADE_IN_DURATION = .4f;

    private static final float FADE_OUT_DURATION = .8f;

    final StatusManager owner;

    private int amount;

    public ScorePopup(StatusManager owner) {
        super(CandyAssets.getInstance().scoreFont, "");
        this.owner = owner;
    }

    public ScorePopup(StatusManager status, int amount, float x, float y) {
        this(status, amount, x, y, 0);
    }

    public ScorePopup(StatusManager status, int amount, float x, float y, float delay) {
        super(CandyAssets.getInstance().scoreFont, "");
        this.owner = status;
        this.horizontalAlign = BitmapFont.HAlignment.RIGHT;
        setup(amount, x, y, delay);
    }

    /**
     * x and y arrive in world units and are converted to pixels. The label starts at half scale.
     * After the delay it fades in while growing to full scale over 0.4 s, waits 0.1 s (0.8 ×
     * 0.125), then fades out over 0.2 s (0.8 × 0.25), so a 0.5 s delay ends at 1.2 s.
     */
    public void setup(int amount, float x, float y, float delay) {
        this.amount = amount;
        this.text = "+" + amount;
        this.x = UnitConverter.toPixels(x);
        this.y = UnitConverter.toPixels(y);
        this.scaleX = baseScaleX / 2;
        this.scaleY = baseScaleY / 2;

        this.action(Sequence.$(
                Delay.$(FadeIn.$(0), delay),

                Parallel.$(FadeIn.$(FADE_IN_DURATION).setInterpolator(DecelerateInterpolator.$(1.5f)),
                        ScaleTo.$(baseScaleX, baseScaleY, FADE_IN_DURATION).setInterpolator(DecelerateInterpolator.$(1.5f))),

                Delay.$(Parallel.$(FadeOut.$(FADE_OUT_DURATION * .25f).setInterpolator(DecelerateInterpolator.$(.8f))), FADE_OUT_DURATION * .125f)
        ).setCompletionListener(this));
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        super.draw(batch, alpha);
    }

    @Override
    public void completed(Action source) {
        // The score is counted only here, when the animation ends, so elapsed trails the popup by
        // its whole duration.
        owner.elapsed += amount;
        owner.updateStage();
        owner.popups.release(this);
    }

}
