/*
 * Sprite widget that keeps a second rectangle, bounds2, sized by both GameSettings.scale and its
 * own scaleX/scaleY, and draws through draw6 only while visible. The rectangle is refreshed by
 * setPosition, by a completed MoveTo that reports to this widget, and by getBounds while x is 0,
 * where the atlas packing offset stands in for the position.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;

public class BoundedSprite extends SpriteWidget {
    protected Texture texture;
    protected boolean visible = true;
    Rectangle bounds2 = new Rectangle();

    public BoundedSprite() {

    }

    public BoundedSprite(TextureRegion region) {
        super(region);
    }

    @Override
    public Rectangle getBounds() {
        // An x of exactly 0 counts as unplaced: with offsetX 3, GameSettings.scale 2, a
        // 40-pixel-wide region and scaleX 1, the rectangle starts at 6 and is 80 wide.
        if (this.x == 0 && (region instanceof TextureAtlas.AtlasRegion)) {
            float offX = ((TextureAtlas.AtlasRegion) region).offsetX;
            offX *= GameSettings.scale;
            float offY = ((TextureAtlas.AtlasRegion) region).offsetY;
            offY *= GameSettings.scale;

            bounds2 = new Rectangle(offX, offY, region.getRegionWidth() * GameSettings.scale * scaleX,
                    region.getRegionHeight() * GameSettings.scale * scaleY);
        }
        return bounds2;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        bounds2.set(x, y, region.getRegionWidth() * GameSettings.scale * scaleX,
                region.getRegionHeight() * GameSettings.scale * scaleY);
    }

    public void draw6(ScaledSpriteBatch spriteBatch) {
        if (visible) {
            spriteBatch.draw(region, getDrawX(true), getDrawY(true),
                    scaleX * (region.getRegionWidth() * GameSettings.scale),
                    scaleY * (region.getRegionHeight() * GameSettings.scale));
        }
    }

    @Override
    public void completed(Action action) {
        super.completed(action);

        // Only moves started with this widget as listener reach here; a move given another
        // listener leaves bounds2 at the old position.
        if (action instanceof MoveTo) {
            bounds2.set(x, y, region.getRegionWidth() * GameSettings.scale * scaleX,
                    region.getRegionHeight() * GameSettings.scale * scaleY);
        }
    }

    /**
     * Writes into the AtlasRegion object itself, so every widget sharing that region sees the new
     * offset; a plain TextureRegion is left as is.
     */
    public void setOffset(int offsetX, int offsetY) {
        // Moves the packing offset that getBounds and getDrawX/getDrawY use while x is 0.
        if (region instanceof TextureAtlas.AtlasRegion) {
            ((TextureAtlas.AtlasRegion) region).offsetX = offsetX;
            ((TextureAtlas.AtlasRegion) region).offsetY = offsetY;
        }
    }

    public void hide() {
        visible = false;
    }

    public void show() {
        visible = true;
    }
}
