package me.pou.pdev.audio.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.util.Timer;

import me.pou.pdev.App;

import org.vinuxproject.sonic.Sonic;

/**
 * Records microphone audio, detects when speech starts and stops, and plays
 * it back at higher speed.
 */
public class VoiceRecorder extends Thread {
    private static final String TAG = VoiceRecorder.class.getSimpleName();
    public volatile boolean running;
    private int bufferSize;
    private int bufferSeconds;
    private int sampleRate;
    // constants for recorded loop
    private static int threshold;
    private int silenceTimeoutMs;
    private int tailSamples;
    private long lastVoiceTime;
    VoiceCallback callback;
    // buffers
    short[] buffer;
    byte[] bytes;
    // stats for current segment of buffered audio
    int recordedLength;
    volatile int sampleCount;
    boolean voiceStarted;
    // stats for current segment of audio that's playing
    boolean playing;
    private boolean useFallback;
    volatile int playedSamples;
    int peakLevel;
    int lowLevel;
    // playback
    AudioTrack track;
    Sonic sonic;
    private PlaybackFeedThread playbackThread;

    public VoiceRecorder(VoiceCallback callback) {
        this.callback = callback;
        running = true;
        // threshold is static and shared by every instance. Only the first construction sets it
        // high; later ones keep the value adapted by earlier runs.
        if (threshold == 0) {
            threshold = Short.MAX_VALUE;
        }

        // initialize buffers
        bufferSeconds = 10;
        sampleRate = 44100;
        // 44100 × 10 = 441000 samples, the longest segment that can be recorded before playback is
        // forced.
        bufferSize = sampleRate * bufferSeconds;
        buffer = new short[bufferSize];

        // initialize timeout
        silenceTimeoutMs = 500;

        // initialize tail for "low" noise level
        final float maxTailSeconds = 0.4F;
        // 44100 × 0.4 = 17640 samples at the end of a recording are used to estimate the noise
        // level.
        tailSamples = (int) (sampleRate * maxTailSeconds);

        // initialize playback audio; older SDKs use the legacy mono constant
        @SuppressWarnings("deprecation")
        int channel = (App.sdkVersion > Build.VERSION_CODES.DONUT) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is ten times the minimum size, so the whole write in playRecording can be
        // queued.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, minBufSize * 10, AudioTrack.MODE_STREAM);
        track.setStereoVolume(2.0F, 2.0F);

        // Initialize the audio speed shifter; without Sonic the playback rate is raised instead
        if (!useFallback) {
            // Catching Throwable also covers errors such as a missing class or native library. Any
            // failure switches to the rate-based fallback.
            try {
                sonic = new Sonic(sampleRate, 1);
                sonic.a(2.0F);
            } catch (Throwable t) {
                useFallback = true;
            }
        }
    }

    /**
     * Play the last recording back at super speed
     */
    private void playRecording() {
        voiceStarted = false;
        playing = true;

        // determine peak level of recording
        peakLevel = Short.MIN_VALUE;
        for (int i = 0; i < sampleCount; i++) {
            if (buffer[i] > peakLevel) {
                peakLevel = buffer[i];
            }
        }
        // Samples are shifted by Short.MAX_VALUE onto a non-negative scale, which the monitor task
        // also uses. Example: a max sample of 20000 gives 12000 + 32767 = 44767.
        peakLevel = (int) (peakLevel * 0.6F) + Short.MAX_VALUE;

        if (sampleCount == bufferSize) {
            // buffer is full: derive the low level from the lowest sample
            lowLevel = Short.MAX_VALUE;
            for (int i = 0; i < sampleCount; i++) {
                if (buffer[i] < lowLevel) {
                    lowLevel = buffer[i];
                }
            }
            lowLevel += Short.MAX_VALUE;
            final float noiseFiltering = 0.4F;
            // The low level moves 40% toward the peak. Example: min sample −20000 becomes 12767;
            // with peak 44767, 12767 + 0.4 × 32000 = 25567.
            lowLevel += (int) (noiseFiltering * (peakLevel - lowLevel));
        } else {
            // determine noise level on the tail of the recording
            double tailAvg = 0;
            // The tail is shorter than 17640 samples when the recording is; tailCount is then the
            // whole recording.
            int startSample = Math.max(0, sampleCount - tailSamples);
            int tailCount = sampleCount - startSample;
            for (int i = startSample; i < sampleCount; i++) {
                int sample = buffer[i] + Short.MAX_VALUE;
                tailAvg += sample * sample;
            }
            // RMS of the shifted tail samples.
            lowLevel = (int) Math.sqrt(tailAvg / tailCount);
        }

        // starts up timer to track playhead position
        final Timer timer = new Timer();
        PlaybackMonitorTask task = new PlaybackMonitorTask(this, timer);

        // without Sonic, speed up by raising the playback rate
        if (useFallback) {
            // 44100 × 1.7 = 74970 Hz, so the clip plays back faster without Sonic.
            final float playbackSpeed = 1.7F;
            track.setPlaybackRate((int) (sampleRate * playbackSpeed));
        }

        // set the callback for hitting the end marker
        track.setNotificationMarkerPosition(recordedLength);
        // The marker is in frames, one per 16-bit mono sample. Reaching it ends playback through
        // stopPlayback.
        track.setPlaybackPositionUpdateListener(new PlaybackMarkerListener(this, timer));

        // start the playback engine
        try {
            track.play();
        } catch (Exception e) {
            // Failing to start still runs stopPlayback, so the reset is scheduled and listening
            // resumes.
            stopPlayback(timer);
            return;
        }

        // if not waiting for Sonic to run then just run the track
        if (useFallback) {
            callback.startFeeding();
            callback.stopFeeding();
            timer.schedule(task, 0, 50); // update the level every 50 ms
            // The level monitor starts before the write, so it polls while audio is queued.
            track.write(buffer, 0, recordedLength);
        } else {
            // wait until the feed thread has passed all samples to Sonic
            while (playedSamples < sampleCount);
            // Reached only once the feed thread has handed over every buffered sample. That thread
            // polls every 100 ms, so the spin above can last about that long.
            timer.schedule(task, 0, 50); // update the level every 50 ms
            callback.startFeeding();
            callback.stopFeeding();
            int sonicBytes = sonic.b(bytes, (recordedLength) * 2);
            // Each 16-bit sample takes two bytes, hence recordedLength × 2. Sonic returns fewer
            // bytes at higher speed, so only those are played and the end marker is moved to match.
            track.setNotificationMarkerPosition(sonicBytes / 2);
            track.write(bytes, 0, sonicBytes);
        }
    }

