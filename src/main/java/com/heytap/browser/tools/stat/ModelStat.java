/*
 * Builds a JSON record of a statistics event and writes it to logcat, but only when the app is
 * debuggable. Both printStatLog overloads first check StatUtils.isAppDebuggable. buildStatLog then
 * gathers default fields from StatUtils, namely version, event id and tag, time, app code, network
 * type and app version, and writes the caller's map entries after them. printLongLog emits the
 * resulting string in pieces small enough for logcat.
 */
package com.heytap.browser.tools.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public class ModelStat {
    private static final int MAX_LOG_LENGTH = 2000;
    private static final String TAG = "ModelStat";

    private ModelStat() {
    }

    /**
     * Delegates with a null module, so no module field is added unless the caller's map has one.
     */
    public static void printStatLog(Context context, String event, String eventTag, Map<String, String> map) {
        printStatLog(context, event, eventTag, null, map);
    }

    public static void printStatLog(Context context, String event, String eventTag, String module, Map<String, String> map) {
        // The debuggable check comes before the JSON is built, so release builds skip all the
        // StatUtils lookups.
        if (StatUtils.isAppDebuggable(context)) {
            printLongLog(buildStatLog(context, event, eventTag, module, map));
        }
    }

    // Logcat truncates long entries, so the log is split into chunks of at most 100 parts.
    private static void printLongLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (log.length() <= 2000) {
            Log.v(TAG, log);
            return;
        }
        // Example for a 4500-character log: pieces [0,2000), [2000,4000) and [4000,4500) are
        // logged under tags ModelStat_0, ModelStat_1 and ModelStat_2.
        int fromIndex = 0;
        int toIndex = Math.min(2000, log.length());
        int i = 0;
        while (true) {
            Log.v("ModelStat_" + i, log.substring(fromIndex, toIndex));
            // Stops at the end of the string or after tag ModelStat_99, so text past 200000
            // characters is not logged.
            if (toIndex == log.length() || i == 99) {
                return;
            }
            fromIndex = toIndex;
            toIndex = Math.min(toIndex + 2000, log.length());
            i++;
        }
    }

    /**
     * Produces {"fullVer":...,"map":{...}}; on a JSONException it returns an error string instead,
     * so callers always receive a non-null string.
     */
    private static String buildStatLog(Context context, String event, String eventTag, String module, Map<String, String> map) {
        JSONStringer jsonStringer = new JSONStringer();
        try {
            jsonStringer.object();
            jsonStringer.key("fullVer").value(StatUtils.getFullVersionName(context));
            // A HashMap, so the order of the default keys in the output is not fixed.
            Map<String, String> defaults = new HashMap<>();
            defaults.put("eventID", event);
            defaults.put("eventTag", eventTag);
            defaults.put("eventTime", StatUtils.formatDateFull(System.currentTimeMillis()));
            defaults.put("appId", String.valueOf(StatUtils.getAppCode(context)));
            defaults.put("duration", String.valueOf(0));
            defaults.put("access", StatUtils.getNetTypeName(context));
            defaults.put("appVersion", StatUtils.getVersionName(context));
            // The module default is added only when the caller's map lacks a "module" key.
            if (module != null && (map == null || !map.containsKey("module"))) {
                defaults.put("module", module);
            }
            jsonStringer.key("map").object();
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                jsonStringer.key(entry.getKey()).value(entry.getValue());
            }
            // Caller entries are written after the defaults inside the same "map" object.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonStringer.key(entry.getKey()).value(entry.getValue());
                }
            }
            jsonStringer.endObject();
            jsonStringer.endObject();
            return jsonStringer.toString();
        } catch (JSONException e) {
            return "log build error: " + e.getMessage();
        }
    }
}
