package com.heytap.uccreditlib.parser;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign status query: whether the user has signed today, the credit amount and the amount
 * that has expired.
 */
public class GetSignStatusProtocol {

    /**
     * Parsed from the whole reply: the envelope fields, and the status, which data holds as a
     * GetSignStatusResult of its own.
     */
    public static class GetSignStatusResult extends CreditCommomResponse {
        /**
         * 1 when the user has signed today.
         */
        public int todayStatus;
        public int amount;
        public int expiredAmount;

        /**
         * Returns null for empty or malformed text.
         */
        public static GetSignStatusResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                GetSignStatusResult result = new GetSignStatusResult();
                JSONObject dataJson = result.readEnvelope(new JSONObject(json));
                if (dataJson != null) {
                    GetSignStatusResult status = new GetSignStatusResult();
                    status.todayStatus = dataJson.optInt("todayStatus");
                    status.amount = dataJson.optInt("amount");
                    status.expiredAmount = dataJson.optInt("expiredAmount");
                    result.data = status;
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
