/*
 * Reads the signal test address from the config-center map; the JSON under signalTestAddress holds
 * it as the "configTxt" text.
 */
package com.yy.mobile.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalTestAddress$Parser implements DataParser<SignalTestConfig> {

    @Override
    public SignalTestConfig parse(Map<String, String> data) {
        Publess.gson();
        SignalTestConfig result = new SignalTestConfig();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("signalTestAddress");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // getString turns a non-string value such as a number into its text; an absent
                // field throws JSONException, which is logged.
                result.setConfigTxt(jsonObj.getString("configTxt"));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
