/*
 * When intro playback ends, logs "finish" if logging is enabled, reports an empty result to the
 * intro runnable's callback, and cancels the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.media.MediaPlayer;

import com.badlogic.gdx.Gdx;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final IntroVideoRunnable owner;
    final Dialog dialog;

    VideoCompletionListener(IntroVideoRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (GameSettings.logEnabled) Gdx.app.log("VideoView", "finish");
        owner.listener.onResult("");
        dialog.cancel();
    }
}
