/*
 * Level icon sprite whose bounds grow or shrink around the region's center by scaleX and scaleY.
 * It can overlay lock and arrow icons chosen by a DirectionInput. setPosition is the only place
 * here that rebuilds bounds2, so a new scale reaches the bounds only after the next setPosition.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Represents level selection icons.
 */
public class LevelIcons extends BoundedSprite {

    /**
     * Set only by the four-region constructor; the other constructor leaves them null.
     */
    private TextureRegion lockIcon, leftIcon, rightIcon;

    //initial constructor that takes a single size parameter
    public LevelIcons(TextureRegion region, float size){
        super(region);
        //use the same scale on both axes
        this.scaleX = size;
        this.scaleY = size;
    }
    //constructor that includes TextureRegions for 3 icon variants
    public LevelIcons(TextureRegion region,
                      TextureRegion lockIcon,
                      TextureRegion leftIcon,
                      TextureRegion rightIcon)
    {
        super(region);
        this.lockIcon = lockIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.scaleX = 1;
        this.scaleY = 1;
    }
    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        updateBounds();
    }

    private void updateBounds() {
        // Centers the scaled box on the unscaled region: width 100 at scale 1.5 gives a left edge
        // at x - 25 and a width of 150.
        bounds2=new Rectangle(x+region.getRegionWidth()/2-scaleX*region.getRegionWidth()/2, y+region.getRegionHeight()/2-scaleY*region.getRegionHeight()/2, scaleX*region.getRegionWidth(), scaleY*region.getRegionHeight());
    }

    public float getCenterOffset(){
        // How far the scaled width reaches past each side of the unscaled region. This is 25 for
        // width 100 at scale 1.5, and negative when the scale is below 1.
        return scaleX*region.getRegionWidth()/2-region.getRegionWidth()/2;
    }

    public void drawBase(SpriteBatch sbatch) {
        sbatch.draw(region, getX(),getY(),getWidth(),getHeight());
    }

    public void drawIcons(SpriteBatch sbatch, DirectionInput input) {
        drawBase(sbatch);
        if (input.isUp())
            sbatch.draw(lockIcon, getX() + getWidth()/2 - lockIcon.getRegionWidth() + 17, getY() + getHeight() - lockIcon.getRegionHeight() - 16);
        if (input.isLeft())
            sbatch.draw(leftIcon, getX() + 12, getY() - 14 + getHeight()/2);
        if (input.isRight())
            sbatch.draw(rightIcon, getX() + getWidth() - 44, getY() - 14 + getHeight()/2);
    }
}
