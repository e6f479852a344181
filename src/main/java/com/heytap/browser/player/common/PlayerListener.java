/*
 * Playback callbacks covering prepare, buffering, first render, video size, play, pause, stop and
 * completion, plus position updates and errors that carry a code, a message and an extra object.
 */
package com.heytap.browser.player.common;

public interface PlayerListener {

    void onPrepare(Playable playable, String url);

    void onPrepared();

    void onBufferingStart();

    void onBufferingUpdate(long bufferingPowerOn);

    void onBufferingStop();

    void onRenderStart();

    void onVideoSizeChange(int width, int height, int rotation, float ratio);

    void onPlay();

    void onPause();

    void onStop();

    void onComplete();

    void onPositionUpdate(long currentPowerOn);

    void onError(int code, String msg, Object extra);
}
