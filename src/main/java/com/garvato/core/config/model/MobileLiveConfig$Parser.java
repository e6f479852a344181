/*
 * Builds a MobileLiveConfigData from named config strings, leaving a field at its default when its
 * key is absent. Several config keys differ from the field they fill: "MultiUserLianmai" fills
 * multiResolution, "MFMultiUserLianmai" fills multiUserLianmai and "device_live" fills
 * doubleDeviceFilter. Strings are copied, and numeric strings go through Integer.valueOf with no
 * try, so they must be decimal integers. Three keys are JSON objects from which one field is taken
 * inside a try that logs failures.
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

public class MobileLiveConfig$Parser implements DataParser<MobileLiveConfigData> {
  @Override
  public MobileLiveConfigData parse(Map<String, String> initServer) {
    Gson gson = Publess.gson();
    MobileLiveConfigData map = new MobileLiveConfigData();
    String resolution = initServer.get("resolution");
    if (resolution != null) {
      map.resolution = resolution;
    }
    String hwEncoder = initServer.get("hwEncoder");
    if (hwEncoder != null) {
      map.hwEncoder = hwEncoder;
    }
    String dynamicSticker = initServer.get("dynamicSticker");
    if (dynamicSticker != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(dynamicSticker);
        String blackModel = jsonObject.getString("blackModel");
        // getString gives the text form of "blackModel", which must itself be a JSON array that
        // Gson then reads as a list of strings.
        map.dynamicStickerBlackModel= gson.fromJson(blackModel, new TypeToken<List<String>>(){}.getType());
      } catch (JSONException e) {
        Publess.logger().e(e);
      }
    }
    String multiResolution = initServer.get("MultiUserLianmai");
    if (multiResolution != null) {
      map.multiResolution = multiResolution;
    }
    String arenaResolution = initServer.get("ArenaResolution");
    if (arenaResolution != null) {
      map.arenaResolution = arenaResolution;
    }
    String multiUserLianmai = initServer.get("MFMultiUserLianmai");
    if (multiUserLianmai != null) {
      map.multiUserLianmai = multiUserLianmai;
    }
    String screenCaptureBitRate = initServer.get("screenCaptureBitRate");
    if (screenCaptureBitRate != null) {
      // From here to "trans_channel_lianmai_state" each value must be a decimal string such as
      // "30"; a non-numeric one throws out of parse.
      map.screenCaptureBitRate = Integer.valueOf(screenCaptureBitRate);
    }
    String screenCaptureFrameRate = initServer.get("screenCaptureFrameRate");
    if (screenCaptureFrameRate != null) {
      map.screenCaptureFrameRate = Integer.valueOf(screenCaptureFrameRate);
    }
    String captureHardSolutionBlack = initServer.get("captureHardSolutionBlack");
    if (captureHardSolutionBlack != null) {
      map.captureHardSolutionBlack = Integer.valueOf(captureHardSolutionBlack);
    }
    String captureBlack = initServer.get("captureBlack");
    if (captureBlack != null) {
      map.captureBlack = Integer.valueOf(captureBlack);
    }
    String doubleDeviceFilter = initServer.get("device_live");
    if (doubleDeviceFilter != null) {
      map.doubleDeviceFilter = doubleDeviceFilter;
    }
    String allowMultiLiveMode = initServer.get("multiLiveOpenMode");
    if (allowMultiLiveMode != null) {
      map.allowMultiLiveMode = Integer.valueOf(allowMultiLiveMode);
    }
    String beautifyLevel = initServer.get("beautifyLevel");
    if (beautifyLevel != null) {
      map.beautifyLevel = Integer.valueOf(beautifyLevel);
    }
    String magicGestureEntrance = initServer.get("magicGestureEntrance");
    if (magicGestureEntrance != null) {
      map.magicGestureEntrance = Integer.valueOf(magicGestureEntrance);
    }
    // The key starts with "265" while the field is h265LianmaiConfig.
    String h265LianmaiConfig = initServer.get("265LianmaiConfig");
    if (h265LianmaiConfig != null) {
      map.h265LianmaiConfig = h265LianmaiConfig;
    }
    String showFeedback = initServer.get("showFeedback");
    if (showFeedback != null) {
      map.setShowFeedback(Integer.valueOf(showFeedback));
    }
    String isSoftSolutionForLive = initServer.get("isSoftSolutionForLive");
    if (isSoftSolutionForLive != null) {
      map.setSoftSolutionForLive(Integer.valueOf(isSoftSolutionForLive));
    }
    String showOutDeviceEntrance = initServer.get("android_out_device");
    if (showOutDeviceEntrance != null) {
      // Key "android_out_device" feeds the showOutDeviceEntrance setter.
      map.setShowOutDeviceEntrance(Integer.valueOf(showOutDeviceEntrance));
    }
    String showTinyVideoRecord = initServer.get("showTinyVideoRecord");
    if (showTinyVideoRecord != null) {
      map.setShowTinyVideoRecord(Integer.valueOf(showTinyVideoRecord));
    }
    String transChannelLianmaiState = initServer.get("trans_channel_lianmai_state");
    if (transChannelLianmaiState != null) {
      map.setTransChannelLianmaiState(Integer.valueOf(transChannelLianmaiState));
    }
    String setDoubleCamera = initServer.get("dualCamera");
    if (setDoubleCamera != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(setDoubleCamera);
        String isSupport = jsonObject.getString("isSupport");
        // From {"isSupport":"1"} the setter receives 1; a missing field or non-numeric text is
        // logged and the setter is not called.
        map.setDoubleCamera(Integer.valueOf(isSupport));;
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }
    String screenCaptureEncode = initServer.get("screen_capture_encode");
    if (screenCaptureEncode != null) {
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(screenCaptureEncode);
        String isSupport = jsonObject.getString("isSupport");
        // Same "isSupport" shape as "dualCamera", read from "screen_capture_encode".
        map.screenCaptureEncode(Integer.valueOf(isSupport));
      } catch (JSONException | NumberFormatException e) {
        Publess.logger().e(e);
      }
    }

    return map;
  }
}
