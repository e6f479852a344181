/*
 * Starts a WeChat payment for the order URL given in the JSON argument, through the PayChannelApi
 * core. That core also receives the JS callback, which carries the outcome. The returned code is
 * the JSON of 1 when payment starts or parsing fails, and the JSON of 3 when the URL is empty.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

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
 * JavaScript call payByWX method to start weixin pay.
 */
public class PayByWxMethod {
    private static final String TAG = "PayByWX";

    /**
     * API
     * payByWX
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
     *      "3":empty url
     * }
     */
    @JsMethod(methodName = "payByWX", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // Stays the result on success and on any caught exception.
        String result = JsonParser.toJson(1);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String orderUrl = jsonObject.optString("url", "");
            MLog.info(TAG, "[pluginPay] orderUrl=" + orderUrl);

            // Unlike payByAli, no Activity check is made; the context parameter is not used at
            // all.
            if (StringUtils.isEmpty(orderUrl)) {
                MLog.warn(TAG, "[rechargeWay] rechargeAmount invalid !");
                result = JsonParser.toJson(3);
            } else {
                // The callback is handed on; this method does not call it itself.
                CoreManagerBase.getCore(PayChannelApi.class).payByWX(orderUrl, callback);
            }

        } catch (Exception e) {
            // Only logs; the caller still receives code 1.
            MLog.error(TAG, e);
        }

        return result;
    }
}
