package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A score that increases in number, close to the score HUD display.
 */
public class ScoreDisplay extends BasicRegionView {

    /**
     * Only this value is drawn. The star thresholds are floats, so the comparisons in drawScore
     * promote this long to float.
     */
    private long score = 0;
    private static final int labelOffset = 180;
    public float threeStarScore;
    public float twoStarScore;
    public int combo;

 /*
 * Creates a new ScoreDisplay object
 *
 * @param region The default image to display for this HUD element
 */
    public ScoreDisplay(TextureRegion region) {
        this.region = region;
    }

    /*
     * Sets the position to draw this score HUD element at
     * @param x The x location of this element
     * @param y The y location of this element
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    /*
     * Changes the score displayed on the screen
     * @param score the score to set and display
     */
    public void setScore(long score) {
        // Stores and logs only when the value changes, so repeating the same score does nothing.
        if (this.score != score) {
            this.score = score;

            if (GameSettings.debug) {
                String message = "new score is " + score;
                Gdx.app.log("Score", message);
            }
        }
    }

    /*
     * Draws the score HUD element
     */
    public void drawScore(SpriteBatch batch, GameAssets assets) {
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        StringBuilder cbu = new StringBuilder().append("SCORE: ").append(this.score);
        TextBounds bounds = assets.font.getWrappedBounds(cbu.toString(), assets.scoreBackground.getRegionWidth());
        // The label starts 180 units left of the element and is right-aligned within the element's
        // width. Adding the text height lifts it because drawWrapped treats y as the top of the
        // text.
        assets.font.drawWrapped(batch, cbu.toString(), getX() - labelOffset,
                getY() + 6 + bounds.height, getWidth(), HAlignment.RIGHT);

        // Stars step 50 units left from the right edge. The rightmost fills at twoStarScore and
        // the middle at threeStarScore.
        if (score >= twoStarScore) {
            batch.draw(assets.filledStar, (getX() + getWidth() - 50), getY() + 6);
        } else {
            batch.draw(assets.emptyStar, (getX() + getWidth() - 50), getY() + 6);

        }
        if (score >= threeStarScore) {
            batch.draw(assets.filledStar, (getX() + getWidth() - 100), getY() + 6);
        } else {
            batch.draw(assets.emptyStar, (getX() + getWidth() - 100), getY() + 6);

        }
        // The leftmost star is always filled.
        batch.draw(assets.filledStar, (getX() + getWidth() - 150), getY() + 6);

    }



    /*
     * Resets the score counter
     */
    public void reset() {
        // Only the score is cleared; combo and both star thresholds keep their values.
        this.score = 0;
    }
}
