/*
 * Acknowledges the JavaScript "startMonitor" call by logging its JSON parameter and replying with
 * a default ResultData. The reply goes through the callback in single quotes and is also returned
 * unquoted; nothing else is done with the parameter.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class StartMonitorMethod {

    private static final String TAG = "StartMonitor";

    @JsMethod(methodName = "startMonitor", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {
        ResultData resultData = new ResultData();

        MLog.info(TAG, jsonParam);

        // The callback is optional; the return value carries the same result.
        if (mCallback != null) {
            mCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
