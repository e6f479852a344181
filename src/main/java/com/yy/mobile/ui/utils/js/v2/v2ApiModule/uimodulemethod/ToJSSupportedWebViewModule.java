/*
 * Opens a URL from the JSON param in a JS-capable web view through
 * NavigationHelper.toJSSupportedWebView, using the calling Activity. Navigation is posted to the
 * UI thread, while the reply goes to the callback and return value at once, with code -1 for a
 * non-Activity context or unparsable param.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ToJSSupportedWebViewModule {
    private static final String TAG = "ToJSSupportedWebView";

    @JsMethod(methodName = "toJSSupportedWebView", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();
        final Activity uiActivity = context != null && context instanceof Activity? (Activity) context : null;

        try {
            JSONObject req = new JSONObject(param);
            // optString returns an empty string when url is missing, so navigation still runs with
            // an empty URL.
            final String url = req.optString("url");
            if (uiActivity != null) {
                // runOnUiThread runs the task immediately when already on the UI thread and queues
                // it otherwise, so the callback below may fire before the new screen opens.
                uiActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       NavigationHelper.toJSSupportedWebView(uiActivity, url);
                    }
                });
            } else {
                MLog.error(TAG, "invalid context.");
                resultData.code = -1;
            }
        } catch (JSONException e) {
            MLog.error(TAG, "get url error:" + e.getMessage());
            resultData.code = -1;
            JsonParser.toJson(resultData);
        }

        if (null != callback) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
