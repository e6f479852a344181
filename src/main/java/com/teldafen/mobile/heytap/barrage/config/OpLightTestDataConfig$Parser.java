/*
 * Builds a LightTestData from the raw config map, reading only the oppo_light_left_margin entry.
 * If that entry is absent, the default object is returned untouched; JSON errors are logged and
 * the default object is still returned.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpLightTestDataConfig$Parser implements DataParser<LightTestData> {
    @Override
    public LightTestData parse(Map<String, String> input) {
        Publess.gson();
        LightTestData output = new LightTestData();
        String openRaw = input.get("oppo_light_left_margin");
        if (openRaw != null) {
            try {
                JSONObject json = new JSONObject(openRaw);
                // A missing "left" key throws JSONException, which is logged by the catch below.
                // For {"left":"12"} the parse call receives the integer 12.
                openRaw = json.getString("left");
                output.parse(Integer.valueOf(openRaw));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return output;
    }
}
