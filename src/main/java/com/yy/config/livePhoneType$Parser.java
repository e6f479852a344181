/*
 * Builds a LivePhoneTypeData from the pushed key-value map. The string under livePhoneType is read
 * as a JSON object, and its isOpen text is parsed to an int and handed to the data's parser. JSON
 * and number errors are logged, not thrown.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class livePhoneType$Parser implements DataParser<LivePhoneTypeData> {

    @Override
    public LivePhoneTypeData parse(Map<String, String> data) {
        Publess.gson();
        LivePhoneTypeData result = new LivePhoneTypeData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("livePhoneType");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // isOpen "1" sets the flag true; "0" or "2" leave it false; "x" throws, is logged,
                // and leaves the default.
                result.parser(Integer.parseInt(jsonObj.getString("isOpen")));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
