package com.duowan.qa.ybug.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON node that is either a list (length, optJson) or an object (optString, optBoolean, put),
 * as the member lists of the report pages are.
 */
public class JsonArray2 {
    private final JSONArray array;
    private final JSONObject object;

    public JsonArray2(JSONArray array) {
        this.array = array;
        this.object = null;
    }

    public JsonArray2(JSONObject object) {
        this.array = null;
        this.object = object;
    }

    /**
     * 0 for an object node.
     */
    public int length() {
        return array == null ? 0 : array.length();
    }

    /**
     * The element at index as a node, or null when it is missing or not JSON.
     */
    public JsonArray2 optJson(int index) {
        if (array == null) return null;
        Object value = array.opt(index);
        if (value instanceof JSONObject) return new JsonArray2((JSONObject) value);
        if (value instanceof JSONArray) return new JsonArray2((JSONArray) value);
        return null;
    }

    public String optString(String key) {
        return object == null ? "" : object.optString(key);
    }

    public boolean optBoolean(String key) {
        return object != null && object.optBoolean(key);
    }

    public void put(String key, boolean value) {
        if (object == null) return;
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return array != null ? array.toString() : String.valueOf(object);
    }
}
