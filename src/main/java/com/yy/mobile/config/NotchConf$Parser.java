/*
 * Reads the notch flag from the config-center map; the JSON under hasNotch carries it in its
 * "notch" field.
 */
package com.yy.mobile.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotchConf$Parser implements DataParser<NotchConfig> {

    @Override
    public NotchConfig parse(Map<String, String> data) {
        Publess.gson();
        NotchConfig result = new NotchConfig();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("hasNotch");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // Boolean.valueOf never throws: "TRUE" gives true, while "1" or "yes" gives false,
                // and a JSON true arrives from getString as "true".
                result.setData(Boolean.valueOf(jsonObj.getString("notch")));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
