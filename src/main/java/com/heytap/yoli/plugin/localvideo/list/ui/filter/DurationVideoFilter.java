/*
 * Accepts a video when its duration falls in one of four ranges chosen by a string code at
 * construction; the lower bound is inclusive, the upper bound exclusive, and the bounds are
 * written in milliseconds.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public class DurationVideoFilter extends VideoFilter {

    private int minDuration = 0;
    private int maxDuration = Integer.MAX_VALUE;

    public DurationVideoFilter(VideoFilterTypeE filterType, @VideoLocalFilterInfo.FilterType String filterType2) {
        super(filterType);
        // A code other than the four below keeps the field defaults of 0 and Integer.MAX_VALUE,
        // which is the same range as code "3".
        switch(filterType2) {
            //不限时长
            case "3":
                minDuration = 0;
                maxDuration = Integer.MAX_VALUE;
                break;
            //小于1分钟
            case "4":
                minDuration = 0;
                maxDuration = 1 * 60 * 1000;
                break;
            //1到10分钟
            case "5":
                minDuration = 1 * 60 * 1000;
                maxDuration = 10 * 60 * 1000;
                break;
            //大于10分钟
            case "6":
                minDuration = 10 * 60 * 1000;
                maxDuration = Integer.MAX_VALUE;
                break;
        }
    }


    @Override
    protected boolean matches(LocalVideoInfo info) {
        boolean passed = false;

        int duration = info.getDuration();
        // Example: under code "4" a 60000 ms video fails because 60000 is not below the bound,
        // while code "5" accepts it.
        if (duration >= minDuration && duration < maxDuration) {
            passed = true;
        }

        return passed;
    }
}
