package unnamed;

import com.badlogic.gdx.math.Vector2;

/**
 * How the candy board moves: HexGrid holds one and maps cells through it between board and screen.
 */
public interface BoardStrategy {

    void update(float delta, int activeCount);

    Vector2 toLocal(Vector2 v);

    Vector2 toWorld(Vector2 v);

    void incrementFrame();

    void setOffset(Vector2 pivot);

    Vector2 getOffset();

    float getRotation();

    void onHit();

    void onCollide(Bird bird);

    float getPosY();

    void stop();

    void translate(float dx, float dy);

    void reset();

    float getHeight();

    void onLand();
}
