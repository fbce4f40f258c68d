/*
 * Flies a coin image from where it stands to a target point, and later blows it up and fades it
 * out, playing sounds at each stage. popIn and fadeOut each build a sequence: a delayed
 * zero-length move, whose completion plays the arrival sound, followed by a parallel move, scale
 * and fade. Completion of the whole sequence reports to the registered callback and plays the hit
 * sound. A completion from an action on a BadgeSprite starts popIn, which lets a coin follow the
 * crown's intro.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

public class CoinSprite extends SpriteWidget {


    private float targetX;
    private float targetY;
    private float moveDelay = 1;
    final ScaledAnimation effects;
    private boolean animating;
    private boolean done;
    private float elapsed;
    private float delay;
    private OnActionCompleted onCompleted;

    public CoinSprite(TextureRegion region, float targetX, float targetY,float delay) {
        super(region);
        this.targetX = targetX;
        this.targetY = targetY;
        this.scaleX = 1;
        this.scaleY = 1;
        // The delay passed here is the pause popIn waits before flying, not the fadeOut delay.
        this.moveDelay = delay;
        effects = CandyAssets.getInstance().homeAssets;
    }


    public CoinSprite(TextureRegion region, float targetX, float targetY) {
        this(region, targetX, targetY, 1);
    }


    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (visible) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(region, x, y, originX, originY, region.getRegionHeight() * GameSettings.scale, region.getRegionWidth() * GameSettings.scale, scaleX, scaleY, rotation, true);
            batch.setColor(Color.toFloatBits(0xff, 0xff, 0xff, 0xff));
        }
    }

    @Override
    public void act(float delta) {
        elapsed = elapsed + delta;

        super.act(delta);

    }

    public void setDelay(float delay) {
        this.moveDelay = delay;
        // Starts the flight right away with the new pause; for example, setDelay(0.5f) keeps the
        // coin still for 0.5 s, then moves it to the target over 0.3 s.
        popIn();
    }

    public void popIn() {
        visible = true;
        Action popIn = Sequence.$(Delay.$(MoveTo.$(x, y, 0).setCompletionListener(this), moveDelay),
                Parallel.$(MoveTo.$(targetX, targetY, 0.3f), ScaleTo.$(1, 1, .3f), FadeIn.$(.3f))
        ).setCompletionListener(this);
        action(popIn);
    }

    public void fadeOutAfter(float delay) {
        this.delay = delay;
        fadeOut();
    }

    public void fadeOut() {
        // Scales to 20 and fades over 0.8 s while moving to the target, so the coin swells and
        // vanishes; the pause before it is whatever fadeOutAfter last stored, or zero if that was
        // never called.
        Action fadeOut = Sequence.$(Delay.$(MoveTo.$(x, y, 0).setCompletionListener(this), delay),
                Parallel.$(MoveTo.$(targetX, targetY, .8f), ScaleTo.$(20, 20, .8f), FadeOut.$(.8f))
        ).setCompletionListener(this);
        action(fadeOut);
    }

    @Override
    public void completed(Action source) {

        // The target test comes first, so any action on a BadgeSprite starts the flight even when
        // that action is a MoveTo or Sequence.
        if (source.getTarget() instanceof BadgeSprite) {
            popIn();
        } else if (source instanceof MoveTo) {
            SoundManager.getInstance().playSound(CandyAssets.getInstance().gemInSound);
        } else if (source instanceof Sequence) {
             onCompleted.completed(source);
             SoundManager.getInstance().playSound(CandyAssets.getInstance().gemHitsCrownSound);
        }
    }

    public void wobble() {
        action(Sequence.$(MoveTo.$(x - 3, y + 3, .05f), MoveTo.$(x, y, .05f)));
    }

    public void setOnCompleted(OnActionCompleted onCompleted) {
        this.onCompleted = onCompleted;
    }


}
