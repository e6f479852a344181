/*
 * Adapts the media library's AudioFilePlayer to the AudioPlayer interface by forwarding each call
 * one-to-one to a single player created in the constructor. End-of-playback events come in through
 * one fixed PlayerEndNotify adapter, which passes them on to whichever PlayerEndListener was last
 * set. Return values from open and the time getters come straight from the underlying player.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.media.AudioFilePlayer;

public class AudioFilePlayerImpl implements AudioPlayer {

    /**
     * Read only when the end event fires, so a listener set later replaces the earlier one for all
     * following events.
     */
    private PlayerEndListener playerEndHandler;
    private AudioFilePlayer audioFilePlayer;

    /**
     * Created once per instance and registered with the player; a null listener means the end
     * event is dropped.
     */
    private AudioFilePlayer.PlayerEndNotify playerEndNotify = new AudioFilePlayer.PlayerEndNotify() {
        @Override
        public void OnPlayerEnd() {
            if (playerEndHandler != null) {
                playerEndHandler.onPlayerEnd();
            }
        }
    };

    public AudioFilePlayerImpl() {
        audioFilePlayer = new AudioFilePlayer();
    }

    @Override
    public boolean open(String filePath) {
        return audioFilePlayer.Open(filePath);
    }

    @Override
    public void play() {
        audioFilePlayer.Play();
    }

    @Override
    public void stop() {
        audioFilePlayer.Stop();
    }

    @Override
    public void pause() {
        audioFilePlayer.Pause();
    }

    @Override
    public void resume() {
        audioFilePlayer.Resume();
    }

    @Override
    public void seek(long second) {
        // The value is passed through unchanged; the getters below report milliseconds.
        audioFilePlayer.Seek(second);
    }

    @Override
    public void setPlayerVolume(long percent) {
        audioFilePlayer.SetPlayerVolume(percent);
    }

    @Override
    public void setKaraokeMixGain(float percent) {
        audioFilePlayer.SetKaraokeMixGain(percent);
    }

    @Override
    public void setFeedBackToMicMode(long mode) {
        audioFilePlayer.SetFeedBackToMicMode(mode);
    }

    @Override
    public void enableEqualizer(boolean enable) {
        audioFilePlayer.EnableEqualizer(enable);
    }

    @Override
    public void setToneSelValue(long pitch) {
        audioFilePlayer.SetToneSelValue(pitch);
    }

    @Override
    public long getTotalPlayLengthMS() {
        return audioFilePlayer.GetTotalPlayLengthMS();
    }

    @Override
    public long getCurrentPlayTimeMS() {
        return audioFilePlayer.GetCurrentPlayTimeMS();
    }

    @Override
    public void setPlayerEndHandle(PlayerEndListener handler) {
        this.playerEndHandler = handler;
        // Registers the same adapter on every call, so only the stored listener changes; passing
        // null keeps the adapter registered but silences it.
        audioFilePlayer.SetPlayerEndHandle(playerEndNotify);
    }

    @Override
    public void destroy() {
        audioFilePlayer.Destroy();
    }
}
