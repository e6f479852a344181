/*
 * Parses an order status update from page script. A "status" equal to "0" posts
 * OrderStatusChangeEvent, and any other value does nothing. The reply is one JSON string, handed
 * to the callback without surrounding single quotes and also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.OrderStatusChangeEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class OnOrderStatusChangeModule {
    private static final String TAG = "OnOrderStatusChange";

    @JsMethod(methodName = "onOrderStatusChange", module = "ui")
    public String onOrderStatusChange(@Param(type = ParamType.JSON_PARAM) String str, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject jSONObject = new JSONObject(str);
            MLog.info(TAG, "onOrderStatusChange object:" + jSONObject);
            // optString with a default means a missing status becomes "" and posts nothing. Only
            // input that is not a JSON object reaches the catch.
            String optString = jSONObject.optString("status", "");
            jSONObject.optString("orderId", "");
            if (optString.equals("0")) {
                EventBus.getDefault().post(new OrderStatusChangeEvent());
            }
        } catch (Exception e) {
            // Any exception sets code -1 but leaves msg unset.
            MLog.error(TAG, e);
            resultData.code = -1;
        }
        String json = JsonParser.toJson(resultData);
        if (jsCallback != null) {
            // Here the callback gets raw JSON, not the quoted form the other handlers pass.
            jsCallback.invokeCallback(json);
        }
        return json;
    }
}
