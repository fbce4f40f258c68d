/*
 * Scene2d widget that draws one texture region sized by the global GameSettings.scale and adds
 * bounce-move helpers built from MoveTo with an overshoot interpolator. It serves as its own
 * action-completion listener, with an empty completed hook for subclasses, and returns null from
 * hit. Bounds and origin are set from the region in setRegion; getBounds later rebuilds the
 * rectangle without scaleX/scaleY.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Repeat;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public class SpriteWidget extends Widget implements RegionView, OnActionCompleted {
    /**
     * Most methods read this without a null check, so a region must be set before drawing or
     * measuring.
     */
    protected TextureRegion region;

    protected Rectangle bounds;

    public SpriteWidget() {

    }

    public SpriteWidget(TextureRegion region) {
        // The one-argument constructor starts at 90 degrees; the no-argument one sets neither
        // rotation nor region.
        rotation = 90f;
        setRegion(region);
    }

    public void moveToBounce(float x, float y, float duration) {
        MoveTo move = MoveTo.$(x, y, duration);
        // Tension 0.5 overshoots the target slightly before settling; the Slow variants use 1.5
        // for a larger overshoot. Completion is reported to this widget.
        move.setInterpolator(OvershootInterpolator.$(0.5f));
        move.setCompletionListener(this);
        action(move);
    }

    public void moveToBounce(float x, float y, float duration, OnActionCompleted action) {
        MoveTo move = MoveTo.$(x, y, duration);
        move.setInterpolator(OvershootInterpolator.$(0.5f));
        // The caller's listener replaces this widget, so completed here and in subclasses is not
        // run for this move.
        move.setCompletionListener(action);
        action(move);
    }

    public void moveToBounceSlow(float x, float y, float duration) {
        MoveTo move = MoveTo.$(x, y, duration);
        move.setInterpolator(OvershootInterpolator.$(1.5f));
        move.setCompletionListener(this);
        action(move);
    }

    public void moveToBounceSlow(float x, float y, float duration, OnActionCompleted action) {
        MoveTo move = MoveTo.$(x, y, duration);
        move.setInterpolator(OvershootInterpolator.$(1.5f));
        move.setCompletionListener(action);
        action(move);
    }

    /**
     * Bounds include scaleX/scaleY. The origin is the region's centre, relative to the widget.
     */
    public void setRegion(final TextureRegion region) {
        this.region = region;
        // A null region is stored but leaves the previous bounds and origin in place. Example: a
        // 64 × 32 region at GameSettings.scale 1 with scaleX 2 and scaleY 1 gives bounds 128 × 32
        // and origin (32, 16).
        if (this.region != null) {
            bounds = new Rectangle(x, y, scaleX * region.getRegionWidth() * GameSettings.scale,
                    scaleY * region.getRegionHeight() * GameSettings.scale);
            originX = region.getRegionWidth() * GameSettings.scale / 2f;
            originY = region.getRegionHeight() * GameSettings.scale / 2f;
        }
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        spriteBatch.draw(region, x, y, originX, originY, region.getRegionHeight() * GameSettings.scale,
                region.getRegionWidth() * GameSettings.scale, scaleX, scaleY, rotation, true);
    }

    public void playIntro() {
        originX = 10;
        originY = 10;

        RotateBy rotateBy = RotateBy.$(360, 5.0f);
        rotateBy.setCompletionListener(this);

        MoveTo m = MoveTo.$(200, 200, 0.1f);
        m.setCompletionListener(this);

        MoveTo m2 = MoveTo.$(202, 202, 0.1f);
        m2.setCompletionListener(this);

        // Each round moves to (200, 200), then (202, 202), scales up to 2 over a second and back
        // to 1 over a second, about 2.2 seconds; ten rounds run after a zero delay, with each
        // MoveTo reporting completion to this widget.
        Delay entry = Delay.$(
                Repeat.$(Sequence.$(m, m2, ScaleTo.$(2f, 2f, 1.0f), ScaleTo.$(1f, 1f, 1.0f)), 10), 0.0f);

        action(entry);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {

    }

    @Override
    public void touchDragged(float x, float y, int pointer) {

    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }

    @Override
    public void completed(Action action) {

    }

    @Override
    public float getWidth() {
        // Width and height use only GameSettings.scale, not scaleX/scaleY.
        return region.getRegionWidth() * GameSettings.scale;
    }

    @Override
    public float getHeight() {
        return region.getRegionHeight() * GameSettings.scale;
    }

    public float getOriginalWidth() {
        // Casts without checking, so a plain TextureRegion throws ClassCastException; returns the
        // pre-packing size scaled.
        return ((TextureAtlas.AtlasRegion) region).originalWidth * GameSettings.scale;
    }

    public float getOriginalHeight() {
        return ((TextureAtlas.AtlasRegion) region).originalHeight * GameSettings.scale;
    }

    @Override
    public TextureRegion getRegion() {
        return region;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getX() {
        return x;
    }

    public float getDrawX(boolean usingScale) {
        float tmp = x;
        // A position of exactly 0 on an atlas region means the packing offset is used instead:
        // offsetX 4 at GameSettings.scale 2 gives 8; any other x is returned unchanged.
        if (this.x == 0 && (region instanceof TextureAtlas.AtlasRegion)) {
            tmp = ((TextureAtlas.AtlasRegion) region).offsetX;
            tmp *= GameSettings.scale;
        }
        return tmp;
    }

    @Override
    public float getY() {
        return y;
    }

    public float getDrawY(boolean usingScale) {
        float tmp = y;
        if (this.y == 0 && (region instanceof TextureAtlas.AtlasRegion)) {
            tmp = ((TextureAtlas.AtlasRegion) region).offsetY;
            tmp *= GameSettings.scale;
        }
        return tmp;
    }

    public Rectangle getBounds() {
        // Builds a new rectangle on each call and replaces the field, leaving out scaleX/scaleY.
        bounds = new Rectangle(x, y, region.getRegionWidth() * GameSettings.scale,
                region.getRegionHeight() * GameSettings.scale);

        return bounds;
    }

    /**
     * Java picks this overload when the argument's static type is AtlasRegion. Here the origin is
     * relative to the widget and not shifted by x/y, as in the other overload.
     */
    public void setRegion(TextureAtlas.AtlasRegion region) {
        this.region = region;
        if (this.region != null) {
            bounds = new Rectangle(x, y, scaleX * this.region.getRegionWidth() * GameSettings.scale,
                    scaleY * this.region.getRegionHeight() * GameSettings.scale);
            originX = this.region.getRegionWidth() * GameSettings.scale / 2f;
            originY = this.region.getRegionHeight() * GameSettings.scale / 2f;
        }
    }

    @Override
    public void setScale(float scale) {
        // Scales both axes; getScale reports only scaleX.
        scaleX = scale;
        scaleY = scale;
    }

    @Override
    public float getScale() {
        return scaleX;
    }

    @Override
    public float getScaledHeight() {
        return scaleY;
    }

    @Override
    public float getScaledWidth() {
        return scaleX;
    }
}
