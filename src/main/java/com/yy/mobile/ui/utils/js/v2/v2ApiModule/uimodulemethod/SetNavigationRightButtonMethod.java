/*
 * Bridges a JavaScript "setNavigationRightButton" call to the web API by posting it to the UI
 * thread of the calling Activity. The returned ResultData JSON shows only whether the Context was
 * an Activity. The callback is not invoked here; it is passed on to the web API.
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

public class SetNavigationRightButtonMethod {
    private static final String TAG = "SetNavigationRightButton";
    @JsMethod(methodName = "setNavigationRightButton",
            module = "ui")
    public String setNavigationRightButton(@Param(type = ParamType.JSON_PARAM) final String json,
                     @Param(type= ParamType.CONTEXT) Context context,
                     @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                     @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback){
        MLog.verbose(TAG,"invoke setNavigationRightButton");
        ResultData resultData = new ResultData();
        Activity activity = null;
        // instanceof is false for null, so any Context that is not an Activity, including a
        // missing one, leaves activity null.
        if (null != context && context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request is forwarded only when isWebApiSupported(param) holds, and
                        // json and callback are passed through unchanged.
                        if (JsMethodUtil.isWebApiSupported(param)) {
                            JsMethodUtil.getWebApi(param).setNavigationRightButton(json, callback);
                        }
                    }
                });
           } else {
                MLog.error(TAG, "invalid context.");
                // -1 tells the caller that no Activity was available, so nothing was posted.
                resultData.code = -1;
            }

            return JsonParser.toJson(resultData);
        }
    }
