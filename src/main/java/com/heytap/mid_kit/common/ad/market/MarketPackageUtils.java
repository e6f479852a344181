/*
 * Picks a store package name: the first constant if that package is installed and enabled,
 * otherwise the second.
 */
package com.heytap.mid_kit.common.ad.market;

import android.content.pm.PackageInfo;

import com.heytap.yoli.app_instance.AppContextHolder;

public class MarketPackageUtils {
    private final static String OPPO_MARKET_PKG = "com.oppo.market";
    private final static String HEYTAP_MARKET_PKG = "com.heytap.market";
    public static String getMarketPkgName() {
        if (isMarketExist()) {
            return OPPO_MARKET_PKG;
        } else {
            return HEYTAP_MARKET_PKG;
        }
    }

    /**
     * Returns false when the package is absent, disabled or has no applicationInfo, or when any
     * call in the lookup throws. getPackageInfo throws NameNotFoundException for a missing
     * package.
     */
    public static Boolean isMarketExist() {
        try {
            PackageInfo packageInfo = AppContextHolder.getInstance().getAppContext().getPackageManager().getPackageInfo(OPPO_MARKET_PKG, 0);
            return packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled;
        } catch (Throwable e) {
            return false;
        }
    }
}
