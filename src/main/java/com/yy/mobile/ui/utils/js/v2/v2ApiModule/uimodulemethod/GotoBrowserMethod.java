/*
 * Exposes "gotoBrowser" in the JavaScript "ui" module. It opens the "url" field of the JSON
 * argument through NavigationHelper on the calling Activity. It then reports the outcome as a
 * ResultData, both through the optional callback and as the return value.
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

public class GotoBrowserMethod {
    private static final String TAG = "GotoBrowser";

    @JsMethod(methodName = "gotoBrowser", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                             @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jsdev", "invoke gotoBrowser");
        }
        ResultData resultData = new ResultData();
         // The do/while(false) block lets the invalid-context case break straight to the callback,
         // so the JS side hears about every call, including rejected ones.
         do {
            // A null or non-Activity context is rejected before the JSON is parsed, so such a call
            // never reaches navigation.
            if (context == null || !(context instanceof Activity)) {
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                resultData.code = -1;
                break;
            }
            try {
                String url = "";
                JSONObject jsonObject = new JSONObject(jsonParam);
                // A missing "url" yields an empty string, which is still passed to toUrl.
                url = jsonObject.optString("url", "");
                NavigationHelper.toUrl((Activity) context, url);
            } catch (JSONException e) {
                MLog.error(TAG, "gotoBrowser error:" + e.getMessage());
                resultData.code = -1;
            }

        } while (false);
        if(apiCallback != null) {
            apiCallback.invokeCallback("'"+JsonParser.toJson(resultData)+"'");
        }
        return resultData;
    }
}
