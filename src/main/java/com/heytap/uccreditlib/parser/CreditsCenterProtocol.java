package com.heytap.uccreditlib.parser;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.uccreditlib.helper.CreditConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The credits detail query (api 90000002): the user's credit amount and the notices about credits
 * being cleared.
 */
public class CreditsCenterProtocol {

    public static class CreditsCenterParam {
        public String userToken;
        public String appCode;
        public String packageName;
        public String country;
        public long timestamp;

        public static CreditsCenterParam buildParam(Context context, String userToken) {
            CreditsCenterParam param = new CreditsCenterParam();
            param.userToken = userToken;
            param.appCode = CreditConstants.APP_CODE;
            param.packageName = context.getPackageName();
            param.country = CreditConstants.buzRegion;
            param.timestamp = System.currentTimeMillis();
            return param;
        }

        public static String toJson(CreditsCenterParam param) {
            JSONObject json = new JSONObject();
            try {
                json.put("userToken", param.userToken);
                json.put("appCode", param.appCode);
                json.put("packageName", param.packageName);
                json.put("country", param.country);
                json.put("timestamp", param.timestamp);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Parsed from the whole reply: the envelope fields, and the credits detail, which data holds
     * as a CreditsCenterResult of its own.
     */
    public static class CreditsCenterResult extends CreditCommomResponse {
        public int amount;
        public List<String> clearTips = new ArrayList<>();
        public String popButtonText;
        public String clearNotification;

        public int getAmount() {
            return amount;
        }

        public List<String> getClearTips() {
            return clearTips;
        }

        public String getPopButtonText() {
            return popButtonText;
        }

        public String getClearNotification() {
            return clearNotification;
        }

        /**
         * True for a successful reply that carried the credits detail.
         */
        public boolean dataAvail() {
            return result == 10000 && data != null;
        }

        /**
         * Returns null for empty or malformed text. The detail fields are read into this result
         * too, so a caller may read them from either the result or its data.
         */
        public static CreditsCenterResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                CreditsCenterResult result = new CreditsCenterResult();
                JSONObject dataJson = result.readEnvelope(new JSONObject(json));
                if (dataJson != null) {
                    CreditsCenterResult detail = new CreditsCenterResult();
                    detail.readDetail(dataJson);
                    result.readDetail(dataJson);
                    result.data = detail;
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        private void readDetail(JSONObject json) {
            amount = json.optInt("amount");
            popButtonText = json.optString("popButtonText");
            clearNotification = json.optString("clearNotification");
            JSONArray tips = json.optJSONArray("clearTips");
            if (tips != null) {
                for (int i = 0; i < tips.length(); i++) {
                    clearTips.add(tips.optString(i));
                }
            }
        }
    }
}
