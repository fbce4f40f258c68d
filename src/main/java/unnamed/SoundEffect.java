/*
 * Wraps one Sound with a volume and a played-once guard, checking the sound setting on each play.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;

/**
 * Sound effect
 */
public class SoundEffect {

    private boolean playing = false;

    private boolean looping = false;

    private float volume = 1f;

    private Sound sound;

    public SoundEffect(Sound sound) {
        this.sound = sound;
    }

    public SoundEffect(Sound sound, boolean looping) {
        this.sound = sound;
        this.looping = looping;
    }

    public void reset() {
        playing = false;
    }

    public void setVolume(float v) {
        volume = v;
    }

    public void play() {
        // A non-looping effect plays only once until reset clears the flag; volume is divided by
        // soundScale, so 1 at soundScale 2 plays at 0.5.
        if (GameSettings.isSoundEnabled() && !playing) {
            sound.play(volume / GameSettings.soundScale);
            if (!looping)
                playing = true;
        }
    }

    public void setLooping(boolean loop) {
        looping = loop;
    }

    public void stop() {
        sound.stop();
    }

    public void dispose() {
        sound.dispose();
    }
}
