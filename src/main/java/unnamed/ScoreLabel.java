/*
 * Score display that shows a localized score line and starts a per-combo animated sprite whenever
 * the combo rises.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntMap;

public class ScoreLabel extends ScoreText {
	
	private BitmapFont font2;
	/**
	 * Must hold a sprite for every combo value the label is raised to, because IntMap.get returns
	 * null for a missing key.
	 */
	private IntMap<FastAnimatedSprite> levelSprites = new IntMap<FastAnimatedSprite>();
	private TextureAtlas.AtlasRegion scoreIcon; 
	private TextureAtlas.AtlasRegion scoreBackground;
	
	private float offsetY2 = 0;
	
	public ScoreLabel(TextureAtlas.AtlasRegion region, BitmapFont regularFont, BitmapFont boldFont, TextureAtlas.AtlasRegion scoreIcon, TextureAtlas.AtlasRegion scoreBackground, IntMap<FastAnimatedSprite> levelSprites) {
		super(region, regularFont);
		this.font2 = boldFont;
		this.scoreIcon = scoreIcon;
		this.scoreBackground = scoreBackground;
		this.levelSprites = levelSprites;
	}

    @Override
	public void draw(ScaledSpriteBatch batch) {
    	drawScoreText(batch);
    	drawExtras(batch);
	}
    @Override
    public void updateScore(long score) {
        // The score only ever goes up, and a lower or equal value leaves the text as it is.
        if(this.score < score) {
            this.score = score;
            this.scoreText = CandyAssets.getInstance().strings.getProperty("text.score") + " " + this.score;
			if(GameSettings.debugLog) Gdx.app.log("Score", "Updating score to "+score);
        }
    }
	
	@Override
	protected void drawScoreText(ScaledSpriteBatch batch) {
		font.drawWrapped(batch, scoreText, 20, getOriginY(true) + getHeight() + offsetY + 15, GameSettings.baseHeight, BitmapFont.HAlignment.LEFT);
	};
	
	protected void drawExtras(ScaledSpriteBatch batch) {};
	
	
	@Override
	public void setCombo(int combo){
		// Only an increase restarts the matching sprite. For example, going from 2 to 3 resets
		// sprite 3, while going from 3 to 1 just stores 1.
		if (combo > this.combo){
            FastAnimatedSprite levelSprite = levelSprites.get(combo);
            levelSprite.reset();
		}
        this.combo = combo;
	}
    @Override
    public void reset() {
        // Clears the score and combo and rebuilds the text with 0, so the next setCombo above 0
        // starts a sprite again.
        this.score = 0;
        this.scoreText = CandyAssets.getInstance().strings.getProperty("text.score") + " 0";
        this.combo = 0;
    }
}
