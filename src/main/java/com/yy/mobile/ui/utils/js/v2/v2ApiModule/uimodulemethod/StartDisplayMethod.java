/*
 * Answers the JavaScript "startDisplay" call with a failure on every invocation. It logs an error
 * and reports code -1, wrapped in single quotes for the callback and unquoted as the return value.
 * The JSON parameter and the context are not read.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class StartDisplayMethod {

    private static final String TAG = "StartDisplay";

    @JsMethod(methodName = "startDisplay", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {
        // The verbose line is written only when the log level is not above verbose.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("shobal", "invoke startplayonlinevideo");
        }

        ResultData resultData = new ResultData();

        MLog.error(TAG, "stop invoke popViewController,invalid context.");
        resultData.code = -1;
        if (mCallback != null) {
            mCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
