/*
 * Animates a crown sprite into view and then shows badge images. animateIn makes it visible, plays
 * a sound, and shrinks it from ten times size to normal while it moves to (-70, 20) and fades in.
 * Its own action completions come back to completed, which notifies the registered callback and
 * turns on badge drawing; completions from other targets make it wobble instead. Call
 * setOnCompleted before the intro finishes, since completed invokes that callback.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.utils.IntMap;

public class BadgeSprite extends SpriteWidget {

    public IntMap<Vector2> positions;
    private OnActionCompleted onCompleted;
    private boolean showBadges;
    private IntMap<TextureAtlas.AtlasRegion> badgeRegions;

    /**
     * Starts hidden, rotated 90 degrees and scaled tenfold, so animateIn shrinks it down from that
     * size.
     */
    public BadgeSprite(TextureRegion region, IntMap<TextureAtlas.AtlasRegion> regions) {
        super(region);
        this.rotation = 90;
        this.scaleX = 10;
        this.scaleY = 10;
        this.visible = false;
        this.badgeRegions = regions;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (visible) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            // The width and height arguments take the region's height and width, matching the
            // 90-degree clockwise rotation.
            batch.draw(region, x, y, originX, originY, region.getRegionHeight() * GameSettings.scale, region.getRegionWidth() * GameSettings.scale, scaleX, scaleY, rotation, true);
            // Resets the batch tint to opaque white so this actor's alpha does not affect later
            // draws.
            batch.setColor(Color.toFloatBits(0xff, 0xff, 0xff, 0xff));
         if (showBadges) {
             for (TextureAtlas.AtlasRegion region : badgeRegions.values()) {
                 // Badge positions come from each atlas region's packed offset scaled by
                 // GameSettings.scale, not from the actor's own x and y.
                 batch.draw(region,region.offsetX*GameSettings.scale,region.offsetY*GameSettings.scale, region.getRegionWidth()*GameSettings.scale, region.getRegionHeight() * GameSettings.scale);
             }
         }
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void animateIn() {
        visible = true;
        SoundManager.getInstance().playSound(CandyAssets.getInstance().crownInSound);
        Action crown = Sequence.$(Parallel.$(MoveTo.$(-70, 20, .5f), ScaleTo.$(1, 1, .5f), FadeIn.$(.5f))
        ).setCompletionListener(this);

        action(crown);
    }

    @Override
    public void completed(Action source) {
        if (visible) {
            if(source.getTarget() instanceof BadgeSprite) {
               onCompleted.completed(source);
                showBadges = true;
            } else {
                wobble();
            }
        } else {
            // A completion that arrives while the sprite is still hidden starts the intro.
            animateIn();
        }
    }

    public void wobble() {
        action(Sequence.$(MoveTo.$(x - 3, y + 3, .05f), MoveTo.$(x, y, .05f)));
    }

    public void setOnCompleted(OnActionCompleted onCompleted) {
        this.onCompleted = onCompleted;
    }


}
