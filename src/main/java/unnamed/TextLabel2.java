/*
 * Sprite with a wrapped, centered text line drawn above its region, skipped entirely when not
 * visible. The font is scaled by textScale only for the duration of the draw.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A text label with an icon under it.
 */
public class TextLabel2 extends BoundedSprite {
    /** The text for the label. */
    protected String text;

    private BitmapFont font;
    private float textScale = 1;
    private float textOffsetY;

    public TextLabel2(TextureRegion region, String text, BitmapFont font, float textOffsetY) {
        super(region);
        this.text = text;
        this.font = font;
        this.textOffsetY = textOffsetY;
    }

    @Override
    public void draw6(ScaledSpriteBatch sbatch) {
        if (!visible)
            return;
        sbatch.draw(region, getX(),getY(),getWidth(),getHeight());

        float tempScaleX=font.getScaleX();
        // Multiplies the current x scale, so textScale 2 on a font at 0.5 draws at 1; setScale
        // applies that value to both axes.
        font.setScale(tempScaleX * textScale);

        font.getWrappedBounds(text,getWidth());
        // The text is placed above the region at its scaled height plus textOffsetY.
        font.drawWrapped(sbatch,text,getX(),getY()+region.getRegionHeight()*GameSettings.scale+textOffsetY,getWidth(), HAlignment.CENTER);

        font.setScale(tempScaleX); //reset the tempScaleX value so that it doesn't affect other fonts
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextOffsetY(float textOffsetY) {
        this.textOffsetY = textOffsetY;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }
}
