/*
 * Reports a CostChannelStatistic under the key video_joinchannel_broadcast_timecost.
 */
package com.garvato.core.statistic;

public class VideoJoinChannelBroadcastTimecost extends CostChannelStatistic {
    @Override
    protected String getKey() {
        return "video_joinchannel_broadcast_timecost";
    }
}
