/*
 * Times one channel load and reports its duration. begin() zeroes the duration and starts the base
 * timer. end() stops the timer, stores the elapsed value as dur and sends the record to the
 * container, and does nothing unless begin() started a timer.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.DurationStatisticDataModel;

/**
 * 频道加载耗时统计
 */
public class ChannelLoadStatistic extends DurationStatisticDataModel {

    /**
     * dur 持续时间
     */
    @SerializedName("dur")
    @Expose
    private long duration;

    @Override
    protected String getActionName() {
        return "channel_load";
    }

    /**
     * 调用此接口 开启计时
     */
    public void begin() {
        duration = 0;
        onEventBegin();
    }

    public void end() {
        if(!isRunning()) {
            return;
        }
        duration = onEventEnd();
        sendToContainer();
    }
}
