/*
 * Supplies the key for channel join timing after a live swipe.
 */
package com.garvato.core.statistic;

/**
 * 统计该事件
 */
public class SwipeJoinChannelCost extends CostChannelStatistic {

    @Override
    protected String getKey() {
        return "live_swipe_joinchannel_timecost";
    }
}
