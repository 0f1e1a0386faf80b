/*
 * Runs 300 ms after stopPlayback. It pauses, stops and flushes the track and calls sonic.b, each
 * in its own try so one failure does not skip the rest, then clears the flags so the recording
 * loop listens again.
 */
package me.pou.pdev.audio.voice;

import java.util.TimerTask;

class ResetPlaybackTask extends TimerTask {
    final VoiceRecorder recorder;

    ResetPlaybackTask(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            recorder.track.pause();
        } catch (Exception ignored) {}
        try {
            recorder.track.stop();
        } catch (Exception ignored) {}
        try {
            recorder.track.flush();
        } catch (Exception ignored) {}
        try {
            recorder.sonic.b();
        } catch (Exception ignored) {}
        recorder.playing = false;
        recorder.voiceStarted = false;
    }
}
