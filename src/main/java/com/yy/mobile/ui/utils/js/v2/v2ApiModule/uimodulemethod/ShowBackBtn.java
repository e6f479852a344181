/*
 * Handles the ui module's showBackBtn call by asking the web page's host to show its back button
 * on the UI thread. A UIDelegateEx delegate from UiJsParam is used when present. Otherwise the
 * Context must be an Activity, and its UI thread calls showBackBtn on the web api found through
 * JsMethodUtil. The callback and the return value are produced right away, before the UI work
 * runs.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * Api 属于 ui module
 * 显示返回按钮
 */
public class ShowBackBtn {

    private static final String TAG = "ShowBackBtn";

    @JsMethod(methodName = "showBackBtn", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jsweb", "invoke showBackBtn");
        }
        ResultData result = new ResultData();

        WebViewDelegate WebViewDelegate = null;

        if (uiJsParam != null) {
            WebViewDelegate = uiJsParam.getMUiDelegate();
        }

        Activity activity = null;

        if (WebViewDelegate instanceof UIDelegateEx) {
            final WebViewDelegate delegate = WebViewDelegate;
            // The delegate path never changes result, so it reports the default result.
            JsMethodUtil.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ((UIDelegateEx) delegate).showBackBtn();
                }
            });
        } else {
            if (context != null && context instanceof Activity) {
                activity = (Activity) context;
            }

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread when the Runnable runs. A missing web api is
                        // only logged and does not change the result already sent.
                        if (JsMethodUtil.hasWebApi(uiJsParam)) {
                            JsMethodUtil.getWebApi(uiJsParam).showBackBtn();
                        } else {
                            MLog.error(TAG, "error for showBackBtn by other's Activity.");
                        }
                    }
                });
            } else {
                // Only a null or non-Activity context sets code -1.
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                result.code = -1;
            }
        }

        if (null != callback) {
            // The callback gets the JSON wrapped in single quotes; the return value has no quotes.
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }

        return JsonParser.toJson(result);
    }
}
