/*
 * Models one row of a local video list, where the view type picks a header, video or footer row,
 * alongside an optional title and video info. All three fields stay mutable through setters.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public class LocalVideoItem {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Defaults to a video row, but the only constructor always overwrites it, so the default is
     * never seen.
     */
    private int mViewType = VIEW_TYPE_VIDEO;
    private LocalVideoInfo mLocalVideoInfo;
    private String title;

    public LocalVideoItem(int viewType, String title, LocalVideoInfo localVideoInfo) {
        this.mViewType = viewType;
        this.title = title;
        this.mLocalVideoInfo = localVideoInfo;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public LocalVideoInfo getLocalVideoInfo() {
        return mLocalVideoInfo;
    }

    public void setLocalVideoInfo(LocalVideoInfo localVideoInfo) {
        this.mLocalVideoInfo = localVideoInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
