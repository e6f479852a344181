/*
 * Stores, reads and clears string values by key for the Hiido statistic settings. Each call opens
 * the cache itself, so callers pass only a context and no handle is kept between calls. A failed
 * open makes the setter do nothing and the getter return an empty string. Read or clear errors are
 * logged at verbose level and swallowed.
 */
package com.garvato.core.utils;

import android.content.Context;

import com.yy.mobile.baseapi.common.Constants;
import com.yy.mobile.packet.DiskCache2;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * Keeps text settings in a disk cache at GARVATO_DIR_NAME/hiido_statistic_settings under the app
 * cache dir. Every method reopens it with the same path and size, which is what makes them share
 * one store.
 */
public class HiidoStatisticCache {
    public final static String SETTINGS_NAME = "hiido_statistic_settings";
    private final static long MAX_SIZE_OF_DISKCACHE = 1000;

    public static void setHiidoStatisticInputTestServer(Context context, String key, String value) {
        DiskCache2 mDiskCache = DiskCache2.openCache(CacheDirUtil.getCacheDir(context.getApplicationContext(),
                Constants.Host.GARVATO_DIR_NAME + File.separator + SETTINGS_NAME),
                MAX_SIZE_OF_DISKCACHE);
        if (mDiskCache == null) {
            return;
        }
        mDiskCache.putText(key, value);

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("DiskCacheHelper", "[setHiidoStatisticInputTestServer] key=" + key + " ,value=" + value);
        }
    }

    public static String getHiidoStatisticInputTestServer(Context context, String key) {
        DiskCache2 mDiskCache = DiskCache2.openCache(CacheDirUtil.getCacheDir(context.getApplicationContext(),
                Constants.Host.GARVATO_DIR_NAME + File.separator + SETTINGS_NAME),
                MAX_SIZE_OF_DISKCACHE);

        if (mDiskCache == null) {
            return "";
        }

        // Starts empty, so an exception thrown by getRaw still yields an empty string.
        String value = "";
        try {
            // The value from getRaw is returned as it comes; this method maps only a failed open
            // or an exception to an empty string.
            value = mDiskCache.getRaw(key);

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("DiskCacheHelper", "[getHiidoStatisticInputTestServer] key=" + key + " ,value=" + value);
            }
        } catch (Throwable e) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("DiskCacheHelper", "getHiidoStatisticInputTestServer error = " + e);
            }
        }
        return value;
    }

    public static void clearHiidoStatisticInputTestServerCache(Context context) {
        // The whole open-and-clear sequence sits inside the try, so a null cache from openCache
        // shows up as an exception that is logged and not passed to the caller.
        try {
            DiskCache2 mDiskCache = DiskCache2.openCache(CacheDirUtil.getCacheDir(context.getApplicationContext(),
                    Constants.Host.GARVATO_DIR_NAME + File.separator + SETTINGS_NAME),
                    MAX_SIZE_OF_DISKCACHE);
            mDiskCache.clearCache();
        } catch (Throwable e) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("DiskCacheHelper", "clearHiidoStatisticInputTestServerCache throwable = " + e);
            }
        }
    }
}
