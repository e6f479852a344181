/*
 * Routes to an in-app page for the ui-module JS call goto. It parses uri from the JSON parameter
 * and navigates to it through ARouter, starting from the calling Activity. The outcome is sent as
 * a ResultData to the callback and also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class NavigateMethod {
    private static final String TAG = "GotoApi";

    @JsMethod(methodName = "goto", module = "ui")
    public ResultData navigate(@Param(type = ParamType.JSON_PARAM)String param, @Param(type = ParamType.CROSS_PROCESS_CONTEXT)Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        ResultData data = new ResultData();
        try {
            JSONObject jsonData = new JSONObject(param);
            // A missing uri key gives an empty string, which is still parsed and routed.
            String uri = jsonData.optString("uri", "");
            MLog.info(TAG, "goto uri:" + param);

            // Navigation only happens with an Activity context. Any other or null context sets
            // code -1.
            if (context != null && (context instanceof Activity)) {
                ARouter.getInstance().build(Uri.parse(uri)).navigation(context);
            } else {
                MLog.warn(TAG, "stop goto uri, invalid context.");
                data.code = -1;
            }
        } catch (Exception e) {
            // Exceptions from parsing or routing are logged and set code -1.
            MLog.error(TAG, e);
            data.code = -1;
        }

        // The callback receives this JSON wrapped in single quotes.
        final String ret = JsonParser.toJson(data);
        if(callback != null) callback.invokeCallback("'" + ret + "'");
        return data;
    }
}
