/*
 * Ends playback when the AudioTrack reaches its notification marker, passing the monitor's timer
 * to stopPlayback so that timer is cancelled too; periodic notifications are ignored.
 */
package me.pou.pdev.audio.voice;

import android.media.AudioTrack;

import java.util.Timer;

class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final VoiceRecorder recorder;
    private final Timer timer;

    PlaybackMarkerListener(VoiceRecorder recorder, Timer timer) {
        this.recorder = recorder;
        this.timer = timer;
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        recorder.stopPlayback(timer);
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
    }
}
