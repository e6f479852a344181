/*
 * Turns a service type into a full signed URL. Subclasses map the type to a base address through
 * getPathUrl. buildUrl then appends an app id or fixed channel, a log tag, a random nonce, a
 * timestamp in seconds, a fixed SDK version and an MD5 signature over channel, nonce, timestamp
 * and a key from StatisticsKeys. getUrl and getOidUrl are final, so every implementation keeps
 * this sequence.
 */
package com.heytap.statistics.ids.urlads;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.libso.ias.StatisticsKeys;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.tools.DeviceInfo;
import com.heytap.statistics.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public abstract class AbstractUrlAdsDao implements UrlAdsDao {
    private static final String TAG = "AbstractUrlAdsDao";

    /**
     * An empty or null path from getPathUrl makes buildUrl return it unchanged, so types with no
     * address yield no parameters.
     */
    @Override
    public final String getUrl(Context context, String id, int type, String url) {
        String pathUrl = getPathUrl(context, type);
        String buildUrl = buildUrl(context, id, pathUrl, type, url);
        return buildUrl;
    }

    /**
     * The status value doubles as the type for getPathUrl. Only type 15 gets the identifier as an
     * extra path segment: identifier 3 gives .../v2/id/update/3 in the default implementation.
     */
    @Override
    public final String getOidUrl(Context context, int statusLists, int identifier) {
        Logger2.d(TAG, "getOidUrl type: %s, reason: %s", statusLists, identifier);
        String path = this.getPathUrl(context, statusLists);
        // 类型15的地址后追加identifier
        if (!TextUtils.isEmpty(path) && statusLists == 15) {
            path += "/" + identifier;
        }
        // A null id makes buildUrl fall back to the app code from AppUtils.
        String buildUrl = buildUrl(context, null, path, statusLists, null);

        Logger2.d(TAG, "getOidUrl: %s", buildUrl);
        return buildUrl;
    }

    /**
     * 根据类型获取不含参数的URL
     *
     * @param context Context
     * @param type    类型
     */
    @StatKeep
    protected abstract String getPathUrl(Context context, int type);

    /**
     * Types 13 and 14 use channel 21001, log tag "0" and an appended region; every other type uses
     * the app id as channel and the caller's url, or "0", as log tag.
     */
    @StatKeep
    protected String buildUrl(Context context, String id, String serverAddr, int type, String url) {
        String params = serverAddr;
        if (TextUtils.isEmpty(params)) {
            return params;
        }

        String appId = TextUtils.isEmpty(id) ? String.valueOf(AppUtils.getAppCode(context)) : id;

        String channel;
        if (type == 13 || type == 14) {// 固定渠道21001并附加地区参数
            channel = "21001";
            String logTag = "0";
            String region = DeviceInfo.getRegion(context);

            params = appendRegion(params, channel, logTag, region);
        } else {
            channel = appId;
            String logtag = TextUtils.isEmpty(url) ? "0" : url;

            params = appendParams(params, channel, logtag);
        }
        return params;
    }

    /**
     * URL拼接参数
     *
     * @param url     原始URL
     * @param channel 渠道
     * @param logtag  标签
     */
    private String appendParams(String url, String channel, String logtag) {
        StringBuilder builder = new StringBuilder(url);
        // Seconds, not milliseconds. Example result:
        // "?appid=123&logtag=0&nonce=4821&timestamp=...&sdk_version=54021&sign=<md5>".
        long timestamp = System.currentTimeMillis() / 1000;
        Random random = new Random();
        // nextInt(10000) yields 0 to 9999, so the nonce lies in 1000 to 10999 and has four or five
        // digits.
        int nonce = random.nextInt(10000) + 1000;
        int SDK_VERSION = 54021;
        builder.append("?appid=").append(channel).append("&logtag=")
                .append(logtag).append("&nonce=").append(nonce).append("&timestamp=")
                .append(timestamp).append("&sdk_version=").append(SDK_VERSION).append("&sign=")
                .append(signUrl(channel, nonce, timestamp));

        return builder.toString();
    }

    /**
     * The region is added after the sign parameter and is not part of the signed text; a null
     * region is formatted as the text null.
     */
    private String appendRegion(String url, String channel, String logtag, String region) {
        String temp = appendParams(url, channel, logtag);
        String string = String.format("&region=%s", region);
        return temp + string;
    }

    /**
     * 调用公共库
     *
     * @param channel   渠道
     * @param nonce     随机数
     * @param timestamp 时间戳
     */
    private String signUrl(String channel, int nonce, long timestamp) {
        // The signed text is channel, nonce and timestamp joined without separators, then the key:
        // channel 123, nonce 4821 and timestamp 100 hash "1234821100" followed by the key.
        String str = nonce + "";
        String time = timestamp + "";
        String key = StatisticsKeys.getPrimaryKey();
        // The secondary key is chosen by channel value alone, so an app id equal to 21001 also
        // gets it.
        if (TextUtils.equals(channel, "21001")) {
            key = StatisticsKeys.getSecondaryKey();
        }
        return md5(channel + str + time + key);
    }

    /**
     * Returns lowercase hex, 32 characters for the 16-byte digest, or an empty string when hashing
     * fails.
     */
    private String md5(String string) {
        byte[] hash = null;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "md5 Exception: " + e);
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "md5 Exception: " + e);
        }
        if (hash != null) {
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Bytes below 0x10 get a leading zero so each byte takes two characters: 0x0a
                // becomes "0a", not "a".
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } else {
            return "";
        }
    }
}
