/*
 * Writes one info log entry holding the "fgtpwdAccount" value from the page's JSON. It reports a
 * default ResultData, or code -1 with the exception message when parsing fails. The Java method is
 * onOutputPageLog2, but script reaches it as "onOutputPageLog".
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OnOutputPageLogModule {
    @JsMethod(methodName = "onOutputPageLog", module = "ui")
    public String onOutputPageLog2(@Param(type = ParamType.JSON_PARAM) String str, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        try {
            // getString throws JSONException when the key is missing, so a missing account is
            // reported as an error rather than logged as empty.
            MLog.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + new JSONObject(str).getString("fgtpwdAccount"));
        } catch (JSONException e) {
            resultData.code = -1;
            resultData.msg = e.getMessage();
            MLog.error("UIModule", "onOutputPageLog error=" + e);
            // The early return keeps the callback to one call when parsing fails.
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
        if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
