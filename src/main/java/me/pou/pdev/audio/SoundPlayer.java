/*
 * Plays one looping sound resource at a time through a single MediaPlayer. play releases any
 * current player before creating a new one, and the stored volume is reapplied to each new player.
 * The other controls act on whichever player exists and catch any Exception, so calling them with
 * no player does nothing.
 */
package me.pou.pdev.audio;

import android.media.MediaPlayer;

import me.pou.pdev.App;

public class SoundPlayer {
    private MediaPlayer player;
    private App app;
    public float volume;

    public SoundPlayer(App app) {
        this.app = app;
    }

    public void pause() {
        try {
            player.pause();
        } catch (Exception e) {}
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void play(int resId) {
        // A resource id of 0 is ignored and leaves the current player running.
        if (resId != 0) {
            if (player != null) {
                try {
                    player.release();
                    player = null;
                } catch (Exception e) {}
            }
            try {
                player = MediaPlayer.create(app, resId);
                player.setLooping(true);
                player.setVolume(volume, volume);
                player.start();
            } catch (Exception e) {}
        }
    }

    public void resume() {
        try {
            player.start();
        } catch (Exception e) {}
    }

    public void stop() {
        try {
            player.stop();
            player.release();
            player = null;
        } catch (Exception e) {}
    }

    public void release() {
        try {
            player.release();
            player = null;
        } catch (Exception e) {}
    }
}
