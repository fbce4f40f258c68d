/*
 * Bounded sprite with one uniform scale whose setPosition skips the parent's update and builds
 * bounds2 so the scaled box shares its centre with the unscaled region.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Scaled sprite whose bounds stay centered on the unscaled region
 */
public class CenteredSprite extends BoundedSprite {

    public CenteredSprite(TextureRegion region, float scale) {
        super(region);
        scaleX = scale;
        scaleY = scale;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;

        // bounding box updated and centered on the unscaled region
        updateBounds();
    }

    private void updateBounds() {
        // Ignores GameSettings.scale: a 64-pixel region at scale 1.5 gives a 96-wide box starting
        // 16 left of x, matching getCenterOffset's 48 - 32 = 16.
        bounds2 = new Rectangle(x + region.getRegionWidth() / 2 - (scaleX * region.getRegionWidth()) / 2,
                y + region.getRegionHeight() / 2 - (scaleY * region.getRegionHeight()) / 2,
                scaleX * region.getRegionWidth(), scaleY * region.getRegionHeight());
    }

    public float getCenterOffset() {
        return (scaleX * region.getRegionWidth()) / 2f - region.getRegionWidth() / 2;
    }

    public void draw9(SpriteBatch spriteBatch) {
        spriteBatch.draw(region, getX(), getY(), getWidth(), getHeight());
    }
}
