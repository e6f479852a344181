/*
 * Counts tagged events during a recording window, held by an eagerly created singleton.
 * startRecord opens the window and stamps its start with uptimeMillis; record appends data under a
 * key while the window is open; getRecorder returns the entry count per key; stopRecord closes the
 * window without clearing counts. The keys are the string constants here, though any string is
 * accepted.
 */
package com.yy.entlive;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntLiveDataManager {

    private static final String TAG = "EntLiveDataMgr";

    public static final String KEY_NOBLE = "key_noble";
    public static final String KEY_AIRPLANE_TASK = "key_ariplane_task";
    public static final String KEY_TRUE_LOVE = "key_true_love";
    public static final String KEY_GIFT_BROADCAST = "key_gift_broadcast";
    public static final String KEY_PLATFORM_AIRPLANE_TASK = "key_platform_ariplane_task";
    public static final String KEY_PLATFORM_GIFT_BROADCAST = "key_platform_gift_broadcast";
    public static final String KEY_HOT_BALL_BROADCAST = "key_hot_ball_broadcast";

    private static final EntLiveDataManager INSTANCE = new EntLiveDataManager();

    private Map<String, List<Object>> records = new HashMap<>();
    private boolean mIsStarted;
    private long recordStartTime;

    public static EntLiveDataManager getInstance() {
        return INSTANCE;
    }

    public void startRecord() {
        mIsStarted = true;
        recordStartTime = SystemClock.uptimeMillis();
    }

    public void stopRecord() {
        mIsStarted = false;
    }

    /**
     * Measured from the last startRecord; it keeps growing after stopRecord, and once
     * stopAndClearRecord sets the start to 0 it returns the whole uptime.
     */
    public long getRecordDuration() {
        return SystemClock.uptimeMillis() - recordStartTime;
    }

    public void stopAndClearRecord() {
        stopRecord();
        records.clear();
        recordStartTime = 0L;
    }

    /**
     * The placeholder Object makes this a pure counting entry.
     */
    public void record(@NonNull String key) {
        record(key, new Object());
    }

    public void record(@NonNull String key, @NonNull Object data) {
        if (mIsStarted) {
            if (records.containsKey(key)) {
                records.get(key).add(data);
            } else {
                List<Object> val = new ArrayList<>();
                val.add(data);
                records.put(key, val);
            }
            // Logs the data's toString, so the placeholder from the one-argument form logs as a
            // plain Object.
            MLog.debug(TAG, "entlivedata record :" + data.toString());
        } else {
            // A record call while stopped wipes every count: start, record(A) twice, stop gives
            // getRecorder(A) = 2, but one more record(A) then clears the map and it reads 0.
            if (!records.isEmpty()) {
                records.clear();
            }
        }
    }

    /**
     * Returns 0 for a key never recorded.
     */
    public int getRecorder(@NonNull String key) {
        int count = 0;
        if (records.containsKey(key)) {
            count = records.get(key).size();
        }
        return count;
    }
}
