/*
 * Shows a toast for the "toast" ui call through the application context, reading the message text
 * and a duration flag from the JSON params. The result is a ResultData whose code becomes -1 when
 * the params can't be parsed or showing fails. Its JSON goes quoted to the callback and bare as
 * the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class JsToast {

    private final static String TAG = "JsToast";
    /**
     * 短时长Toast 间隔
     */
    private final static long SHORT_TOAST_INTERVAL = 3000;
    /**
     * 长时长Toast 间隔
     */
    private final static long LONG_TOAST_INTERVAL = 3500;

    /**
     * toast
     * @param params       参数列表
     */
    @JsMethod(methodName = "toast", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String params,
                         @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {

        ResultData data = new ResultData();
        Context mContext = BasicConfig.getInstance().getAppContext();

        try {
            JSONObject json = new JSONObject(params);
            String msg = json.optString("msg", "");
            // A duration of 1, or none at all, gives 3500 ms; any other integer, e.g. 0 or 2,
            // gives 3000 ms.
            long interval = json.optInt("duration", 1) ==1 ? LONG_TOAST_INTERVAL : SHORT_TOAST_INTERVAL;

            MLog.info(TAG, "toast msg = " + msg + ", interval = " + interval + ", context = " + mContext);

            // Without an app context nothing is shown, yet code keeps its default.
            if (mContext != null) {
                ToastUtil.showToast(mContext, String.valueOf(msg), interval);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
            data.code = -1;
        }

        String json = JsonParser.toJson(data);
        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + json + "'");
        }
        return json;
    }
}
