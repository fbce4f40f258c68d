/*
 * Scene2d group that, before clearing its actions, walks its action list and calls finish on each
 * one.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ActionGroup extends Group {

    @Override
    public void clearActions() {
        actions.iter();
        Action action;
        while ((action = actions.next()) != null) {
            action.finish();
        }
        super.clearActions();
    }
}