    /**
     * Called when playback has finished in order to free up the buffers so
     * we can start listening again.
     */
    final void stopPlayback(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
        // playing stays true until ResetPlaybackTask runs 300 ms later, so the record loop keeps
        // ignoring mic input meanwhile.
        callback.reset();
        // Zeroing the counts makes the next segment start at buffer index 0 and keeps the feed
        // thread idle.
        sampleCount = 0;
        playedSamples = 0;
        try {
            track.pause();
        } catch (Exception ignored) {}
        try {
            track.stop();
        } catch (Exception ignored) {}

        // give a little time before listening again
        new Timer().schedule(new ResetPlaybackTask(this), 300);
    }

    @Override
    public void run() {
        AudioRecord recorder = null;
        try {
            // initialize the microphone; older SDKs use the legacy mono constant
            @SuppressWarnings("deprecation")
            int channel = (App.sdkVersion > Build.VERSION_CODES.DONUT) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
            int minimumBufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
            // The recorder buffer is ten times the minimum, so audio is held while each chunk is
            // processed.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, minimumBufferSize * 10);
            recorder.startRecording();

            if (!useFallback) {
                bytes = new byte[bufferSize * 2];
                playbackThread = new PlaybackFeedThread(this);
                try {
                    playbackThread.start();
                } catch (Throwable t) {
                    useFallback = true;
                }
            }

            // 44100 × 0.5 = 22050 samples, which is half a second per read.
            int numberOfShorts = (int) (sampleRate * 0.5F);
            short[] buf = new short[numberOfShorts];

            while (running) {
                // A negative error return skips the scan, because the loop runs only while i <
                // read.
                int read = recorder.read(buf, 0, buf.length);
                if (!playing) {
                    double bufAvg = 0;
                    int bufCount = 0;
                    for (int i = 0; i < read; i++) {
                        short sample = buf[i];
                        // Zero samples are left out of the average used to adapt the threshold.
                        if (sample != 0) {
                            bufAvg += sample;
                            bufCount++;
                        }
                        if (Math.abs(sample) > threshold) {
                            if (!voiceStarted) {
                                // A loud sample is skipped while recording is not allowed. It
                                // still counted toward the average above.
                                if (!App.isPauseOver() || !callback.isListening()) {
                                    // only start when the app allows it and the callback is listening
                                    continue;
                                }
                                // copy the samples of this chunk that came before the loud one
                                voiceStarted = true;
                                // Pre-roll: the quieter samples of this chunk that came before the
                                // onset are kept. At most 22049 are copied into an empty buffer.
                                for (int j = 0; j < i; j++) {
                                    buffer[sampleCount++] = buf[j];
                                }
                            }
                            // Checked before storing, so the index never passes bufferSize − 1.
                            if (sampleCount >= bufferSize) {
                                // buffer full: play it back
                                recordedLength = sampleCount;
                                playRecording();
                                // The rest of the chunk is dropped. playing is now true, so later
                                // chunks are not scanned.
                                break;
                            }
                            buffer[sampleCount++] = buf[i];
                            lastVoiceTime = SystemClock.elapsedRealtime();
                        } else {
                            // sound is quiet now
                            if (voiceStarted) {
                                if (sampleCount >= bufferSize) {
                                    // buffer full: play it back
                                    recordedLength = sampleCount;
                                    playRecording();
                                    break;
                                }
                                buffer[sampleCount++] = buf[i];
                                // Wall-clock time hardly advances within one chunk's scan, so the
                                // timeout usually fires in a later chunk.
                                if (SystemClock.elapsedRealtime() - lastVoiceTime > silenceTimeoutMs) {
                                    // silent long enough: play it back
                                    recordedLength = sampleCount;
                                    playRecording();
                                    break;
                                }
                            }
                        }
                    }
                    if (bufCount > 1) {
                        // move the threshold toward the average level of this chunk
                        final double screening = 1500.0;
                        final double dampening = 0.75;
                        // The threshold moves 75% of the way toward |average| + 1500. Example:
                        // starting at 32767 with average 0, one quiet chunk gives 9317 and the
                        // next gives 3455.
                        threshold = (int) ((Math.abs(bufAvg / bufCount) + screening - threshold) * dampening) + threshold;
                    }
                } else {
                    try {
                        final int playbackCheckInterval = 100;
                        // Chunks read during playback are discarded; the loop sleeps 100 ms
                        // between reads.
                        sleep(playbackCheckInterval);
                    } catch (Exception ignored) {}
                }
            }
        } catch (Throwable t) {
            // trouble getting voice stream
            Log.e(TAG, "Error reading voice audio", t);
        } finally {
            // Clearing running also ends the feed thread and the monitor task. Track and Sonic are
            // released one second later by StopRecordingTask.
            running = false;
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Throwable ignored) {}
                recorder.release();
            }
            // release the playback resources a little later
            new Timer().schedule(new StopRecordingTask(this), 1000);
        }
    }
}
