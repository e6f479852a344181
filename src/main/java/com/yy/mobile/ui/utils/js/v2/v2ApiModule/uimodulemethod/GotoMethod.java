/*
 * Exposes "goto" in the JavaScript "ui" module. It routes the "uri" field of the JSON argument
 * through ARouter from the calling Activity. It reports the outcome, with code -1 on any failure,
 * to the optional callback and as the return value.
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

public class GotoMethod {
    private static final String TAG = "GotoApi";

    @JsMethod(methodName = "goto", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                  @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                  @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        ResultData resultData = new ResultData();
        try {
            // Parsing happens before the context check, so malformed JSON and a bad context both
            // end as code -1, through different paths.
            JSONObject jsonObject = new JSONObject(jsonParam);
            String gotoUri = jsonObject.optString("uri", "");
            // Logs the whole JSON argument, not just the extracted uri.
            MLog.info(TAG, "goto uri:" + jsonParam);
            if (context == null || !(context instanceof Activity)) {
                MLog.warn(TAG, "stop goto uri, invalid context.");
                resultData.code = -1;
            } else {
                // A missing "uri" becomes an empty string, and that is parsed and routed as is.
                ARouter.getInstance().build(Uri.parse(gotoUri)).navigation(context);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
            resultData.code = -1;
        }

        // Serialized once and wrapped in single quotes so the callback receives it as a JS string
        // literal.
        String result = JsonParser.toJson(resultData);
        if (apiCallback != null) {
            apiCallback.invokeCallback("'"+result+"'");
        }

        return resultData;
    }
}
