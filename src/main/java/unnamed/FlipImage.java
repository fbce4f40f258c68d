package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A sub-class of bounded sprite that is capable of flipping between two images according to the state of a boolean value
 */
public class FlipImage extends BoundedSprite {
    /**
     * Starts true, so the constructor's toggle for a false flipState lands on the second region.
     */
    private boolean flipped=true;
    public final TextureAtlas.AtlasRegion firstRegion;
    public final TextureAtlas.AtlasRegion secondRegion;

    public FlipImage(TextureRegion region, TextureRegion secondary, boolean flipState) {
        super(region);
        // Both regions must be AtlasRegion instances or these casts throw ClassCastException.
        this.firstRegion=(TextureAtlas.AtlasRegion) region;
        this.secondRegion=(TextureAtlas.AtlasRegion) secondary;
        if(!flipState)//if the given state is false, the image starts on the second region
            toggle();
    }

    //flips the image between the two possible regions
    public void toggle() {
        flipped=!flipped;
        // The flag and region are updated together, so the region always matches the state.
        region=flipped?firstRegion:secondRegion;
    }
}
