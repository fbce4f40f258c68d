/*
 * On a click, reports an empty result string to the intro runnable's callback, then cancels the
 * video dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final IntroVideoRunnable owner;
    final Dialog dialog;

    VideoClickListener(IntroVideoRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onResult("");
        dialog.cancel();
    }
}
