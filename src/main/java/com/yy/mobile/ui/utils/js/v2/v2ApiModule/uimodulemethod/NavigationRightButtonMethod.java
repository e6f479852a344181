/*
 * Handles the "setNavigationRightButton" JS call by handing the JSON to the web API's
 * setNavigationRightButton on the Activity's UI thread. The context must be an Activity; any other
 * context gives code -1. This method never calls the callback itself. It passes the callback on to
 * the web API and returns the serialized ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class NavigationRightButtonMethod {
    private static final String TAG = "SetNavigationRightButton";

    @JsMethod(methodName = "setNavigationRightButton", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.CONTEXT) final Context context,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {

        MLog.verbose(TAG, "invoke setNavigationRightButton");
        ResultData resultData = new ResultData();
        Activity activity = null;
        // A non-Activity context, such as an application context, leaves activity null and takes
        // the error branch below.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it. The return value can therefore come back before the button is set.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (JsMethodUtil.hasWebApi(uiParam)){
                        JsMethodUtil.getWebApi(uiParam).setNavigationRightButton(json, callback);
                    }
                }
            });
        } else {
            MLog.error(TAG, "invalid context.");
            resultData.code = -1;
        }

        return JsonParser.toJson(resultData);
    }
}
