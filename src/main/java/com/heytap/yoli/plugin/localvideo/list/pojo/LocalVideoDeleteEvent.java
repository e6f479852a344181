/*
 * Pairs a deleted local video with its list position; the constructor sets both values once and
 * they are only read back through getters, since there are no setters.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public class LocalVideoDeleteEvent {
    private LocalVideoInfo mLocalVideoInfo;
    private int mPosition;

    public LocalVideoDeleteEvent(LocalVideoInfo localVideoInfo, int position) {
        mLocalVideoInfo = localVideoInfo;
        mPosition = position;
    }

    public LocalVideoInfo getLocalVideoInfo() {
        return mLocalVideoInfo;
    }

    public int getPosition() {
        return mPosition;
    }
}
