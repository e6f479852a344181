/*
 * Builds a DanmuSwitchData from the raw config map, reading only the oppo_danmu_switch entry. If
 * that entry is absent, the default object is returned untouched; JSON errors are logged and the
 * default object is still returned.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OPDanmuConfig$Parser implements DataParser<DanmuSwitchData> {
    @Override
    public DanmuSwitchData parse(Map<String, String> input) {
        Publess.gson();
        DanmuSwitchData output = new DanmuSwitchData();
        String openRaw = input.get("oppo_danmu_switch");
        if (openRaw != null) {
            try {
                JSONObject json = new JSONObject(openRaw);
                // A missing "open" key throws JSONException. Boolean.valueOf gives true only for
                // "true" in any case, so {"open":"TRUE"} yields true and {"open":"yes"} yields
                // false.
                openRaw = json.getString("open");
                output.parse(Boolean.valueOf(openRaw));
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return output;
    }
}
