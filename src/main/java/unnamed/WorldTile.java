/*
 * World tile button that draws its region, then a highlight when hidden or a centred name label
 * otherwise, and finally a star popup when not hidden.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class WorldTile extends BaseLevelButton {

    public WorldTile(TextureAtlas.AtlasRegion region, TextureAtlas.AtlasRegion highlightRegion, int levelNumber) {
        super(region, highlightRegion, levelNumber);
    }

    @Override
    public void drawButton(ScaledSpriteBatch batch, GameAssets assets) {
        batch.draw(this.region, getX(), getY(), getWidth(), getHeight());

        if (hidden) {
            drawHighlight(batch, assets);
        } else {
            String label = getLabel(assets);
            BitmapFont.TextBounds textBounds = assets.wrapFont.getWrappedBounds(label, getWidth());

            // The label sits above the region by the region's scaled height plus half the wrapped
            // text height.
            assets.wrapFont.drawWrapped(batch, label, getX(), getY() + (this.region.getRegionHeight() * GameSettings.scale) + textBounds.height / 2, getWidth(), BitmapFont.HAlignment.CENTER);
        }

        drawPopup(batch, assets);
    }

    @Override
    public void drawHighlight(ScaledSpriteBatch batch, GameAssets assets) {
        batch.draw(this.highlightRegion, getX() + getWidth() / 2 - highlightRegion.getRegionWidth() * GameSettings.scale / 2 , getY() + getHeight() / 2 - highlightRegion.getRegionHeight() * GameSettings.scale / 2, highlightRegion.getRegionWidth() * GameSettings.scale, highlightRegion.getRegionHeight() * GameSettings.scale);
    }

    @Override
    protected void drawPopup(ScaledSpriteBatch batch, GameAssets assets) {
        if (!hidden) {
            // A new StarPopup is built on every draw from this tile's level, timestamp and stars.
            StarPopup popup = new StarPopup(levelNumber, timestamp, stars);
            popup.setPosition(getX() + 18, getY() + 20);
            popup.draw(batch, assets);
        }
    }

    /**
     * The width depends on GameSettings.currentLevel: a bonus level at HD scale adds 12 to the
     * base width, and every other case keeps the base width. Layout that uses getWidth shifts with
     * it.
     */
    @Override
    public float getWidth() {
        float width = super.getWidth();
        LevelInfo levelInfo =  new LevelInfo(GameSettings.currentLevel);
        if (levelInfo.isBonus() && GameSettings.isHdScale()) {
            width += 12f;
        } else if (levelInfo.isSecret()) {
            // secret levels keep the base width
        }
        return width;
    }
}
