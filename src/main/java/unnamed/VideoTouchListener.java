/*
 * On any touch of the intro video, logs "click" if logging is enabled, reports an empty result to
 * the callback and cancels the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;

class VideoTouchListener implements View.OnTouchListener {
    final IntroVideoRunnable owner;
    final Dialog dialog;

    VideoTouchListener(IntroVideoRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (GameSettings.logEnabled) Gdx.app.log("VideoView", "click");
        owner.listener.onResult("");
        dialog.cancel();
        // Consuming the touch keeps the event from going on to other handlers on the view.
        return true;
    }
}
