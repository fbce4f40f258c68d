/*
 * Row of three stars drawn right to left from a position, each filled when its index is within the
 * star count. The star regions are taken from GameAssets on each draw. Width and height report
 * zero, and no base region is set.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws a row of three stars, filled up to the star count.
 */
public class StarPopup extends BasicRegionView {

    private long elapsed = 0l;
    private int stars;

    private TextureRegion filledStar;
    private TextureRegion emptyStar;

    /**
     * levelNumber and timestamp are accepted but not stored.
     */
    public StarPopup(int levelNumber, long timestamp, int stars) {
        this.stars = stars;
        region=null;
    }

    public StarPopup(int levelNumber, long timestamp, int stars, TextureRegion filledStar, TextureRegion emptyStar) {
        this.stars = stars;
        region=null;
        this.filledStar=filledStar;
        this.emptyStar=emptyStar;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public float getHeight() {
        return 0;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void draw(SpriteBatch batch, GameAssets assets) {
        emptyStar=assets.emptyStar;
        filledStar=assets.filledStar;
        // The first star sits 35 right of getX(), and each later one moves 20 left, giving offsets
        // of 35, 15 and -5.
        float x = getX() - 5 + (int) (2f * 20f);
        for (int i = 3; i > 0; i--) {
            // Indexes run 3, 2, 1, so with stars 2 the rightmost star is empty and the other two
            // are filled; 3 or more fills all.
            if (i <= stars)
                batch.draw(filledStar, x, getY()-3, filledStar.getRegionWidth() * GameSettings.scale
                        , filledStar.getRegionHeight() * GameSettings.scale);
            else
                batch.draw(emptyStar, x, getY()-3, emptyStar.getRegionWidth() * GameSettings.scale
                        , emptyStar.getRegionHeight() * GameSettings.scale);
            x += -20f;
        }
    }


    public void reset() {
        elapsed = 0l;
        stars = 0;
    }
}
