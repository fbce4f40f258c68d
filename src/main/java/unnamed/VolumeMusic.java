/*
 * Music wrapper that forwards each overridden Music call to the wrapped track and also remembers
 * the last volume set, so getVolume can report it.
 */
package unnamed;

import com.badlogic.gdx.audio.Music;

/**
 * Delegate for volume music
 */
public class VolumeMusic implements Music {

    /**
     * Starts at 0 until setVolume is called, whatever the wrapped track's own volume.
     */
    private float volume;
    private Music music;

    public VolumeMusic(Music music) {
        this.music = music;
    }

    @Override
    public void play() {
        music.play();
    }

    @Override
    public void pause() {
        music.pause();
    }

    @Override
    public void stop() {
        music.stop();
    }

    @Override
    public boolean isPlaying() {
        return music.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        music.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return music.isLooping();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        music.setVolume(volume);
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public float getPosition() {
        return music.getPosition();
    }

    @Override
    public void dispose() {
        // Disposing here releases the wrapped track as well.
        music.dispose();
    }

}
