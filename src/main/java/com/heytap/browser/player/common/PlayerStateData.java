/*
 * Holds a player's observable state as eight MutableLiveData holders, created once in the
 * constructor and handed out by getters so UI code can observe them. Each setter calls setValue,
 * which LiveData allows only on the main thread, and setError and setVideoSize wrap their
 * arguments in new ErrorInfo and VideoSize objects. reset restores every holder to a starting
 * value.
 */
package com.heytap.browser.player.common;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.player.common.media.ErrorInfo;
import com.heytap.browser.player.common.media.VideoSize;

public class PlayerStateData {
    private MutableLiveData<Integer> stateLive;
    private MutableLiveData<Integer> progressLive;
    private MutableLiveData<Long> bufferedPositionLive;
    private MutableLiveData<Boolean> bufferingLive;
    private MutableLiveData<Boolean> renderStartLive;
    private MutableLiveData<VideoSize> videoSizeLive;
    private MutableLiveData<Long> currentPositionLive;
    private MutableLiveData<ErrorInfo> errorLive;

    public PlayerStateData() {
        stateLive = new MutableLiveData<>();
        progressLive = new MutableLiveData<>();
        bufferedPositionLive = new MutableLiveData<>();
        bufferingLive = new MutableLiveData<>();
        renderStartLive = new MutableLiveData<>();
        videoSizeLive = new MutableLiveData<>();
        currentPositionLive = new MutableLiveData<>();
        errorLive = new MutableLiveData<>();
    }

    /**
     * Puts state at 7, progress and positions at zero and both flags at false, and clears video
     * size and error to null; each holder dispatches to active observers even when its value was
     * already equal.
     */
    public void reset() {

        stateLive.setValue(7);
        progressLive.setValue(0);
        bufferedPositionLive.setValue(0L);
        bufferingLive.setValue(false);
        renderStartLive.setValue(false);
        videoSizeLive.setValue(null);
        currentPositionLive.setValue(0L);
        errorLive.setValue(null);
    }

    /**
     * Returns the live holder itself, not a copy, so callers can both observe it and write to it;
     * the other getters do the same.
     */
    public MutableLiveData<ErrorInfo> getError() {
        return errorLive;
    }

    /**
     * Builds a new ErrorInfo from the code, message and extra on each call; only reset sets the
     * error back to null.
     */
    public void setError(int errCode, String msg, Object extra) {
        this.errorLive.setValue(new ErrorInfo(errCode, msg, extra));
    }

    public MutableLiveData<Integer> getState() {
        return stateLive;
    }

    public void setState(int state) {
        this.stateLive.setValue(state);
    }

    public MutableLiveData<Integer> getProgress() {
        return progressLive;
    }

    public void setProgress(int progress) {
        this.progressLive.setValue(progress);
    }

    public MutableLiveData<Long> getBufferedPosition() {
        return bufferedPositionLive;
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPositionLive.setValue(bufferedPosition);
    }

    public MutableLiveData<Long> getCurrentPosition() {
        return currentPositionLive;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPositionLive.setValue(currentPosition);
    }

    public MutableLiveData<Boolean> getBuffering() {
        return bufferingLive;
    }

    public void setBuffering(boolean buffering) {
        this.bufferingLive.setValue(buffering);
    }

    public MutableLiveData<Boolean> getRenderStart() {
        return renderStartLive;
    }

    public void setRenderStart(boolean renderStart) {
        this.renderStartLive.setValue(renderStart);
    }

    public MutableLiveData<VideoSize> getVideoSize() {
        return videoSizeLive;
    }

    /**
     * Packs the four values into a new VideoSize; only reset sets it back to null.
     */
    public void setVideoSize(int width, int height, int rotate, float pixelRatio) {
        this.videoSizeLive.setValue(new VideoSize(width, height, rotate, pixelRatio));
    }
}
