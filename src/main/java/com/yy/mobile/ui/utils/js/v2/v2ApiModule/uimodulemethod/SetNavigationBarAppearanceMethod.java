/*
 * Bridges a JavaScript "setNavigationBarAppearance" call to the web API by posting the work to the
 * UI thread. A ResultData JSON goes back at once, both returned and sent through the callback.
 * That result shows only whether a Context was supplied, not how the forwarded call turned out.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class SetNavigationBarAppearanceMethod {
    private static final String TAG = "SetNavigationBarAppearance";
    @JsMethod(methodName = "setNavigationBarAppearance",
            pI = "ui")
    public String setNavigationBarAppearance(@Param(type = ParamType.JSON_PARAM) final String json,
                     @Param(type = ParamType.CONTEXT) Context context,
                     @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                     @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback){
        MLog.info(TAG, "setNavigationBarAppearance");
            ResultData resultData = new ResultData();
        if (null != context) {
            // The request is forwarded only if isWebApiSupported(param) holds; otherwise the
            // posted task does nothing.
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                    public void run() {
                        try {
                            if (JsMethodUtil.isWebApiSupported(param)) {
                                JsMethodUtil.getWebApi(param).setNavigationBarAppearance(json, callback);
                            }
                        } catch (Throwable e) {
                            MLog.error(TAG, e);
                        }
                    }
                });
            } else {
                MLog.error(TAG, "invalid context.");
                // -1 marks a missing Context, and nothing is posted in that case.
                resultData.code = -1;
            }

            // The callback gets the result JSON wrapped in single quotes, while the return value
            // is the bare JSON.
            if (null != callback) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
    }
}
