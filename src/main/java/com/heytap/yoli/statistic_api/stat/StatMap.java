/*
 * Reusable parameter bag that ModelStat.with(StatMap) merges into an event; every value passes
 * through ModelStat.sanitizeValue, so null values become empty strings.
 */
package com.heytap.yoli.statistic_api.stat;

import java.util.HashMap;
import java.util.Map;

public class StatMap {

    private HashMap<String, String> mMap;

    /**
     * Instances come only from newStatMap().
     */
    private StatMap() {

    }

    /**
     * Returns the internal map itself, not a copy, and null until the first with call;
     * ModelStat.with(Map) ignores that null.
     */
    public HashMap<String, String> getMap() {
        return mMap;
    }

    public StatMap with(String key, boolean value) {
        return with(key, String.valueOf(value));
    }

    public StatMap withNBoolean(String key, boolean value) {
        // Routes through the int overload, storing "1" or "0".
        return with(key, value ? 1 : 0);
    }

    public StatMap with(String key, int value) {
        return with(key, String.valueOf(value));
    }

    public StatMap with(String key, long value) {
        return with(key, String.valueOf(value));
    }

    public StatMap with(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }

        mMap.put(key, ModelStat.sanitizeValue(value));
        return this;
    }

    public StatMap with(Map<String, String> paramsMap) {
        if (paramsMap == null) {
            return this;
        }
        if (mMap == null) {
            mMap = new HashMap<>();
        }

        for(Map.Entry<String, String> entry: paramsMap.entrySet()) {
            mMap.put(entry.getKey(), ModelStat.sanitizeValue(entry.getValue()));
        }

        return this;
    }

    public StatMap with(StatMap map) {
        // Null and merging into itself are ignored; otherwise the other map's entries replace
        // same-named keys here.
        if (map == null || map == this) {
            return this;
        }
        with(map.mMap);
        return this;
    }

    public static StatMap newStatMap() {
        return new StatMap();
    }
}
