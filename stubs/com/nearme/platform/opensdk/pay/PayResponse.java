// Stand-in for the vendor pay SDK (com.nearme.platform.opensdk.pay): the pay app's answer, parsed
// from the JSON it broadcasts ({"code": ..., "order": ..., "msg": ...}). No pay app or service is
// reached, so nothing here ever reports a payment on its own; null for text that isn't such JSON.
package com.nearme.platform.opensdk.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResponse {
    public int mErrorCode;
    public String mOder;
    public String mMsg;

    public static PayResponse parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            if (!o.has("code")) {
                return null;
            }
            PayResponse r = new PayResponse();
            r.mErrorCode = o.getInt("code");
            r.mOder = o.optString("order", null);
            r.mMsg = o.optString("msg", null);
            return r;
        } catch (JSONException e) {
            return null;
        }
    }
}
