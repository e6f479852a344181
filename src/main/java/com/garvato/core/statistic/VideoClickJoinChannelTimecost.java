/*
 * Reports a CostChannelStatistic under the key video_click_joinchannel_timecost.
 */
package com.garvato.core.statistic;

public class VideoClickJoinChannelTimecost extends CostChannelStatistic {
    @Override
    protected String getKey() {
        return "video_click_joinchannel_timecost";
    }
}
