/*
 * Builds a WeekCardTypeData from the pushed key-value map. It reads the JSON string under
 * weekcardConfig, turns its isOpen text into a boolean and hands it to the data's parser. A JSON
 * error is logged, and the default object is returned.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class weekcardConfig$Parser implements DataParser<WeekCardTypeData> {

    @Override
    public WeekCardTypeData parse(Map<String, String> data) {
        Publess.gson();
        WeekCardTypeData result = new WeekCardTypeData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("weekcardConfig");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // Boolean.parseBoolean never throws. "true" in any letter case gives true, while
                // "1", "false" or anything else gives false, so only JSON errors reach the catch.
                result.parser(Boolean.parseBoolean(jsonObj.getString("isOpen")));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
