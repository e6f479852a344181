/*
 * Turns the JavaScript "ui" call onExchangeSuccessToast into an ExchangeSuccessToastEvent on the
 * EventBus, then answers with a default ResultData through the optional callback and as the return
 * value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ExchangeSuccessToastEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * 兑换成功提示
 */
public class ExchangeSuccessToastMethod {

    /**
     * Log tag for exceptions thrown while posting the event.
     */
    private static final String TAG = "OnExchangeSuccessToast";

    @JsMethod(methodName = "onExchangeSuccessToast", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();
        // An exception from posting is only logged, and the result keeps its defaults, so the page
        // gets the same reply whether or not the post succeeded.
        try {
            EventBus.getDefault().post(new ExchangeSuccessToastEvent());
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        if (callback != null) {
            // Single quotes around the JSON make it a string literal for the callback.
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
