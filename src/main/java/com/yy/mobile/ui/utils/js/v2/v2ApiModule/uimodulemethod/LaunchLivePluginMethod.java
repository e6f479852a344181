/*
 * Starts a plugin on a page's request. It reads a plugin id, "from" and an optional "business_id"
 * from JSON, packs the last two into a Bundle, and posts LoadPluginEvent on the UI thread of the
 * calling Activity. The page is answered with ResultData. Its code is -1 and its msg "error" when
 * parsing fails.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LoadPluginEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动直播插件
 */
public class LaunchLivePluginMethod {

    @JsMethod(methodName = "launchLivePlugin", module = "ui")
    public String invoke(
            @Param(type = ParamType.JSON_PARAM) String msg,
            @Param(type = ParamType.CONTEXT) Context context,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        final ResultData resultData = new ResultData();
        MLog.info("uimodule", "launchLivePlugin");
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String strPluginId = jsonObject.getString("pluginid_android");
            // Long.parseLong throws on text such as "abc", and the outer catch turns that into
            // code -1. For {"pluginid_android":"12","from":"web"} the plugin id is 12 and the
            // business id stays empty.
            final long pluginId = Long.parseLong(strPluginId);
            final String from = jsonObject.getString("from");
            String businessId = "";
            // business_id is optional. When it is missing, the error is logged and an empty string
            // goes into the Bundle.
            try {
                businessId = jsonObject.getString("business_id");
            } catch (JSONException e) {
                MLog.error("uimodule", "parse business id error");
            }
            final Bundle args = new Bundle();
            args.putString("from", from);
            args.putString("business_id", businessId);
            MLog.info("uimodule", "launchLivePlugin pluginid=" + strPluginId + ",businessId=" + businessId + ",from=" + from);
            // With a null or non-Activity context no event is posted, but the reply still carries
            // the default ResultData.
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The event is posted from the Activity's UI thread. The final locals
                        // pluginId and args are captured by this Runnable.
                        EventBus.getDefault().post(new LoadPluginEvent(pluginId, args, true));
                    }
                });
            }


        } catch (Throwable t) {
            // Catching Throwable covers both JSONException for missing required fields and
            // NumberFormatException from the id.
            MLog.error("ui", "parse json error" + t);
            resultData.code = -1;
            resultData.msg = "error";
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
