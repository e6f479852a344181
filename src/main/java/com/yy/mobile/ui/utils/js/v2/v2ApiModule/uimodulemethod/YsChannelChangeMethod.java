/*
 * Handles "ys_channelChange". It reads "topcid" and "subcid" from the JSON, converts them to longs
 * and posts them on the event bus as a SidSsidEvent. The page always gets the default ResultData,
 * through the callback and the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.SidSsidEvent;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class YsChannelChangeMethod {
    public static final String TAG = "OnYsChannelChange";

    @JsMethod(methodName = "ys_channelChange", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("alexwu", "invoke onYsChannelChange");
        }
        ResultData result = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The ids are read with optString and then parsed, so both numbers and numeric strings
            // are accepted: {"topcid":123} and {"topcid":"123"} both give the text "123".
            long topCid = StringUtils.safeParseLong(jsonObject.optString("topcid"));
            long subCid = StringUtils.safeParseLong(jsonObject.optString("subcid"));
            EventBus.getDefault().post(new SidSsidEvent(topCid, subCid));
        } catch (Exception e) {
            MLog.error(TAG, "onYsChannelChange error ",e);
        }
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
