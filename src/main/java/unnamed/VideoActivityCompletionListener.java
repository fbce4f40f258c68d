/*
 * Closes the VideoViewActivity when its media player reaches the end of playback.
 */
package unnamed;

import android.media.MediaPlayer;

import com.badlogic.gdx.Gdx;
import com.obnomex.candy.integration.VideoViewActivity;

public class VideoActivityCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoViewActivity activity;

    public VideoActivityCompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Logs "finish" only when GameSettings.logEnabled is set; the activity is finished either
        // way.
        if (GameSettings.logEnabled) Gdx.app.log("VideoView", "finish");
        activity.finish();
    }
}
