/*
 * Turns the sign-status response into a callback result. onReqLoading parses the UTF-8 body into a
 * GetSignStatusResult. onReqFinish reports success as a JSON string holding todayStatus, amount
 * and expiredAmount, and reports every other outcome as a failure with a code and a message. The
 * callback is used without a null check, so one must be supplied.
 */
package com.privevik;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.uccreditlib.CreditCallback;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.parser.CreditCommomResponse;
import com.heytap.uccreditlib.parser.GetSignStatusProtocol;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignStatusCallback implements UCRequestCallBack {

    public final CreditCallback callback;
    public final Context context;

    public SignStatusCallback(final CreditCallback callback, final Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onReqStart() {
    }

    @Override
    public void onReqFinish(Object response) {
        CreditCommomResponse o = (CreditCommomResponse) response;
        if (o == null) {
            callback.onFailed(20004, context.getString(R.string.dialog_net_error_conncet_failed));
        } else if (o.getResult() == 10000 && o.getData() != null) {
            // If the three fields held the numbers 1, 30 and 0, the callback would get
            // {"todayStatus":1,"amount":30,"expiredAmount":0} with code 10000.
            final JSONObject json = new JSONObject();
            try {
                json.put("todayStatus", ((GetSignStatusProtocol.GetSignStatusResult) o.data).todayStatus);
                json.put("amount", ((GetSignStatusProtocol.GetSignStatusResult) o.getData()).amount);
                json.put("expiredAmount", ((GetSignStatusProtocol.GetSignStatusResult) o.getData()).expiredAmount);
                callback.onSuccess(10000, json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error still reports the server's result code, here 10000, paired with the
                // connection-failed string.
                callback.onFailed(o.getResult(), context.getString(R.string.dialog_net_error_conncet_failed));
            }
        } else {
            // Server failures keep their result code, and use the server message when it is
            // non-empty or the connection-failed string otherwise.
            if (!TextUtils.isEmpty(o.getMessage())) {
                callback.onFailed(o.getResult(), o.getMessage());
            } else {
                callback.onFailed(o.getResult(), context.getString(R.string.dialog_net_error_conncet_failed));
            }
        }
    }

    @Override
    public Object onReqLoading(byte[] bytes) {
        try {
            return GetSignStatusProtocol.GetSignStatusResult.fromJson(new String(bytes, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
