// Stand-in for the oaps market SDK's app info (callers: CallbackProvider): the market package
// name comes from the app's own MarketPackageResolver.
package com.fenrenia.oaps;

import com.heytap.mid_kit.common.ad.market.MarketPackageResolver;

public final class AppInfo {

    private AppInfo() {
    }

    public static String getMarketPackageName() {
        return MarketPackageResolver.getMarketPackageName();
    }
}
