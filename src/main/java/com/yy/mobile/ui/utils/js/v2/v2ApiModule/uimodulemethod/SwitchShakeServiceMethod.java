/*
 * Handles the JavaScript call switchShakeService in the "ui" module by reading an integer "enable"
 * from the JSON argument and switching the shake feature of ShakeCore on or off to match. The
 * outcome is packed into one ResultData. That ResultData goes to the optional callback as JSON
 * wrapped in single quotes and is also returned as plain JSON.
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
import com.garvato.core.CoreManagerBase;
import com.garvato.core.shake.ShakeCore;

import org.json.JSONObject;

public class SwitchShakeServiceMethod {
    private final static String TAG = "SwitchShakeService";
    private final static String SHAKE_MODE_EVERYTIME = "everyTime";
    private final static String SHAKE_MODE_TIME = "oneTime";
    public final static String UI_MODULE_TYPE = "ui";

    @JsMethod(methodName = "switchShakeService", module = "ui")
    public String switchShakeService(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        ResultData resultData = new ResultData();
        MLog.info(TAG, "SwitchShakeService");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws when "enable" is missing or not numeric, so the catch block below
            // reports code -1 with msg "error".
            final int enable = jsonObject.getInt("enable");
            MLog.info(TAG, "SwitchShakeService enable=" + enable);
            // Values other than 1 and 0 change nothing and leave msg unset, yet code is still set
            // to 0 further down.
            if (enable == 1) {
                boolean turnShakeOn = CoreManagerBase.getCore(ShakeCore.class).isTurnShakeOn();
                // The shake feature is turned on only when it is currently off and the user is
                // logged in. When it is already on, or the user is not logged in, nothing changes,
                // but the enabled message is still set below.
                if (!turnShakeOn) {
                    boolean logined = LoginUtil.isLogined();
                    if (!logined) {
                        //未登录不能摇一摇
                    } else {
                        CoreManagerBase.getCore(ShakeCore.class).turnShakeOn();
                        CoreManagerBase.getCore(ShakeCore.class).setShakeMode(SHAKE_MODE_EVERYTIME);
                    }
                }
                resultData.msg = "已开启摇一摇";
            } else if (enable == 0) {
                boolean turnShakeOn = CoreManagerBase.getCore(ShakeCore.class).isTurnShakeOn();
                if (turnShakeOn) {
                    CoreManagerBase.getCore(ShakeCore.class).turnShakeOff();
                    // Turning off also sets the mode back to SHAKE_MODE_TIME, while turning on
                    // sets SHAKE_MODE_EVERYTIME, so the mode always changes together with the
                    // on/off state.
                    CoreManagerBase.getCore(ShakeCore.class).setShakeMode(SHAKE_MODE_TIME);
                }
                resultData.msg = "已关闭摇一摇";
            }
            resultData.code = 0;
        } catch (Throwable e) {
            MLog.error(UI_MODULE_TYPE, "parse json error", e);
            resultData.code = -1;
            resultData.msg = "error";
        }
        if (callback != null) {
            callback.invoke("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
