/*
 * Vertical list of RankRowActor rows, one per key from 1 to icons.size, stacked downward from
 * topY. scrollTo moves the whole group vertically with a decelerating MoveTo. A key missing from
 * rankIds gets the default icon and font.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.badlogic.gdx.utils.IntMap;

public class RankListActor extends ActionGroup implements OnActionCompleted {

    /**
     * Rows keyed by the same integers as the icons map.
     */
    private IntMap<ActionGroup> rowActors = new IntMap<>();
    /**
     * Reference y for the list's top; the first row sits one row height plus 4 below it.
     */
    float topY = 500;

    public RankListActor(AtlasRegion rank, IntMap<AtlasRegion> icons, AtlasRegion defaultIcon,
                         BitmapFont ranksFont, BitmapFont defaultFont, IntMap<String> ranksText,
                         BitmapFont usersFont, IntMap<String> usersText, IntMap<Integer> rankIds) {
        AtlasRegion r;
        BitmapFont f;
        RankRowActor row;
        // Assumes keys run contiguously from 1; a key outside that range is never visited.
        for (int key = 1; key <= icons.size; key ++) {
            if (rankIds.get(key) == null) {
                r = defaultIcon;
                f = defaultFont;
            } else {
                r = icons.get(key);
                f = ranksFont;
            }
            row = new RankRowActor(rank, r, f, ranksText.get(key), usersFont, usersText.get(key));
            // Example with region height 100 and scale 1: key 1 gives 500 − 100 − 4 = 396 and key
            // 2 gives 500 − 200 − 8 = 292, so the spacing is height × scale + 4.
            row.y = topY - rank.getRegionHeight()*key*GameSettings.scale - 4*key;
            rowActors.put(key, row);
            addActor(row);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        super.draw(batch, alpha);
    }

    public void scrollTo(float target, float speed) {
        // Keeps the current x; the third argument of MoveTo.$ is the move's duration.
        MoveTo action = MoveTo.$(x, target, speed);
        action.setCompletionListener(this);
        // A factor of 4 makes the move start fast and slow sharply near the target.
        action.setInterpolator(DecelerateInterpolator.$(4));
        // completed is called on this group when the move ends.
        action(action);
    }

    @Override
    public void completed(Action action) {

    }
}
