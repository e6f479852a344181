/*
 * Posts an ExchangeSuccessEvent on the event bus and answers with a default ResultData, passed in
 * single quotes to the callback and returned as JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.ExchangeSuccessEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class OnExchangeSuccessToastModule {
    private static final String TAG = "OnExchangeSuccessToast";

    @JsMethod(methodName = "onExchangeSuccessToast", module = "ui")
    public String onExchangeSuccessToast(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        // An exception while posting is only logged. The result keeps its default values, so the
        // page sees the same reply whether or not the post worked.
        try {
            EventBus.getDefault().post(new ExchangeSuccessEvent());
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
