/*
 * Horizontal slider that draws a background, a fill proportional to fillFraction, and an optional
 * marker at the fill's end clamped inside the bar. fillFraction is read as a percent of the inner
 * length. bounds is sized in the constructor and reset by setPosition. getBounds exposes that same
 * Rectangle object.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A slider bar used for volume levels.
 */
public class SliderBar extends BasicRegionView {

    Rectangle bounds;
    private float fillFraction = 0f;
    private TextureRegion background;
    private TextureRegion fill;
    private TextureRegion startCap;
    private TextureRegion endCap;
    private TextureAtlas.AtlasRegion marker;
    private float insetX;
    private float insetY;

    public SliderBar(TextureAtlas.AtlasRegion background, TextureAtlas.AtlasRegion fill,
                     TextureAtlas.AtlasRegion startCap, TextureAtlas.AtlasRegion endCap,
                     float insetX, float insetY) {
        super();
        this.background = background;
        this.fill = fill;
        this.startCap = startCap;
        this.endCap = endCap;
        region = this.background;

        bounds = new Rectangle(x, y, region.getRegionWidth(),
                region.getRegionHeight());

        this.insetX = insetX;
        this.insetY = insetY;
        // Replaces the rectangle built above with one 1.5 times the background size. setPosition
        // later resets it to the region width and twice the region height.
        bounds = new Rectangle(x, y, this.background.getRegionWidth() * 1.5f,
                this.background.getRegionHeight() * 1.5f);
    }

    public SliderBar(TextureAtlas.AtlasRegion background, TextureAtlas.AtlasRegion fill,
                     TextureAtlas.AtlasRegion startCap, TextureAtlas.AtlasRegion endCap) {
        // Default insets of 8 and 9 place the fill inside the background; no marker is drawn.
        this(background, fill, startCap, endCap, 8f, 9f);
    }

    public SliderBar(TextureAtlas.AtlasRegion background, TextureAtlas.AtlasRegion fill,
                     TextureAtlas.AtlasRegion startCap, TextureAtlas.AtlasRegion endCap,
                     TextureAtlas.AtlasRegion marker, float insetX, float insetY) {
        this(background, fill, startCap, endCap, insetX, insetY);
        this.marker = marker;
    }

    public void setFillFraction(float fraction) {
        this.fillFraction = fraction;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        bounds.set(x, y, region.getRegionWidth(),
                region.getRegionHeight() * 2);
    }

    public void draw(SpriteBatch batch) {
        batch.draw(background, getX(), getY(), getWidth(), getHeight());

        float length = background.getRegionWidth()
                - insetX;
        // factor turns a percent into pixels: width 208 and insetX 8 give 200 / 100 = 2.
        float factor = length / 100;

        // A fill longer than 10 pixels is drawn 10 shorter: fillFraction 50 gives 100, drawn as
        // 90. At 10 or less it is drawn at full length.
        batch.draw(fill, getX() + insetX,
                getY() + insetY, fillFraction * factor > 10 ? fillFraction * factor - 10 : fillFraction * factor, fill.getRegionHeight() - 2);

        if (marker != null) {
            float threshold = getX() + insetX;
            float screenEdge = getX() + getWidth() - marker.getRegionWidth() - 10;

            // Centers the marker on the unshortened fill end. With x 0, insetX 8, factor 2,
            // fillFraction 50 and marker width 20, posX is 98.
            float posX = getX() + insetX + fillFraction * factor
                    - marker.getRegionWidth() / 2;
            if (posX < threshold) {
                posX = threshold;
            }
            // Checked after the left clamp, so on a bar too narrow for both limits the right limit
            // wins.
            if (posX > screenEdge)  {
                posX = screenEdge;
            }


            batch.draw(marker, posX,
                    getY() + getHeight() / 2 - marker.getRegionHeight() / 2);

        }
    }
}
