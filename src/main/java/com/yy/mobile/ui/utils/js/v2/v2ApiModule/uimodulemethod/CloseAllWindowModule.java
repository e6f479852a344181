/*
 * Handles the JS call closeAllWindow in the ui module by sending the user from the calling
 * Activity to the main screen through NavigationHelper.toMain. The result goes both to the JS
 * callback and back as the return value, with code -1 when the context is not an Activity.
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

/**
 * 主要是退出到主页功能。
 */
public class CloseAllWindowModule {
    private static final String TAG = "CloseAllWindow";
    @JsMethod(methodName = "closeAllWindow", module = "ui")
    public ResultData invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        // The verbose log line is written only when verbose logging is enabled.
        if(!MLog.isLogLevelAboveVerbose()){
            MLog.verbose("shobal", "invoke closeAllWindow");
        }
        ResultData resultData = new ResultData();

        // A cross-process context that is null or not an Activity yields null here, which takes
        // the error branch below.
        final Activity uiActivity = context != null && context instanceof Activity? (Activity) context : null;
        if(uiActivity != null && uiActivity instanceof Activity){
            NavigationHelper.toMain(uiActivity);
        } else {
            MLog.error(TAG, "stop invoke popViewController,invalid context.");
            resultData.code = -1;
        }

        if(null != callback ){
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return resultData;
    }
}
