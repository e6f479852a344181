/*
 * Forwards the "setTitleWithBackground" JSON to the web API on the UI thread and chooses how to
 * get there. When the delegate is a UIDelegateEx it uses JsMethodUtil.runOnUiThread; otherwise it
 * uses the Activity's runOnUiThread; with neither it fails with code -1. In every case it answers
 * the callback at once with the serialized ResultData in single quotes and returns the same
 * string. The web API also gets the callback to use later.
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

public class TitleWithBackgroundMethod {
    private static final String TAG = "SetTitleWithBackground";

    @JsMethod(methodName = "setTitleWithBackground", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.CONTEXT) final Context context,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {
        // The delegate is only checked for its type; the actual call goes through JsMethodUtil
        // with uiParam.
        WebViewDelegate delegate = (uiParam != null) ? uiParam.getMUiDelegate() : null;
        ResultData resultData = new ResultData();
        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        // instanceof is false for null, so a missing delegate falls through to the Activity check.
        // A UIDelegateEx takes priority even when the context is an Activity.
        if (delegate instanceof UIDelegateEx) {
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(uiParam)) {
                            JsMethodUtil.getWebApi(uiParam).setTitleWithBackground(json, callback);
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            });

        } else if (activity != null) {
            // Same body as the branch above; only the way of reaching the UI thread differs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(uiParam)) {
                            JsMethodUtil.getWebApi(uiParam).setTitleWithBackground(json, callback);
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            });
        } else {
            MLog.error(TAG, "invalid context.");
            resultData.code = -1;
        }
        if (callback != null) {
            // Sent possibly before the posted runnable has run, so code 0 means the call was
            // scheduled, not that the title has changed.
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
