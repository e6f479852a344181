/*
 * Reads one string from a JSON object and returns the caller's default when the object is null,
 * the key is null or empty, or the lookup fails.
 */
package com.heytap.login.cookie;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 */
public class JsonUtils {
    public static String getString(final JSONObject object, final String key, final String def) {
        if (object == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            // getString throws JSONException when the key is absent, and the catch below turns
            // that into def.
            return object.getString(key);
        } catch (JSONException e) {
            return def;
        }
    }
}
