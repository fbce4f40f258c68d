/*
 * Holds the crown and ten coins, and slides itself to (-70, 50) at normal scale over half a second
 * when created.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.utils.IntMap;

public class RewardGroup extends Group {
    public RewardGroup(BadgeSprite crownSprite) {
        addActorAt(0, crownSprite);
        slideIn();
    }

    public void addItems(IntMap<CoinSprite> targets) {
        CoinSprite coin;
        for (int i = 1;i<=10;i++) {
           coin =  targets.get(i);
            // Looks up keys 1 to 10 and places each coin at that index, above the crown.
            addActorAt(i, coin);
        }
    }

    public void slideIn(){
        action(Sequence.$(Parallel.$(MoveTo.$(-70, 50, .5f), ScaleTo.$(1, 1, .5f))));
    }
}
