/*
 * Builds signed upload addresses: subclasses only map a numeric type to a base address through
 * resolveBaseUrl, and the final getUrl and getOidUrl add the query string. Each query carries
 * appid, logtag, a random nonce, a timestamp in seconds, a fixed sdk_version and an MD5 sign over
 * appid, nonce, timestamp and a token from StatTokens. Types 13 and 14 use appid 21001 with logtag
 * 0 and also get a region parameter.
 */
package com.heytap.statistics.info.url;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.libso.ias.StatTokens;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * 拼接上传地址及扩展的上传参数
 *
 */
public abstract class AbstractUrlAdsDao implements UrlAdsDao {
    private static final String TAG = "AbstractUrlAdsDao";

    /**
     * Final so a subclass cannot skip the parameter and signing step; it can only change the base
     * address.
     */
    @Override
    public final String getUrl(Context context, String identify, int type, String tag) {
        String baseUrl = resolveBaseUrl(context, type);
        return buildUrl(context, identify, baseUrl, type, tag);
    }

    @Override
    public final String getOidUrl(Context context, int type, int reason) {
        Logger2.d(TAG, "getOidUrl type: %s, reason: %s", type, reason);
        String baseUrl = resolveBaseUrl(context, type);
        // Type 15 gets the reason as an extra path segment, e.g. base ".../v2/id/update" with
        // reason 3 becomes ".../v2/id/update/3" before the query string.
        if (!TextUtils.isEmpty(baseUrl) && type == 15) {
            baseUrl += "/" + reason;
        }
        // A null appKey and trigger mean the appid falls back to the app code and logtag to "0".
        baseUrl = buildUrl(context, null, baseUrl, type, null);
        Logger2.d(TAG, "getOidUrl: %s", baseUrl);
        return baseUrl;
    }

    @StatKeep
    protected abstract String resolveBaseUrl(Context context, int type);

    /**
     * 上传接口拼接地址中的参数
     *
     */
    @StatKeep
    protected String buildUrl(Context context, String appKey, String baseUrl, int type, String trigger) {
        // An empty or null base is returned unchanged, so a type with no address yields "" without
        // any query string.
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        String appId = TextUtils.isEmpty(appKey) ? String.valueOf(AppUtils.getAppCode(context)) : appKey;
        String logTag = TextUtils.isEmpty(trigger) ? "0" : trigger;
        // For types 13 and 14 the given appKey and trigger are ignored in favour of the fixed
        // appid and logtag.
        if (type == 13 || type == 14) {
            String mobileNetworkCodes = DeviceInfo.getMobileNetworkCodes(context);
            baseUrl = addUrlParams(baseUrl, "21001", "0", mobileNetworkCodes);
        } else {
            baseUrl = addUrlParams(baseUrl, appId, logTag);
        }
        return baseUrl;
    }

    /**
     * 拼接地址
     *
     */
    private String addUrlParams(String baseUrl, String appId, String logTag) {
        // 1.拼接参数
        StringBuilder builder = new StringBuilder(baseUrl);
        // Seconds rather than milliseconds; the same value is used in the query and in the sign.
        long timestamp = System.currentTimeMillis() / 1000;
        // 随机数
        int nonce = new Random().nextInt(10000) + 1000;
        // 将请求参数进行拼接
        builder.append("?appid=").append(appId);
        builder.append("&logtag=").append(logTag);
        // The nonce lies between 1000 and 10999, since nextInt(10000) gives 0 to 9999.
        builder.append("&nonce=").append(nonce);
        builder.append("&timestamp=").append(timestamp);
        builder.append("&sdk_version=").append(54021);
        //2.生成签名
        String sign = getSign(appId, nonce, timestamp);
        // The sign is appended last, after every parameter it covers.
        builder.append("&sign=").append(sign);
        return builder.toString();
    }

    private String addUrlParams(String baseUrl, String appId, String logTag, String mobileNetworkCodes) {
        // Region is added after the sign, so it is not part of the signed string; a null code is
        // formatted as the text "null".
        String result = addUrlParams(baseUrl, appId, logTag);
        StringBuilder builder = new StringBuilder(result);
        builder.append(String.format("&region=%s", mobileNetworkCodes));
        return builder.toString();
    }

    private String getSign(String appId, int nonce, long timestamp) {
        String statCnToken = StatTokens.getStatCnToken();
        String cfToken = statCnToken;
        // The appid 21001 that buildUrl uses for types 13 and 14 selects the other token; every
        // other appid uses the first one.
        boolean isTest = TextUtils.equals(appId, "21001");
        if (isTest) {
            cfToken = StatTokens.getStatCfToken();
        }
        // Plain concatenation with no separators: appid "42", nonce 1234 and timestamp 99 sign
        // "42123499" followed by the token.
        return md5(appId + nonce + timestamp + cfToken);
    }

    /**
     * Returns 32 lowercase hex characters, or "" if MD5 or UTF-8 is unavailable.
     */
    private String md5(String inputStr) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(inputStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "md5 Exception: " + e);
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "md5 Exception: " + e);
        }
        if (digest != null) {
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                String shaHex = Integer.toHexString(aDigest & 0xFF);
                // A byte below 0x10 gives a single hex digit, e.g. 0x0A gives "a", so a 0 is
                // prefixed to keep two characters per byte.
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();
        } else {
            return "";
        }
    }

}
