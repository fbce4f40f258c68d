/*
 * Draws the aiming trail as dots one world unit apart along the path that TrailPath.walk reports
 * from the projectile tip toward its target. Each segment callback goes through
 * TrailSegmentListener into drawSegment. lastPhase carries the leftover spacing from one segment
 * to the next, which keeps the dots evenly spaced across bends. phase advances with time and wraps
 * at 1, which moves the dot pattern along the path.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;

public class TrailRenderer
{
    private static final int MAX_SEGMENTS = 50;
    private static final float UNIT = 1.0f;
    private static final float STEP = 0.1f;
    private CandyAssets assets = CandyAssets.getInstance();
    private final GameWorld world;
    private final Projectile projectile;
    private float phase;
    private Vector2 from;
    private Vector2 to;
    private Vector2 step;
    private Vector2 cursor;
    float lastPhase;

    public TrailRenderer(final GameWorld world, final Projectile projectile)
    {
        this.phase = 0.0f;
        this.from = new Vector2();
        this.to = new Vector2();
        this.step = new Vector2();
        this.cursor = new Vector2();
        this.world = world;
        this.projectile = projectile;
    }

    public void render(final SpriteBatch batch, final float delta)
    {
        if (this.world.grid.trailEnabled)
        {
            // Wraps into [0, 1): phase 0.95 plus delta 0.1 gives 0.05, so the pattern moves one
            // dot spacing per second.
            this.phase += delta * 1.0f;
            this.phase %= 1.0f;
            this.lastPhase = this.phase;
            // set copies the values, which is needed because getTip and getTarget return the same
            // scratch vector.
            this.from.set(this.projectile.getTip());
            this.to.set(this.projectile.getTarget(0.0f, 50.0f));
            TrailPath.walk(this.world.getWorld(), this.from, this.to, GameConfig.halfSpeedOffset - 0.1f, new TrailSegmentListener(this, batch));
        }
    }

    /**
     * Places dots from pos along start to end until the cursor passes the segment length, then
     * returns the overshoot for the next segment. A length of 2.3 with pos 0.4 draws dots at 0.4
     * and 1.4, stops at 2.4 and returns 0.1.
     */
    final float drawSegment(final SpriteBatch batch, final Vector2 start, final Vector2 end, final float pos)
    {
        this.step.set(end).sub(start);
        final float len = end.dst(start);
        this.step.nor();
        this.cursor.set(start).add(this.step.x * pos, this.step.y * pos);
        this.step.nor().mul(1.0f);
        while (start.dst(this.cursor) < len)
        {
            this.drawDot(batch, this.cursor.x, this.cursor.y);
            this.cursor.add(this.step);
        }
        return end.dst(this.cursor);
    }

    private void drawDot(final SpriteBatch batch, final float x, final float y)
    {
        final AtlasRegion slot = this.assets.starsRegion;
        final float halfW = slot.getRegionWidth() * GameSettings.scale / 2.0f;
        final float halfH = slot.getRegionHeight() * GameSettings.scale / 2.0f;
        final float originX = UnitConverter.toWorld(halfW);
        final float originY = UnitConverter.toWorld(halfH);
        final float partW = UnitConverter.toWorld(halfW);
        final float partH = UnitConverter.toWorld(halfH);
        final float fullW = UnitConverter.toWorld(slot.getRegionWidth() * GameSettings.scale);
        final float fullH = UnitConverter.toWorld(slot.getRegionHeight() * GameSettings.scale);
        batch.draw(slot, x - originX, y - originY, partW, partH, fullW, fullH, 1.0f, 1.0f, 0.0f);
    }
}
