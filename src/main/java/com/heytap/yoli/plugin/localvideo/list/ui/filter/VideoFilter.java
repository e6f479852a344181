/*
 * Base for the video filters: check passes a video to the subclass's matches only when the
 * filter's type is the path or time type, and returns false for any other type.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public abstract class VideoFilter {

    private VideoFilterTypeE filterType;

    public VideoFilter(VideoFilterTypeE filterType) {
        this.filterType = filterType;
    }

    public boolean check(LocalVideoInfo info)
    {
        boolean passed = false;

        switch (filterType) {
            case VIDEO_FILTER_TYPE_E_PATH:
            case VIDEO_FILTER_TYPE_E_TIME:
                passed = matches(info);
                break;
        }

        return passed;
    }

    protected abstract boolean matches(LocalVideoInfo info);

}
