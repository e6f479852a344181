/*
 * Keeps one MutableLiveData per player property so observers can watch each one separately.
 * Setters wrap raw values and build PlayerMessage2 or VideoSize objects for the composite ones.
 * reset returns every field to an idle default. All writes use setValue, which LiveData requires
 * to run on the main thread.
 */
package com.heytap.browser.player.common;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.player.common.constants.PlaybackState;
import com.heytap.browser.player.common.model.PlayerMessage2;
import com.heytap.browser.player.common.model.VideoSize;

/**
 * 播放器内部状态的更新数据
 *
 */
public class PlayerLiveData {
    /**
     * Fields are created once in the constructor and never reassigned, so references handed out by
     * the getters stay valid across reset.
     */
    private MutableLiveData<Integer> state;
    private MutableLiveData<Integer> progress;
    private MutableLiveData<Long> position;
    private MutableLiveData<Boolean> playWhenReady;
    private MutableLiveData<Boolean> looping;
    private MutableLiveData<VideoSize> videoSize;
    private MutableLiveData<Long> duration;
    private MutableLiveData<PlayerMessage2> error;

    /**
     * Each LiveData starts with no value until reset or a setter runs, so observers receive
     * nothing before the first write.
     */
    public PlayerLiveData() {
        state = new MutableLiveData<>();
        progress = new MutableLiveData<>();
        position = new MutableLiveData<>();
        playWhenReady = new MutableLiveData<>();
        looping = new MutableLiveData<>();
        videoSize = new MutableLiveData<>();
        duration = new MutableLiveData<>();
        error = new MutableLiveData<>();
    }

    /**
     * Writes defaults to every field: state IDLE, zero progress, position and duration, false
     * flags, and null video size and error. Active observers are notified of each write.
     */
    public void reset() {
        state.setValue(PlaybackState.IDLE);
        progress.setValue(0);
        position.setValue(0L);
        playWhenReady.setValue(false);
        looping.setValue(false);
        videoSize.setValue(null);
        duration.setValue(0L);
        error.setValue(null);

    }

    public MutableLiveData<PlayerMessage2> getError() {
        return error;
    }

    /**
     * Each call builds a new PlayerMessage2, so observers get a fresh object even when what, msg
     * and extra repeat.
     */
    public void setError(int what, String msg, Object extra) {
        error.setValue(new PlayerMessage2(what, msg, extra));
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }

    public void setState(int state) {
        this.state.setValue(state);
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress.setValue(progress);
    }

    public MutableLiveData<Long> getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position.setValue(position);
    }

    public MutableLiveData<Long> getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration.setValue(duration);
    }

    public MutableLiveData<Boolean> getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady.setValue(playWhenReady);
    }

    public MutableLiveData<Boolean> getLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping.setValue(looping);
    }

    public MutableLiveData<VideoSize> getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int width, int height, int rotation, float pixelWidthHeightRatio) {
        this.videoSize.setValue(new VideoSize(width, height, rotation, pixelWidthHeightRatio));
    }
}
