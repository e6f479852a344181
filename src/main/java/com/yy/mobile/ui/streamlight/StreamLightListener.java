/*
 * Callback for stream-light playback progress and completion.
 */
package com.yy.mobile.ui.streamlight;

/**
 * <p>流光监听事件</p>
 */
public interface StreamLightListener {

    void onStreamLightProgress(int pro);
    void onStreamLightEnd();
}
