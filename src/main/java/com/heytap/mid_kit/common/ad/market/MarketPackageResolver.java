/*
 * Chooses the app-market package name at run time, preferring the older market package only while
 * it is installed and enabled.
 */
package com.heytap.mid_kit.common.ad.market;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.heytap.yoli.app_instance.AppContextHolder;

/**
 * <b>@Description : </b> 管理包名变更<br/>
 */
public class MarketPackageResolver {

    private final static String OPPO_MARKET_PACKAGE = "com.oppo.market";
    private final static String HEYTAP_MARKET_PACKAGE = "com.heytap.market";

    public static String getMarketPackageName() {
        // The package manager is queried again on each call, so the answer follows the device's
        // current state.
        return isOppoMarketEnabled() ? OPPO_MARKET_PACKAGE : HEYTAP_MARKET_PACKAGE;
    }

    public static Boolean isOppoMarketEnabled() {
        try {
            Context mContext = AppContextHolder.getInstance().getAppContext();
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(OPPO_MARKET_PACKAGE, 0);
            return packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled;
        } catch (Throwable ignore) {
        }
        // Any failure, such as the package not being installed, counts as disabled.
        return false;
    }

}
