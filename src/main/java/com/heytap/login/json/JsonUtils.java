/*
 * Null-tolerant lookups on org.json objects that return a fallback instead of throwing when the
 * object is null, the key is empty, or the value is missing or of the wrong type.
 */
package com.heytap.login.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A value that is not a string is coerced to one, so {"a":5} with key "a" yields "5".
     */
    public static String getStringOrDefault(JSONObject json, String key, String defValue) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static JSONObject getJsonObjectOrNull(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                JSONObject result = json.getJSONObject(key);
                return result;
            } catch (JSONException e) {
                return null;
            }
        }

        return null;
    }
}
