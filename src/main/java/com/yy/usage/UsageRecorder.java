package com.yy.usage;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how often each feature key (e.g. "key_gift_broadcast") has been used in this process.
 */
public class UsageRecorder {
    private static final String TAG = "UsageRecorder";
    private static final UsageRecorder INSTANCE = new UsageRecorder();

    private final Map<String, Integer> counts = new HashMap<>();

    public static UsageRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String key) {
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
        MLog.debug(TAG, "record " + key + " = " + counts.get(key));
    }
}
