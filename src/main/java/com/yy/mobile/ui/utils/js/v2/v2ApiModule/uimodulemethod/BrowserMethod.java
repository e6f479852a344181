/*
 * Opens a URL outside the app when JavaScript calls the ui-module method gotoBrowser. It reads url
 * from the JSON parameter and hands it to AppNavigator.viewUrlExternally with the calling
 * Activity. It reports the outcome as a ResultData, both through the callback and as the return
 * value.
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

public class BrowserMethod {
    private static final String TAG = "GotoBrowser";

    @JsMethod(methodName = "gotoBrowser", module = "ui")
    public ResultData openBrowser(@Param(type = ParamType.JSON_PARAM)String param, @Param(type = ParamType.CROSS_PROCESS_CONTEXT)Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jdoe", "invoke gotoBrowser");
        }
        ResultData data = new ResultData();
        // Only an Activity context can launch the external view. A null or non-Activity context
        // sets code -1 and skips navigation.
        if (context == null || !(context instanceof Activity)) {
            MLog.error(TAG, "stop invoke popViewController,invalid context.");
            data.code = -1;
        } else {
            try {
                JSONObject jsonData = new JSONObject(param);
                // A missing url key yields an empty string, which is still passed on to
                // AppNavigator.
                String url = jsonData.optString("url", "");
                AppNavigator.viewUrlExternally((Activity) context, url);
            } catch (JSONException e) {
                // Malformed param JSON sets code -1, and the callback below still runs with that
                // result.
                MLog.error(TAG, "gotoBrowser error:" + e.getMessage());
                data.code = -1;
            }
        }

        // 告诉JS执行ok
        if(callback != null) callback.invokeCallback("'" + JsonParser.toJson(data) + "'");

        // The callback receives the same ResultData as JSON text wrapped in single quotes.
        return data;
    }
}
