/*
 * Schedules, on the UI thread, a call to hideNobleRightButtonMore on the web API tied to the given
 * UiJsParam, but only when that API is supported. A default ResultData is sent to the callback and
 * returned right away, without waiting for the UI work to run.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class OnHideNobleRightButtonModule {
    private static final String TAG = "OnHideNobleRightButton";

    @JsMethod(methodName = "hideNobleRightButton", module = "ui")
    public String hideNobleRightButton(@Param(type = ParamType.JS_PARAM) final UiJsParam uiJsParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        // The trace line is written only when the log level allows verbose output.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("devtrace", "invoke onHideNobleRightButton");
        }
        ResultData resultData = new ResultData();
        try {
            // This catch covers only the scheduling. An exception thrown later inside run()
            // happens on the UI thread and is not caught here.
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Support is checked at run time on the UI thread, not when the call arrives.
                    if (JsMethodUtil.isWebApiSupported(uiJsParam)) {
                        JsMethodUtil.getWebApi(uiJsParam).hideNobleRightButtonMore();
                    }
                }
            });
        } catch (Exception e) {
            MLog.error(TAG, "error jsSupportWebAcitivity is null", e);
        }
        if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
