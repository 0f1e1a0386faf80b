/*
 * Feeds newly recorded samples to the recorder's Sonic instance every 100 ms while the recorder
 * runs. Each 16-bit sample from playedSamples up to a snapshot of sampleCount becomes two bytes,
 * low byte first.
 */
package me.pou.pdev.audio.voice;

class PlaybackFeedThread extends Thread {
    final VoiceRecorder recorder;

    PlaybackFeedThread(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        byte[] bytes = new byte[recorder.bytes.length];
        while (recorder.running) {
            if (recorder.playedSamples < recorder.sampleCount) {
                int count = 0;
                int sampleCount = recorder.sampleCount;
                for (int i = recorder.playedSamples; i < sampleCount; i++) {
                    bytes[count++] = (byte) (recorder.buffer[i] & 0x00FF);
                    bytes[count++] = (byte) ((recorder.buffer[i] >> 8) & 0x00FF);
                }
                recorder.sonic.a(bytes, count);
                // Advancing playedSamples lets playRecording stop waiting once every sample has
                // been passed on.
                recorder.playedSamples = sampleCount;
            }
            try {
                PlaybackFeedThread.sleep(100);
            } catch (InterruptedException ignored) {}
        }
    }
}
