/*
 * Pool of score popups that builds each new one for the queue's owner, keeping at most the given
 * maximum of freed popups.
 */
package unnamed;

import com.badlogic.gdx.utils.Pool;

class PopupPool extends Pool<ScorePopup> {
    final PopupQueue queue;

    PopupPool(PopupQueue queue, int initialCapacity, int max) {
        super(initialCapacity, max);
        this.queue = queue;
    }

    @Override
    protected ScorePopup newObject() {
        return createPopup();
    }

    protected ScorePopup createPopup() {
        return new ScorePopup(queue.owner);
    }
}
