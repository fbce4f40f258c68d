/*
 * Drawable launcher view whose angle is in radians. draw layers a fixed slot region, an optional
 * icon chosen by layerColor, and then either the base region or two animation frames, each rotated
 * by degrees(angle) - 90. localToWorld rotates local points by the same amount about an origin
 * cached on first use, and getTip and getTarget feed TrailRenderer through it. advance,
 * startAnimation and reset drive stateTime and the animating flag, and setTrail has to be called
 * before draw runs while animating.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Projectile extends BasicRegionView
{
    private static final int TOP_OFFSET = 12;
    private static final int SIDE_OFFSET = 28;
    private static float scale2 = 1.4f;
    private ScaledAnimation trail;
    private float regionX;
    private float regionY;
    private CandyAssets assets;
    /**
     * In radians: π/2 points up and gives a draw rotation of 0, since toDegrees(π/2) - 90 = 0.
     */
    public float angle;
    private float stateTime;
    private boolean animating;
    private Vector2 scratch;
    private float originX;
    private float originY;

    public Projectile(final TextureRegion region)
    {
        super(region);
        this.angle = 90.0f;
        this.assets = CandyAssets.getInstance();
        this.stateTime = 0.0f;
        this.animating = false;
        this.scratch = new Vector2();
        // -1 marks the origin as not yet computed.
        this.originX = -1.0f;
        this.originY = -1.0f;
    }

    public void advance(final float stateTime) {
        this.stateTime += stateTime;
    }

    public void startAnimation()
    {
        this.animating = true;
        this.stateTime = 0.0f;
    }

    public boolean isActive() {
        return true;
    }

    public void draw(final SpriteBatch batch, final int layerColor) {
        final AtlasRegion slot = this.assets.shopIconRegion;
        final float slotX = UnitConverter.toWorld(this.getX());
        final float dirX = 1.0f * (float)Math.cos(this.angle);
        batch.draw(slot, slotX + dirX, UnitConverter.toWorld(this.getY() - 25.0f), UnitConverter.toWorld(this.assets.shopIconRegion.getRegionWidth() * GameSettings.scale), UnitConverter.toWorld(this.assets.shopIconRegion.getRegionHeight() * GameSettings.scale));

        if (layerColor != -1) {
            final TextureRegion icon = this.assets.regionCache.getRegion(GameConfig.currentWorld, layerColor);
            // Centers the icon over the region: a region 56 px wide and an icon 20 px wide at
            // scale 1 give getX() + 28 - 10.
            regionX = this.getX() + this.getRegion().getRegionWidth() * GameSettings.scale / 2.0f - icon.getRegionWidth() * GameSettings.scale / 2.0f;
            // localToWorld also reads regionY when it caches its origin, so draw with a layer
            // colour has to run before the first localToWorld call; until then regionY is 0.
            regionY = this.getTop();
            batch.draw(icon,
                    UnitConverter.toWorld(regionX),
                    UnitConverter.toWorld(regionY),
                    UnitConverter.toWorld(icon.getRegionWidth() * GameSettings.scale / 2.0f),
                    UnitConverter.toWorld(icon.getRegionHeight() * GameSettings.scale / 2.0f),
                    UnitConverter.toWorld(icon.getRegionWidth() * GameSettings.scale),
                    UnitConverter.toWorld(icon.getRegionHeight() * GameSettings.scale),
                    1.0f, 1.0f, (float)Math.toDegrees(this.angle) - 90.0f);
        }

        if (this.animating) {
            // The flag is cleared once the trail has finished, but this frame still draws the
            // animation; the base region returns on the next draw.
            if (this.trail.isFinishedAt(this.stateTime)) {
                this.animating = false;
            }
            final TextureRegion frame = this.assets.bonusSprite.getKeyFrame(this.stateTime, false);
            batch.draw(frame, UnitConverter.toWorld(this.getX() + this.getWidth() / 2.0f - frame.getRegionWidth() / 2), UnitConverter.toWorld(this.getY() + this.getHeight()), UnitConverter.toWorld(this.getWidth() / 2.0f), 1.0f + -UnitConverter.toWorld(this.getHeight()), UnitConverter.toWorld(frame.getRegionWidth() * GameSettings.scale), UnitConverter.toWorld(frame.getRegionHeight() * GameSettings.scale), 1.0f, 1.0f, (float)Math.toDegrees(this.angle) - 90.0f);

            final TextureRegion glow = this.trail.getKeyFrame(this.stateTime, false);
            batch.draw(glow, UnitConverter.toWorld(this.getX()), UnitConverter.toWorld(this.getY()), UnitConverter.toWorld(glow.getRegionWidth() * GameSettings.scale / 2.0f), 1.0f, UnitConverter.toWorld(glow.getRegionWidth() * GameSettings.scale), UnitConverter.toWorld(glow.getRegionHeight() * GameSettings.scale), 1.0f, 1.0f, (float)Math.toDegrees(this.angle) - 90.0f);
        }
        else {
            batch.draw(region, UnitConverter.toWorld(this.getX()), UnitConverter.toWorld(this.getY()), UnitConverter.toWorld(this.getWidth() / 2.0f), 1.0f, UnitConverter.toWorld(region.getRegionWidth() * GameSettings.scale), UnitConverter.toWorld(region.getRegionHeight() * GameSettings.scale), 1.0f, 1.0f, (float)Math.toDegrees(this.angle) - 90.0f);
        }
    }

    /**
     * In pixel units before toWorld; 12 and 28 equal TOP_OFFSET and SIDE_OFFSET.
     */
    public float getTop() {
        return this.getY() + 12.0f;
    }

    public float getRight() {
        return this.getX() + 28.0f;
    }

    public void reset() {
        this.stateTime = 0.0f;
        this.animating = false;
    }

    public Vector2 getTip() {
        return this.localToWorld(0.0f, scale2);
    }

    public Vector2 getTarget(final float dx, final float dy) {
        return this.localToWorld(0.0f + dx, this.getTop() + 100.0f);
    }

    /**
     * Rotates (dx, dy) by degrees(angle) - 90 and adds the cached origin. With angle π/2 the
     * rotation is 0, so (0, 1.4) lands 1.4 above the origin. The origin is computed once and
     * reused, and the same scratch vector is returned on every call, so callers must copy it
     * before calling again.
     */
    public Vector2 localToWorld(final float dx, final float dy) {
        if (this.originX == -1.0f) {
            this.originX = UnitConverter.toWorld(this.getX() + this.getWidth() / 2.0f);
            this.originY = UnitConverter.toWorld(this.regionY);
        }
        this.scratch.set(dx, dy);
        // angle is in radians; convert to degrees relative to pointing up
        final float deg = this.angle * 57.295776f - 90.0f;
        this.scratch.rotate(deg);
        this.scratch.add(this.originX, this.originY);
        return this.scratch;
    }

    public void setTrail(final ScaledAnimation trail) {
        this.trail = trail;
    }

    public void setRegion(final AtlasRegion region) {
        this.region = region;
    }
}
