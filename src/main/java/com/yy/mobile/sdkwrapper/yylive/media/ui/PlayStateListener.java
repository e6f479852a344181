/*
 * Playback progress callbacks; start, resume and pause carry the stream id.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

public interface PlayStateListener {
    void onPlayStart(long streamId);

    void onPlayResume(long streamId);

    void onPlayPause(long streamId);

    void onPlayEnd();

    void onNoFrameCnt(int count);
}
