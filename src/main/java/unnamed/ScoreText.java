/*
 * Score HUD that draws its background region and, right-aligned over it, the current score.
 * updateScore only raises the score, and reset returns it and the combo to zero.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * HUD element that shows the current score.
 */
public class ScoreText extends BasicRegionView {

    protected long score = 0;
    protected String scoreText = "0";
    protected BitmapFont font;
    /**
     * Static, so changing either offset moves the text of every instance.
     */
    protected static int offsetY = 5;
    protected static int offsetX = 20;

    public int combo;

    public ScoreText(TextureAtlas.AtlasRegion region, BitmapFont font) {
        this.region = region;
        this.font = font;
    }


    public void updateScore(long newScore) {
        // Lower or equal values are ignored: at 120, updateScore(100) changes nothing, while 150
        // takes effect.
        if (this.score < newScore) {
            this.score = newScore;
            this.scoreText = " " + this.score;

            if(GameSettings.debug) {
                Gdx.app.log("Score","Updating score to "+newScore);
            }
        }
    }

    public void draw(ScaledSpriteBatch batch) {
        batch.drawAtlasRegion((TextureAtlas.AtlasRegion) region);
        drawScoreText(batch);
    }

    protected void drawScoreText(ScaledSpriteBatch batch) {
        StringBuilder builder;
        // Built from score on every draw. The text is shifted left by offsetX, and its first line
        // sits offsetY below the region's top.
        builder = new StringBuilder().append(score);
        //draw the score
        font.drawWrapped(batch, builder, getOriginX(true) - offsetX,
                getOriginY(true) + getHeight() - offsetY, getWidth(), HAlignment.RIGHT);
    }


    public void reset() {
        score = 0;
        scoreText = "0";
        combo=0;
    }

    public void setCombo(int score) {
        this.combo=score;
    }

    public long getScore(){
        return score;
    }
}
