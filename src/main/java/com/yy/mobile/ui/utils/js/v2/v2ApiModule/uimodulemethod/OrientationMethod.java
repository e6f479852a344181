/*
 * Tells JavaScript whether the screen is in landscape, for the ui-module JS call getOrientation.
 * It sets isLandscape to 1 or 0 in a JSONObject, sends the quoted JSON to the callback and returns
 * it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class OrientationMethod {
    private static final String TAG = "GetOrientation";

    @JsMethod(methodName = "getOrientation", module = "ui")
    public String getOrientation(@Param(type = ParamType.CONTEXT)Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        JSONObject json = new JSONObject();

        try {
            // A null context reports isLandscape 0.
            if (context != null) {
                // isLandscape is 1 when ActivityUtils reports landscape for the context as an
                // Activity, and 0 otherwise.
                if (ActivityUtils.isLandscape((Activity) context)) {
                    json.put("isLandscape", 1);
                } else {
                    json.put("isLandscape", 0);
                }
            } else {
                json.put("isLandscape", 0);
            }

            if (null != callback) {
                callback.invokeCallback(JSONObject.quote(json.toString()));
            }
        } catch (Exception e) {
            // After a caught exception, json may be empty and the callback may have been skipped.
            MLog.error(TAG, e);
        }

        // The caller gets the quoted text passed once more through JsonParser.toJson, while the
        // callback gets only the quoted text.
        return JsonParser.toJson(JSONObject.quote(json.toString()));
    }
}
