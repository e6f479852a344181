package com.yy.mobile.ui.playstation;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "open" flag of the pushed RankListRNConfig JSON.
 */
public class RankListRNConfig$Parser implements DataParser<RankListRNData> {

    @Override
    public RankListRNData parse(Map<String, String> data) {
        RankListRNData result = new RankListRNData();
        // A missing key or bad JSON leaves the default value.
        String json = data.get("RankListRNConfig");
        if (json != null) {
            try {
                result.open = new JSONObject(json).getBoolean("open");
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
