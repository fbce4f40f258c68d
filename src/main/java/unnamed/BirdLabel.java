/*
 * A centred text label that announces a power-up. show picks the missile or bomb string, then
 * flies the label up and back down while scaling it. Drawing is gated by the label's own visible
 * flag, which show sets and the completion callback clears.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateInterpolator;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;

public class BirdLabel extends TextLabel implements OnActionCompleted {
    private static final float SLIDE_TIME_IN = 0.7f;
    private static final float SLIDE_TIME_OUT = 0.5f;
    private boolean visible;
    final GameWorld owner;

    public BirdLabel(GameWorld world) {
        super(world.assets.font, "");
        this.owner = world;
        horizontalAlign = BitmapFont.HAlignment.CENTER;
    }

    public void show(int gridValue) {
        // Id 25 shows the missile text; every other id shows the bomb text.
        this.text = gridValue == 25 ? owner.assets.strings.getProperty("gamescreen.missile")
                : owner.assets.strings.getProperty("gamescreen.bomb");
        // Scale and position are reset first so a repeated show runs the same path from (50, 100).
        scaleX = baseScaleX;
        scaleY = baseScaleY;
        this.x = 50;
        this.y = 100;
        // Slides to (250, 350) with deceleration while growing to 1.5x over 0.7 s, then drops to
        // (230, 120) with acceleration while shrinking back over 0.5 s. The listener fires after
        // both steps.
        action(Sequence.$(Parallel.$(MoveTo.$(250, 350, SLIDE_TIME_IN).setInterpolator(DecelerateInterpolator.$(1.5f)),
                ScaleTo.$(baseScaleX * 1.5f, baseScaleY * 1.5f, SLIDE_TIME_IN)),
                Parallel.$(MoveTo.$(230, 120, SLIDE_TIME_OUT).setInterpolator(AccelerateInterpolator.$(1.5f)),
                        ScaleTo.$(baseScaleX, baseScaleY, SLIDE_TIME_OUT))).setCompletionListener(this));
        visible = true;
    }

    @Override
    public void draw(SpriteBatch sb, float parentAlpha) {
        if (visible) {
            super.draw(sb, parentAlpha);
        }
    }

    public void completed(Action which) {
        visible = false;
    }
}
