/*
 * Builds a CloseLoopTypeData from the pushed key-value map. The JSON string under web_send_gift is
 * read, and its sendGiftClosedLoop text is parsed to an int and handed to the data's pase method.
 * JSON and number errors are logged, and the default object is returned.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class web_send_gift$Parser implements DataParser<CloseLoopTypeData> {

    @Override
    public CloseLoopTypeData parse(Map<String, String> data) {
        Publess.gson();
        CloseLoopTypeData result = new CloseLoopTypeData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("web_send_gift");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // The key read here is sendGiftClosedLoop, not isOpen as in the other parsers.
                // Text such as "1" passes 1, and non-numeric text is caught below.
                result.pase(Integer.parseInt(jsonObj.getString("sendGiftClosedLoop")));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
