/*
 * Flies a sparkle sprite to a target, waits, plays a burst effect over it, and then blows it up
 * and fades it out. popIn starts the flight. act counts time and, once elapsed passes triggerTime,
 * sets triggered, restarts the count and plays a sound. While triggered, draw advances and paints
 * the effect until the effect reports finished at the current elapsed time, then resets it and
 * starts fadeOutAfter(0.5). Before triggering, draw shows a static sparkle frame centred on the
 * sprite. Completions of its own sequences go to the callback set by setOnCompleted.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

public class SparkleSprite extends SpriteWidget {


    private float targetX;
    private float targetY;
    private float startDelay = 1;
    final ScaledAnimation effects;
    private boolean finished;
    private float elapsed;
    private float fadeDelay;
    private float triggerTime;
    private boolean triggered;
    private OnActionCompleted onCompleted;
    private TextureAtlas.AtlasRegion sparkleRegion;

    public SparkleSprite(TextureRegion region, float targetX, float targetY, float delay) {
        super(region);
        this.targetX = targetX;
        this.targetY = targetY;
        this.scaleX = 1;
        this.scaleY = 1;
        this.startDelay = delay;
        effects = CandyAssets.getInstance().homeAssets;
        // Fetched once in the constructor using sparkleIndex, so a later change to that index does
        // not change this region.
        sparkleRegion = CandyAssets.getInstance().regionCache.getRegion(GameConfig.sparkleIndex, 8);
    }


    public SparkleSprite(TextureRegion region, float targetX, float targetY) {
        this(region, targetX, targetY, 1);
    }


    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (visible) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(region, x, y, originX, originY, region.getRegionHeight() * GameSettings.scale, region.getRegionWidth() * GameSettings.scale, scaleX, scaleY, rotation, true);
            batch.setColor(Color.toFloatBits(0xff, 0xff, 0xff, 0xff));
            // The batch must be a ScaledSpriteBatch while the effect plays, because the effect is
            // drawn through that type.
            if (triggered) {
                if (!effects.isFinishedAt(elapsed)) {
                    // The effect is stepped here in draw with the graphics delta, while the finish
                    // test uses elapsed, which advances in act.
                    effects.update(Gdx.graphics.getDeltaTime());
                    effects.draw(((ScaledSpriteBatch) batch), x + this.getWidth() / 2, y + this.getHeight() / 2);
                } else {
                    triggered = false;
                    finished = true;
                    effects.reset();
                    // finished stays true afterwards, so neither the trigger in act nor the static
                    // sparkle runs again; elapsed restarts at zero.
                    fadeOutAfter(.5f);
                    elapsed = 0;
                }
            } else if (!finished) {
                Vector2 vector2 = offsetFor(GameSettings.sparkleIndex);
                float height = sparkleRegion.getRegionHeight() * GameSettings.scale;
                float width = sparkleRegion.getRegionWidth() * GameSettings.scale;
                // Centres the packed region on the sprite: sprite centre, minus half the original
                // size, plus the packing offset and the per-index offset; for example, x 100,
                // width 40, originalWidth 20 and offsetX 3 at scale 1 give 120 - 10 + 3 = 113.
                float x = this.x + getWidth() / 2 - sparkleRegion.originalWidth*GameSettings.scale/2 + sparkleRegion.offsetX*GameSettings.scale + vector2.x;
                float y = this.y + getHeight() / 2 - sparkleRegion.originalHeight*GameSettings.scale/2 + sparkleRegion.offsetY*GameSettings.scale + vector2.y;
                batch.draw(sparkleRegion, x, y, width / 2, height / 2, width, height, 1, 1, 0);
            }
        }
    }

    /**
     * Offset applied to the sparkle for the given index; the per-index values are reset to zero before returning.
     */
    private Vector2 offsetFor(int i) {
        Vector2 offset = new Vector2();
        switch (i) {
            case 1:
                offset.x = 14; offset.y = 10;
                break;
            case 2:
                offset.x = 7; offset.y = 10;
                break;
            case 3:
                offset.x = 2; offset.y = 10;
                break;
            case 4:
                offset.x = 2; offset.y = 10;
                break;
            case 5:
                offset.x = 11; offset.y = 15;
                break;
            case 6:
                offset.x = 2; offset.y = 10;
                break;
            case 7:
                offset.x = 5; offset.y = 10;
                break;
        }
        offset.x = 0; offset.y = 0;
        return offset;
    }

    @Override
    public void act(float delta) {
        elapsed = elapsed + delta;
        // elapsed counts from the first act call, not from popIn, so triggerTime is measured from
        // when the sprite first acts.
        if (!triggered && !finished && elapsed > triggerTime) {
            triggered = true;
            elapsed = 0;
            SoundManager.getInstance().playSound(CandyAssets.getInstance().gemHitsCrownSound);
        }
        super.act(delta);

    }

    public void setStartDelay(float delay) {
        this.startDelay = delay;
        popIn();
    }

    public void popIn() {
        visible = true;
        Action popIn = Sequence.$(Delay.$(MoveTo.$(x, y, 0).setCompletionListener(this), startDelay),
                Parallel.$(MoveTo.$(targetX, targetY, 0.5f), ScaleTo.$(1, 1, .5f), FadeIn.$(.5f))
        ).setCompletionListener(this);
        action(popIn);
    }

    public void setTriggerTime(float triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void fadeOutAfter(float delay) {
        this.fadeDelay = delay;
        fadeOut();
    }

    public void fadeOut() {
        Action fadeOut = Sequence.$(Delay.$(MoveTo.$(x, y, 0).setCompletionListener(this), fadeDelay),
                Parallel.$(MoveTo.$(targetX, targetY, .5f), ScaleTo.$(20, 20, .5f), FadeOut.$(.5f))
        ).setCompletionListener(this);
        action(fadeOut);
    }

    @Override
    public void completed(Action source) {

        // There is no else here, so a MoveTo on a BadgeSprite both starts popIn and plays the
        // arrival sound.
        if (source.getTarget() instanceof BadgeSprite) {
            popIn();
        }
        if (source instanceof MoveTo) {
            SoundManager.getInstance().playSound(CandyAssets.getInstance().gemInSound);
        } else if (source instanceof Sequence) {
             // The sequences from popIn and fadeOut each reach the callback once when they run.
             onCompleted.completed(source);
        }
    }

    public void wobble() {
        action(Sequence.$(MoveTo.$(x - 3, y + 3, .05f), MoveTo.$(x, y, .05f)));
    }

    public void setOnCompleted(OnActionCompleted onCompleted) {
        this.onCompleted = onCompleted;
    }


}
