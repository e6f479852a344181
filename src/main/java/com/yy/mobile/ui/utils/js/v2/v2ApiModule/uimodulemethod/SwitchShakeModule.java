/*
 * Turns the shake service on or off for page scripts through ShakeCore, driven by the integer
 * enable field of the JSON param. The ResultData is both sent to the callback in single quotes and
 * returned as JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.shake.ShakeCore;

import org.json.JSONObject;

public class SwitchShakeModule {

    public static final String MODULE = "ui";
    private static final String TAG = "SwitchShakeService";
    /**
     * Mode names passed to ShakeCore.setShakeMode: oneTime goes with turning off, everyTime with
     * turning on.
     */
    private static final String SHAKE_MODE_TIME = "oneTime";
    private static final String SHAKE_MODE_EVERYTIME = "everyTime";

    @JsMethod(methodName = "switchShakeService", module = MODULE)
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();

        MLog.info(TAG, TAG);
        int enable;
        try {
            JSONObject req = new JSONObject(param);
            enable = req.getInt("enable");
            MLog.info(TAG, TAG + " enable=" + enable);
            if (enable == 1) {
                // Shake is turned on only when it is off and the user is logged in, with the mode
                // set after turnShakeOn; the on message is set either way.
                if (!CoreManager.getCore(ShakeCore.class).isTurnShakeOn() && LoginUtil.isLogined()) {
                    CoreManager.getCore(ShakeCore.class).turnShakeOn();
                    CoreManager.getCore(ShakeCore.class).setShakeMode(SHAKE_MODE_EVERYTIME);
                }
                resultData.msg = "已开启摇一摇";
            } else if (enable == 0) {
                // Turning off happens only when shake is on, then the mode is reset to oneTime.
                if (CoreManager.getCore(ShakeCore.class).isTurnShakeOn()) {
                    CoreManager.getCore(ShakeCore.class).turnShakeOff();
                    CoreManager.getCore(ShakeCore.class).setShakeMode(SHAKE_MODE_TIME);
                }
                resultData.msg = "已关闭摇一摇";
            }
            // Code 0 also covers enable values other than 0 or 1, which change nothing and leave
            // msg unset; a missing or non-numeric enable throws into the catch and gives code -1.
            resultData.code = 0;
        } catch (Throwable e) {
            MLog.error(MODULE, "parse json error", e);
            resultData.code = -1;
            resultData.msg = "error";
        }

        if (null != callback) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
