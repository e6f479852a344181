/*
 * Reports a CostChannelStatistic under the key video_broadcast_play_timecost.
 */
package com.garvato.core.statistic;

public class VideoBroadcastPlayTimecost extends CostChannelStatistic{
    @Override
    protected String getKey() {
        return "video_broadcast_play_timecost";
    }
}
