/*
 * Builds a TeldaFenTypeData from the pushed key-value map. The string under teldaFenType is read
 * as a JSON object, and its isOpen text is parsed to an int and handed to the data's parser. JSON
 * and number errors are logged, not thrown.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class teldaFenType$Parser implements DataParser<TeldaFenTypeData> {

    @Override
    public TeldaFenTypeData parse(Map<String, String> data) {
        Publess.gson();
        TeldaFenTypeData result = new TeldaFenTypeData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("teldaFenType");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // isOpen "1" sets the flag true; any other number leaves it false; non-numeric
                // text is logged and leaves the default.
                result.parser(Integer.parseInt(jsonObj.getString("isOpen")));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
