/*
 * Keeps videos whose duration falls in a range chosen by a filter code at construction. The bounds
 * are in milliseconds, with 60000 being one minute.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public class DurationFilter extends LocalVideoFilter {
    private int minDuration = 0;
    private int maxDuration = Integer.MAX_VALUE;

    public DurationFilter(VideoFilterTypeE filterType,
                          @VideoLocalFilterInfo.FilterType String filterValue) {
        super(filterType);

        // An unrecognised code leaves the defaults, so any non-negative duration passes, the same
        // as code 3.
        switch (filterValue) {
            case "3": // 不限
                minDuration = 0;
                maxDuration = Integer.MAX_VALUE;
                break;

            case "4": // < 1分钟
                minDuration = 0;
                maxDuration = 60000;
                break;

            case "5": // 1~10分钟
                minDuration = 60000;
                maxDuration = 600000;
                break;

            case "6": // > 10分钟
                minDuration = 600000;
                maxDuration = Integer.MAX_VALUE;
                break;
        }
    }

    @Override
    protected boolean accept(LocalVideoInfo video) {
        int videoDuration = video.getDuration();
        // The range is half-open. A 60000 ms video fails code 4 (below 60000) but passes code 5
        // (60000 up to 600000).
        return videoDuration >= minDuration && videoDuration < maxDuration;
    }
}
