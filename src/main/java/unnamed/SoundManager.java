/*
 * Lazily created singleton that plays sounds and music only while the matching setting in
 * GameSettings is on, and keeps a list of music it started.
 */
package unnamed;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

/**
 * Manage sound and music playback
 */
public final class SoundManager {

    private static SoundManager __instance;

    /**
     * Gets each music started through playMusic; stopMusic takes it out again.
     */
    private ArrayList<Music> playingMusic = new ArrayList<Music>();

    private SoundManager() {
    }

    /**
     * Synchronized, so two threads asking at once get the same instance.
     */
    public static synchronized SoundManager getInstance() {
        if (__instance == null) {
            __instance = new SoundManager();
        }
        return __instance;
    }

    public void playSound(Sound sound) {

        // The setting is read from the preference store on every call, so toggling takes effect at
        // once.
        if (GameSettings.isSoundEnabled()) {
            if (sound != null) {
                sound.play();
            }
        }
    }

    public void playSound(SoundEffect sound) {

        if (GameSettings.isSoundEnabled()) {
            if (sound != null) {
                sound.play();
            }
        }
    }

    public void playMusic(Music music) {
        if (GameSettings.isMusicEnabled() && music != null) {
            music.play();
            playingMusic.add(music);
        }
    }

    public void playMusic(Music music, boolean looping) {
        if (GameSettings.isMusicEnabled() && music != null) {
            music.setLooping(looping);
            playMusic(music);
            playingMusic.add(music);
        }
    }

    public void stopMusic(Music music) {
        // A track that is paused or already finished is neither stopped nor removed from the list.
        if (music != null && music.isPlaying()) {
            music.stop();
            playingMusic.remove(music);
        }
    }

    public void stopSound(SoundEffect sound) {
        if (sound != null) {
            sound.stop();
        }
    }

    public void stopSound(Sound sound) {
        if (sound != null)
            sound.stop();
    }

    public void dispose() {

    }
}
