/*
 * Reacts to the password-recovery page reporting its outcome. When the JSON field "code" is the
 * string "0", it posts PasswordResetSuccessEvent and then finishes the page's activity through
 * JsMethodUtil. Any other code does nothing but still reports a default ResultData. Bad JSON or a
 * missing "code" gives code -1 with the exception message.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.PasswordResetSuccessEvent;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OnGetBackPasswordResultModule {
    @JsMethod(methodName = "onGetBackPasswordResult", module = "ui")
    public String onGetBackPasswordResult(@Param(type = ParamType.JSON_PARAM) String str, @Param(type = ParamType.JS_PARAM) UiJsParam uiJsParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        try {
            // This is an exact string comparison, so "0" matches while "00" or "1" do not.
            if (new JSONObject(str).getString("code").equals("0")) {
                MLog.info("UIModule", "onGetBackPasswordResult success!");
                // The event is posted before the activity is finished, so listeners run while the
                // page still exists.
                EventBus.getDefault().post(new PasswordResetSuccessEvent());
                JsMethodUtil.finishActivity2(uiJsParam);
            }
        } catch (JSONException e) {
            // The error path returns early, so the callback fires exactly once on either path.
            resultData.code = -1;
            resultData.msg = e.getMessage();
            MLog.error("UIModule", "onGetBackPasswordResult error=" + e);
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
