/*
 * Builds the sign-in info request body and reads the reply into plain objects with org.json.
 * GetSignInfoParam gathers the token, app code, package and region and turns them into text.
 * GetSignInfoResult.fromJson reads result and resultMsg, then hands the data object to
 * SignInfoResultData.fromJson, which fills the amounts, status, dates and RuleEntity list. The
 * toJson methods write the same keys back, so a result can be stored as text and parsed again.
 */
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
 * The sign-in info query (api 90000000): the credit amount, today's sign status, the days signed
 * in a row and the credits each run of days earns.
 */
public class GetSignInfoProtocol {

    public static class GetSignInfoParam {
        public String userToken;
        public String appCode;
        public String packageName;
        public String country;
        public long mCurTime;
        public String mUserName;

        /**
         * Leaves mCurTime at 0 and mUserName null until the caller sets them.
         */
        public GetSignInfoParam(Context context, String userToken) {
            this.userToken = userToken;
            this.appCode = CreditConstants.APP_CODE;
            this.packageName = context.getPackageName();
            this.country = CreditConstants.buzRegion;
        }

        public static String toJson(GetSignInfoParam param) {
            JSONObject json = new JSONObject();
            try {
                json.put("userToken", param.userToken);
                json.put("appCode", param.appCode);
                json.put("packageName", param.packageName);
                json.put("country", param.country);
                // These two fields go out under keys without the m prefix, as curTime and
                // userName. A null value removes its key, so a null mUserName or userToken is left
                // out of the body.
                json.put("curTime", param.mCurTime);
                json.put("userName", param.mUserName);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only when a put throws; the caller then gets null instead of a body.
            return null;
        }
    }

    public static class GetSignInfoResult {
        public int result;
        public String resultMsg;
        public SignInfoResultData data;

        public int getResult() {
            return result;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public SignInfoResultData getData() {
            return data;
        }

        /**
         * Returns null for empty or malformed text.
         */
        public static GetSignInfoResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                GetSignInfoResult result = new GetSignInfoResult();
                // A missing key gives 0 from optInt and an empty string from optString, so a reply
                // without them parses as result 0 with an empty message.
                result.result = jsonObject.optInt("result");
                result.resultMsg = jsonObject.optString("resultMsg");
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    // data stays null when the key is missing or holds something other than an
                    // object.
                    result.data = SignInfoResultData.fromJson(dataJson);
                }
                return result;
            } catch (JSONException e) {
                // Malformed text is logged and yields null, the same as empty text.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The same shape that fromJson reads, so a cached result reads back as it was.
         */
        public static String toJson(GetSignInfoResult result) {
            if (result == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("result", result.result);
                // A null resultMsg drops the key, so it reads back as an empty string rather than
                // null.
                json.put("resultMsg", result.resultMsg);
                // A null data writes no key, which fromJson reads back as null data.
                if (result.data != null) {
                    json.put("data", SignInfoResultData.toJson(result.data));
                }
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class SignInfoResultData {
        public int amount;
        public int nextRoundCredit;
        /**
         * 1 when the user has signed today.
         */
        public int todayStatus;
        public long currentTime;
        public int continuousTimes;
        public List<Long> continuousDate = new ArrayList<>();
        public List<RuleEntity> ruleEntities = new ArrayList<>();

        public int getAmount() {
            return amount;
        }

        public int getNextRoundCredit() {
            return nextRoundCredit;
        }

        public int getTodayStatus() {
            return todayStatus;
        }

        /**
         * Changes only this object. toJson writes the new value, so the change survives a save and
         * reload.
         */
        public void setTodayStatus(int todayStatus) {
            this.todayStatus = todayStatus;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public int getContinuousTimes() {
            return continuousTimes;
        }

        public List<Long> getContinuousDate() {
            return continuousDate;
        }

        public List<RuleEntity> getRuleEntities() {
            return ruleEntities;
        }

        static SignInfoResultData fromJson(JSONObject json) {
            SignInfoResultData data = new SignInfoResultData();
            data.amount = json.optInt("amount");
            data.nextRoundCredit = json.optInt("nextRoundCredit");
            // A missing todayStatus reads as 0, not the signed value 1.
            data.todayStatus = json.optInt("todayStatus");
            data.currentTime = json.optLong("currentTime");
            data.continuousTimes = json.optInt("continuousTimes");
            // A missing array leaves its list empty rather than null; a date entry that is not a
            // number becomes 0.
            JSONArray dates = json.optJSONArray("continuousDate");
            if (dates != null) {
                for (int i = 0; i < dates.length(); i++) {
                    data.continuousDate.add(dates.optLong(i));
                }
            }
            JSONArray rules = json.optJSONArray("ruleEntities");
            if (rules != null) {
                for (int i = 0; i < rules.length(); i++) {
                    JSONObject rule = rules.optJSONObject(i);
                    // Entries that are not objects are skipped.
                    if (rule != null) {
                        data.ruleEntities.add(new RuleEntity(rule.optInt("startDay"),
                                rule.optInt("endDay"), rule.optInt("credits")));
                    }
                }
            }
            return data;
        }

        /**
         * Throws instead of catching, so the catch in GetSignInfoResult.toJson turns any failure
         * into a null string.
         */
        static JSONObject toJson(SignInfoResultData data) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("amount", data.amount);
            json.put("nextRoundCredit", data.nextRoundCredit);
            json.put("todayStatus", data.todayStatus);
            json.put("currentTime", data.currentTime);
            json.put("continuousTimes", data.continuousTimes);
            // Both arrays are written even when empty, so read-back gives empty lists, just as
            // fromJson gives for absent keys.
            JSONArray dates = new JSONArray();
            for (Long date : data.continuousDate) {
                dates.put(date);
            }
            json.put("continuousDate", dates);
            JSONArray rules = new JSONArray();
            for (RuleEntity rule : data.ruleEntities) {
                JSONObject ruleJson = new JSONObject();
                ruleJson.put("startDay", rule.startDay);
                ruleJson.put("endDay", rule.endDay);
                ruleJson.put("credits", rule.credits);
                rules.put(ruleJson);
            }
            json.put("ruleEntities", rules);
            return json;
        }
    }

    /**
     * The credits earned for each sign-in from the startDay-th to the endDay-th day in a row.
     */
    public static class RuleEntity {
        /**
         * Read from and written to the startDay, endDay and credits keys; a missing key reads as
         * 0.
         */
        public int startDay;
        public int endDay;
        public int credits;

        public RuleEntity(int startDay, int endDay, int credits) {
            this.startDay = startDay;
            this.endDay = endDay;
            this.credits = credits;
        }

        public int getStartDay() {
            return startDay;
        }

        public int getEndDay() {
            return endDay;
        }

        public int getCredits() {
            return credits;
        }
    }
}
