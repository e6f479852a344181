/*
 * Builds the sign-in request body and parses its reply. UserSignParam gathers the user token, an
 * optional captcha token and the app's code, package and region, and toJson turns them into the
 * JSON text to send. UserSignResult.fromJson reads the reply's result and message and, when data
 * is an object, a UserSignData. The captcha fields of that UserSignData make the
 * CaptchaPageResponse for the page to show.
 */
package com.heytap.uccreditlib.parser;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.uccreditlib.helper.CreditConstants;
import com.platform.usercenter.sdk.captcha.CaptchaPageResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in request (api 90000001): signs the user in for today. The reply carries the days
 * signed in a row and the credits of the next sign-in, or, for result 101017, the captcha page
 * that the user must pass first.
 */
public class UserSignProtocol {

    public static class UserSignParam {
        public String userToken;
        /**
         * The token of a passed captcha, or null.
         */
        public String captchaToken;
        public String appCode;
        public String packageName;
        public String country;
        /**
         * The constructor sets neither this field nor mUserName, so unless the caller assigns
         * them, toJson sends curTime 0 and leaves userName out.
         */
        public long mCurTime;
        public String mUserName;

        public UserSignParam(Context context, String userToken, String captchaToken) {
            this.userToken = userToken;
            this.captchaToken = captchaToken;
            this.appCode = CreditConstants.APP_CODE;
            this.packageName = context.getPackageName();
            this.country = CreditConstants.buzRegion;
        }

        public static String toJson(UserSignParam param) {
            JSONObject json = new JSONObject();
            try {
                json.put("userToken", param.userToken);
                // JSONObject.put drops a key whose value is null, so without a captcha token the
                // body has no "captchaToken" at all.
                json.put("captchaToken", param.captchaToken);
                json.put("appCode", param.appCode);
                json.put("packageName", param.packageName);
                json.put("country", param.country);
                json.put("curTime", param.mCurTime);
                json.put("userName", param.mUserName);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException, which is printed; the caller then gets null
            // instead of a body.
            return null;
        }
    }

    public static class UserSignResult {
        public int result;
        public String resultMsg;
        public UserSignData data;

        public int getResult() {
            return result;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public UserSignData getData() {
            return data;
        }

        /**
         * Returns null for empty or malformed text.
         */
        public static UserSignResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                UserSignResult result = new UserSignResult();
                result.result = jsonObject.optInt("result");
                result.resultMsg = jsonObject.optString("resultMsg");
                // optJSONObject is null when data is missing or is not an object; result.data then
                // stays null and getData returns null.
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    UserSignData data = new UserSignData();
                    data.continuousTimes = dataJson.optInt("continuousTimes");
                    data.nextRoundCredit = dataJson.optInt("nextRoundCredit");
                    // optString gives "" rather than null when captchaHtml is absent, and optInt
                    // gives 0 for a missing dialogSize, so a reply without a captcha still yields
                    // empty values.
                    data.captchaHtml = dataJson.optString("captchaHtml");
                    data.dialogSize = dataJson.optInt("dialogSize");
                    result.data = data;
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class UserSignData {
        public int continuousTimes;
        public int nextRoundCredit;
        public String captchaHtml;
        public int dialogSize;

        public int getContinuousTimes() {
            return continuousTimes;
        }

        public int getNextRoundCredit() {
            return nextRoundCredit;
        }

        public String getCaptchaHtml() {
            return captchaHtml;
        }

        /**
         * A new response object is made on each call from the current captchaHtml and dialogSize.
         */
        public CaptchaPageResponse getCaptchaResponse() {
            return new CaptchaPageResponse(captchaHtml, dialogSize);
        }
    }
}
