/*
 * Opens the system location-settings screen from a web page, but only when the passed context is
 * an Activity. Otherwise it marks the result with code 1 and a message. The same JSON result goes
 * to the callback, wrapped in single quotes, and is also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * JavaScript call openSettings method to jump to location setting page.
 */
public class OpenSettingsMethod {

    /**
     * API
     * openSettings
     *
     * @param callback
     * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     * }
     * @return
     * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     * }
     */
    @JsMethod(methodName = "openSettings", module = "ui")
    public String invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        // Left untouched on success, so its default fields form the success reply.
        ResultData response = new ResultData();
        // startActivityForResult needs an Activity; any other context, or null, takes the failure
        // branch.
        Activity activity = (context != null && (context instanceof Activity) ? (Activity) context : null);
        if (activity != null) {
            // Request code 0; the settings result is not handled anywhere in this method.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
        } else {
            response.code = 1;
            response.msg = "open gps location setting page failed!";
        }

        if (callback != null) {
            // Single quotes make the JSON a JS string literal for the callback, while the return
            // value is left unwrapped.
            callback.invokeCallback("'" + JsonParser.toJson(response) + "'");
        }

        return JsonParser.toJson(response);
    }
}
