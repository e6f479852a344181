package com.heytap.yoli.utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * an interface with two complementary methods in a bean
 * that make it serializable into a json string.
 */
public interface JsonConvertible {
    /**
     * Writes the contents of this object in JSON format using the specified
     * stringer.
     *
     * @param stringer where the JSON file is written.
     * @throws JSONException if object specified to stringer cannot be converted to
     *                       available json tokens.
     */
    void toJson(JSONStringer stringer) throws JSONException;

    /**
     * Initializes the contents of this object using the specified json object.
     *
     * @param jsonObject the JSONObject to fill.
     * @throws JSONException if update operation failed.
     */
    void fmJson(JSONObject jsonObject) throws JSONException;
}
