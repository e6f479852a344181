/*
 * Builds a ShareMiniProgramConfigData from the pushed key-value map. It reads the JSON string
 * under shareMiniProgramConfig and hands its miniProgramPath and miniProgramDetail strings to the
 * data's parser. A JSON error is logged, and the default object is returned.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class shareMiniProgramConfig$Parser implements DataParser<ShareMiniProgramConfigData> {

    @Override
    public ShareMiniProgramConfigData parse(Map<String, String> data) {
        Publess.gson();
        ShareMiniProgramConfigData result = new ShareMiniProgramConfigData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("shareMiniProgramConfig");
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // Both keys are read before parser runs. If either is missing, the JSONException
                // skips the call and both fields stay empty strings rather than one being set.
                result.parser(jsonObj.getString("miniProgramPath"), jsonObj.getString("miniProgramDetail"));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
