/*
 * Drops repeat calls that come too soon. Each tryInvoke runs the callback only when more than
 * intervalMillis has passed since the last run ended. The first call runs at once because the last
 * time starts at zero.
 */
package com.heytap.yoli.utils;

public class ThrottledAction {
    private Callback callback;
    private long lastTriggerTime = 0;
    private long intervalMillis;

    /**
     * intervalMillis 多次触发间隔大于该时间才真正触发callback
     */
    public ThrottledAction(Callback callback, long intervalMillis) {
        this.callback = callback;
        this.intervalMillis = intervalMillis;
    }

    public void tryInvoke() {
        long triggerTime = System.currentTimeMillis();
        // The test is strict, so with a 500 ms interval a call exactly 500 ms after the last run
        // is dropped.
        if ((triggerTime - lastTriggerTime) > intervalMillis) {
            callback.onTrigger();
            // The time is taken again after the callback returns, so the gap is counted from the
            // end of a slow callback.
            lastTriggerTime = System.currentTimeMillis();
        }
    }

    public interface Callback {
        void onTrigger();
    }
}
