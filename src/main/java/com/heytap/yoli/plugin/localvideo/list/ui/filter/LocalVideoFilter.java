/*
 * Base for video filters: matches checks the stored filter type and only then runs the subclass's
 * accept rule.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public abstract class LocalVideoFilter {
    private VideoFilterTypeE filterType;

    public LocalVideoFilter(VideoFilterTypeE filterType) {
        this.filterType = filterType;
    }

    public boolean matches(LocalVideoInfo video) {
        // Path and time types both go to accept; any other type rejects the video.
        switch (filterType) {
            case VIDEO_FILTER_TYPE_E_PATH:
            case VIDEO_FILTER_TYPE_E_TIME:
                return accept(video);
            default:
                return false;
        }
    }

    protected abstract boolean accept(LocalVideoInfo video);
}
