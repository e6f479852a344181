/*
 * Handles "ys_closeTopWebView". It posts a CloseTopWebViewEvent with no payload on the event bus,
 * then reports a default ResultData to the callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.CloseTopWebViewEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class YsCloseTopWebViewMethod {

    @JsMethod(methodName = "ys_closeTopWebView", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("alexwu", "invoke onYsCloseTopWebView");
        }
        ResultData result = new ResultData();
        // The event is posted before the callback runs, but the reply does not show whether any
        // top web view was actually closed.
        EventBus.getDefault().post(new CloseTopWebViewEvent());
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
