/*
 * Room type converters that turn Integer-keyed maps into JSON text and back. Both convert methods
 * pass the map to write, which stores each key as its decimal string, so {1="a", 2="b"} becomes
 * {"1":"a","2":"b"}. Both revert methods parse the text with read, then turn each key back with
 * Integer.valueOf into a new HashMap, so key order is not kept.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.heytap.browser.common.log.CommonLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores the per-definition maps of a video (definition number to play url or size) as a JSON
 * object keyed by the number. A null or empty map is stored as "" and reverts to null.
 */
public class StringListConvert {
    private static final String TAG = "StringListConvert";

    @TypeConverter
    public static String convertStringMap(Map<Integer, String> map) {
        return write(map);
    }

    @TypeConverter
    public static Map<Integer, String> revertStringMap(String value) {
        JSONObject json = read(value);
        if (json == null) {
            return null;
        }
        Map<Integer, String> result = new HashMap<>();
        try {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A non-numeric key such as "hd" throws NumberFormatException. That turns the
                // whole map into null rather than skipping the one key.
                result.put(Integer.valueOf(key), json.optString(key));
            }
        } catch (NumberFormatException e) {
            CommonLog.e(TAG, e.getMessage());
            return null;
        }
        return result;
    }

    @TypeConverter
    public static String convertMapIntegerLong(Map<Integer, Long> map) {
        return write(map);
    }

    @TypeConverter
    public static Map<Integer, Long> revertStringMapIngegerLong(String value) {
        JSONObject json = read(value);
        if (json == null) {
            return null;
        }
        Map<Integer, Long> result = new HashMap<>();
        try {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optLong coerces instead of failing: "120" becomes 120, and a value that is not a
                // number becomes 0.
                result.put(Integer.valueOf(key), json.optLong(key));
            }
        } catch (NumberFormatException e) {
            CommonLog.e(TAG, e.getMessage());
            return null;
        }
        return result;
    }

    private static String write(Map<Integer, ?> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<Integer, ?> entry : map.entrySet()) {
                // A null key becomes "null" through String.valueOf. Integer.valueOf later rejects
                // it, so the whole map reverts to null.
                json.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return json.toString();
        } catch (Exception e) {
            // Any failure while building the JSON also stores "", which reads back as null.
            CommonLog.e(TAG, e.getMessage());
            return "";
        }
    }

    private static JSONObject read(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            // A malformed value reverts to null, never to a partial map.
            CommonLog.e(TAG, e.getMessage());
            return null;
        }
    }
}
