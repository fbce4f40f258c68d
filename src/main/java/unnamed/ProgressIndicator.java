/*
 * Region view that draws itself and holds an integer percent value.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ProgressIndicator extends RegionView {
    int getPercent();
    void setPercent(int value);
    void draw(SpriteBatch sbatch);
}
