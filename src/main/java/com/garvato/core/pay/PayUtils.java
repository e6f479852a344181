/*
 * Builds signed request URLs for a payment service and parses its replies into small result
 * holders. Each URL builder writes a JSON body, hashes the text "data=" plus that unencoded JSON
 * with SHA-1, exchanges the digest with the login processor for a token, and puts the URL-encoded
 * token and JSON into a path under the given host and appId. Each parser URL-decodes the reply,
 * reads the JSON after the first "data=", and maps its status text to a numeric code. Recharge
 * bodies also carry device, version and channel values read at call time. The only mutable shared
 * state is the debug flag.
 */
package com.garvato.core.pay;

import android.os.Build;
import android.util.Log;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.ShaUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.pay.IPayCore.PayType;
import com.garvato.core.pay.IPayCore.PayUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayUtils {
    private static final String TAG = "PayUtils";
    /**
     * Tag for most MLog calls here; TAG is used by getContent and by the JSON merge errors in the
     * recharge builders.
     */
    private static final String LOG_TAG = "YYPayUtils";
    private static final String PAY_URL_FORMAT = "%s/ut/pay.do?appId=%s&%s";
    private static final String VERIFY_ORDER_URL_FORMAT = "%s/ut/query.do?appId=%s&%s";
    private static final String CHECK_SIGN_URL_FORMAT = "%s/ut/ch/util/checkSign.do?appId=%s&%s";
    /**
     * Token goes first and the already encoded "data=..." part second, so the query reads
     * sign=<token>&data=<encoded json>.
     */
    private static final String SIGN = "sign=%s&%s";
    /**
     * Used twice per request: once around the plain JSON to form the text that is signed, and once
     * around the encoded JSON to form the query part.
     */
    private static final String DATA = "data=%s";
    /**
     * Appended as notifyUrl to every body built by getRechargeDataContent; the test builder puts
     * TEST_CALLBACK_URL in its format instead.
     */
    private static final String CALLBACK_URL = "https://pay.example/deposit/mobilePayCallBack.action";
    private static final String TEST_CALLBACK_URL = "http://pay-test.example/deposit/mobilePayCallBack.action";
    private static final String BALANCE_QUERY_URL_FORMAT = "%s/ut/yb/balance/query.do?appId=%s&%s";

    private static final String RECHARGE_DATA_FORMAT = "{\"userContact\":\"%s\",\"chId\":\"%s\",\"payMethod\":\"%s\",\"prodId\":\"ANDYB\",\"prodName\":\"%s\",\"amount\":\"%.2f\",\"yyOper\":\"a\",\"source\":\"%s\",\"payUnit\":\"%s\"," + "\"returnUrl\":\"%s\",\"userId\":\"%d\",\"category\":{\"source\":\"%s\",\"userAgent\":\"%s\",\"desc\":\"\"," + "\"mac\":\"%s\",\"imei\":\"%s\",\"channelSource\":\"%s\",\"yyversion\":\"%s\"}}";

    /**
     * Value for category.userAgent in recharge bodies, e.g. "Android 13" on a device whose release
     * string is 13.
     */
    static String userAgent() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Holder for a parsed recharge reply, with package-private fields filled by
     * parseRechargeResult. equals and hashCode cover all five fields, and a null field equals only
     * null.
     */
    public static class RechargeResult {
        /**
         * Starts at -1, the same value toResultCode gives for any status other than success or
         * pending, so an unfilled holder reads as failure.
         */
        int code = -1;
        String orderId;
        String codeString;
        String statusMsg;
        String payUrl;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof RechargeResult))
                return false;
            RechargeResult that = (RechargeResult) o;
            return code == that.code && (orderId == null ? that.orderId == null : orderId.equals(that.orderId)) &&
                    (codeString == null ? that.codeString == null : codeString.equals(that.codeString)) &&
                    (statusMsg == null ? that.statusMsg == null : statusMsg.equals(that.statusMsg)) &&
                    (payUrl == null ? that.payUrl == null : payUrl.equals(that.payUrl));
        }

        @Override
        public int hashCode() {
            // 31-multiplier hash seeded with 17; null strings add 0, so two holders that are equal
            // under equals always hash alike.
            int result = 17;
            result = 31 * result + code;
            result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
            result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
            result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
            result = 31 * result + (payUrl == null ? 0 : payUrl.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "RechargeResult [orderId=" + orderId + ", code=" + code + ", codeString=" + codeString
                    + ", statusMsg=" + statusMsg + ", payUrl=" + payUrl + "]";
        }
    }

    /**
     * Holder for a parsed balance reply, filled by parseBalanceResult; balance is whatever
     * optDouble returned, NaN when the key is absent, and uid is 0 when yyuid is absent.
     */
    public static class BalanceResult {
        int uid;
        double balance;
        int code = -1;
        String codeString;
        String statusMsg;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof BalanceResult))
                return false;
            BalanceResult that = (BalanceResult) o;
            return uid == that.uid && balance == that.balance && code == that.code &&
                    (codeString == null ? that.codeString == null : codeString.equals(that.codeString)) &&
                    (statusMsg == null ? that.statusMsg == null : statusMsg.equals(that.statusMsg));
        }

        @Override
        public int hashCode() {
            int result = 12;
            result = 31 * result + uid;
            result = 31 * result + code;
            // The double's 64-bit pattern is folded into an int by xoring its high and low halves;
            // for balance 1.0 the bits are 0x3FF0000000000000 and the folded value is 0x3FF00000.
            long temp = Double.doubleToLongBits(balance);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
            result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BalanceResult [uid=" + uid + ", balance=" + balance + ", code=" + code + ", codeString=" + codeString
                    + ", statusMsg=" + statusMsg + "]";
        }
    }

    /**
     * Holder for the reply read by parseAliAppPayRechargeGetUrl; unlike RechargeResult it carries
     * no order id.
     */
    public static class AliAppPayRechargeResult {
        String payUrl;
        int code = -1;
        String codeString;
        String statusMsg;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AliAppPayRechargeResult)) return false;
            AliAppPayRechargeResult that = (AliAppPayRechargeResult) o;
            return code == that.code && (codeString == null ? that.codeString == null : codeString.equals(that.codeString)) &&
                    (statusMsg == null ? that.statusMsg == null : statusMsg.equals(that.statusMsg)) &&
                    (payUrl == null ? that.payUrl == null : payUrl.equals(that.payUrl));
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + code;
            result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
            result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
            result = 31 * result + (payUrl == null ? 0 : payUrl.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "AliAppPayRechargeResult [code=" + code + ", codeString=" + codeString
                    + ", payUrl=" + payUrl + ", statusMsg=" + statusMsg + "]";
        }
    }

    /**
     * Three text parts cut out of a payment result string by parseAliPayResult and later written
     * back into the check-sign JSON by getCheckSignDataContent.
     */
    public static class AliPayResult {
        String resultStatus;
        String memo;
        String result;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof AliPayResult))
                return false;
            AliPayResult that = (AliPayResult) o;
            return (resultStatus == null ? that.resultStatus == null : resultStatus.equals(that.resultStatus)) &&
                    (memo == null ? that.memo == null : memo.equals(that.memo)) &&
                    (result == null ? that.result == null : result.equals(that.result));
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + (resultStatus == null ? 0 : resultStatus.hashCode());
            result = 31 * result + (memo == null ? 0 : memo.hashCode());
            // this.result names the field, because the local variable result shadows it in this
            // method.
            result = 31 * result + (this.result == null ? 0 : this.result.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "AliPayResult [resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + this.result + "]";
        }
    }

    /**
     * Holder for an order query reply, filled by parseVerifyOrderResult; code defaults to -1 as in
     * the other holders.
     */
    public static class VerifyOrderResult {
        String orderId;
        int code = -1;
        String codeString;
        String statusMsg;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof VerifyOrderResult))
                return false;
            VerifyOrderResult that = (VerifyOrderResult) o;
            return code == that.code && (orderId == null ? that.orderId == null : orderId.equals(that.orderId)) &&
                    (codeString == null ? that.codeString == null : codeString.equals(that.codeString)) &&
                    (statusMsg == null ? that.statusMsg == null : statusMsg.equals(that.statusMsg));
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + code;
            result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
            result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
            result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "VerifyOrderResult [orderId=" + orderId + ", code=" + code + ", codeString=" + codeString
                    + ", statusMsg=" + statusMsg + "]";
        }
    }

    /**
     * Builds the signature check URL for a payment result; result must be non-null, since its
     * fields are read directly. The body comes from getCheckSignDataContent, the token is made
     * over "data=" plus the plain body, then the encoded token and encoded body are placed into
     * CHECK_SIGN_URL_FORMAT.
     */
    public static String getCheckSignUrl(AliPayResult result, long userId, String appId, String host) {
        String data = getCheckSignDataContent(result, userId);
        String encodedData = encode(data);
        String plainSignData = String.format(DATA, data);
        String encodedSignData = String.format(DATA, encodedData);

        // The token is computed over the unencoded text while the query carries the encoded form;
        // changing either side alone changes what the token covers.
        String token = getToken(plainSignData);
        // The token is URL-encoded so any reserved characters in it are escaped before it goes
        // into the query string.
        token = encode(token);
        token = normalizeSign(token);
        String encodedSignContent = String.format(SIGN, token, encodedSignData);
        String urlFormat = CHECK_SIGN_URL_FORMAT;
        return String.format(urlFormat, host, appId, encodedSignContent);
    }

    /**
     * Builds the balance query URL with the same signing steps as getCheckSignUrl on a body of the
     * form {"yyuid":"<userId>"}; it does not call normalizeSign, which gives the same result since
     * that method returns its input.
     */
    public static String getQueryBalanceUrl(long userId, String host, String appId) {
        String data = getBalanceDataContent(userId);
        String encodedData = PayUtils.encode(data);
        String plainSignData = String.format(DATA, data);
        String encodedSignData = String.format(DATA, encodedData);
        String token = getToken(plainSignData);
        token = PayUtils.encode(token);
        String encodedSignContent = String.format(SIGN, token, encodedSignData);
        String urlFormat = BALANCE_QUERY_URL_FORMAT;
        return String.format(urlFormat, host, appId, encodedSignContent);
    }

    // Returns the user id unchanged.
    static long normalizeUserId(long userId) {
        return userId;
    }

    /**
     * Reads the flag set by enableDebug; false until enableDebug(true) is called.
     */
    static boolean isDebugEnabled() {
        return debugEnabled.get();
    }

    public static void enableDebug(boolean enable) {
        debugEnabled.set(enable);
    }

    /**
     * Held in an AtomicBoolean so a value set on one thread is seen by reads on another; it starts
     * false.
     */
    private static AtomicBoolean debugEnabled = new AtomicBoolean();


    /**
     * Expects text with resultStatus=, memo= and result= parts separated by ';', possibly wrapped
     * in braces. Returns null for null or empty input; otherwise each part is read with
     * getContent, and result runs to the end of the text.
     */
    public static AliPayResult parseAliPayResult(String result) {
        if (StringUtils2.empty(result)) {
            return null;
        }
        AliPayResult ret = new AliPayResult();
        // Every brace is dropped, including any inside the values, so
        // "resultStatus={A};memo={};result={B}" becomes "resultStatus=A;memo=;result=B".
        String content = result.replace("{", "");
        content = content.replace("}", "");
        ret.resultStatus = getContent(content, "resultStatus=", ";");
        ret.memo = getContent(content, "memo=", ";");
        ret.result = getContent(content, "result=", null);
        // Double quotes in result are escaped with a backslash because getCheckSignDataContent
        // places it inside a JSON string value; an unescaped quote would end that string early.
        ret.result = ret.result.replace("\"", "\\\"");
        return ret;
    }

    /**
     * Returns the text after the first occurrence of prefix, up to the next sufix after it, or to
     * the end when sufix is null. Null content or prefix gives an empty string; if substring
     * throws, the error is logged and the content passed in is returned unchanged.
     */
    private static String getContent(String content, String prefix, String sufix) {
        if (content == null || prefix == null) {
            return "";
        }
        int start = content.indexOf(prefix) + prefix.length();
        try {
            if (sufix != null) {
                // The search for the suffix starts at start, so a ';' earlier in the text is never
                // taken as the end.
                int end = content.indexOf(sufix, start);
                content = content.substring(start, end);
            } else {
                content = content.substring(start);
            }
        } catch (Exception e) {
            Log.e(TAG, "Empty Catch on getContent", e);
        }
        return content;
    }

    /**
     * Parses an order query reply. Returns null when the input is empty or the JSON after "data="
     * fails to parse, since the holder is created only after parsing succeeds; missing keys become
     * empty strings through optString.
     */
    public static VerifyOrderResult parseVerifyOrderResult(String result) {
        if (StringUtils2.empty(result)) {
            return null;
        }
        VerifyOrderResult ret = null;
        // The whole reply is URL-decoded before the JSON is cut out, so percent escapes inside the
        // JSON turn into their characters and a '+' becomes a space.
        result = decode(result);
        // Everything after the first "data=" is taken as the JSON body, e.g. data={"orderId":"1"}
        // gives {"orderId":"1"}.
        String data = result.substring(result.indexOf("data=") + "data=".length());
        if (!StringUtils2.empty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                ret = new VerifyOrderResult();
                ret.orderId = obj.optString(ORDER_ID_KEY);
                ret.codeString = obj.optString(STATUS_CODE_KEY);
                // optString returns "" for a missing statusCode, so toResultCode never receives
                // null here and maps the missing case to -1.
                ret.code = toResultCode(ret.codeString);
                ret.statusMsg = obj.optString(STATUS_MSG_KEY);
            } catch (JSONException t) {
                MLog.error(LOG_TAG, "YYPay parseVerifyOrder JSONException error: %s", t);
            }
        }
        return ret;
    }

    /**
     * Parses a recharge reply with the same decode, cut and map steps as parseVerifyOrderResult,
     * also reading payUrl.
     */
    public static RechargeResult parseRechargeResult(String result) {
        if (StringUtils2.empty(result)) {
            return null;
        }
        RechargeResult ret = null;
        result = decode(result);
        String data = result.substring(result.indexOf("data=") + "data=".length());
        if (!StringUtils2.empty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                ret = new RechargeResult();
                ret.payUrl = obj.optString(PAY_URL_KEY);
                ret.codeString = obj.optString(STATUS_CODE_KEY);
                ret.code = toResultCode(ret.codeString);
                ret.orderId = obj.optString(ORDER_ID_KEY);
                // When orderId is missing or empty, appOrderId is used instead, so a reply that
                // names the order only by appOrderId still fills orderId.
                if(StringUtils2.empty(ret.orderId)) {
                    ret.orderId = obj.optString(APP_ORDER_ID_KEY);
                }
                ret.statusMsg = obj.optString(STATUS_MSG_KEY);
            } catch (JSONException t) {
                MLog.error(LOG_TAG, "YYPay parseRecharge JSONException error: %s", t);
            }
        }
        return ret;
    }

    /**
     * Parses a balance reply with the same steps as the other parsers, reading balance and yyuid
     * as numbers.
     */
    public static BalanceResult parseBalanceResult(String result) {
        if (StringUtils2.empty(result)) {
            return null;
        }
        BalanceResult ret = null;
        result = decode(result);
        String data = result.substring(result.indexOf("data=") + "data=".length());
        if (!StringUtils2.empty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                ret = new BalanceResult();
                // optDouble accepts a JSON number or a numeric string such as "12.50"; a missing
                // or non-numeric value yields NaN.
                ret.balance = obj.optDouble(BALANCE_KEY);
                ret.uid = obj.optInt(YYUID_KEY);
                ret.codeString = obj.optString(STATUS_CODE_KEY);
                ret.code = toResultCode(ret.codeString);
                ret.statusMsg = obj.optString(STATUS_MSG_KEY);
            } catch (JSONException t) {
                MLog.error(LOG_TAG, "YYPay parseBalance JSONException error: %s", t);
            }
        }
        return ret;
    }

    /**
     * Parses the reply that returns a payment URL, with the same decode, cut and map steps as
     * parseRechargeResult but without order ids.
     */
    public static AliAppPayRechargeResult parseAliAppPayRechargeGetUrl(String result) {
        if (StringUtils2.empty(result)) {
            return null;
        }
        AliAppPayRechargeResult ret = null;
        result = decode(result);
        String data = result.substring(result.indexOf("data=") + "data=".length());
        if (!StringUtils2.empty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                ret = new AliAppPayRechargeResult();
                ret.payUrl = obj.optString(PAY_URL_KEY);
                ret.codeString = obj.optString(STATUS_CODE_KEY);
                ret.code = toResultCode(ret.codeString);
                ret.statusMsg = obj.optString(STATUS_MSG_KEY);
                // The debug message is formatted only when the log level allows it, so the work is
                // skipped otherwise.
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(LOG_TAG, "YYPay parseAliAppPayRechargeGetUrl code: %s, statusMsg: %s",
                            ret.codeString, ret.statusMsg);
                }
            } catch (JSONException t) {
                MLog.error(LOG_TAG, "YYPay parseAliAppPayRechargeGetUrl JSONException error: %s", t);
            }
        }
        return ret;
    }

    /**
     * Signs a prepared recharge body, such as one from getRechargeDataContent, and returns the pay
     * URL. An empty dataContent encodes to an empty string, giving a query that ends in "data=".
     */
    public static String getRechargeUrl(String dataContent, String host, String appId) {
        String encodedData = encode(dataContent);
        String plainSignData = String.format(DATA, dataContent);
        String encodedSignData = String.format(DATA, encodedData);

        // Same order as the other builders: sign over "data=" plus the plain JSON, URL-encode the
        // token, then pass it through normalizeSign.
        String token = getToken(plainSignData);
        token = encode(token);
        token = normalizeSign(token);
        String encodedSignContent = String.format(SIGN, token, encodedSignData);
        String urlFormat = PAY_URL_FORMAT;
        String url = String.format(urlFormat, host, appId, encodedSignContent);
        return url;
    }

    /**
     * Builds the order query URL; the body is {"orderId":"<orderId>"}, signed and encoded as in
     * getRechargeUrl.
     */
    public static String getVerifyOrderUrl(String orderId, String host, String appId) {
        String data = getVerifyOrderDataContent(orderId);
        String encodedData = encode(data);
        String plainSignData = String.format(DATA, data);
        String encodedSignData = String.format(DATA, encodedData);

        String token = getToken(plainSignData);
        token = encode(token);
        String encodedSignContent = String.format(SIGN, token, encodedSignData);
        String urlFormat = VERIFY_ORDER_URL_FORMAT;
        return String.format(urlFormat, host, appId, encodedSignContent);
    }

    /**
     * Returns the token for plainData: the SHA-1 digest from ShaUtils.sha1 of that text is passed
     * with the key "payplf" to the login processor's getToken2, whose result is returned as is.
     */
    public static String getToken(String plainData) {
        String digest = ShaUtils.sha1(plainData);
        String token = LoginProcessor.LoginProcessorFactory.get().getToken2(PAY_PLF_KEY, digest);
        return token;
    }

    /**
     * Builds the production recharge JSON from the arguments and from values read on each call:
     * MAC, IMEI, channel id, version name, current channel ids and, for WeiXin, the WeChat app id.
     * Entries of categoryItems are then copied into the nested category object, replacing keys of
     * the same name.
     */
    public static String getRechargeDataContent(String subject, double amount, PayUnit payUnit, String returnUrl,
                                                long userId, String source, PayType payType, String userContact, JSONObject categoryItems) {
        userId = normalizeUserId(userId);
        String macAddr = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        String yyVerChannel = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
        String yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        // Both ids stay 0 when there is no current channel info.
        long topSid = 0;
        long subSid = 0;
        if (CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo() != null) {
            topSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
            subSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        }
        // Only WeiXin orders carry the WeChat app id; every other pay type sends an empty appId in
        // orderAddiInfo.
        String wechatAppId = "";
        if(payType == PayType.WeiXin) {
            wechatAppId = AppStore.INSTANCE.getState().getWechatAppId();
        }

        // Locale.US keeps "%.2f" using a dot whatever the device locale, so amount 6 becomes
        // "6.00". The format ends after orderAddiInfo with the outer object still open.
        String dataContent = String.format(Locale.US, RECHARGE_ORDER_INFO_DATA_FORMAT, userContact,
                getPayChannel(payType), getPayMethod(payType), subject, amount, source, payUnit.name(), returnUrl,
                userId, source, userAgent(), macAddr, imei, yyVerChannel, yyVersion, topSid, subSid, wechatAppId, HiidoSDK.instance().getDeviceId(BasicConfig.getInstance().getAppContext()));
        // notifyUrl is appended after formatting, and the closing brace added next completes the
        // outer object opened by the format.
        dataContent += ",\"notifyUrl\":\"" +
                CALLBACK_URL + "\"";
        dataContent += "}";
        // If the text does not parse or a category value cannot be read as a string, the
        // JSONException is logged and the unmerged text is returned, since dataContent is replaced
        // only after the whole loop has finished.
        try {
            JSONObject root = new JSONObject(dataContent);
            if (categoryItems != null) {
                JSONObject category = root.getJSONObject("category");
                if (category != null) {
                    Iterator<String> itr = categoryItems.keys();
                    if (itr != null) {
                        while (itr.hasNext()) {
                            String key = itr.next();
                            category.put(key, categoryItems.getString(key));
                        }
                    }
                    dataContent = root.toString();
                }
            }
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(LOG_TAG, "YYPay getDataContent ret: %s", dataContent);
        }
        return dataContent;
    }

    /**
     * Test variant of getRechargeDataContent: chId and payMethod are fixed to "Mock" and
     * "Balance", notifyUrl is TEST_CALLBACK_URL inside the format, and there is no orderAddiInfo,
     * WeChat app id or device id; userId is used without normalizeUserId, which returns it
     * unchanged anyway.
     */
    public static String getRechargeDataContentTest(String subject, double amount, PayUnit payUnit, String returnUrl,
                                                    long userId, String source,
                                                    String userContact, JSONObject categoryItems) {
        String macAddr = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        String yyVerChannel = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
        String yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        long topSid = 0;
        long subSid = 0;
        if (CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo() != null) {
            topSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
            subSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        }
        String dataContent = String.format(Locale.US, TEST_RECHARGE_DATA_FORMAT, userContact, "Mock", "Balance", subject, amount,
                source, payUnit.name(), returnUrl,
                userId, source, userAgent(), macAddr, imei, yyVerChannel, yyVersion,topSid, subSid, TEST_CALLBACK_URL);

        // Category merge and error handling match getRechargeDataContent.
        try {
            JSONObject root = new JSONObject(dataContent);
            if (categoryItems != null) {
                JSONObject category = root.getJSONObject("category");
                if (category != null) {
                    Iterator<String> itr = categoryItems.keys();
                    if (itr != null) {
                        while (itr.hasNext()) {
                            String key = itr.next();
                            category.put(key, categoryItems.getString(key));
                        }
                    }
                    dataContent = root.toString();
                }
            }
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(LOG_TAG, "YYPay getDataContent ret: %s", dataContent);
        }
        return dataContent;
    }

    /**
     * Body for the balance query, e.g. userId 12345 gives {"yyuid":"12345"}.
     */
    private static String getBalanceDataContent(long userId) {
        userId = normalizeUserId(userId);
        return String.format(BALANCE_DATA_FORMAT, userId);
    }

    /**
     * Body for the order query, e.g. orderId A1 gives {"orderId":"A1"}.
     */
    private static String getVerifyOrderDataContent(String orderId) {
        return String.format(VERIFY_ORDER_DATA_FORMAT, orderId);
    }

    /**
     * Body for the signature check: chId and payMethod come from the AliAppPay mapping ("Zfb" and
     * "WapApp"), the three AliPayResult parts are inserted as strings, and userId goes into a
     * nested string, e.g. 42 gives "userId":"{\"yyuid\":\"42\"}".
     */
    private static String getCheckSignDataContent(AliPayResult result, long userId) {
        userId = normalizeUserId(userId);
        return String.format(CHECK_SIGN_DATA_FORMAT, getPayChannel(PayType.AliAppPay),
                getPayMethod(PayType.AliAppPay), result.resultStatus, result.memo, result.result, userId);
    }

    /**
     * Maps a pay type to its chId value; AliaPay and AliAppPay both give "Zfb", and any other
     * type, null included, falls through to "Vpay".
     */
    static String getPayChannel(PayType payType) {
        if (payType == PayType.AliaPay) {
            return ALIPAY_CHANNEL;
        } else if (payType == PayType.UnionPay) {
            return UNIONPAY_CHANNEL;
        } else if (payType == PayType.AliAppPay) {
            return ALI_APP_CHANNEL;
        } else if (payType == PayType.WeiXin) {
            return WEIXIN_CHANNEL;
        } else {
            return VPAY_CHANNEL;
        }
    }


    /**
     * Maps a pay type to its payMethod value; AliaPay, AliAppPay and WeiXin all give "WapApp",
     * UnionPay gives "WapAdvance", and any other type, null included, gives "Sms".
     */
    static String getPayMethod(PayType payType) {
        if (payType == PayType.AliaPay) {
            return WAP_APP_ALIPAY_METHOD;
        } else if (payType == PayType.UnionPay) {
            return WAP_ADVANCE_METHOD;
        } else if (payType == PayType.AliAppPay) {
            return WAP_APP_ALI_APP_METHOD;
        } else if (payType == PayType.WeiXin) {
            return WAP_APP_WEIXIN_METHOD;
        } else {
            return SMS_METHOD;
        }
    }

    /**
     * Parses a JSON array of product objects into PayProductInfo entries. Null input gives null; a
     * parse error is logged and the products read so far are returned, possibly an empty list.
     * createTime is read from the "store" key and couponId from "currency_code".
     */
    public static List<PayProductInfo> parseProductList(String productsPrice) {
        if (productsPrice == null) {
            return null;
        }
        List<PayProductInfo> products = new ArrayList<PayProductInfo>();
        try {
            JSONArray arry = new JSONArray(productsPrice);
            final int size = arry.length();
            for (int i = 0; i < size; ++i) {
                // getJSONObject throws when an element is not an object, which ends the loop
                // through the catch and keeps the products already added.
                JSONObject obj = arry.getJSONObject(i);
                if (obj != null) {
                    PayProductInfo product = new PayProductInfo();
                    product.productId = obj.optString(PRODUCT_ID_KEY);
                    product.name = obj.optString(NAME_KEY);
                    product.date = obj.optString(DATE_KEY);
                    product.createTime = obj.optString(STORE_KEY);
                    product.price = obj.optString(PRICE_KEY);
                    product.couponId = obj.optString(CURRENCY_CODE_KEY);
                    products.add(product);
                }
            }
        } catch (JSONException e) {
            MLog.error(LOG_TAG, "YYPay parseProductList JSONException error: %s", e);
        }
        return products;
    }

    /**
     * URL-encodes text as UTF-8 form data, so spaces become '+' and {"a":1} becomes
     * %7B%22a%22%3A1%7D. Null or empty input is logged and gives "". Every Java platform must
     * support UTF-8, so the catch that keeps the input unchanged is not expected to run.
     */
    static String encode(String source) {
        String ret = source;
        if (StringUtils2.empty(source)) {
            MLog.error(LOG_TAG, "YYPay YYPayUtils encode text is null");
            return "";
        }
        try {
            ret = URLEncoder.encode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.error(LOG_TAG, "YYPay YYPayUtils encode exception: " + e);
        }
        return ret;
    }

    /**
     * Reverses encode: percent escapes become characters and '+' becomes a space; null or empty
     * input is logged and gives "".
     */
    static String decode(String source) {
        String ret = source;
        if (StringUtils2.empty(source)) {
            MLog.error(LOG_TAG, "YYPay YYPayUtils decode text is null");
            return "";
        }
        try {
            ret = URLDecoder.decode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.error(LOG_TAG, "YYPay YYPayUtils decode exception: " + e);
        }
        return ret;
    }

    /**
     * Case-insensitive: "CODE_SUCCESS" gives 1, "CODE_PENDING" gives -2, and anything else,
     * including "", gives -1. codeString must be non-null; the parsers always pass optString
     * results.
     */
    static int toResultCode(String codeString) {
        return codeString.equalsIgnoreCase("CODE_SUCCESS") ?
                1 : codeString.equalsIgnoreCase("CODE_PENDING") ?
                -2 : -1;
    }

    // Returns the sign unchanged.
    static String normalizeSign(String sign) {
        return sign;
    }

    //<json key values>
    private static final String STORE_KEY = "store";
    /**
     * Keys read from reply JSON; every reply parser reads statusCode and statusMsg.
     */
    private static final String STATUS_CODE_KEY = "statusCode";
    private static final String STATUS_MSG_KEY = "statusMsg";
    private static final String ORDER_ID_KEY = "orderId";
    private static final String APP_ORDER_ID_KEY = "appOrderId";
    private static final String BALANCE_KEY = "balance";
    private static final String YYUID_KEY = "yyuid";
    private static final String PAY_URL_KEY = "payUrl";
    /**
     * Keys read from each product object in parseProductList.
     */
    private static final String PRODUCT_ID_KEY = "product_id";
    private static final String PRICE_KEY = "price";
    private static final String NAME_KEY = "name";
    private static final String DATE_KEY = "date";
    private static final String CURRENCY_CODE_KEY = "currency_code";
    //</json key values>

    //<pay param values>
    private static final String VPAY_CHANNEL = "Vpay";
    private static final String ALIPAY_CHANNEL = "Zfb";
    private static final String UNIONPAY_CHANNEL = "Unionpay";
    private static final String WEIXIN_CHANNEL = "Weixin";
    private static final String SMS_METHOD = "Sms";
    private static final String WAP_APP_ALIPAY_METHOD = "WapApp";
    private static final String WAP_APP_WEIXIN_METHOD = "WapApp";

    private static final String ALI_APP_CHANNEL = "Zfb";
    private static final String WAP_APP_ALI_APP_METHOD = "WapApp";
    private static final String WAP_ADVANCE_METHOD = "WapAdvance";
    //</pay param values>

    //<pay data/sign content>
    private static final String BALANCE_DATA_FORMAT = "{\"yyuid\":\"%d\"}";
    private static final String VERIFY_ORDER_DATA_FORMAT = "{\"orderId\":\"%s\"}";
    /**
     * The userId value is itself JSON text held as a string, so its inner quotes are written as
     * \\\" in Java and appear as \" in the output.
     */
    private static final String CHECK_SIGN_DATA_FORMAT = "{\"chId\":\"%s\",\"payMethod\":\"%s\","
            + "\"resultStatus\":\"%s\",\"memo\":\"%s\",\"result\":\"%s\", \"userId\":\"{\\\"yyuid\\\":\\\"%s\\\"}\"}";
    /**
     * Leaves the outer object open after orderAddiInfo; getRechargeDataContent appends notifyUrl
     * and the closing brace. topCid and subCid receive longs through %s, which prints them in
     * decimal.
     */
    private static final String RECHARGE_ORDER_INFO_DATA_FORMAT = "{\"userContact\":\"%s\",\"chId\":\"%s\",\"payMethod\":\"%s\",\"prodId\":\"ANDYB\",\"prodName\":\"%s\",\"amount\":\"%.2f\",\"yyOper\":\"a\",\"source\":\"%s\",\"payUnit\":\"%s\","
            + "\"returnUrl\":\"%s\",\"userId\":\"%d\",\"category\":{\"source\":\"%s\",\"userAgent\":\"%s\",\"desc\":\"\","
            + "\"mac\":\"%s\",\"imei\":\"%s\",\"channelSource\":\"%s\",\"yyversion\":\"%s\",\"topCid\":\"%s\",\"subCid\":\"%s\",\"isCrossPKVersion\":\"true\"},"
            + "\"orderAddiInfo\":{\"appId\":\"%s\",\"hdid\":\"%s\"}";
    private static final String TEST_RECHARGE_DATA_FORMAT = "{\"userContact\":\"%s\",\"chId\":\"%s\",\"payMethod\":\"%s\",\"prodId\":\"ANDYB\",\"prodName\":\"%s\",\"amount\":\"%.2f\",\"yyOper\":\"a\",\"source\":\"%s\",\"payUnit\":\"%s\","
            + "\"returnUrl\":\"%s\",\"userId\":\"%d\",\"category\":{\"source\":\"%s\",\"userAgent\":\"%s\",\"desc\":\"\","
            + "\"mac\":\"%s\",\"imei\":\"%s\",\"channelSource\":\"%s\",\"yyversion\":\"%s\",\"topCid\":\"%s\",\"subCid\":\"%s\",\"isCrossPKVersion\":\"true\"},"
            + "\"notifyUrl\":\"%s\"}";
    //</pay data/sign content>

    //<params for pay>
    private static final String DATA_PREFIX = "data=";
    /**
     * Key passed with every digest to getToken2.
     */
    private static final String PAY_PLF_KEY = "payplf";
    //</params for pay>
}
