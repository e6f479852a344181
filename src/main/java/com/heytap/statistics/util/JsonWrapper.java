/*
 * Wraps a possibly null JSONObject so that lookups of absent or JSON-null keys return a default
 * (null, false, 0 or 0L) instead of throwing. isEmpty gates every getter. A present key of the
 * wrong type still throws JSONException from getBoolean, getInt, getLong and getJSONArray, while
 * getJSONObject and getString use opt lookups and do not throw.
 */
package com.heytap.statistics.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    private JSONObject mJson;

    private JsonWrapper(JSONObject json) {
        this.mJson = json;
    }

    public static JsonWrapper wrap(JSONObject json) {
        return new JsonWrapper(json);
    }

    /**
     * isNull is true both for a missing key and for JSONObject.NULL.
     */
    public boolean isEmpty(String key) {
        return mJson == null
                || mJson.isNull(key)
                || mJson.opt(key) == null;
    }

    public JSONObject getJSONObject(String key) {
        if (isEmpty(key)) {
            return null;
        }
        return mJson.optJSONObject(key);
    }

    public String getString(String key) {
        if (isEmpty(key)) {
            return null;
        }
        // Non-string values are converted to text, e.g. 5 becomes "5".
        return mJson.optString(key);
    }

    public boolean getBoolean(String key) throws JSONException {
        if (isEmpty(key)) {
            return false;
        }
        return mJson.getBoolean(key);
    }

    public int getInt(String key) throws JSONException {
        if (isEmpty(key)) {
            return 0;
        }
        return mJson.getInt(key);
    }

    public Long getLong(String key) throws JSONException {
        if (isEmpty(key)) {
            // An absent key yields 0L, not null, despite the boxed return type.
            return 0L;
        }
        return mJson.getLong(key);
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        if (isEmpty(key)) {
            return null;
        }
        return mJson.getJSONArray(key);
    }

    @Override
    public String toString() {
        // A wrapped null prints as "null".
        return String.valueOf(mJson);
    }
}
