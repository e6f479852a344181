/*
 * Exposes "hideBackBtn" in the JavaScript "ui" module. It hides the web page's back button on the
 * UI thread. It prefers the UIDelegateEx carried in the JS parameter and falls back to the web API
 * reachable from an Activity context. The result is reported to the optional callback and returned
 * as a JSON string.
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

public class HideBackBtnMethod {
    private static final String TAG = "HideBackBtn";

    @JsMethod(methodName = "hideBackBtn", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jsdev", "invoke hideBackBtn");
        }
        ResultData resultData = new ResultData();
        // A missing jsParam or delegate both collapse to null, which sends the call to the
        // Activity fallback.
        WebViewDelegate delegate = (jsParam != null && jsParam.getMUiDelegate() != null) ? jsParam.getMUiDelegate() : null;
        // Only a UIDelegateEx can hide the button directly; any other delegate type also takes the
        // fallback path.
        if (delegate instanceof UIDelegateEx) {
            final WebViewDelegate finalDelegate = delegate;
            // The hide is posted rather than run inline, because the bridge call may arrive off
            // the main thread.
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((UIDelegateEx) finalDelegate).hideBackBtn();
                }
            });
        } else {
            Activity activity = null;
            if (context != null && context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The web API is checked inside the posted task, so it is looked up when
                        // the task runs, not when the call arrives.
                        if (JsMethodUtil.hasWebApi(jsParam)) {
                            JsMethodUtil.getWebApi(jsParam).hideBackBtn();
                        } else {
                            MLog.error(TAG, "error for hideBackBtn by other's Activity.");
                        }
                    }
                });
            } else {
                // Only the case with neither a usable delegate nor an Activity sets code -1.
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }
        }
        // The callback fires right after the UI task is posted, before it runs. A code other than
        // -1 therefore means only that the hide was queued; a missing web API is only logged.
        if (apiCallback != null) {
            apiCallback.invokeCallback("'"+JsonParser.toJson(resultData)+"'");
        }

        return JsonParser.toJson(resultData);
    }
}
