/*
 * Receives an order-status JSON message from the page and logs it. When "status" reads "0", it
 * posts EmptyEventNine3. The page is answered with ResultData, with code -1 when the message
 * cannot be parsed. Unlike most sibling methods, the callback receives the JSON without
 * surrounding quotes.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EmptyEventNine3;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 订单状态变更
 */
public class OrderStatusChangeMethod {
    private static final String TAG = "OnOrderStatusChange";

    @JsMethod(methodName = "onOrderStatusChange", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM)
                                 String msg,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(msg);

            MLog.info(TAG, "onOrderStatusChange object:" + jsonObject);

            // optString falls back to "", so a message without "status" simply posts nothing and
            // is not treated as an error.
            String status = jsonObject.optString("status", "");
            jsonObject.optString("orderId", "");

            if (status.equals("0")) {
                EventBus.getDefault().post(new EmptyEventNine3());
            }
        } catch (Exception e) {
            // Any exception sets code -1. msg is left unset.
            MLog.error(TAG, e);
            resultData.code = -1;
        }
        // Serialized once and shared by the callback and the return value.
        String result = JsonParser.toJson(resultData);
        if (callback != null) {
            callback.invokeCallback(result);
        }
        return result;
    }

}
