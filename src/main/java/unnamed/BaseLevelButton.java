/*
 * Level-select button that draws its sprite, a centered text label and, while shown, a star popup
 * beneath it. drawButton runs these steps in that order. It then picks the region for the next
 * frame: highlightRegion while hidden, normalRegion otherwise. Subclasses change the label text,
 * highlight and popup by overriding getLabel, drawHighlight and drawPopup. hidden also gates
 * markDirty, so a hidden button never becomes dirty.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BaseLevelButton extends SpriteWidget {
    protected int levelNumber;
    protected boolean hidden;
    protected long timestamp;
    protected int stars;
    protected boolean dirty = false;
    private boolean disposed = false;
    protected TextureAtlas.AtlasRegion highlightRegion;
    /**
     * Region restored when the button is shown; setRegion keeps it in step with region.
     */
    private TextureAtlas.AtlasRegion normalRegion;

    public BaseLevelButton(TextureAtlas.AtlasRegion region,
                           TextureAtlas.AtlasRegion highlightRegion,
                           int levelNumber)
    {
        super(region);
        this.highlightRegion = highlightRegion;
        this.normalRegion = region;
        this.levelNumber = levelNumber;
    }

    public void drawButton(ScaledSpriteBatch batch, GameAssets assets) {
        super.draw(batch, 1);

        String label = getLabel(assets);
        TextBounds bounds = assets.font.getWrappedBounds(label, getWidth());

        // The label's vertical position is half the region height plus half the wrapped text
        // height. The region height is halved with integer division, so 41 gives 20.
        assets.font.drawWrapped(batch,  label,x,y+region.getRegionHeight()/2+bounds.height/2, getWidth(), HAlignment.CENTER);
        // Hidden buttons swap to highlightRegion. Visible buttons swap back to the original
        // region.
        if (hidden)
            drawHighlight(batch, assets);
        else
            this.region = normalRegion;

        drawPopup(batch, assets);
    }

    protected void drawHighlight(ScaledSpriteBatch batch, GameAssets assets) {
        this.region=highlightRegion;
    }

    protected void drawPopup(ScaledSpriteBatch batch, GameAssets assets) {
        if (!hidden) {
            // A new popup is built on every draw from the current timestamp and stars, placed 4
            // right of and 26 below the button.
            StarPopup popup = new StarPopup(levelNumber, timestamp, stars);
            popup.setPosition(x + 4, y - 26);
            popup.draw(batch, assets);
        }
    }

    protected String getLabel(GameAssets assets) {
        return String.valueOf(levelNumber);
    }

    public void show() {
        hidden = false;
    }

    public void hide() {
        hidden = true;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void markDirty() {
        if (!hidden)
            dirty = true;
    }


    public void setTimestamp(long timestamp) {
        if (this.timestamp != timestamp)
            this.timestamp = timestamp;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void dispose() {
        disposed = true;
    }

    public void clearDirty() {
        dirty = false;
    }

    @Override
    public void setRegion(TextureAtlas.AtlasRegion region) {
        this.region=region;
        this.normalRegion=region;
    }
}
