/*
 * Closes the page hosting the web view. It prefers a UIDelegateEx from UiJsParam to finish the
 * activity, and falls back to finishing the context when that is an Activity. Code -1 is set when
 * neither is available. The result goes to the callback, wrapped in single quotes, and is also
 * returned; the json argument is not read.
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
 * JavaScript call popViewController method.
 */
public class PopViewControllerMethod {
    private static final String TAG = "PopViewController";

    /**
     * API
     * popViewController
     *
     * @param json
     * null
     * @param callback
     * {
     *      "code": code,  //成功为0， 失败为非0
     * }
     * @return
     * {
     *      "code": code,  //成功为0， 失败为非0
     * }
     */
    @JsMethod(methodName = "popViewController", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                 @Param(type = ParamType.CONTEXT) Context context,
                                 @Param(type = ParamType.JS_PARAM) UiJsParam param,
                                 @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        ResultData response = new ResultData();
        // A null param yields a null delegate, which fails the instanceof test and falls through
        // to the context path.
        WebViewDelegate uiDelegate = param != null ? param.getMUiDelegate() : null;
        // A UIDelegateEx takes priority even when the context is also an Activity.
        if(uiDelegate instanceof UIDelegateEx) {
            ((UIDelegateEx) uiDelegate).finishActivity();
        } else {
            // Fallback used only when the delegate is missing or of another WebViewDelegate type.
            Activity activity = (context != null && (context instanceof Activity) ? (Activity) context : null);
            if (activity != null) {
                activity.finish();
            } else {
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                // Neither a UIDelegateEx nor an Activity context was available, so nothing was
                // closed.
                response.code = -1;
            }
        }
        if(callback != null) {
            // The callback may run after finish() has been requested, because finishing does not
            // stop this method.
            callback.invokeCallback("'" + JsonParser.toJson(response) + "'");
        }

        return JsonParser.toJson(response);
    }
}
