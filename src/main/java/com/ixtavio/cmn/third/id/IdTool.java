/*
 * Static wrappers that fetch device and advertising identifiers from OpenIdProvider, GaidProvider
 * and OpenIdSupportChecker, turning any Exception into a logged warning and a default value. Each
 * getter checks the context for null, hands the provider the application context, and maps a null
 * result to an empty string. The boolean checks fall back to false instead. The update methods
 * only forward the context and log failures, so callers never see provider exceptions. No state is
 * kept besides the log tag.
 */
package com.ixtavio.cmn.third.id;

import android.content.Context;
import com.ixtavio.cmn.an.log.CmnLogger;

/**
 * ID获取工具类
 */
public final class IdTool {
    private static final String TAG = "IdTool";

    /**
     * 获取OpenId
     */
    public static String getOUID(Context context) {
        // Stays empty when context is null or the provider throws, so the caller gets "" in both
        // cases.
        String result = "";
        try {
            if (context != null) {
                result = OpenIdProvider.getOuid(context.getApplicationContext());
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }

        return result == null ? "" : result;
    }

    /**
     * 获取设备唯一Id
     * @param context 上下文
     * @return 唯一Id
     */
    public static String getDUID(Context context) {
        String result = "";
        try {
            if (context != null) {
                result = OpenIdProvider.getDuid(context.getApplicationContext());
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return result == null ? "" : result;
    }


    /**
     * 获取GUID
     *
     * @param context 上下文
     * @return GUID
     */
    public static String getGUID(Context context) {
        String result = "";
        try {
            if (context != null) {
                result = OpenIdProvider.getGuid(context.getApplicationContext());
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return result == null ? "" : result;
    }

    /**
     * 更新OpenId
     *
     * @param context 上下文
     */
    public static void updateOpenId(Context context) {
        try {
            // Unlike the getters, the context is forwarded as given, with no null check or switch
            // to the application context.
            OpenIdProvider.updateOpenId(context);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    /**
     * 判断当前环境是否支持OpenID Sdk的使用
     *
     * @param context 上下文
     * @return 是否支持OpenID Sdk，true：支持使用OpenID Sdk, false 不支持使用OpenID Sdk
     */
    public static boolean isSupportedOpenId(Context context) {
        // Defaults to false, so a null context or a failing checker both read as unsupported.
        boolean isSupported = false;
        try {
            if (context != null) {
                isSupported = OpenIdSupportChecker.isSupportedOpenId(context.getApplicationContext());
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return isSupported;
    }

    /**
     * 更新用户的GAID
     *
     * @param context 上下文
     */
    public static void updateGAID(Context context) {
        try {
            GaidProvider.updateGaid(context);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    /**
     * 获取用户的GAID
     *
     * @return GAID，不会为null
     */
    public static String getGAID(Context context) {
        String result = "";
        try {
            if (context != null) {
                result = GaidProvider.getGaid(context.getApplicationContext());
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return result == null ? "" : result;
    }

    /**
     * 检测OpenID Sdk工作状态
     *
     * @param context 上下文
     * @return 工作状态
     */
    public static boolean getOUIDStatus(Context context) {
        boolean result = false;
        if (context != null) {
            long startTime = 0l;
            try {
                startTime = System.currentTimeMillis();
                // The status is read before the cache is cleared. If the status call throws, the
                // clear is skipped and false is returned. If only the clear throws, result already
                // holds the status value, so that value is returned.
                result = OpenIdProvider.getOuidStatus(context.getApplicationContext());
                OpenIdProvider.clearIdCache(context.getApplicationContext());
                // Elapsed time covers both the status query and the cache clear, for example 12 ms
                // for the pair.
                CmnLogger.d(TAG, "getOUIDStatus costTime=" + (System.currentTimeMillis() - startTime) + " result=" + result);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        return result;
    }

}
