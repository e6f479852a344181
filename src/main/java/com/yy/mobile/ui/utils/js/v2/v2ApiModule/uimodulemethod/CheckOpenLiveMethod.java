/*
 * Answers the JavaScript "checkOpenLive" call in the "ui" module. With a non-null context, the
 * callback receives a quoted JSON string holding result 0, and the method returns a ResultData
 * with its default code. With a null context, it logs and returns a ResultData whose code is -1,
 * and the callback is never called. Whether the current login user is mobile-live, per
 * MobileLiveCore, decides which branch runs.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;

import org.json.JSONObject;

public class CheckOpenLiveMethod {
    private static final String TAG = "CheckOpenLive";

    @JsMethod(methodName = "checkOpenLive", module = "ui")
    public ResultData invoke(@Param(type = ParamType.CONTEXT) final Context context,
                             @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {

        ResultData resultData = new ResultData();
        if (context != null) {
            // The core is looked up twice. The first lookup guards the second against null, so a
            // missing core goes to the else branch instead of throwing.
            if (CoreManager.getCore(MobileLiveCore.class) != null && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                //TODO 没有判断开播或者关播再次点击开播状态
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", 0);
                    if (callback != null) {
                        // JSONObject.quote wraps the serialized object in double quotes and
                        // escapes its inner quotes. The callback therefore gets a JS string
                        // literal such as "{\"result\":0}", not a bare object.
                        callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", 0);
                    if (callback != null) {
                        callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    // Only this branch both sets code -1 and reports the failure through the
                    // callback, sending the serialized ResultData without quoting.
                    resultData.code = -1;
                    if (callback != null) {
                        callback.invokeCallback(JsonParser.toJson(resultData));
                    }
                }
            }
        } else {
            MLog.error(TAG, "checkOpenLive, invalid context.");
            // The callback is not invoked on this path, so the caller sees the failure only in the
            // returned ResultData.
            resultData.code = -1;
        }
        return resultData;
    }
}
