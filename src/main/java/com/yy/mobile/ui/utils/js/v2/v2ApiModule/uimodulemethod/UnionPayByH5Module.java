/*
 * Starts a payment for an order id sent by page scripts: onUnionPayByH5OrderId reads orderId from
 * the JSON param and, on the UI thread, calls toMPPay on the recharge action API obtained from
 * RepluginBridge with the calling FragmentActivity. No callback is sent; every outcome, including
 * errors, returns the same serialized ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.meipai.api.YY2MPRechargeAction;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class UnionPayByH5Module {

    private static final String TAG = "UnionPayByH5";

    @JsMethod(methodName = "onUnionPayByH5OrderId", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject req = new JSONObject(param);
            // A missing orderId becomes an empty string, which the UI-thread task only logs
            // instead of paying.
            final String orderId = req.optString("orderId", "");
            // Only a FragmentActivity context is accepted; anything else leaves uiActivity null
            // and nothing is scheduled.
            final Activity uiActivity = context != null && context instanceof FragmentActivity ? (FragmentActivity) context : null;

            if (uiActivity != null) {
                uiActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtils.isEmpty(orderId)) {
                            MLog.info(TAG, "orderId = " + orderId);
                            RepluginBridge.INSTANCE.getApi(YY2MPRechargeAction.class).toMPPay(uiActivity, orderId, 0, null);
                        } else {
                            MLog.info(TAG, "orderId is null");
                        }
                    }
                });
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        // The returned JSON is built from resultData.toString() rather than from the object
        // itself.
        return JsonParser.toJson(resultData.toString());
    }
}
