/*
 * Collects string key/value pairs and serializes them as one flat JSON object. The module name is
 * stored under key "m" and the service under "t". Each setter returns the builder for chaining,
 * and build can be called many times, each time producing a fresh JSON string from the current
 * pairs.
 */
package com.nearme.instant.router.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParamsBuilder extends com.nearme.instant.router.api.ParamsBuilder {

    /**
     * A later put with the same key, including "m" or "t", overwrites the earlier value; key order
     * in the output follows HashMap iteration.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public String build() {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key: params.keySet()) {
                // With org.json, putting a null value removes the key, so pairs with null values
                // are left out of the JSON.
                jsonObject.put(key, params.get(key));
            }
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the pairs added before the failure
            // still appear in the result.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public com.nearme.instant.router.api.ParamsBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public com.nearme.instant.router.api.ParamsBuilder setModule(String module) {
        params.put("m", module);
        return this;
    }

    @Override
    public com.nearme.instant.router.api.ParamsBuilder setService(String service) {
        params.put("t", service);
        return this;
    }
}
