/*
 * Static entry point for upload addresses: a UrlAdsDao installed with setUrlAdsDao is asked first,
 * and the built-in UrlAdsDaoImpl answers whenever none is installed or it returns null.
 */
package com.heytap.statistics.info;

import android.content.Context;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.info.url.UrlAdsDao;
import com.heytap.statistics.info.url.UrlAdsDaoImpl;
import com.heytap.statistics.util.Logger2;

/**
 * URL provider implement
 *
 */
public class UrlProvider2 {
    private static final String TAG = "URLProvider";

    private static final UrlAdsDao defaultUrlAdsDao = new UrlAdsDaoImpl();
    /**
     * Null until setUrlAdsDao runs; setting it back to null restores default-only lookups.
     */
    private static UrlAdsDao urlAdsDao = null;

    @StatKeep
    public static void setUrlAdsDao(UrlAdsDao dao) {
        urlAdsDao = dao;
    }


    /**
     * 根据type获取上传地址，如果DC设置ADS则优先访问ADS
     * <p>
     * 注：定制产品实现了urlAdsdao对象，使用定制产品的地址。
     * 否则使用内置的地址。
     * <p>
     *
     */
    public static String getUrl(Context context, String productCode, int type, String tag) {
        Logger2.d(TAG, "getUrl id: %s, type: %s", type, tag);
        String result = null;
        if (null != urlAdsDao) {
            result = urlAdsDao.getUrl(context, productCode, type, tag);
        }
        // Only null triggers the fallback, so an empty string from the installed dao is returned
        // as it is.
        if (null == result) {
            result = defaultUrlAdsDao.getUrl(context, productCode, type, tag);
        }
        return result;
    }

    /**
     * 根据type获取上传地址，如果DC设置ADS则优先访问ADS
     *
     */
    public static String getOidUrl(Context context, int type, int reason) {
        Logger2.d(TAG, "getOidUrl type: %s, reason: %s", type, reason);
        String result = null;
        if (null != urlAdsDao) {
            result = urlAdsDao.getOidUrl(context, type, reason);
        }
        // Same rule as getUrl: the built-in dao is used only for a null answer.
        if (null == result) {
            result = defaultUrlAdsDao.getOidUrl(context, type, reason);
        }
        return result;
    }
}
