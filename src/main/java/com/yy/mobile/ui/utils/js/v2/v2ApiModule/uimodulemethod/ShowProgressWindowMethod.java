/*
 * Handles the JavaScript "showProgressWindow" call by parsing the JSON parameter and handing it to
 * the page's WebViewDelegate. It then reports a ResultData both through the callback and as the
 * return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 显示进度框
 */

public class ShowProgressWindowMethod {

    private static final String TAG = "ShowProgressWindow";

    @JsMethod(methodName = "showProgressWindow", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam, @Param(type = ParamType.JS_PARAM) UiJsParam jsJsParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {
        ResultData resultData = new ResultData();
        WebViewDelegate mUiDelegate = null;
        if (jsJsParam != null) {
            mUiDelegate = jsJsParam.getMUiDelegate();
        }

        // Without a delegate nothing is shown, yet the callback still receives the untouched
        // default result.
        if (mUiDelegate != null) {
            try {
                JSONObject json = new JSONObject(jsonParam);
                mUiDelegate.delegateProgress(json);
            } catch (Exception e) {
                // A parse error or a delegate failure only marks code -1; the callback below still
                // runs.
                MLog.error(TAG, e);
                resultData.code = -1;
            }
        }

        if (mCallback != null) {
            // The callback gets the same unquoted JSON string that is returned.
            mCallback.invokeCallback(JsonParser.toJson(resultData));
        }
        return JsonParser.toJson(resultData);
    }
}
