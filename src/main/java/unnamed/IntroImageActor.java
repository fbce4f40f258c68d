/*
 * Sprite widget for the intro image that draws its region at the region's own pixel size at the
 * actor's position.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class IntroImageActor extends SpriteWidget {

    final FirstLevelIntroScreen screen;

    IntroImageActor(FirstLevelIntroScreen screen, TextureRegion region) {
        super(region);
        this.screen = screen;
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        // The `parentAlpha` argument is not applied, so the image is drawn with whatever tint the
        // batch already has.
        spriteBatch.draw(region, x, y, region.getRegionWidth(),
                region.getRegionHeight());
    }
}
