/*
 * Static entry point that resolves upload and ID service URLs, asking an optionally registered
 * custom UrlAdsDao first and the built-in UrlAdsDaoImpl second.
 */
package com.heytap.statistics.deviceinfo;

import android.content.Context;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.ids.urlads.UrlAdsDao;
import com.heytap.statistics.ids.urlads.UrlAdsDaoImpl;
import com.heytap.statistics.util.Logger2;

/**
 * URL提供者，根据各环境获取对应地址
 *
 */
public class UrlProvider {
    private static final String TAG = "URLProvider";

    /**
     * Built-in fallback, created once at class load and shared by all callers.
     */
    private static final UrlAdsDao defaultDao = new UrlAdsDaoImpl();
    /**
     * Set through setCustomDao; null means only the default is used, and passing null removes a
     * previously set dao.
     */
    private static UrlAdsDao customDao;

    @StatKeep
    public static void setCustomDao(UrlAdsDao customDao) {
        UrlProvider.customDao = customDao;
    }

    /**
     * 获取URL信息
     *
     * @param context Context
     * @param appId   id
     * @param type    类型（上报/配置）
     * @param url     作为logtag参数拼接到URL中，为空时使用"0"
     */
    public static String getUrl(Context context, String appId, int type, String url) {
        Logger2.d(TAG, "getUrl id: %s, type: %s", type, url);
        String result = null;
        if (customDao != null) {
            result = customDao.getUrl(context, appId, type, url);
        }

        // Only null triggers the fallback; an empty string from the custom dao is returned as is.
        // getOidUrl follows the same rule.
        if (result == null) {
            result = defaultDao.getUrl(context, appId, type, url);
        }
        return result;
    }

    public static String getOidUrl(Context context, int eidStatus, int identifier) {
        Logger2.d(TAG, "getOidUrl type: %s, reason: %s", eidStatus, identifier);
        String result = null;
        if (customDao != null) {
            result = customDao.getOidUrl(context, eidStatus, identifier);
        }

        if (result == null) {
            result = defaultDao.getOidUrl(context, eidStatus, identifier);
        }
        return result;
    }
}
