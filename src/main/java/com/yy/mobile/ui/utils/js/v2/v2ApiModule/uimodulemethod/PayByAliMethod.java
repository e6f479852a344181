/*
 * Starts an Alipay payment for the order URL given in the JSON argument, through the PayChannelApi
 * core. The page's callback is passed to that core, which reports the payment outcome. The string
 * returned here is only a code: the JSON of 1 when payment was started or the input could not be
 * parsed, and the JSON of 3 when the URL is empty or the context is not an Activity.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.pay.PayChannelApi;

import org.json.JSONObject;

/**
 * JavaScript call payByAli method to start ali pay.
 */
public class PayByAliMethod {
    private static final String TAG = "PayByAli";

    /**
     * API
     * payByAli
     *
     * @param json
     *        {
     *          "url"  : order url     //订单地址
     *        }
     * @param callback
     * @return
     * {
     *  code:
     *      "1":pay started or parse failure
     *      "3":empty url or no activity
     * }
     */
    @JsMethod(methodName = "payByAli", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                 @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                 @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // Default result, kept both when payment starts and when an exception is caught, so these
        // two cases return the same code.
        String result = JsonParser.toJson(1);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String orderUrl = jsonObject.optString("url", "");
            MLog.info(TAG, "[pluginPay] orderUrl=" + orderUrl);

            // The payment call needs an Activity, so any other context is treated like a missing
            // URL.
            Activity activity = (context != null && (context instanceof Activity)) ? (Activity) context : null;

            // An absent "url" key becomes "" through optString and so lands here.
            if (StringUtils.isEmpty(orderUrl) || (activity == null)) {
                MLog.warn(TAG, "[rechargeWay] rechargeAmount invalid !");
                result = JsonParser.toJson(3);
            } else {
                // This method never invokes the callback itself; reporting the result is left to
                // PayChannelApi.
                CoreManagerBase.getCore(PayChannelApi.class).payByAli(activity, orderUrl, callback);
            }

        } catch (Exception e) {
            // Only logs; result stays at code 1.
            MLog.error(TAG, e);
        }

        return result;
    }
}
