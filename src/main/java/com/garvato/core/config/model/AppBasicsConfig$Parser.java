/*
 * Builds an AppBasicsData from a map of config strings keyed by name, starting from a fresh
 * instance so any absent key leaves that field at its declared default (for example -1 for the two
 * int fields). Plain string keys are copied as they are. Keys holding a JSON object are opened
 * with org.json and one named field is pulled out. The two keys with structured payloads are
 * handed to AppBasicsData's own parse methods. Each JSON read has its own try, so one malformed
 * entry is logged and skipped without stopping the rest.
 */
package com.garvato.core.config.model;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把配置中心下发的键值对解析为 AppBasicsData
 */
public class AppBasicsConfig$Parser implements DataParser<AppBasicsData> {
  @Override
  public AppBasicsData parse(Map<String, String> initServer) {
    Gson gson = Publess.gson();
    AppBasicsData map = new AppBasicsData();
    String universal_json_support_type = initServer.get("universal_json_support_type");
    if(universal_json_support_type != null){
      // The value must be a JSON object whose values are string arrays; Gson turns it into a map
      // from each name to its list, replacing the empty default map.
      map.mapConfig = gson.fromJson(universal_json_support_type, new TypeToken<Map<String, List<String>>>(){}.getType());
    }
    String HappyCampTip = initServer.get("HappyCampTip");
    if (HappyCampTip != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(HappyCampTip);
        String vi = jsonObject.getString("visible");
        // "visible" is read as text and then converted.
        map.mShowHappyCampTip = Integer.valueOf(vi);
      } catch (JSONException | NumberFormatException e) {
        // A payload such as {"visible":"1"} sets 1, while a missing "visible" or non-numeric text
        // is logged here and the field stays -1.
        Publess.logger().e(e);
      }
    }
    String TabLocation = initServer.get("TabLocation");
    if (TabLocation!= null){
      map.mTabLocation = TabLocation;
    }
    String DNSv2 = initServer.get("DNSv2");
    if (DNSv2 != null){
      map.mDNSv2 = DNSv2;
    }
    String OKHttp = initServer.get("OKHttp");
    if (OKHttp != null){
      map.mOKHttp = OKHttp;
    }
    String https = initServer.get("https");
    if (https != null){
      map.mHttps = https;
    }
    // "FreeTrafficAreaConfig" is parsed twice, once per field, so a missing gridTitle does not
    // stop gridIconUrl from being read, and the reverse.
    String FreeTrafficAreaConfig_gridTitle = initServer.get("FreeTrafficAreaConfig");
    if (FreeTrafficAreaConfig_gridTitle != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(FreeTrafficAreaConfig_gridTitle);
        String gridTitle = jsonObject.getString("gridTitle");
        map.mGridTitle = gridTitle;
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    String FreeTrafficAreaConfig_gridIconUrl = initServer.get("FreeTrafficAreaConfig");
    if (FreeTrafficAreaConfig_gridIconUrl != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(FreeTrafficAreaConfig_gridIconUrl);
        String gridIconUrl = jsonObject.getString("gridIconUrl");
        map.mGridIconUrl = gridIconUrl;
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    String onepiece_live_home = initServer.get("onepiece_live_home");
    if (onepiece_live_home != null){
      map.mOnePieceLiveHome = onepiece_live_home;
    }
    String skipcount = initServer.get("bindingPhoneSkipCount");
    if (skipcount != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(skipcount);
        String skip = jsonObject.getString("skipcount");
        // {"skipcount":"3"} gives 3; a missing field or non-numeric text is logged and the field
        // keeps -1.
        map.mBingPhoneSkipCount = Integer.valueOf(skip);
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }
    String redirectBlackList = initServer.get("Web_Redirect_Config");
    if (redirectBlackList != null) {
      // The whole string is passed on; AppBasicsData reads its "WebBlackListConfig" array into
      // mBlackNameList.
      map.parseWebRedirect(redirectBlackList);
    }
    String liveGame = initServer.get("live_game_config");
    if (liveGame != null) {
      // Passed on whole; the data class clears and refills its game lists, tips and id mapping
      // from it.
      map.parseLiveGameConfig(liveGame);
    }

    return map;
  }
}
