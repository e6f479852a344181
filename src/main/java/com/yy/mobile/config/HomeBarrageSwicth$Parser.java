/*
 * Builds the home barrage switch config from the config-center map; the JSON under
 * hp_barrage_switch carries an integer in "switch", which becomes the open value.
 */
package com.yy.mobile.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBarrageSwicth$Parser implements DataParser<BarrageSwicth> {

    @Override
    public BarrageSwicth parse(Map<String, String> data) {
        Publess.gson();
        BarrageSwicth result = new BarrageSwicth();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("hp_barrage_switch");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // getString also accepts a JSON number, so 1 and "1" both give 1; "on" throws
                // NumberFormatException, which is logged.
                result.setOpen(Integer.valueOf(jsonObj.getString("switch")));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
