/*
 * Supplies the key for video switch timing on a studio swipe, matched to the channel.
 */
package com.garvato.core.statistic;

/**
 * 统计该事件
 */
public class VideoSwipeSwitchCost extends CostChannelStatistic {


    @Override
    protected String getKey() {
        return "live_studio_video_swipe_switch_timecost";
    }
}
