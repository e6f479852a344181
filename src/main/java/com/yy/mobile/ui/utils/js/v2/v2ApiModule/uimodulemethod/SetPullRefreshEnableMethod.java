/*
 * Handles the JavaScript "ui.setPullRefreshEnable" call by reading the boolean isRefresh from the
 * JSON argument and passing it to the page's UI delegate. It then reports a ResultData both
 * through the callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class SetPullRefreshEnableMethod {
    private static final String TAG = "SetPullRefreshEnable";

    @JsMethod(methodName = "setPullRefreshEnable", module = "ui")
    public String setPullRefreshEnable(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                       @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                       @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {

        MLog.info(TAG, "shobal setPullRefreshEnable");
        ResultData resultData = new ResultData();
        try {
            // An empty argument skips the update entirely but still reports the default result.
            if (!StringUtils2.empty(jsonParam)) {
                JSONObject json = new JSONObject(jsonParam);
                if (jsParam != null && jsParam.getRollResponse() != null) {
                    // optBoolean yields false when isRefresh is absent or not convertible to a
                    // boolean, so an argument of {} turns pull-to-refresh off.
                    jsParam.getRollResponse().setPullRefreshEnable(json.optBoolean("isRefresh"));
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, "stop invoke setPullRefreshEnable,invalid context.");
            // Any parse or delegate failure marks the result with code -1.
            resultData.code = -1;
        }

        if (jsCallback != null) {
            // The callback gets the JSON wrapped in single quotes, while the return value is the
            // bare JSON.
            jsCallback.onResult("'" + JsonParser.toJson(resultData) + "'");
        }

        return JsonParser.toJson(resultData);
    }
}
