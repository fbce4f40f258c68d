/*
 * Forwards each segment from TrailPath.walk to TrailRenderer.drawSegment and writes the returned
 * overshoot back to lastPhase, so the next segment starts where the spacing left off.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

class TrailSegmentListener implements SegmentListener
{
    final TrailRenderer owner;
    final SpriteBatch batch;

    TrailSegmentListener(final TrailRenderer owner, final SpriteBatch batch) {
        this.owner = owner;
        this.batch = batch;
    }

    @Override
    public void onSegment(final Vector2 from, final Vector2 to, final Vector2 hit, final Object userData) {
        this.owner.lastPhase = this.owner.drawSegment(this.batch, from, to, this.owner.lastPhase);
    }
}
