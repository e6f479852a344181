/*
 * Reads backMode, lastLayerUrl and realHomeUrl from the "setPageBackMode" JSON and passes them to
 * SettingCore. Any exception while parsing or handing them over is caught and only logged. The
 * callback always receives the quoted empty array '[]', and the method always returns an empty
 * string, whatever happened.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.setting.SettingCore;

import org.json.JSONObject;

public class PageBackModeMethod {

    private static final String TAG = "SetPageBackMode";

    @JsMethod(methodName = "setPageBackMode", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {

        try {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setpageBackMode param: " + json);
            }
            // A malformed json throws here, and the catch below then skips setPageBackMode
            // entirely.
            JSONObject jsonObject = new JSONObject(json);
            // optString's "" default means {"backMode":"x"} yields backMode "x" with lastLayerUrl
            // and realHomeUrl both "".
            String backMode = jsonObject.optString("backMode", "");
            String lastLayerUrl = jsonObject.optString("lastLayerUrl", "");
            String realHomeUrl = jsonObject.optString("realHomeUrl", "");

            //通知layer当前页面的返回逻辑
            CoreFactory.getCore(SettingCore.class).setPageBackMode(backMode, lastLayerUrl, realHomeUrl);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        if (callback != null) {
            callback.invokeCallback("'" + "[]" + "'");
        }
        return "";
    }

}
