/*
 * Holds two independent time checks behind one lazily created singleton. First, a static map of
 * the last time each URL was added tells whether a URL recurred within 60 seconds. Second,
 * calculate records a time and arms a 500 ms timer that clears it, so shouldFinish is true only
 * for a time within 500 ms of the latest calculate.
 */
package com.heytap.yoli.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class UrlTimeLimiter {
    private static final Map<String, Long> urlTimes = new HashMap<>();
    private static final int TIME_WINDOW_MS = 60 * 1000;
    private Timer timer;
    private volatile long lastTime;

    private UrlTimeLimiter() {
    }

    private static class SingletonHolder {
        private static final UrlTimeLimiter INSTANCE = new UrlTimeLimiter();
    }

    public static UrlTimeLimiter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean containsAndInTime(String url, long currentTime) {
        boolean result = false;
        if (urlTimes.containsKey(url)) {
            Long time = urlTimes.get(url);
            long diff = currentTime - (time == null ? 0 : time);
            // The window is inclusive: a URL added at 10000 is still in time at 70000 but not at
            // 70001.
            if (diff <= TIME_WINDOW_MS) {
                result = true;
            }
        }
        return result;
    }

    public void addUrl(String url, Long currentTime) {
        urlTimes.put(url, currentTime);
    }

    public void removeUrl(String url) {
        urlTimes.remove(url);
    }

    public void removeAllUrls() {
        urlTimes.clear();
    }

    public void resetLastTime() {
        lastTime = 0;
    }

    public boolean shouldFinish(long currentTime) {
        return lastTime > 0 && currentTime - lastTime <= 500;
    }

    public synchronized void calculate(long currentTime) {
        lastTime = currentTime;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new ResetTask(), 500);
    }

    private class ResetTask extends TimerTask {
        /**
         * Captures the timer that calculate has just created, because timer is reassigned before
         * this task is built.
         */
        private final Timer owner = timer;

        @Override
        public void run() {
            synchronized (UrlTimeLimiter.this) {
                // Only the latest calculate's task clears lastTime; a task whose timer was
                // replaced leaves it alone, and every task cancels its own timer so the timer
                // thread ends.
                if (owner == timer) {
                    lastTime = 0;
                }
                owner.cancel();
            }
        }
    }
}
