/*
 * Callbacks for playback lifecycle events, each given the PlayInfo concerned; errors also carry a
 * string code.
 */
package com.heytap.longvideo.core.player.api;

import com.heytap.longvideo.common.playback.PlayInfo;

public interface VideoPlayerListener {
    void onPreparing(PlayInfo playInfo);

    void onStarted(PlayInfo playInfo);

    void onStopped(PlayInfo playInfo);

    void onPaused(PlayInfo playInfo);

    void onCompleted(PlayInfo playInfo);

    void onError(String errorCode, PlayInfo playInfo);

}
