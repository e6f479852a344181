/*
 * Handles the script call "launchLivePlugin". It reads a numeric plugin id, a required "from" tag
 * and an optional business id from the JSON argument, and packs the last two into a Bundle. When
 * the caller's Context is an Activity, it posts a PayBundleResult event from that Activity's UI
 * thread. One ResultData is both passed to the callback, wrapped in single quotes, and returned as
 * JSON. Any failure while parsing sets code -1 and msg "error".
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.PayBundleResult;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchLivePluginModule {
    @JsMethod(methodName = "launchLivePlugin", module = "ui")
    public String launchLivePlugin(@Param(type = ParamType.JSON_PARAM) String str, @Param(type = ParamType.CONTEXT) Context context, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        MLog.info("uimodule", "launchLivePlugin");
        try {
            JSONObject jSONObject = new JSONObject(str);
            // "pluginid_android" must be present and must parse as a long. For example "12345"
            // gives 12345, while "abc" throws NumberFormatException, and the outer Throwable catch
            // turns that into code -1.
            String pluginId = jSONObject.getString("pluginid_android");
            final long longValue = Long.valueOf(pluginId).longValue();
            String from = jSONObject.getString("from");
            String businessId = "";
            // business_id is optional. If it is missing, the empty string stays in the Bundle and
            // the launch still goes ahead, with only an error log.
            try {
                businessId = jSONObject.getString("business_id");
            } catch (JSONException unused) {
                MLog.error("uimodule", "parse business id error");
            }
            final Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("business_id", businessId);
            MLog.info("uimodule", "launchLivePlugin pluginid=" + pluginId + ",businessId=" + businessId + ",from=" + from);
            // A null or non-Activity context means nothing is posted, but the reply still carries
            // the default success values.
            if (context != null && (context instanceof Activity)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The event uses the final locals captured by the Runnable and may be
                        // posted after this method has already returned its result.
                        EventBus.getDefault().post(new PayBundleResult(longValue, bundle, true));
                    }
                });
            }
        } catch (Throwable th) {
            MLog.error("ui", "parse json error" + th);
            resultData.code = -1;
            resultData.msg = "error";
        }
        if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
