/*
 * Keeps the score popups on screen. spawn takes a popup from the pool, sets it up and marks it
 * active, and update and render step and draw every active popup. A popup calls release when its
 * animation ends, which queues it for removal and frees it to the pool.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

class PopupQueue {
    final StatusManager owner;

    private Array<ScorePopup> activePopups;
    private Array<ScorePopup> finishedPopups;
    private Pool<ScorePopup> popupPool;

    PopupQueue(StatusManager owner) {
        this.owner = owner;
        activePopups = new Array<ScorePopup>(false, 5);
        finishedPopups = new Array<ScorePopup>(false, 2);
        popupPool = new PopupPool(this, 5, 30);
    }


    public void spawn(int amount, float x, float y) {
        spawnDelayed(amount, x, y, 0);
    }

    public void spawnDelayed(int amount, float x, float y, float delay) {
        ScorePopup popup = popupPool.obtain();
        popup.setup(amount, x, y, delay);
        activePopups.add(popup);
    }

    /**
     * Release can be reached while update is looping over activePopups, so the popup is only
     * listed here and is removed by removeFinished at the next update or render.
     */
    public void release(ScorePopup popup) {
        finishedPopups.add(popup);
        popupPool.free(popup);
    }

    public boolean hasActive() {
        return activePopups.size > 0;
    }

    public void update(float delta) {
        removeFinished();
        for (ScorePopup popup : activePopups) {
            popup.act(delta);
        }
    }

    public void render(ScaledSpriteBatch spriteBatch) {
        removeFinished();
        for (ScorePopup popup : activePopups) {
            popup.draw(spriteBatch, 1);
        }
    }

    private void removeFinished() {
        if (finishedPopups.size > 0) {
            for (ScorePopup toRemove : finishedPopups) {
                activePopups.removeValue(toRemove, true);
            }
            finishedPopups.clear();
        }
    }
}
