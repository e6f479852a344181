/*
 * Reads a uid and a success flag from the page's JSON and posts them on the default event bus as a
 * UidResult, then answers through the optional JS callback. A missing key becomes an empty string.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UidResult;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将氛围灯购买结果通过事件总线转发
 */

public class BuyAtmosphereLampSuccessMethod {

    private static final String TAG = "GetLampMonthState";

    @JsMethod(methodName = "buyAtmosphereLampSuccess", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String paramJson,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback)  {

        // Nothing ever changes this result, so the callback and the return value are the same
        // whether the JSON parsed or not. A parse failure is only logged, and no event is posted.
        ResultData result = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            String uid = jsonObject.optString("uid", "");
            String success = jsonObject.optString("success", "");
            EventBus.getDefault().post(new UidResult(uid, success));
        } catch (JSONException e) {
            MLog.error(TAG, "getLampMonthState error:" + e.getMessage());
        }

        if (callback != null) {
            // The JSON reply is wrapped in single quotes so that it reaches the script as a string
            // literal.
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }

        return result;
    }
}
