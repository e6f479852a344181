/*
 * Builds and posts the sign rule query, then parses its reply. request fills a JSON body from the
 * caller's imei and the shared CreditConstants values and posts it to the api 90000005 address
 * through UCDispatcherManager, which hands the reply to the callback. GetSignRuleResult.fromJson
 * turns that reply text into the result, the message and the HTML rules.
 */
package com.heytap.uccreditlib.parser;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.privevik.CreditsUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign rule query (api 90000005): the rules of earning credits, as HTML text.
 */
public class GetSignRuleProtocol {

    public static void request(Context context, String imei, UCRequestCallBack callback) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null imei leaves "imei" out
            // of the body instead of sending null.
            json.put("imei", imei);
            json.put("appCode", CreditConstants.APP_CODE);
            json.put("packageName", context.getPackageName());
            json.put("country", CreditConstants.buzRegion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UCDispatcherManager.getInstance().post(context, CreditsUrls.getApiUrl(90000005), json.toString(), callback);
    }

    public static class GetSignRuleResult {
        public int result;
        public String resultMsg;
        /**
         * The rules as HTML.
         */
        public String data;

        public int getResult() {
            return result;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public String getData() {
            return data;
        }

        /**
         * Returns null for empty or malformed text; data is null when the reply has none.
         */
        public static GetSignRuleResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                GetSignRuleResult result = new GetSignRuleResult();
                // optInt gives 0 when "result" is missing or not a number, so such a reply reads
                // as result 0.
                result.result = jsonObject.optInt("result");
                result.resultMsg = jsonObject.optString("resultMsg");
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // one gives a null data; any other value, even a number, is kept as its text.
                result.data = jsonObject.isNull("data") ? null : jsonObject.optString("data");
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
