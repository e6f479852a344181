/*
 * Reports a CostChannelStatistic under the key video_load_timecost.
 */
package com.garvato.core.statistic;

public class VideoLoadTimecost extends CostChannelStatistic{
    @Override
    protected String getKey() {
        return "video_load_timecost";
    }
}
