package com.heytap.uccreditlib.parser;

import org.json.JSONObject;

/**
 * The credits service's reply envelope: a result code (10000 is success), its message, and the
 * data object that each protocol's result reads.
 */
public class CreditCommomResponse {

    public int result;
    public String message;
    public Object data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    /**
     * Reads "result" and "message" (or "resultMsg") from the reply into this envelope, and returns
     * its "data" object, or null when there is none.
     */
    public JSONObject readEnvelope(JSONObject json) {
        result = json.optInt("result");
        message = json.has("message") ? json.optString("message") : json.optString("resultMsg");
        return json.optJSONObject("data");
    }
}
