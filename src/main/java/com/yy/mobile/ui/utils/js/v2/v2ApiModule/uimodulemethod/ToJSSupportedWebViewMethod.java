/*
 * Opens an in-app web view for a URL passed from JavaScript, provided the caller's context is an
 * Activity. The navigation is posted to that Activity's UI thread. The result is sent at once to
 * the optional callback in single quotes and also returned as JSON; its code is -1 when the
 * context is not an Activity or the JSON cannot be parsed.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.AppNavigator;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ToJSSupportedWebViewMethod {
    private final static String TAG = "ToJSSupportedWebView";

    /***
     *
     * @param json - {"url":"xxxxxx"}
     */
    @JsMethod(methodName = "toJSSupportedWebView", module = "ui")
    public String toJSSupportedWebView(
            @Param(type = ParamType.JSON_PARAM) String json,
            @Param(type = ParamType.CROSS_PROCESS_CONTEXT) final Context context,
            @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback) {
        ResultData resultData = new ResultData();
        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString does not throw on a missing "url", so only malformed JSON reaches the
            // JSONException handler.
            final String url = jsonObject.optString("url");
            if (activity != null) {
                final Activity finalActivity = activity;
                // Posting through runOnUiThread lets the method return before navigation happens.
                // The reported result covers only the context and parsing checks.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppNavigator.toJSSupportedWebView(finalActivity, url);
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

        if (callback != null) {
            callback.invoke("'"+JsonParser.toJson(resultData)+"'");
        }
        return JsonParser.toJson(resultData);
    }

}
