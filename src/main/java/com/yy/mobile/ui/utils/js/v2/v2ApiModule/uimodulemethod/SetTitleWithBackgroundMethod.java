/*
 * Forwards the JavaScript "ui.setTitleWithBackground" call to the page's web API on the UI thread.
 * The thread hop goes through JsMethodUtil when the delegate is a UIDelegateEx, and through the
 * calling Activity otherwise; with neither, the result is marked code -1. The callback and return
 * value only report whether the work was posted, because they are produced before the posted
 * Runnable runs. The same callback is also handed to the web API.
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

public class SetTitleWithBackgroundMethod {

    private static final String TAG = "SetTitleWithBackground";

    @JsMethod(methodName = "setTitleWithBackground", module = "ui")
    public String setTitleWithBackground2(@Param(type = ParamType.JSON_PARAM) final String jsonParam,
                                 @Param(type = ParamType.CONTEXT) final Context context,
                                 @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                                 @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback) {
        JsUiDelegate uiDelegate = null;
        if (param != null) {
            uiDelegate = param.getRollResponse();
        }

        ResultData resultData = new ResultData();
        final Activity contextHolder;
        // Only an Activity can post to its UI thread here; any other Context, or null, leaves
        // contextHolder null.
        if (context != null && context instanceof Activity) {
            contextHolder = (Activity) context;
        } else {
            contextHolder = null;
        }
        // The UIDelegateEx check takes priority, so an Activity context is used only when the
        // delegate is missing or of another type.
        if (uiDelegate instanceof UIDelegateEx) {
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When the web API is unsupported for this param, the posted task does
                        // nothing.
                        if (JsMethodUtil.isWebApiSupported(param)) {
                            JsMethodUtil.getWebApi(param).setTitleWithBackground(jsonParam, callback);
                        }
                    } catch (Throwable e) {
                        MLog.info("setTitleWithBackground", "error");
                    }
                }
            });
        } else if (contextHolder != null) {
            contextHolder.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.isWebApiSupported(param)) {
                            JsMethodUtil.getWebApi(param).setTitleWithBackground(jsonParam, callback);
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            });
        } else {
            MLog.error(TAG, "invalid context.");
            // Neither path can reach the UI thread, so the callback and return value carry this
            // failure code.
            resultData.code = -1;
        }

        if (callback != null) {
            callback.onResult("'" + JsonParser.toJson(resultData) + "'");
        }

        return JsonParser.toJson(resultData);
    }
}
