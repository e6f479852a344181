// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework): JSON put without checked exceptions.
package com.qihoo360.replugin.helper;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONHelper {
    private JSONHelper() {
    }

    public static void putNoThrows(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            if (LogDebug.LOG) {
                LogDebug.e("JSONHelper", "putNoThrows: " + key, e);
            }
        }
    }
}
