/*
 * Collects statistic parameters as strings through chained put calls. Booleans, ints and longs are
 * turned into text, and every value goes through StatEvent.sanitizeValue before it is stored. The
 * map is created on the first put, so a builder that was never filled returns null from getParams.
 * StatEvent.putParams copies the contents into an event.
 */
package com.heytap.live.statistic_api.stat;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    private HashMap<String, String> mMap;

    private ParamsBuilder() {

    }

    /**
     * Returns the builder's own map, not a copy, or null when nothing has been put.
     */
    public HashMap<String, String> getParams() {
        return mMap;
    }

    public ParamsBuilder putBoolean(String key, boolean value) {
        return putString(key, String.valueOf(value));
    }

    /**
     * Writes true as "1" and false as "0", rather than "true" and "false".
     */
    public ParamsBuilder putBooleanAsInt(String key, boolean value) {
        return putInt(key, value ? 1 : 0);
    }

    public ParamsBuilder putInt(String key, int value) {
        return putString(key, String.valueOf(value));
    }

    public ParamsBuilder putLong(String key, long value) {
        return putString(key, String.valueOf(value));
    }

    public ParamsBuilder putString(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put(key, StatEvent.sanitizeValue(value));
        return this;
    }

    public ParamsBuilder putAll(Map<String, String> map) {
        if (map == null) {
            return this;
        }

        if (mMap == null) {
            mMap = new HashMap<>();
        }

        for (Map.Entry<String, String> e : map.entrySet()) {
            mMap.put(e.getKey(), StatEvent.sanitizeValue(e.getValue()));
        }

        return this;
    }

    public ParamsBuilder merge(ParamsBuilder other) {
        // Skipping itself avoids putAll looping over the same map it is writing into.
        if (other != null && other != this) {
            // Sanitizing again leaves values unchanged, because sanitized text has no newline, tab
            // or comma left.
            this.putAll(other.mMap);
        }

        return this;
    }

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }
}
