package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A TextureRegion with a position that can be set per axis
 */
public class RegionActor extends BasicRegionView {

    /**
     * The region is set directly, with no bounds computed.
     */
    public RegionActor(TextureRegion region) {
        super();
        this.region = region;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    /**
     * Changes one axis and keeps the other from the current position.
     */
    public void setX(float xVal) {
        super.setPosition(xVal, getY());
    }

    public void setY(float yVal) {
        super.setPosition(getX(), yVal);
    }

}
