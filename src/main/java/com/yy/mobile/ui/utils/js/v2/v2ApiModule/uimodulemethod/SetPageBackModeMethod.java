/*
 * Bridges the JavaScript "ui.setPageBackMode" call to native settings. The JSON argument's
 * backMode, lastLayerUrl and realHomeUrl strings, each "" when absent, are passed to
 * SwitchSettings.recordFeedback. A non-null callback then receives the fixed reply "'[]'" whether
 * or not that succeeded.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.setting.SwitchSettings;

import org.json.JSONObject;

public class SetPageBackModeMethod {
    private static final String TAG = "SetPageBackMode";

    @JsMethod(methodName = "setPageBackMode", module = "ui")
    public String setPageBackMode(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                         @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        try {

            // The raw argument is logged only when the log level allows debug output, so the
            // string concatenation is skipped otherwise.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setpageBackMode param: " + jsonParam);
            }
            JSONObject json = new JSONObject(jsonParam);
            String backMode = json.optString("backMode", "");
            String lastLayerUrl = json.optString("lastLayerUrl", "");
            String realHomeUrl = json.optString("realHomeUrl", "");
            CoreFactory.getCore(SwitchSettings.class).recordFeedback(backMode, lastLayerUrl, realHomeUrl);
        } catch (Exception e) {
            // Malformed JSON, a null argument or a failure in recordFeedback is only logged.
            // Execution then falls through to the same callback reply and the empty return value.
            MLog.error(TAG, e);
        }

        if (jsCallback != null) {
            jsCallback.onResult("'[]'");
        }

        return "";
    }
}
