/*
 * Holds one row of the local video list: a view type marking it as a time heading, a video cell or
 * an empty placeholder, plus the heading text and video info that row uses. The constructor sets
 * all three values, and setters let them change later.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

/**
 * list item data
 */
public class LocalVideoListItem {
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_EMPTY = 2;

    /**
     * The VIDEO default is always replaced, because the only constructor assigns the view type.
     */
    private int mViewType = VIEW_TYPE_VIDEO;
    private LocalVideoInfo mLocalVideoInfo;
    private String timeTitle;

    public LocalVideoListItem(int viewType, String timeTitle, LocalVideoInfo localVideoInfo) {
        this.mViewType = viewType;
        this.timeTitle = timeTitle;
        this.mLocalVideoInfo = localVideoInfo;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setmViewType(int viewType) {
        this.mViewType = viewType;
    }

    public LocalVideoInfo getLocalVideoInfo() {
        return mLocalVideoInfo;
    }

    public void setLocalVideoInfo(LocalVideoInfo localVideoInfo) {
        this.mLocalVideoInfo = localVideoInfo;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }
}
