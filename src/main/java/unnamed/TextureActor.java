/*
 * Region view that keeps a bounds rectangle in step with setPosition, using the inherited scale;
 * while x is 0, getBounds instead starts the rectangle at the atlas packing offset, unscaled.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Render a TextureRegion to screen
 */
public class TextureActor extends BasicRegionView {

    protected Texture texture;
    Rectangle bounds;

    @Deprecated
    public TextureActor(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) {
        this.texture = texture;
        // Cuts the given pixel rectangle out of the texture; the texture is kept in the field.
        region = new TextureRegion(this.texture, srcX, srcY, srcWidth, srcHeight);
        bounds = new Rectangle(x, y, srcWidth * scale, srcHeight * scale);
    }

    public TextureActor(TextureRegion region) {
        texture = null;
        this.region = region;
        bounds = new Rectangle(x, y, region.getRegionWidth() * scale, region.getRegionHeight() * scale);
    }

    public Rectangle getBounds() {
        if (this.x == 0 && (region instanceof TextureAtlas.AtlasRegion)) {

            // offsetX/offsetY are used raw here, unlike BoundedSprite, which multiplies them by
            // GameSettings.scale.
            bounds = new Rectangle(((TextureAtlas.AtlasRegion) region).offsetX,
                    ((TextureAtlas.AtlasRegion) region).offsetY, region.getRegionWidth() * scale,
                    region.getRegionHeight() * scale);
        }
        return bounds;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        // The size is recomputed from region and scale on each move, so a scale change shows up at
        // the next setPosition.
        bounds.set(x, y, region.getRegionWidth() * scale, region.getRegionHeight() * scale);
    }

    /**
     * Draws the region at its draw position
     */
    public void draw(ScaledSpriteBatch spriteBatch) {
        spriteBatch.draw(region, getOriginX(true), getOriginY(true));
    }
}
