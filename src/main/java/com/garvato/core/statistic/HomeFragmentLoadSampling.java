/*
 * Times one load sample reported as main_load, with a 30-second timeout, and reports succ and dur.
 * end reports 1 with the measured duration, and onTimeout reports 0 with the timeout duration.
 * cancel, or a connectivity change while running, stops the timer without a report. Events are
 * bound in begin and unbound on each of those exits.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.garvato.core.CoreManager;

public class HomeFragmentLoadSampling extends DurationStatisticDataModel implements EventCompat {

    @Expose
    @SerializedName("succ")
    private int success;
    @Expose
    @SerializedName("dur")
    private long duration;

    private EventBinder eventBinder;//兼容接收事件

    private static final int SUCCESS = 1;
    private static final int FAIL = 0;

    private static final int TIMEOUT_MS = 30 * 1000;

    /**
     * Clears dur left from a previous run before restarting the timer.
     */
    public void begin() {
        duration = 0;
        onEventBegin(TIMEOUT_MS, true);
        CoreManager.bindEvents(this);
    }

    public void end() {
        // Only a running measurement is reported.
        if (!isRunning()) {
            return;
        }
        success = SUCCESS;
        duration = onEventEnd();
        sendToContainer();
        CoreManager.unbindEvents(this);
    }

    /**
     * Unlike end, this stops the timer even when not running, and it sends nothing.
     */
    public void cancel() {
        onEventEnd();
        CoreManager.unbindEvents(this);
    }

    /**
     * Records the base class timeout duration as dur with succ 0, reports it, and returns 0.
     */
    @Override
    protected long onTimeout() {
        if (!isRunning()) {
            return 0;
        }

        success = FAIL;
        duration = super.onTimeout();
        sendToContainer();
        CoreManager.unbindEvents(this);
        return 0;
    }

    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        event.getPreviousState();
        event.getCurrentState();
        if (isRunning()) {
            onEventEnd(); //网络变化销毁
            CoreManager.unbindEvents(this);
        }
    }

    @Override
    protected String getActionName() {
        return "main_load";
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new HomeFragmentLoadSampling$$EventBinder();
        }
        if (eventBinder != null) {
            eventBinder.bindEvent(this);
        }
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
