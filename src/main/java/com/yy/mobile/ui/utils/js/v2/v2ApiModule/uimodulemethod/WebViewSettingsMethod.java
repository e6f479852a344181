/*
 * Parses the "setWebViewSettings" JSON and gives the JSONObject to the delegate when that delegate
 * is an ExtendedWebViewDelegate; other delegates are skipped without error. A JSONException is
 * only logged, so the result keeps its default code. The same serialized string goes to the
 * callback in single quotes and back to the caller.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.ExtendedWebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewSettingsMethod {

    private static final String TAG = "SetWebViewSettings";

    @JsMethod(methodName = "setWebViewSettings", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                              @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                                              @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback){

        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A plain WebViewDelegate, or no delegate at all, leaves the settings unapplied but
            // still reports success.
            if (uiParam != null && uiParam.getMUiDelegate() != null && uiParam.getMUiDelegate() instanceof ExtendedWebViewDelegate){
                ((ExtendedWebViewDelegate) uiParam.getMUiDelegate()).setWebViewSettings(jsonObject);
            }
        } catch (JSONException e) {
            // Only the log records a JSONException; resultData is not changed.
            MLog.error(TAG, "JsMethodManager.MEDTHOD_SETTEXTZOOM ");
        }

        // Serialized once so the callback and the return value carry exactly the same text.
        String result = JsonParser.toJson(resultData);
        if (callback != null) {
            callback.invokeCallback("'" + result + "'");
        }
        return result;
    }

}
