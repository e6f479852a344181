/*
 * Supplies the key under which channel-matched load timings for the live and voice pages are
 * reported.
 */
package com.garvato.core.statistic;

/**
 * 直播页, 语音页加载耗时
 */
public class AudioLoadCost extends CostChannelStatistic {

    @Override
    protected String getKey() {
        return "audio_load_timecost";
    }
}
