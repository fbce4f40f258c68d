/*
 * Progress indicator that fans rays of one region around its position, one every step degrees,
 * drawing only the share given by the percent value and tinting each ray along a colour ramp.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Procedural rays drawn in a circle, as many as the current percent allows
 */
public class RotatingRaysActor extends IndexedActor {

    private int step = 0;
    private float radius = 0;
    private TextureRegion rayRegion;

    public RotatingRaysActor(TextureRegion region, int step) {
        rayRegion = region;
        this.step = step;
        radius = Math.max(region.getRegionHeight(), region.getRegionWidth())*2;
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        // step must be non-zero; with step 10 there are 36 rays, delta is 1 / 12, and 50 percent
        // draws 18.
        int total = 360 / step;

        float red = 1f;
        float green = 0f;
        float blue = 0f;
        float delta = 1f / (total / 3);

        Color currentColor = spriteBatch.getColor();
        int render = (total * value) / 100;

        for (int i = 0; i < render; i++) {
            // Colour goes from red to yellow as green rises, then to green as red falls, then adds
            // blue up to 0.4.
            if (green < 1.0f) {
                green += delta;
                if (green > 1.0f) {
                    green = 1.0f;
                }
            } else if (red > 0.0f) {
                red -= delta;
                if (red < 0.0f) {
                    red = 0.0f;
                }
            } else {
                blue += delta;
                if (blue > .4f) {
                    blue = .4f;
                }
            }
            spriteBatch.setColor(red, green, blue, 1.0f);
            // Each ray is drawn 16 × 182 around its bottom-left corner and rotated i × step
            // degrees.
            spriteBatch.draw(rayRegion, getX(), getY(), 0, 0, 16, 182, scale, scale, i * step);
        }

        spriteBatch.setColor(currentColor);
    }

    @Override
    public float getWidth() {
        return radius * scale;
    }
}
