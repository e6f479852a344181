/*
 * Appends a caller-supplied suffix to the WebView's user agent for the JavaScript
 * "ui.setWebviewUA" call. The WebView is reached through a weakly held IWebviewCommonMethod taken
 * from the param.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SetWebviewUAMethod {

    private static final String TAG = "SetWebviewUA";

    @JsMethod(methodName = "setWebviewUA", module = "ui")
    public String setWebviewUA(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                      @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                      @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        WeakReference<IWebviewCommonMethod> webviewMethodWeak = null;

        if (jsParam != null) {
            webviewMethodWeak = jsParam.getMWebviewCommonMethodHolder();
        }
        IWebviewCommonMethod webviewMethod = null;
        // If the holder is missing or its referent has been collected, no callback is made and the
        // default ResultData JSON is returned.
        if (webviewMethodWeak != null) {
            webviewMethod = webviewMethodWeak.get();
        }


        if (webviewMethod != null) {
            WebView webView = webviewMethod.getWebView();
            MLog.info(TAG, "setWebViewUA:" + jsonParam);
            try {
                JSONObject param = new JSONObject(jsonParam);
                String ua = param.optString("ua");

                if (webView != null) {
                    // The suffix is concatenated with no separator, and each call adds to the
                    // previous value. Starting from "A", two calls with ua "X" give "AX" and then
                    // "AXX". A missing ua appends an empty string.
                    webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ua);
                }
            } catch (JSONException e) {
                // Malformed JSON reports "0" to the callback and returns "0" rather than
                // ResultData JSON.
                jsCallback.onResult("0");
                return "0";
            }

            // The callback gets "1" only when a WebView existed to update.
            String result = webView != null ? "1" : "0";
            jsCallback.onResult(result);
        }

        return JsonParser.toJson(resultData);
    }
}
