package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Creates and stores information for displaying a progress bar
 */
public class ProgressBar2 extends IndexedActor {


    //fields for progress bar region parts
    private TextureRegion barBackground;
    private TextureRegion barSegment;
    private TextureRegion barStart;
    private TextureRegion barEnd;

    //Offset of the filled part of the bar inside the background
    int iconOffsetX = 28;
    /**
     * Offsets of the fill inside the background; setIconOffset changes them.
     */
    int iconOffsetY = 13;


    //creates a new progress bar
    public ProgressBar2(TextureAtlas.AtlasRegion background, TextureAtlas.AtlasRegion segment, TextureAtlas.AtlasRegion start, TextureAtlas.AtlasRegion end) {
        barBackground = background;
        barSegment = segment;
        barStart = start;
        barEnd = end;
        region=background;
    }

    @Override
    public void draw(SpriteBatch batch) {
        float originX = getOriginX(true);
        float originY = getOriginY(true);
        //fill the unfilled background for the entire bar
        batch.draw(barBackground, originX, originY, getWidth(), getHeight());
        //calculate the size of the progress on a scale of 0 length to the usable length of the background sprite
        float barProgressWidth = (barBackground.getRegionWidth() - 54) / 100f * value;
        float barXStart = originX + iconOffsetX;
        float progressOffsetY = originY + iconOffsetY;

        //ensure that no part of the progress bar progress is drawn past the end of the background
        if (barProgressWidth < barStart.getRegionWidth() * GameSettings.scale) {
            batch.draw(barStart, barXStart, progressOffsetY, barProgressWidth, GameSettings.scale * barStart.getRegionHeight());
        } else {
            batch.draw(barStart, barXStart, progressOffsetY, barStart.getRegionWidth() * GameSettings.scale, barStart.getRegionHeight() * GameSettings.scale);
            //move over by 1 sprite-width and draw the center part of the progress bar
            barXStart += barStart.getRegionWidth() * GameSettings.scale;
            // Whole segments only, truncated. At scale 1, with 100 progress, a 10-wide start and
            // 9-wide segments, this gives (100 - 10) / 9 = 10.
            int barFullSegmentCount = (int) ((barProgressWidth - barStart.getRegionWidth() * GameSettings.scale) / (barSegment.getRegionWidth() * GameSettings.scale));

            // The end cap is added only near full. Progress must exceed the scaled background
            // width minus 54 and the end-cap width. The cap then overlaps the last segment by 3
            // units.
            for (int s = 0; s < barFullSegmentCount; s++)
                batch.draw(barSegment, barXStart + barSegment.getRegionWidth() * s * GameSettings.scale, progressOffsetY, barSegment.getRegionWidth() * GameSettings.scale, barSegment.getRegionHeight() * GameSettings.scale);
            //move over by the number of fill segments drawn
            if(barProgressWidth>(barBackground.getRegionWidth()*GameSettings.scale-54*GameSettings.scale-barEnd.getRegionWidth()*GameSettings.scale))
                batch.draw(barEnd, barXStart+barSegment.getRegionWidth()*barFullSegmentCount*GameSettings.scale-3, progressOffsetY, GameSettings.scale*barEnd.getRegionWidth(), GameSettings.scale*barEnd.getRegionHeight());
        }

    }

    //Sets the offset of the filled part of the bar inside the background.
    public void setIconOffset(int iconOffsetX, int iconOffsetY) {
        this.iconOffsetX = iconOffsetX;
        this.iconOffsetY = iconOffsetY;
    }
    
}
