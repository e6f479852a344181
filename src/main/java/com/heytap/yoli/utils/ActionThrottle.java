/*
 * Wraps an action so doCheck runs it only when more than intervalMs has passed since the previous
 * run finished; the first call always runs because the stamp starts at zero.
 */
package com.heytap.yoli.utils;

public class ActionThrottle {
    public interface Action2 {
        public void doAction();
    }

    private Action2 action;
    private long lastActionTime = 0;
    private long intervalMs;

    public ActionThrottle(Action2 action, long intervalMs) {
        this.action = action;
        this.intervalMs = intervalMs;
    }

    public void doCheck() {
        long now = System.currentTimeMillis();
        if (now - lastActionTime > intervalMs) {
            this.action.doAction();
            lastActionTime = System.currentTimeMillis();
        }
    }
}
