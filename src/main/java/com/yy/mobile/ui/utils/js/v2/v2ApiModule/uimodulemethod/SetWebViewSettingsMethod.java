/*
 * Applies a JSON object of WebView settings from the JavaScript "ui.setWebViewSettings" call,
 * through the page's delegate, when that delegate implements JsWebSettingsDelegate.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsWebSettingsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SetWebViewSettingsMethod {
    private static final String TAG = "SetWebViewSettings";

    @JsMethod(methodName = "setWebViewSettings", module = "ui")
    public String setWebViewSettings(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                         @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        try {
            final JSONObject json = new JSONObject(jsonParam);
            // A missing param, a missing delegate or a delegate of another type skips the settings
            // without changing the result code.
            if (jsParam != null && jsParam.getRollResponse() != null && jsParam.getRollResponse() instanceof JsWebSettingsDelegate) {
                ((JsWebSettingsDelegate) jsParam.getRollResponse()).applyWebViewSettings(json);
            }
        } catch (JSONException e) {
            // Only malformed JSON is caught here, and it is just logged; the result stays the
            // default ResultData.
            MLog.error(TAG, "JsMethodManager.MEDTHOD_SETTEXTZOOM ");
        }
        // The JSON is serialized once and reused: quoted for the callback and bare for the return
        // value.
        String json = JsonParser.toJson(resultData);
        if (jsCallback != null) {
            jsCallback.onResult("'" + json + "'");
        }
        return json;
    }
}
