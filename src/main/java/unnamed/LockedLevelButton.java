/*
 * Level-select button for a world that draws the world's background, name, logo and star counter,
 * plus a thumbnail when selected. When hidden it is drawn faded, with a highlight, lock icon and
 * unlock text on top. drawButton sets the logo position in nameX and nameY, and drawPopup reuses
 * it, so the popup must be drawn after that step. The assets must be a CandyAssets, and the region
 * and thumbnail must be atlas regions, or the casts fail.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LockedLevelButton extends LevelButton {
    private TextureAtlas.AtlasRegion lockIcon;
    protected TextureAtlas.AtlasRegion thumbnail;

    /**
     * Logo position from the latest draw that was not hidden; the star counter is placed relative
     * to it.
     */
    private float nameX = 0f, nameY = 0f;

    public LockedLevelButton(TextureAtlas.AtlasRegion region, TextureAtlas.AtlasRegion highlightRegion, TextureAtlas.AtlasRegion lockIcon, TextureRegion thumbnail, int levelNumber) {
        super(region, highlightRegion, levelNumber);
        this.lockIcon = lockIcon;

        // The cast happens at construction, so a plain TextureRegion fails here rather than at
        // draw time.
        this.thumbnail = (TextureAtlas.AtlasRegion) thumbnail;
    }

    @Override
    public float getDrawX(boolean centerInScreen) {
        float tempX = this.x;
        // The atlas offset applies only when x is 0, and any other x is returned unchanged. For
        // example, offsetX 4 at scale 2 adds 8.
        if ((this.x == 0) && (this.region instanceof TextureAtlas.AtlasRegion)) {
            tempX = this.x + ((TextureAtlas.AtlasRegion) region).offsetX * GameSettings.scale;
        }
        return tempX;
    }

    @Override
    public void drawButton(ScaledSpriteBatch batch, GameAssets assets) {
        CandyAssets caAssets = (CandyAssets) assets;

        if (hidden) {
            // The fade stays set through the base draw and is cleared by resetColor before the
            // highlight, so the lock overlay is drawn without it.
            batch.setAlpha(127);
        }

        batch.draw(
                this.region,
                this.x + ((TextureAtlas.AtlasRegion) this.region).offsetX * GameSettings.scale,
                this.y,
                this.region.getRegionWidth() * GameSettings.scale,
                this.region.getRegionHeight() * GameSettings.scale);

        if (!hidden) {
            // The world name is wrapped to the button's original width, 120 units above its y and
            // 10 units to the right of its x.
            assets.wrapFont.drawWrapped(
                    batch,
                    assets.strings.getProperty("world.name." + this.levelNumber),
                    this.x + 10,
                    (this.y + 120),
                    getOriginalWidth(),
                    BitmapFont.HAlignment.CENTER);

            // Centres the logo on the button, then shifts it 10 to the right. With original width
            // 300 and a logo 100 wide at scale 1: x + 150 - 50 + 10 = x + 110.
            nameX = this.x + getOriginalWidth() / 2 - caAssets.logoRegion.getRegionWidth() * GameSettings.scale / 2 + 10;
            nameY = this.y + 12;
            batch.draw(
                    caAssets.logoRegion,
                    nameX,
                    nameY,
                    caAssets.logoRegion.getRegionWidth() * GameSettings.scale,
                    caAssets.logoRegion.getRegionHeight() * GameSettings.scale
            );
            drawPopup(batch, assets);
        }

        if (selected) {
            // The thumbnail half-width uses integer division before scaling, so a region 101 wide
            // counts as 50. HD scale uses different fixed offsets.
            float thumbnailWidth = this.x + (((TextureAtlas.AtlasRegion) this.region).originalWidth * GameSettings.scale) / 2 - (this.thumbnail.getRegionWidth() / 2 ) * GameSettings.scale + 1;
            float thumbnailHeight = this.y + 481;
            if (GameSettings.isHdScale()) {
                thumbnailWidth = this.x + (((TextureAtlas.AtlasRegion) this.region).originalWidth * GameSettings.scale) / 2 - (this.thumbnail.getRegionWidth() / 2 ) * GameSettings.scale + 3;
                thumbnailHeight = this.y + 478;
            }

            batch.draw(
                    this.thumbnail,
                    thumbnailWidth,
                    thumbnailHeight,
                    this.thumbnail.getRegionWidth() * GameSettings.scale,
                    this.thumbnail.getRegionHeight() * GameSettings.scale);
        }

        if (hidden) {
            batch.resetColor();
            drawHighlight(batch, assets);
        }
    }

    @Override
    public void drawHighlight(ScaledSpriteBatch batch, GameAssets assets) {
        batch.draw(
                this.highlightRegion,
                getX() + getOriginalWidth() / 2 - highlightRegion.getRegionWidth() * GameSettings.scale / 2,
                getY() + getHeight() / 2 - highlightRegion.getRegionHeight() * GameSettings.scale / 2,
                highlightRegion.getRegionWidth() * GameSettings.scale,
                highlightRegion.getRegionHeight() * GameSettings.scale);
        // Drawn with no size given, at a fixed offset from the highlight's corner.
        batch.draw(
                this.lockIcon,
                getX() + getOriginalWidth() / 2 - highlightRegion.getRegionWidth() * GameSettings.scale / 2 - 30,
                getY() + getHeight() / 2 - highlightRegion.getRegionHeight() * GameSettings.scale / 2 - 150);
        String unlockText = assets.strings.getProperty("unlock.now");
        BitmapFont.TextBounds textBounds = assets.labelFont.getBounds(unlockText);
        // The text is centred on a point 93 units right of the highlight's corner by subtracting
        // half its measured width.
        assets.labelFont.draw(batch, unlockText, getX() + getOriginalWidth() / 2 - highlightRegion.getRegionWidth() * GameSettings.scale / 2 + 93 - textBounds.width / 2, (getY() + getHeight() / 2 - highlightRegion.getRegionHeight() * GameSettings.scale / 2 - 105));
    }

    @Override
    protected String getLabel(GameAssets assets) {
        return assets.strings.getProperty("world.name." + this.levelNumber);
    }

    @Override
    protected void drawPopup(ScaledSpriteBatch batch, GameAssets assets) {
        // The denominator is fixed at 60 stars, and the text sits 53 units right of and above the
        // logo position.
        String counter = this.stars + "/60";
        assets.counterFont.draw(batch, counter,nameX + 53, nameY + 53);
    }
}
