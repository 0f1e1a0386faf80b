/*
 * Receives playback levels and events; isListening gates when recording may start.
 */
package me.pou.pdev.audio.voice;

public interface VoiceCallback {
    void onLevelChanged(float low);

    boolean isListening();

    void startFeeding();

    void stopFeeding();

    void reset();
}
