/*
 * Builds a PushAlertData from a config map. The value under push_alert_group is a JSON object
 * whose number field holds the text of a JSON array of strings, and Gson turns that text into the
 * list set on the result.
 */
package com.yy.mobile.model.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAlertConf$Parser implements DataParser<PushAlertData> {

    @Override
    public PushAlertData parse(Map<String, String> data) {
        PushAlertData result = new PushAlertData();
        // A missing key or bad JSON leaves the empty list.
        String json = data.get("push_alert_group");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // The number field is read as a string and then parsed a second time. For example,
                // number holding the text ["a","b"] gives the list a, b. A missing number field
                // throws JSONException.
                ArrayList<String> list = Publess.gson().fromJson(jsonObj.getString("number"),
                        new TypeToken<ArrayList<String>>() { }.getType());
                // Gson answers null for empty JSON text, and then setData is not called.
                if (list != null) {
                    result.setData(list);
                }
            } catch (JSONException | JsonParseException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
