/*
 * Relays the ui-module JS call buyAtmosphereLampSuccess to the app as a UidExtra event on the
 * default EventBus. The event carries the uid and success strings from the JSON parameter.
 * JavaScript then gets an untouched ResultData through the callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.UidExtra;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyLampSuccessMethod {
    private static final String TAG = "GetLampMonthState";

    @JsMethod(methodName = "buyAtmosphereLampSuccess", module = "ui")
    public ResultData buyLampSuccess(@Param(type = ParamType.JSON_PARAM)String param, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        ResultData data = new ResultData();
        try {
            JSONObject json = new JSONObject(param);
            // Both fields default to empty strings when absent, so an event is still posted for
            // partial input.
            String uid = json.optString("uid", "");
            String success = json.optString("success", "");

            EventBus.getDefault().post(new UidExtra(uid,success));
        } catch (JSONException e) {
            // A parse error is only logged, and no event is posted. The ResultData sent back stays
            // as constructed either way.
            MLog.error(TAG, "getLampMonthState error:" + e.getMessage());
        }

        // 告诉JS执行ok
        if(callback != null) callback.invokeCallback("'" + JsonParser.toJson(data) + "'");

        return data;
    }
}
