/*
 * Scene2d widget that draws one string with a BitmapFont that may be shared. It applies its own
 * colour, scale and alignment only for the draw and restores the font afterward. Alignment shifts
 * the anchor by the text bounds measured at the label's scale. animateTo moves the label with an
 * overshooting interpolation and registers the label as completion listener.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public class TextLabel extends Widget implements OnActionCompleted {
	protected String text;
	protected BitmapFont font;
	protected HAlignment horizontalAlign = HAlignment.LEFT;
	protected VerticalAlign verticalAlign = VerticalAlign.ALIGN_TOP;
	protected float baseScaleX;
	protected float baseScaleY;

	public TextLabel() {
	}

	public TextLabel(BitmapFont bitmapFont, String text) {
		this.font = bitmapFont;
		this.text = text;
		// Remembers the font's scale at construction as the fallback used when the font's scale
		// has dropped to zero or below.
		baseScaleX = bitmapFont.getScaleX();
		baseScaleY = bitmapFont.getScaleY();
		scaleX = baseScaleX;
		scaleY = baseScaleY;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color oldColor = font.getColor();
		if (font.getScaleX() <= 0) {
			font.setScale(baseScaleX, font.getScaleY());
		}

		if (font.getScaleY() <= 0) {
			font.setScale(font.getScaleX(), baseScaleY);
		}

		// Saved after the fallback correction, so the restore below puts back the corrected scale
		// rather than a non-positive one.
		float oldXScale = font.getScaleX();
		float oldYScale = font.getScaleY();
		font.setColor(color);
		font.setScale(scaleX, scaleY);
		float x2 = x;
		// Bounds are measured after setScale, so offsets follow the label's scale. For example,
		// text 100 wide at CENTER with x 200 is drawn from 150.
		if (horizontalAlign == HAlignment.CENTER) {
			x2 -= font.getBounds(text).width / 2f;
		} else if (horizontalAlign == HAlignment.RIGHT) {
			x2 -= font.getBounds(text).width;
		}

		float y2 = y;
		// Middle shifts y down by half the text height and bottom by the full height; top leaves y
		// as given.
		if (verticalAlign == VerticalAlign.ALIGN_MIDDLE) {
			y2 -= font.getBounds(text).height / 2f;
		} else if (verticalAlign == VerticalAlign.ALIGN_BOTTOM) {
			y2 -= font.getBounds(text).height;
		}

		font.draw(batch, text, x2, y2);
		font.setColor(oldColor);
		font.setScale(oldXScale, oldYScale);
	}

	public void animateTo(float x, float y, float duration) {
		// An overshoot factor of 1.5 carries the label past the target before it settles there by
		// the end of the duration.
		action(MoveTo.$(x, y, duration).setInterpolator(OvershootInterpolator.$(1.5f)).setCompletionListener(this));
	}

	@Override
	public void completed(Action action) {
	}

	/**
	 * Sets the position directly with no action, unlike animateTo.
	 */
	public void placeAt(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
