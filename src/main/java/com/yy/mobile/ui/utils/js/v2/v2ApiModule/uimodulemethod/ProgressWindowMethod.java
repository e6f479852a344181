/*
 * Handles the ui.showProgressWindow call by passing the parsed JSON argument to the JsUiDelegate
 * in the UiJsParam. It reports a ResultData whose code is -1 only when parsing or the delegate
 * call throws.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class ProgressWindowMethod {

    private static final String TAG = "ShowProgressWindow";

    @JsMethod(methodName = "showProgressWindow", module = "ui")
    public String showProgressWindow(@Param(ParamType.JSON_PARAM) String stringJsonParam,
                                     @Param(ParamType.JS_PARAM) UiJsParam jsParam,
                                     @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        ResultData resultData = new ResultData();
        // Without a jsParam or delegate, no window is requested, but the default result is still
        // reported.
        if (jsParam != null) {
            JsUiDelegate rollResponse = jsParam.getRollResponse();
            if (rollResponse != null) {
                try {
                    // Parsing happens only once a delegate exists, so bad JSON is ignored
                    // otherwise.
                    JSONObject jsonObject = new JSONObject(stringJsonParam);
                    rollResponse.showProgressWindow(jsonObject);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    resultData.code = -1;
                }
            }
        }
        // Unlike most siblings, the callback receives the JSON without single quotes.
        callback.invokeCallback(JsonParser.toJson(resultData));
        return JsonParser.toJson(resultData);
    }

}
