/*
 * Wraps a JSONObject that may be null, and returns a default instead of failing when a key is
 * absent or holds JSON null. getJSONObject and getString use lenient opt lookups. The boolean,
 * int, long and array getters use strict lookups that still throw JSONException when a present
 * value has the wrong type.
 */
package com.heytap.statistics.helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加了jsonobject空判断
 */
public class JsonWrapper {
    private JSONObject json;

    private JsonWrapper(JSONObject json) {
        this.json = json;
    }

    public static JsonWrapper create(JSONObject json) {
        return new JsonWrapper(json);
    }

    public boolean isEmpty(String key) {
        // isNull is also true for an absent key, so any missing or null value counts as empty, as
        // does a wrapper around a null object.
        return json == null
               || json.isNull(key)
               || json.opt(key) == null;
    }

    public JSONObject getJSONObject(String key) {
        if (isEmpty(key)) {
            return null;
        }
        // A value that is not an object gives null instead of throwing.
        return json.optJSONObject(key);
    }

    public String getString(String key) {
        if (isEmpty(key)) {
            return null;
        }
        // Non-string values are returned as their text, for example 5 as "5".
        return json.optString(key);
    }

    public boolean getBoolean(String key) throws JSONException {
        if (isEmpty(key)) {
            return false;
        }
        // Absent keys give false, but a value such as "abc" throws JSONException.
        return json.getBoolean(key);
    }

    public int getInt(String key) throws JSONException {
        if (isEmpty(key)) {
            return 0;
        }
        return json.getInt(key);
    }

    public Long getLong(String key) throws JSONException {
        if (isEmpty(key)) {
            return 0L;
        }
        return json.getLong(key);
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        if (isEmpty(key)) {
            return null;
        }
        return json.getJSONArray(key);
    }

    @Override public String toString() {
        // A wrapper around a null object prints "null".
        return String.valueOf(json);
    }
}
