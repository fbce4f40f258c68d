/*
 * Once the intro video's media player is prepared, sets its playback volume according to the
 * owning runnable's muted flag.
 */
package unnamed;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final IntroVideoRunnable owner;

    VideoPreparedListener(IntroVideoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if(!owner.muted)
            mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
