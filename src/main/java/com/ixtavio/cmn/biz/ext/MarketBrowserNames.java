/*
 * Reports which app-market or browser package is installed by probing a fixed list of package
 * names in priority order and returning the first one PkgUtils finds. Some names are built at
 * class initialization from CryptKeys values.
 */
package com.ixtavio.cmn.biz.ext;

import android.content.Context;
import com.ixtavio.cmn.crypt.CryptKeys;
import com.ixtavio.cmn.an.syssvc.pkg.PkgUtils;

public class MarketBrowserNames {

    private final static String MARKET_HEYTAP_PKG = "com.heytap.market";
    private final static String MARKET_ALT_ONE_PKG = "com." + CryptKeys.encodedValueO + ".market";
    private final static String MARKET_ALT_TWO_PKG = "com." + CryptKeys.encodedValueP + ".market";

    private final static String BROWSER_HEYTAP_PKG = "com.heytap.browser";
    private final static String BROWSER_ANDROID_PKG = "com.android.browser";
    private final static String BROWSER_NEARME_PKG = "com.nearme.browser";
    private final static String BROWSER_ALT_PKG = "com." + CryptKeys.encodedValueG + ".browser";

    /**
     * Checks heytap first, then the two CryptKeys-derived names, so if heytap and another market
     * are both installed, heytap wins.
     */
    public static String getMarketName(Context context) {
        if (PkgUtils.hasPkgInstalled(context, MARKET_HEYTAP_PKG)) {
            return MARKET_HEYTAP_PKG;
        } else if (PkgUtils.hasPkgInstalled(context, MARKET_ALT_ONE_PKG)) {
            return MARKET_ALT_ONE_PKG;
        } else if (PkgUtils.hasPkgInstalled(context, MARKET_ALT_TWO_PKG)) {
            return MARKET_ALT_TWO_PKG;
        }
        // An empty string, not null, signals that no listed market is installed.
        return "";
    }


    /**
     * Priority runs heytap, the CryptKeys-derived name, nearme, then the stock Android browser, so
     * com.android.browser is returned only when none of the others is present.
     */
    public static String getBrowserName(Context context) {
        if (PkgUtils.hasPkgInstalled(context, BROWSER_HEYTAP_PKG)) {
            return BROWSER_HEYTAP_PKG;
        } else if (PkgUtils.hasPkgInstalled(context, BROWSER_ALT_PKG)) {
            return BROWSER_ALT_PKG;
        } else if (PkgUtils.hasPkgInstalled(context, BROWSER_NEARME_PKG)) {
            return BROWSER_NEARME_PKG;
        } else if (PkgUtils.hasPkgInstalled(context, BROWSER_ANDROID_PKG)) {
            return BROWSER_ANDROID_PKG;
        }
        // An empty string, not null, signals that no listed browser is installed.
        return "";
    }
}
