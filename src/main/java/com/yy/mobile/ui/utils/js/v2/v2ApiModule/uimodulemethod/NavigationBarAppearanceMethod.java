/*
 * Forwards the "setNavigationBarAppearance" JS call to the web API reached through the UiJsParam,
 * and runs it on the UI thread via JsMethodUtil. The method reports its own result at once: both
 * the callback and the return value carry the serialized ResultData. Its code is -1 only when the
 * context is null, and it is set before the posted work has run.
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

public class NavigationBarAppearanceMethod {
    private static final String TAG = "SetNavigationBarAppearance";

    @JsMethod(methodName = "setNavigationBarAppearance", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.CONTEXT) final Context context,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {

        MLog.info(TAG, "setNavigationBarAppearance");
        ResultData resultData = new ResultData();
        if (context != null) {
            // Because the work is deferred, exceptions inside it are caught and logged within the
            // runnable and can never change resultData.
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(uiParam)){
                            JsMethodUtil.getWebApi(uiParam).setNavigationBarAppearance(json, callback);
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            });
        } else {
            MLog.error(TAG, "invalid context.");
            resultData.code = -1;
        }
        if (callback != null) {
            // The single quotes make the JSON a JS string literal. This reply is sent even when
            // the context is null. It may arrive before the web API has used the same callback.
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
