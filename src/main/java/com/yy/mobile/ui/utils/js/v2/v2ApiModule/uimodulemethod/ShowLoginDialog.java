/*
 * Handles the ui module's showLoginDialog call by parsing the JSON argument and passing the
 * resulting JSONObject to the UI delegate's delegateLoginDialog. It then reports a ResultData to
 * both the callback and the caller.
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

import org.json.JSONObject;

/**
 * Api 属于 ui module
 */
public class ShowLoginDialog {

    private static final String TAG = "ShowLoginDialog";

    @JsMethod(methodName = "showLoginDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        ResultData result = new ResultData();

        if (uiJsParam != null) {
            try {
                // The argument is parsed only when a delegate exists. With no UiJsParam or no
                // delegate, nothing is shown and the default result is reported.
                if (uiJsParam.getMUiDelegate() != null) {
                    JSONObject obj = new JSONObject(json);
                    uiJsParam.getMUiDelegate().delegateLoginDialog(obj);
                }
            } catch (Exception e) {
                // A parse error, or an exception from the delegate, sets code -1.
                MLog.error(TAG, e);
                result.code = -1;
            }
        }
        if (null != callback) {
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }

        return JsonParser.toJson(result);
    }
}
