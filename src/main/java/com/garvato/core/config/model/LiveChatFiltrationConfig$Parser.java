/*
 * Builds a LiveChatFiltrationData from named config strings, leaving each field at its default
 * when its key is absent. Plain strings are copied, plain numeric strings go through
 * Integer.valueOf, and one key becomes a Gson string list. The remaining keys go to the data
 * object's parse methods, several after a JSON object is opened and one integer field pulled out.
 * Those JSON reads each have their own try and log failures; the bare Integer.valueOf calls have
 * none, so their values must be decimal integers or the exception leaves parse.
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

public class LiveChatFiltrationConfig$Parser implements DataParser<LiveChatFiltrationData> {
  @Override
  public LiveChatFiltrationData parse(Map<String, String> initServer) {
    Gson gson = Publess.gson();
    LiveChatFiltrationData map = new LiveChatFiltrationData();
    String webPosition = initServer.get("webPosition");
    if (webPosition != null) {
      map.webPosition = webPosition;
    }

    String bulletScreenState = initServer.get("bulletScreenState");
    if (bulletScreenState != null) {
      // "bulletScreenState", "useNewYYVideoLib" and "TransSDKGameBuffer" must be plain decimal
      // strings such as "1"; without its key gameMinBuffer keeps 4000.
      map.bulletScreenState =  Integer.valueOf(bulletScreenState);
    }

    String useNewYYVideoLib = initServer.get("useNewYYVideoLib");
    if (useNewYYVideoLib != null) {
      map.useNewYYVideoLib =  Integer.valueOf(useNewYYVideoLib);
    }

    String gameMinBuffer = initServer.get("TransSDKGameBuffer");
    if (gameMinBuffer != null) {
      map.gameMinBuffer = Integer.valueOf(gameMinBuffer);
    }

    String whiteList = initServer.get("owChannelWhiteList");
    if (whiteList != null) {
      // Expects a JSON array of strings and replaces the empty default list.
      map.whiteList = gson.fromJson(whiteList, new TypeToken<List<String>>(){}.getType());
    }

    String lrsChannelList = initServer.get("lrsChannelList");
    if (lrsChannelList != null) {
      // The string must be a JSON array of objects carrying "sid" and "ssid".
      map.parseWerewolfChannelMap(lrsChannelList);
    }

    String clientChatFilterSwitch = initServer.get("clientChatFilterSwitch");
    if (clientChatFilterSwitch != null) {
      // Only the exact string "0" turns client filtering off.
      map.parseIsNeed(clientChatFilterSwitch);
    }

    String arLiveBlackList = initServer.get("arLiveBlackList");
    if (arLiveBlackList != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(arLiveBlackList);
        String switch_ = jsonObject.getString("switch");
        // From {"switch":"1"} the value 1 marks the AR live blacklist on; any other integer turns
        // it off.
        int arLiveBlackListSwitch = Integer.valueOf(switch_);
        map.parseARBlackList(arLiveBlackListSwitch);
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }

    String vrLiveBlackList = initServer.get("vrLiveBlackList");
    if (vrLiveBlackList != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(vrLiveBlackList);
        String switch_ = jsonObject.getString("switch");
        int vrLiveBlackListSwitch = Integer.valueOf(switch_);
        map.parseVRBlackList(vrLiveBlackListSwitch);
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }

    String vrReplayBlackList = initServer.get("vrReplayBlackList");
    if (vrReplayBlackList != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(vrReplayBlackList);
        String switch_ = jsonObject.getString("switch");
        int vrReplayBlackListSwitch = Integer.valueOf(switch_);
        map.parseVRReplayBlackList(vrReplayBlackListSwitch);
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }

    // "vrReplayBlackList" is read a second time so the same "switch" value also drives the video
    // distortion flag; each read has its own try.
    String vrReplayBlackList_parseVrReplayVideoDistortionBlackList = initServer.get("vrReplayBlackList");
    if (vrReplayBlackList_parseVrReplayVideoDistortionBlackList != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(vrReplayBlackList_parseVrReplayVideoDistortionBlackList);
        String switch_ = jsonObject.getString("switch");
        int vrReplayVideoDistortionBlackList = Integer.valueOf(switch_);
        map.parseVrReplayVideoDistortionBlackList(vrReplayVideoDistortionBlackList);
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }

    String h265Support = initServer.get("h265Support_ver2");
    if (h265Support != null) {
      // This call also writes a shared preference and may post an event, so it has effects beyond
      // the returned object.
      map.parseH265Support(Integer.valueOf(h265Support));
    }

    // "onepiece" is used twice: here only its "stockSwitch" integer is taken, and below the whole
    // string is kept as onepieceConfig.
    String onepiece_parseOnePieceStockSwitch = initServer.get("onepiece");
    if (onepiece_parseOnePieceStockSwitch != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(onepiece_parseOnePieceStockSwitch);
        String switch_ = jsonObject.getString("stockSwitch");
        int vrReplayBlackListSwitch = Integer.valueOf(switch_);
        map.parseOnePieceStockSwitch(vrReplayBlackListSwitch);
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }

    String onepiece_parseOnePieceMaxMicListSize = initServer.get("onepiece");
    if (onepiece_parseOnePieceMaxMicListSize != null) {
      map.parseOnePieceMaxMicListSize(onepiece_parseOnePieceMaxMicListSize);
    }

    return map;
  }
}
