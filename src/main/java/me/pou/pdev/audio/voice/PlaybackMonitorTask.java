/*
 * Runs every 50 ms during playback. It stops playback if the recorder is no longer running, if the
 * play head is still at zero after more than 10 checks, or on any exception; otherwise it reports
 * the peak of the samples played since the last check.
 */
package me.pou.pdev.audio.voice;

import java.util.Timer;
import java.util.TimerTask;

class PlaybackMonitorTask extends TimerTask {
    final VoiceRecorder recorder;
    private final Timer timer;
    private int position;
    private int lastPosition;
    private int peak;
    private int idleTicks;

    PlaybackMonitorTask(VoiceRecorder recorder, Timer timer) {
        this.recorder = recorder;
        this.timer = timer;
    }

    @Override
    public void run() {
        try {
            if (!recorder.running) {
                recorder.stopPlayback(timer);
                return;
            }

            position = recorder.track.getPlaybackHeadPosition();
            if (position == 0) {
                // clip never started playing
                if (++idleTicks > 10) {
                    recorder.stopPlayback(timer);
                    return;
                }
            } else if (position < recorder.recordedLength) {
                // determine peak audio level
                peak = 0;
                for (int i = lastPosition; i <= position; i++) {
                    // Adding Short.MAX_VALUE shifts samples into a non-negative range, so -32767
                    // becomes 0 and 1000 becomes 33767.
                    if (recorder.buffer[i] + Short.MAX_VALUE > peak) {
                        peak = recorder.buffer[i] + Short.MAX_VALUE;
                    }
                }
                // With peak 40000, lowLevel 33000 and peakLevel 45000, the callback receives 7000
                // / 45000, about 0.16.
                recorder.callback.onLevelChanged((peak - recorder.lowLevel) / (float) recorder.peakLevel);
                lastPosition = position + 1;
            }
        } catch (Exception e) {
            recorder.stopPlayback(timer);
        }
    }
}
