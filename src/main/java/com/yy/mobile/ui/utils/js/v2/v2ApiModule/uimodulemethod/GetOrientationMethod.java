/*
 * Tells the page whether the screen is in landscape, as {"isLandscape":1} or {"isLandscape":0}.
 * ActivityUtilsKt decides this from the Activity. A null context always gives 0.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 获取屏幕状态
 */

public class GetOrientationMethod {

    private static final String TAG = "GetOrientation";

    @JsMethod(methodName = "getOrientation", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) Context contextHolder,
                                @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        final JSONObject obj = new JSONObject();
        try {
            if(contextHolder != null) {
                Activity activity = (Activity) contextHolder;
                if(ActivityUtilsKt.isLandScape(activity)) {
                    obj.put("isLandscape", 1);
                }else {
                    obj.put("isLandscape", 0);
                }
            }else {
                obj.put("isLandscape", 0);
            }

            if (callback != null) {
                // The callback receives the JSON as a double-quoted JS string literal built by
                // JSONObject.quote.
                callback.invokeCallback(JSONObject.quote(obj.toString()));
            }
        }catch (Exception e){
            MLog.error(TAG,e);
        }
        // The return value is quoted the same way and then passed again through JsonParser.toJson,
        // so it differs from what the callback receives.
        return JsonParser.toJson(JSONObject.quote((obj.toString())));
    }
}
