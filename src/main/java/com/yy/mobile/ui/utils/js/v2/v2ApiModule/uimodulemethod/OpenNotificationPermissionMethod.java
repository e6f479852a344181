/*
 * Handles "openNotificationPermission". It reports whether notifications are enabled and, if they
 * are not, schedules the notification settings screen to open on the main thread. The result has
 * code 1 and data "1" or "0" on success, and code 0 with the exception message on any Throwable.
 * Both the callback and the return value carry the result.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.reminder.NotificationHelper;
import com.yy.mobile.util.NotificationSettingUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

public class OpenNotificationPermissionMethod {
    private static final String TAG = "OpenNotificationPermiss";

    @JsMethod(methodName = "openNotificationPermission", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "openNotificationPermission");
        }
        ResultData result = new ResultData();
        try {
            // The reported value is the state at call time. The page sees "0" even if the user
            // then turns notifications on in the settings screen opened below.
            boolean isEnable = NotificationHelper.isNotificationEnable();
            if (!isEnable) {
                // The settings screen opens 500 ms later on the main thread, so this method
                // returns before it appears.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationSettingUtil.startNotificationManager();
                    }
                }, 500L);
            }
            result.code = 1;
            result.data = isEnable ? "1" : "0";
        } catch (Throwable ex) {
            MLog.error(TAG, "stop invoke OpenNotificationPermission,invalid error=" + ex);
            result.code = 0;
            result.msg = ex.getMessage();
            if(jsCallBackId!=null) {
                jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
