/*
 * Text actor that measures its string with the bitmap font to place it inside a parent box, then
 * draws it in white at that position. The three placement methods share the same horizontal
 * centring and set the position through setPosition.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Used to render text with a bitmap font
 */
public class LabelActor extends BasicRegionView {

    BitmapFont font;

    private CharSequence text;

    public LabelActor(BitmapFont font) {
        super();
        this.font = font;
        text = "";
    }

    public LabelActor(BitmapFont font, String title) {
        this(font);
        text = title;
    }

    public void draw(SpriteBatch spriteBatch) {
        // The literal text "null" is treated like empty and nothing is drawn.
        if ("null".equals(text) || "".equals(text)) {
            return;
        }
        font.setColor(Color.WHITE);
        font.draw(spriteBatch, text, x, y);
    }

    public void centerIn(float x, float y, float parentWidth, float parentHeight) {
        BitmapFont.TextBounds bounds = font.getBounds(text);

        // Half the space width is added to the text width before centring: parent 200 × 100 at
        // (10, 20), text 80 × 20, space 6 gives (67, 60).
        float centerX = parentWidth / 2f - (bounds.width + font.getSpaceWidth()) / 2f + x;
        float centerY = parentHeight / 2f - bounds.height / 2f + y;

        setPosition(centerX, centerY);
    }

    public void alignBottom(float x, float y, float parentWidth, float parentHeight) {

        BitmapFont.TextBounds bounds = font.getBounds(text);

        float centerX = parentWidth / 2f - (bounds.width + font.getSpaceWidth()) / 2f + x;
        float centerY = parentHeight - bounds.height + y;

        setPosition(centerX, centerY);
    }

    public void centerX(float x, float y, float parentWidth, float parentHeight) {

        BitmapFont.TextBounds bounds = font.getBounds(text);

        float centerX = parentWidth / 2f - (bounds.width + font.getSpaceWidth()) / 2f + x;
        setPosition(centerX, y);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public float getWidth() {
        // Measures the current text without the space-width padding the placement methods add.
        return font.getBounds(text).width;
    }
}
