package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Walks the aim line through the physics world: straight pieces that bounce off the side walls
 * and end at the first other body they reach.
 */
final class TrailPath {

    private static final int MAX_BOUNCES = 4;

    private TrailPath() {
    }

    /**
     * Reports each piece from start to end to the listener. The line keeps the length from "from"
     * to "to" in total; a piece that reaches a body stops radius short of it.
     */
    static void walk(World world, Vector2 from, Vector2 to, float radius, SegmentListener listener) {
        Vector2 start = new Vector2(from);
        Vector2 dir = new Vector2(to).sub(from);
        float length = dir.len();
        if (length == 0) {
            return;
        }
        dir.nor();
        for (int bounce = 0; bounce <= MAX_BOUNCES && length > 0; bounce++) {
            Vector2 end = new Vector2(dir).mul(length).add(start);
            ClosestHit hit = new ClosestHit();
            world.rayCast(hit, start, end);
            if (hit.fixture == null) {
                listener.onSegment(start, end, null, null);
                return;
            }
            float travelled = Math.max(0, start.dst(hit.point) - radius);
            Vector2 stop = new Vector2(dir).mul(travelled).add(start);
            Object userData = hit.fixture.getBody().getUserData();
            listener.onSegment(start, stop, hit.point, userData);
            if (!(userData instanceof BoundBody) || !isSideWall((BoundBody) userData)) {
                return;
            }
            dir.x = -dir.x;
            length -= travelled;
            start = stop;
        }
    }

    private static boolean isSideWall(BoundBody bound) {
        return bound.getSide() == BoundBody.SIDE_EAST || bound.getSide() == BoundBody.SIDE_WEST;
    }

    /** Keeps the nearest fixture the ray crosses. */
    private static final class ClosestHit implements RayCastCallback {
        Fixture fixture;
        Vector2 point;

        @Override
        public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
            this.fixture = fixture;
            this.point = point;
            return fraction;
        }
    }
}
