/*
 * Handles "onStartUpYearPk". It reads "sid", "ssid" and "status" from the JSON and posts them on
 * the event bus as a ChannelStatus. There is no callback parameter, so the page gets the default
 * ResultData only through the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelStatus;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class StartUpYearPkMethod {
    private static final String TAG = "OnStartUpYearPk";

    @JsMethod(methodName = "onStartUpYearPk", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json) {
        MLog.info(TAG, "kmt onStartUpYearPk invoke param=" + json);
        ResultData result = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing field reads as 0, and the event is still posted; for example, {"sid":5}
            // posts sid 5, ssid 0, status 0.
            long sid = jsonObject.optLong("sid");
            long ssid = jsonObject.optLong("ssid");
            int type = jsonObject.optInt("status");
            EventBus.getDefault().post(new ChannelStatus(sid, ssid, type));
        }catch (Exception e) {
            MLog.error(TAG, "onStartUpYearPk error:"+e.getMessage());
        }
        return JsonParser.toJson(result);
    }

}
