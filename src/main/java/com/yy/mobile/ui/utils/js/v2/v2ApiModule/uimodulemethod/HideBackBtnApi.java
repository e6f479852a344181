/*
 * Handles the JS "hideBackBtn" call of the "ui" module. It hides the page's back button through
 * one of two routes. The first route is the UI delegate carried in the JS param. Otherwise it goes
 * through the web API reached from the hosting Activity. It reports a ResultData as JSON both to
 * the optional callback and as the return value. The hide work is posted to the UI thread, so the
 * result is built before it runs.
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

/**
 * 隐藏返回按钮
 *
 */
public class HideBackBtnApi {

    private final static String TAG = "HideBackBtn";

    /**
     * The result is returned and sent before the posted Runnable runs, so it only tells whether a
     * route was found, not whether hiding succeeded.
     */
    @JsMethod(methodName = "hideBackBtn", module = "ui")
    public String hideBackBtn2(@Param(type = ParamType.CONTEXT) Context context, @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jdoe", "invoke hideBackBtn");
        }
        ResultData result = new ResultData();
        JsUiDelegate uiDelegate = null;
        // A null jsParam or roll response leaves the delegate null, which fails the instanceof
        // check below and falls through to the Activity path.
        if (jsParam != null && jsParam.getRollResponse() != null) {
            uiDelegate = jsParam.getRollResponse();
        }
        if (uiDelegate instanceof UIDelegateEx) {
            // uiDelegate is reassigned above, so it is copied into a final local for the anonymous
            // class to capture.
            final JsUiDelegate delegate = uiDelegate;
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((UIDelegateEx) delegate).hideBackBtn();
                }
            });
        } else {
            Activity activity = null;
            // A non-Activity context, such as an application context, gives no UI thread to post
            // to and ends in the error code.
            if (context != null && context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity == null) {
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                // The error code -1 is still delivered to the callback and returned.
                result.code = -1;
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The support check runs inside the UI-thread task, when the task
                        // executes; an unsupported web API is only logged and does not change the
                        // result already sent.
                        if (JsMethodUtil.isWebApiSupported(jsParam)) {
                            JsMethodUtil.getWebApi(jsParam).hideBackBtn();
                        } else {
                            MLog.error(TAG, "error for hideBackBtn by other's Activity.");
                        }

                    }
                });
            }
        }
        if (callback != null){
            // The callback gets the JSON wrapped in single quotes, while the return value is bare
            // JSON.
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }
}
