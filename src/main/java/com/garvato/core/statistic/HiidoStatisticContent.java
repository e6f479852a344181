/*
 * Collects statistic fields in a key-sorted TreeMap and serializes them as a URL-encoded query
 * string ending in hd_p=E. The numeric put overloads turn values into strings and call the String
 * version. That version rejects null or empty keys with an error log and stores null values as
 * empty strings.
 */
package com.garvato.core.statistic;

import android.util.Log;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

@DontProguardClass
public class HiidoStatisticContent {

    private static final String TAG = "HiidoStatisticContent";

    protected TreeMap<String, String> raw = new TreeMap<>();

    public HiidoStatisticContent() {
    }

    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public String put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public String put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public String get(String key) {
        return raw.get(key);
    }

    public boolean containsKey(String key) {
        return raw.containsKey(key);
    }

    public String put(String key, String value) {
        if (empty(key)) {
            MLog.error(TAG, "key is invalid for value %s", value);
            return null;
        }
        value = asEmptyOnNull(value);
        return raw.put(key, value);
    }

    /**
     * With replaceIfDuplicated false, an existing key keeps its value, and that old value is
     * returned instead of the new one.
     */
    public String put(String key, String value, boolean replaceIfDuplicated) {
        if (empty(key)) {
            MLog.error(TAG, "key is invalid for value %s", value);
            return null;
        }
        value = asEmptyOnNull(value);
        if (replaceIfDuplicated) {
            return raw.put(key, value);
        } else if (raw.containsKey(key)) {
            return raw.get(key);
        } else {
            return raw.put(key, value);
        }
    }

    public boolean isEmpty() {
        return raw.isEmpty();
    }

    private boolean empty(String key) {
        return key == null || key.length() == 0;
    }

    /**
     * Returns the live map, so changes made through it alter what getContent emits.
     */
    public TreeMap<String, String> getTreeMapContent() {
        return raw;
    }

    @Override
    public String toString() {
        return getContent();
    }

    /**
     * Joins non-empty values in key order as key=encoded&. Example: a="1", b="x y", c="" gives
     * a=1&b=x+y&hd_p=E. Returns null when every value is empty, so hd_p=E is never sent alone.
     */
    public String getContent() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            if (entry.getValue() == null || entry.getValue().length() == 0) {
                continue;
            }
            builder.append(entry.getKey()).append("=");
            try {
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Empty Catch on getContent", e);
                // should never happen here
            }
            builder.append("&");
        }
        if (builder.length() == 0) {
            return null;
        }

        if (builder.length() > 0) {
            builder.append("hd_p=E&");
        }

        // Strips the trailing ampersand left after hd_p=E&.
        builder.replace(builder.length() - 1, builder.length(), "");
        String http_stats_source_url = builder.toString();
        builder.setLength(0);

        return http_stats_source_url;
    }

    private String asEmptyOnNull(String value) {
        return value == null ? "" : value;
    }
}
