// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Silent audio: music keeps its state (playing, looping) but nothing plays. */
class AndroidAudio implements Audio {
    @Override
    public Music newMusic(FileHandle file) {
        return new SilentMusic();
    }

    @Override
    public Sound newSound(FileHandle file) {
        return new SilentSound();
    }

    static class SilentMusic implements Music {
        private boolean playing, looping;

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setLooping(boolean looping) {
            this.looping = looping;
        }

        @Override
        public boolean isLooping() {
            return looping;
        }

        @Override
        public void setVolume(float volume) {
        }

        @Override
        public float getPosition() {
            return 0;
        }

        @Override
        public void dispose() {
            playing = false;
        }
    }

    static class SilentSound implements Sound {
        @Override
        public void play() {
        }

        @Override
        public void play(float volume) {
        }

        @Override
        public void stop() {
        }

        @Override
        public void dispose() {
        }
    }
}
