/*
 * Switches shake listening in ShakeCore on or off for the ui-module JS call enableShakeService. It
 * reads an integer enable from the JSON parameter. Both the result code and a status message are
 * sent to the callback as quoted JSON, and the ResultData is also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.shake.ShakeCore;

import org.json.JSONObject;

public class EnableShakeMethod {
    private static final String TAG = "EnableShakeService";
    /**
     * Used both as the JsMethod module name and as the error log tag.
     */
    public static final String MODULE_NAME = "ui";

    @JsMethod(methodName = "enableShakeService", module = MODULE_NAME)
    public ResultData enableShake(@Param(type = ParamType.JSON_PARAM)String param, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        ResultData result = new ResultData();

        MLog.info(TAG, "enableShakeService");
        try {
            JSONObject json = new JSONObject(param);
            // getInt throws when enable is missing or not numeric. That lands in the catch and
            // sets code -1 with msg "error".
            int enable = json.getInt("enable");

            MLog.info(TAG, "enableShakeService enable=" + enable);
            // The current state is checked before switching, so repeating the same request leaves
            // ShakeCore unchanged.
            if (enable == 1) {
                boolean status = CoreManagerBase.getCore(ShakeCore.class).isTurnShakeOn();
                if (!status) {
                    CoreManagerBase.getCore(ShakeCore.class).turnShakeOn();
                }
                result.msg = "已开启摇一摇监听";
            } else if (enable == 0) {
                boolean status = CoreManagerBase.getCore(ShakeCore.class).isTurnShakeOn();
                if (status) {
                    CoreManagerBase.getCore(ShakeCore.class).turnShakeOff();
                }
                result.msg = "已关闭摇一摇监听";
            }

            // Code is 0 for any parsed integer. A value other than 0 or 1 changes nothing and
            // leaves msg as constructed.
            result.code = 0;
        } catch(Throwable t) {
            MLog.error(MODULE_NAME, "parse json error", t);
            result.code = -1;
            result.msg = "error";
        }

        // The callback receives the ResultData JSON wrapped in single quotes, whether or not an
        // error occurred.
        if(callback != null) callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        return result;
    }
}
