/*
 * Builds a DanmuSwitchData from the config map by reading the JSON under "oppo_danmu_switch" and
 * passing its "open" field on as a Boolean.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoDanmuConfig$Parser implements DataParser<DanmuSwitchData> {
   @Override
   public DanmuSwitchData parse(Map<String, String> configMap) {
      Publess.gson();
      DanmuSwitchData danmuSwitchData = new DanmuSwitchData();
      String orig = configMap.get("oppo_danmu_switch");
      if (orig != null) {
         try {
            JSONObject object = new JSONObject(orig);
            // Any text but "true" (in any case) gives false; bad JSON or a missing "open" is only
            // logged, so the defaults come back.
            danmuSwitchData.parse(Boolean.valueOf(object.getString("open")));
         } catch (JSONException e) {
            Publess.logger().e(e);
         }
      }

      return danmuSwitchData;
   }
}
