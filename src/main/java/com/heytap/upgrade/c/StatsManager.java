/*
 * Routes statistics events to one replaceable StatsReporter, which is a no-op by default. Each
 * report first merges the shared common parameters into the caller's map, logs the event in debug
 * builds, and then hands it to the reporter with a value of 0. The common parameters live in a
 * concurrent map that the put and add methods fill, and they are attached to every later report.
 */
package com.heytap.upgrade.c;

import android.text.TextUtils;

import com.heytap.upgrade.b.UpgradeLog;
import com.heytap.upgrade.util.AppUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager for sending event to statistics module
 */
public class StatsManager {

    private static String TAG = "upgrade_stat";
    private static StatsReporter statsReporter = new NoopStatsReporter();
    // Define a thread-safe Map for common parameters of event
    private static Map<String, String> commonParams = new ConcurrentHashMap<>();

    public static boolean report(String category, String eventName, Map<String, String> params) {
        // An empty category or name, or a null map, drops the event and returns false before
        // anything is logged.
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(eventName) || params == null) {
            return false;
        }
        try {
            // Common parameters are written into the caller's map and overwrite any keys it
            // already has. Any exception here, such as from a read-only map, is swallowed and the
            // event is still sent.
            params.putAll(commonParams);
        } catch (Exception ignore) {
        }
        logEvent(category, eventName, params);
        // The reporter's result is returned; with the default no-op reporter it is always false.
        return statsReporter.report(category, eventName, 0L, params);
    }

    public static boolean reportUpgradeEvent(String eventName, Map<String, String> params) {
        return StatsManager.report(StatsConstants.CATEGORY, eventName, params);
    }

    public static boolean reportUpgradeName(String eventName) {
        // Passes the common map itself, so the merge step copies the map onto itself.
        return StatsManager.report(StatsConstants.CATEGORY, eventName, commonParams);
    }

    public static void addCommonParams(Map<String, String> commonParams) {
        if (commonParams != null) {
            try {
                StatsManager.commonParams.putAll(commonParams);
            } catch (Exception ignore) {
            }
        }
    }

    public static void putCommonParams(Map<String, String> commonParams) {
        if (commonParams != null) {
            try {
                StatsManager.commonParams.putAll(commonParams);
            } catch (Exception ignore) {

            }
        }
    }

    public static void putCommonParam(String key, String value) {
        try {
            // ConcurrentHashMap rejects null keys and values. That exception is swallowed, and the
            // parameter is not stored.
            StatsManager.commonParams.put(key, value);
        } catch (Exception ignore) {
        }
    }

    private static void logEvent(String category, String eventName, Map<String, String> params) {
        if (AppUtils.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("[category:").append(category).append("]");
            builder.append("[name:").append(eventName).append("]");
            // The value bracket stays empty because report always sends 0.
            builder.append("[value:").append("]");
            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    String value = params.get(key);
                    builder.append("[").append(key).append(":").append(value).append("]");
                }
            }
            UpgradeLog.warn(TAG, builder.toString());
        }
    }

    public static void setStatsReporter(StatsReporter reporter) {
        StatsManager.statsReporter = reporter;
    }

}
