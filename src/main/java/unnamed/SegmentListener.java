package unnamed;

import com.badlogic.gdx.math.Vector2;

/**
 * Receives each straight piece of the aim line that TrailPath walks.
 */
public interface SegmentListener {

    /**
     * @param from     start of the piece
     * @param to       end of the piece (where it hit something, or its full length)
     * @param hit      the hit point, or null when nothing was hit
     * @param userData user data of the hit body, or null
     */
    void onSegment(Vector2 from, Vector2 to, Vector2 hit, Object userData);
}
