/*
 * Lets a model write itself through a JSONStringer and refill itself from a JSONObject.
 */
package com.heytap.yoli.utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public interface JsonModel {
    void writeJson(JSONStringer writer) throws JSONException;

    void readJson(JSONObject json) throws JSONException;
}
