/*
 * Reads the immersion white-list flag from the config-center map; the JSON under
 * immersionWhiteList carries it in its "whiteList" field.
 */
package com.yy.mobile.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmersionConf$Parser implements DataParser<ImmersionWhiteList> {

    @Override
    public ImmersionWhiteList parse(Map<String, String> data) {
        Publess.gson();
        ImmersionWhiteList result = new ImmersionWhiteList();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("immersionWhiteList");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // Boolean.valueOf is true only for "true" in any letter case, so "yes" or "1"
                // gives false without an error.
                result.setData(Boolean.valueOf(jsonObj.getString("whiteList")));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
