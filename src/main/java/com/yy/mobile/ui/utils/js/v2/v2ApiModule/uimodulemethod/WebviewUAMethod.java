/*
 * Appends a JS-supplied suffix to the user-agent string of the WebView reached through the
 * UiJsParam's weak holder. The callback receives "1" when the suffix was appended. It receives "0"
 * when json fails to parse or the WebView is null, and a parse failure also returns "0". If the
 * holder or its referent is gone, nothing changes, the callback is skipped, and the default
 * ResultData is returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.webkit.WebSettings;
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

public class WebviewUAMethod {
    private static final String TAG = "SetWebviewUA";

    /**
     * @param callback receives "1" when the user agent was extended, "0" otherwise
     */
    @JsMethod(methodName = "setWebviewUA", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {


        ResultData resultData = new ResultData();

        // A weak reference can be cleared once its target is collected, so both the holder and its
        // referent are checked for null.
        WeakReference<IWebviewCommonMethod> webviewHolder = (uiParam != null) ? uiParam.getMWebviewCommonMethodHolder() : null;
        IWebviewCommonMethod method = (webviewHolder != null) ? webviewHolder.get() : null;
        if (method != null) {
            WebView webView = method.getWebView();
            MLog.info(TAG , "setWebViewUA:" + json);
            String uaString = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString gives "" when "ua" is absent, so {} appends nothing yet still reports
                // "1".
                uaString = jsonObject.optString("ua");
            } catch (JSONException e) {
                if (callback != null) {
                    callback.invokeCallback("0");
                }
                return "0";
            }
            if (webView != null) {
                WebSettings webSettings = webView.getSettings();
                String ua = webSettings.getUserAgentString();
                // Plain concatenation with no separator: a user agent "Base" with {"ua":" X"}
                // becomes "Base X". A second identical call makes it "Base X X".
                webSettings.setUserAgentString(ua + uaString);
            }
            if (callback != null) {
                // The callback gets a bare "1" or "0", not the quoted ResultData the sibling
                // methods send.
                callback.invokeCallback((webView != null) ? "1" : "0");
            }
        }

        // Reached after a successful parse or when no webview method is available; a parse failure
        // has already returned "0".
        return JsonParser.toJson(resultData);
    }
}
