/*
 * Callbacks that a playback component implements to handle audio player control events.
 */
package utils.musicplayer;

public interface AudioPlaybackListener {

    void onAudioPlay();

    void onAudioPause();

    void onNextAudio();

    void onPreviousAudio();

    void onStopAudioPlayer();

    void onCancelAudioPlayer();

}
