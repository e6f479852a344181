/*
 * Keeps one process-wide statistics callback behind an eagerly created singleton. Callers set it
 * with setCallback and later fetch it with getCallback, which falls back to a logging-only
 * callback while none is set.
 */
package com.nearme.instant.router.stat;

import com.nearme.instant.router.callback.StatCallback;
import com.nearme.instant.router.util.RouterLog;

import java.util.Map;

/**
 * stat manager
 */

public class StatManager {
    private static StatManager instance = new StatManager();

    /**
     * Null means unset; passing null to setCallback brings back the logging fallback.
     */
    private StatCallback customCallback = null;

    // used when no callback has been set: only logs the stat data
    private StatCallback defaultCallback = new StatCallback() {
        @Override
        public void onStat(Map<String, String> map) {
            StringBuilder sb = new StringBuilder();
            // Writes one bracketed entry per key, so a map holding a=1 logs as [a:1].
            for (String key : map.keySet()) {
                sb.append("[").append(key).append(":").append(map.get(key))
                        .append("]");
            }
            RouterLog.d("router_stat", "fail to stat:" + sb.toString());
        }
    };

    private StatManager() {

    }

    public static StatManager getInstance() {
        return instance;
    }

    public StatCallback getCallback() {
        return customCallback != null ? customCallback : defaultCallback;
    }

    public void setCallback(StatCallback callback) {
        customCallback = callback;
    }

}
