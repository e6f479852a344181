/*
 * Handles the ui.showBackBtn call by making the host page show its back button. A UIDelegateEx
 * from the UiJsParam is used first; otherwise the call needs the injected Context to be an
 * Activity and goes through JsMethodUtil's web API on that Activity's UI thread. The callback and
 * return value are sent before the UI work runs, so they report only whether a target was found.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class BackBtnMethod {

    private static final String TAG = "ShowBackBtn";

    @JsMethod(methodName = "showBackBtn", module = "ui")
    public String showBackBtn2(@Param(ParamType.CONTEXT) Context crossProcessContextHolder,
                               @Param(ParamType.JS_PARAM) UiJsParam jsParam,
                               @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("kestrel", "invoke showBackBtn");
        }
        ResultData resultData = new ResultData();
        // A null jsParam gives a null delegate, which fails the instanceof test and leads to the
        // Activity branch.
        final JsUiDelegate rollResponse = jsParam != null ? jsParam.getRollResponse() : null;

        if (rollResponse instanceof UIDelegateEx) {
            // The delegate call is queued on the UI thread, so it runs after the result below has
            // been sent.
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((UIDelegateEx) rollResponse).showBackBtn();
                }
            });
        } else {
            Activity activity = null;

            // Only an Activity can run the work on its UI thread; any other Context ends in the
            // code -1 branch.
            if (crossProcessContextHolder != null && crossProcessContextHolder instanceof Activity) {
                activity = (Activity) crossProcessContextHolder;
            }

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The support check happens on the UI thread at run time. If it fails, the
                        // method only logs, and JS has already been told the call succeeded.
                        if (JsMethodUtil.isWebApiSupported(jsParam)) {
                            JsMethodUtil.getWebApi(jsParam).showBackBtn();
                        } else {
                            MLog.error(TAG, "error for showBackBtn by other's Activity.");
                        }
                    }
                });
            } else {
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                // This is the only path that sets code -1 here.
                resultData.code = -1;
            }
        }
        // The single-quoted JSON goes to the callback; the unquoted JSON is returned.
        if (callback != null)
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        return JsonParser.toJson(resultData);
    }

}
