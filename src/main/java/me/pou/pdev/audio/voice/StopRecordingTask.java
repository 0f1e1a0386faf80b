/*
 * Runs one second after the recording thread ends to release the playback track and the Sonic
 * instance and null both fields; the null checks skip whichever is already absent.
 */
package me.pou.pdev.audio.voice;

import java.util.TimerTask;

class StopRecordingTask extends TimerTask {
    final VoiceRecorder recorder;

    StopRecordingTask(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (recorder.track != null) {
            try {
                recorder.track.pause();
            } catch (Throwable ignored) {}
            recorder.track.release();
            recorder.track = null;
        }
        if (recorder.sonic != null) {
            try {
                recorder.sonic.a();
            } catch (Throwable ignored) {}
            recorder.sonic = null;
        }
    }
}
