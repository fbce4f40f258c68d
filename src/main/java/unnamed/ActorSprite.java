/*
 * A sprite widget that draws one atlas region only while a horizontal slide is running. When the
 * slide ends, it snaps back to where the slide began. It can also pop in with a scale animation
 * that optionally keeps pulsing. moveTo sets the moving flag and stores the start point, and
 * completed clears the flag and restores the position, so between slides nothing is drawn.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

public class ActorSprite extends SpriteWidget {

    private Vector2 startPosition;
    /**
     * Gates drawing: draw renders nothing while this is false.
     */
    public boolean moving = false;

    public ActorSprite(TextureAtlas.AtlasRegion region) {
        super();
        this.setRegion((TextureRegion) region);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (moving) {

            // The cast relies on the region having been set from an atlas region, as the
            // constructor does.
            TextureAtlas.AtlasRegion sprite = (TextureAtlas.AtlasRegion) region;
            Vector2 levelOffset = new Vector2(originX, originY);
            float regionHeight = sprite.getRegionHeight() * GameSettings.scale;
            float regionWidth = sprite.getRegionWidth() * GameSettings.scale;
            // Packed atlas regions may be trimmed, so the drawn part is placed by stepping back
            // half of the untrimmed size from the origin and then forward by the stored offset;
            // e.g. originalWidth 64, offsetX 8 and scale 1 give x0 = originX - 32 + 8.
            float worldOriginY = levelOffset.y - sprite.originalHeight * GameSettings.scale / 2;
            float worldOriginX = levelOffset.x - sprite.originalWidth * GameSettings.scale / 2;
            float y0 = worldOriginY + sprite.offsetY * GameSettings.scale;
            float x0 = worldOriginX + sprite.offsetX * GameSettings.scale;
            batch.draw(sprite, x + x0, y + y0, regionWidth / 2, regionHeight / 2, regionWidth, regionHeight, scaleX, scaleY, 0);
        }
    }

    public void moveTo(float destX, float destTime) {
        moving = true;

        this.startPosition = new Vector2(x, y);
        // Only x changes and y keeps its current value; the completion listener later puts the
        // sprite back at startPosition.
        MoveTo slide = MoveTo.$(destX, y, destTime);
        slide.setCompletionListener(this);

        this.action(slide);

    }

    public void completed(Action which) {
        // back to the start position once the slide is done
        if (which instanceof MoveTo) {
            moving = false;
            x = startPosition.x;
            y = startPosition.y;
        }

    }

    public void pulse(boolean loop) {
        // Scale starts at zero so scaleIn grows the sprite from nothing to full size in 0.2 s.
        scaleX = 0;
        scaleY = 0;
        ScaleTo scaleIn = ScaleTo.$(1f, 1f, 0.2f);

        // Earlier actions are dropped so a still-running pulse loop does not fight the new
        // scale-in.
        clearActions();

        if (loop) {
            // After scaling in, the loop alternates between 1.2 and 1.0 every 0.2 s without end.
            action(Sequence.$(scaleIn,
                    Forever.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.2f), ScaleTo.$(1f, 1f, 0.2f)))));
        } else
            action(scaleIn);

    }

    public void startPulseLoop() {
        // Unlike pulse, this keeps the current scale and any running actions.
        action(Forever.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.2f), ScaleTo.$(1f, 1f, 0.2f))));
    }
}
