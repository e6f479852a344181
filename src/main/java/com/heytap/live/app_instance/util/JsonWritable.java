/*
 * Model objects that write themselves into an open JSONStringer and fill themselves from a
 * JSONObject, as JsonUtils' array helpers expect.
 */
package com.heytap.live.app_instance.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public interface JsonWritable {
    void toJson(JSONStringer json) throws JSONException;

    void fmJson(JSONObject json) throws JSONException;
}
