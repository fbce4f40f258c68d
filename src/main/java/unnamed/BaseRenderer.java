/*
 * Base transition that stores the completion context from begin so subclasses can run it when they
 * finish; the camera argument is ignored.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;

public abstract class BaseRenderer<A extends GameAssets> implements Transition<A> {
    protected RenderContext viewport;

    @Override
    public void begin(Camera camera, RenderContext viewport) {
        this.viewport = viewport;
    }
}
