/*
 * Builds a WallThumpTypeData from the pushed key-value map. The string under wallThumpType is read
 * as a JSON object, and its isOpen text is parsed to an int and handed to the data's parser. JSON
 * and number errors are logged, not thrown.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class wallThumpType$Parser implements DataParser<WallThumpTypeData> {

    @Override
    public WallThumpTypeData parse(Map<String, String> data) {
        Publess.gson();
        WallThumpTypeData result = new WallThumpTypeData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("wallThumpType");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // Parsing has a side effect here: WallThumpTypeData.parser also passes the flag to
                // GiftCore when that core exists. When the key is missing, parser is never called
                // and GiftCore is not told.
                result.parser(Integer.parseInt(jsonObj.getString("isOpen")));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
