/*
 * Position, size and scale accessors for a drawable texture region, implemented by
 * BasicRegionView.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface RegionView {
	void setPosition(float x, float y);

	void setScale(float scale);

	float getX();

	float getHeight();

	float getScaledHeight();

	TextureRegion getRegion();

	float getScale();

	float getY();

	float getScaledWidth();

	float getWidth();
}
