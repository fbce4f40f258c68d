package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws an icon on top of a sprite, centered horizontally and vertically.
 */
public class CenteredIcon extends BoundedSprite {

    //the region for the icon
    private TextureAtlas.AtlasRegion icon;

    /**
     * Creates a new CenteredIcon object
     * @param region the region for the non-icon part of the sprite
     * @param icon the icon to display on top of the sprite
     */
    public CenteredIcon(TextureRegion region, TextureAtlas.AtlasRegion icon){
        // The base sprite owns the background region; the icon is only layered on top in render.
        super(region);
        this.icon = icon;
    }

    /**
     * Instructions to draw the object to the screen
     * @param sbatch the spritebatch used to draw the sprite
     */
    @Override
    public void draw6(ScaledSpriteBatch sbatch) {
        //draw the background region first
        super.draw6(sbatch);
        //calculate icon draw coordinates
        float iconX=getDrawX(true)+getWidth()/2-icon.getRegionWidth()/2;
        // Half the icon size is subtracted from the sprite's centre. Region sizes are ints, so
        // this halving truncates: a 21-wide icon on a 64-wide sprite gives 32 - 10 = 22.
        float iconY=getDrawY(true)+getHeight()/2-icon.getRegionHeight()/2;
        //draw the icon on top of the region
        sbatch.draw(icon,iconX,iconY);
    }
}
