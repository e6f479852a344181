/*
 * Collects string key-value pairs for a statistics event through chained put calls and creates the
 * map on the first write. Every value passes through ModelStat.sanitizeValue, and typed values are
 * first converted with String.valueOf.
 */
package com.heytap.yoli.statistic_api.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrap a kv map for stat, not create until need.
 */
public class StatParams {
    
    private HashMap<String, String> mMap;
    
    private StatParams() {
    }
    
    public static StatParams create() {
        return new StatParams();
    }
    
    /**
     * Returns null until a put has run; after that it returns the live map itself, so edits to it
     * change this object.
     */
    public HashMap<String, String> getParams() {
        return mMap;
    }
    
    public StatParams putBool(String key, boolean param) {
        return putParam(key, String.valueOf(param));
    }
    
    /**
     * Stores "1" or "0", whereas putBool stores "true" or "false".
     */
    public StatParams putBoolInt(String key, boolean param) {
        return putInt(key, param ? 1 : 0);
    }
    
    public StatParams putInt(String key, int param) {
        return putParam(key, String.valueOf(param));
    }
    
    public StatParams putLong(String key, long param) {
        return putParam(key, String.valueOf(param));
    }
    
    public StatParams putParam(String key, String val) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put(key, ModelStat.sanitizeValue(val));
        return this;
    }
    
    public StatParams putAll(Map<String, String> map) {
        // A null map leaves mMap unset, but an empty map still creates it, so getParams then
        // returns an empty map.
        if (map == null) {
            return this;
        }
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        for (Map.Entry<String, String> e : map.entrySet()) {
            mMap.put(e.getKey(), ModelStat.sanitizeValue(e.getValue()));
        }
        return this;
    }
    
    public StatParams merge(final StatParams params) {
        if (params == null) {
            // do nothing
        } else if (params == this) {
            // merging with itself changes nothing
        } else {
            // If params was never written, its null map makes putAll a no-op; keys that already
            // exist take params' values.
            putAll(params.mMap);
        }
        return this;
    }
}
