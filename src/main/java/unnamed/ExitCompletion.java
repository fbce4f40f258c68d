/*
 * Runs after a listener has finished hiding. It detaches the listener from its screen, clears the
 * screen's listener, and calls updateLoadingIndicator with null, which leaves the banner
 * unchanged.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class ExitCompletion implements OnActionCompleted {
    final AbstractScreen owner;
    ExitCompletion(AbstractScreen owner) {
        this.owner = owner;
    }

    @Override
    public void completed(Action action) {
        // set it only after it was transitioned away
        if (owner.listener != null) {
            owner.listener.setScreen(null);
        }
        this.owner.listener = null;
        owner.updateLoadingIndicator(null);
    }
}
