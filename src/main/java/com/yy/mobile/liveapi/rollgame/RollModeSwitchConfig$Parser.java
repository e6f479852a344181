/*
 * Builds RollModeSwitchData from a config string map. It reads the Rollgame_View_Switch entry as a
 * JSON object and takes its switch field as an integer.
 */
package com.yy.mobile.liveapi.rollgame;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RollModeSwitchConfig$Parser implements DataParser<RollModeSwitchData> {

    @Override
    public RollModeSwitchData parse(Map<String, String> data) {
        Publess.gson();
        RollModeSwitchData result = new RollModeSwitchData();
        String mSwitchJson = data.get("Rollgame_View_Switch");
        if (mSwitchJson != null) {
            try {
                JSONObject mSwitchJsonObj = new JSONObject(mSwitchJson);
                // The switch value is read as a string, then converted. Malformed JSON, a missing
                // key or non-numeric text is logged and leaves mSwitch at 0. An absent entry skips
                // parsing and also returns mSwitch 0.
                result.mSwitch = Integer.valueOf(mSwitchJsonObj.getString("switch"));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return result;
    }
}
