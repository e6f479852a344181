/*
 * Passes the JSON argument of ui.showLoginDialog to the JsUiDelegate carried by the UiJsParam. It
 * then reports a ResultData whose code is -1 only if the JSON fails to parse or the delegate call
 * throws.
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

public class LoginDialogMethod {

    private static final String TAG = "ShowLoginDialog";

    @JsMethod(methodName = "showLoginDialog", module = "ui")
    public String showLoginDialog(@Param(ParamType.JSON_PARAM) String stringJsonParam,
                                  @Param(ParamType.JS_PARAM) UiJsParam jsParam,
                                  @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {

        ResultData resultData = new ResultData();

        // With a null jsParam or a null delegate, no dialog is requested, yet the default success
        // result is still sent.
        if (jsParam != null) {
            try {
                if (jsParam.getRollResponse() != null) {
                    // The JSON is parsed only after a delegate is found, so bad JSON goes
                    // unnoticed when there is no delegate.
                    JSONObject jsonObject = new JSONObject(stringJsonParam);
                    jsParam.getRollResponse().showLoginDialog(jsonObject);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
                resultData.code = -1;
            }
        }

        // The single-quoted JSON goes to the callback; the unquoted JSON is returned.
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
