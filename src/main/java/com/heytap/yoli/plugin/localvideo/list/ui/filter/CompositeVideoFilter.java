/*
 * Combines several video filters into one that accepts a video only if every added filter's check
 * accepts it, stopping at the first rejection; with no filters added, matches accepts every video.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class CompositeVideoFilter extends VideoFilter {

    /**
     * getVideoFilters returns this same list, so a caller adding to it changes what matches tests.
     */
    private List<VideoFilter> filters = new ArrayList<>();

    public CompositeVideoFilter(VideoFilterTypeE filterType) {
        super(filterType);
    }

    public void AddFilter(VideoFilter filter)
    {
        filters.add(filter);
    }

    @Override
    protected boolean matches(LocalVideoInfo info) {
        boolean passed = true;

        for (VideoFilter tmp : filters) {
            if (!tmp.check(info)) {
                passed = false;
                break;
            }
        }

        return passed;
    }

    public List<VideoFilter> getVideoFilters() {
        return filters;
    }

}
