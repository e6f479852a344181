/*
 * Picks the strategy-config endpoint for the device. getConfigUrl reads the global release flag
 * and routes either to a test URL chosen by isOverseas or to a production URL chosen from the
 * device region. Both region checks go through RegionTool.getRegion, and each helper logs its
 * decision before returning. isLastRegion compares the current region with the one kept in
 * LastRegionStore, and isBlank is a standalone string check.
 */
package com.ixtavio.cmn.biz.ststrategy.device;

import android.content.Context;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.ext.RegionTool;
import com.ixtavio.cmn.biz.ststrategy.StrategyReleaseConfig;

public class StrategyConfigUrl {
    private static final String TAG = "h";

    /**
     * Returns an empty string when context is null, so callers must treat "" as no URL. Otherwise
     * the static StrategyReleaseConfig.isRelease flag decides between the production and test
     * endpoints.
     */
    public static String getConfigUrl(Context context) {
        String configUrl = "";
        if (context != null) {
            boolean isReleaseServer = StrategyReleaseConfig.isRelease;
            configUrl = isReleaseServer ? getConfigUrlForRegion(context) : getDevConfigUrl(context);
        }
        CmnLogger.d(TAG, "is release server=" + StrategyReleaseConfig.isRelease + ",st config url=" + configUrl);
        return configUrl;
    }

    private static String getDevConfigUrl(Context context) {
        String url;
        // A null context takes the domestic test URL here, even though isOverseas would report
        // true for null.
        if (context == null || !isOverseas(context)) {
            url = "http://data-ads-test.test-host.example/proxy/strategy/";
        } else {
            url = "http://adx-ads-test.test-host.example/data-sg/proxy/strategy";
        }
        CmnLogger.d(TAG, "getDevSTConfigUrl=" + url);
        return url;
    }

    public static boolean isOverseas(Context context) {
        boolean result;
        // The comparison ignores case, so "cn" also counts as not overseas. A null context, a null
        // region or any other region yields true, because "CN".equalsIgnoreCase(null) is false.
        if (context == null || !"CN".equalsIgnoreCase(RegionTool.getRegion(context))) {
            result = true;
        } else {
            result = false;
        }
        CmnLogger.d(TAG, "isOverseas=" + result);
        return result;
    }

    /**
     * Returns false for a null context and whenever the comparison throws, for example when
     * getRegion returns null. The exception is logged rather than rethrown, and the match itself
     * ignores case.
     */
    public static boolean isLastRegion(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                result = RegionTool.getRegion(context).equalsIgnoreCase(LastRegionStore.getLastRegion(context));
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(TAG, "isLastRegion=" + result);
        return result;
    }

    /**
     * Whitespace-only strings count as blank, e.g. "  " trims to "" and returns true.
     */
    public static boolean isBlank(String value) {
        return value == null || "".equals(value.trim());
    }

    private static String getConfigUrlForRegion(Context context) {
        String url;
        // Without a context the fallback endpoint is used, the same one the default branch below
        // picks for unknown regions.
        if (context == null) {
            url = "https://stg-data-f.ads.prod-host.example/proxy/strategy";
        } else {
            String region = RegionTool.getRegion(context);
            // Map the region code to an index selecting the regional endpoint
            int regionIndex = -1;
            // A null region switches on 0, which matches no case, so regionIndex stays -1. Each
            // case also checks equals, so another string sharing a hash code falls through to -1
            // as well. Matching here is case-sensitive, unlike isOverseas.
            switch (region == null ? 0 : region.hashCode()) {
                case 2155:
                    if (region.equals("CN")) {
                        regionIndex = 0;
                        break;
                    }
                    break;
                case 2331:
                    if (region.equals("ID")) {
                        regionIndex = 2;
                        break;
                    }
                    break;
                case 2341:
                    if (region.equals("IN")) {
                        regionIndex = 1;
                        break;
                    }
                    break;
                case 2476:
                    if (region.equals("MY")) {
                        regionIndex = 3;
                        break;
                    }
                    break;
                case 2552:
                    if (region.equals("PH")) {
                        regionIndex = 6;
                        break;
                    }
                    break;
                case 2676:
                    if (region.equals("TH")) {
                        regionIndex = 4;
                        break;
                    }
                    break;
                case 2691:
                    if (region.equals("TW")) {
                        regionIndex = 5;
                        break;
                    }
                    break;
                case 2744:
                    if (region.equals("VN")) {
                        regionIndex = 7;
                        break;
                    }
                    break;
            }
            // Indexes 3 to 7 share one endpoint, and any unmatched region, e.g. "US" with index
            // -1, gets the fallback URL.
            switch (regionIndex) {
                case 0:
                    url = "https://stg-data.ads.prod-host.example/proxy/strategy/";
                    break;
                case 1:
                    url = "https://stg-data-in.ads.prod-host.example/proxy/strategy";
                    break;
                case 2:
                    url = "https://stg-data-id.ads.prod-host.example/proxy/strategy";
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    url = "https://stg-data-sg.ads.prod-host.example/proxy/strategy";
                    break;
                default:
                    url = "https://stg-data-f.ads.prod-host.example/proxy/strategy";
                    break;
            }
        }
        CmnLogger.d(TAG, "getSTConfigUrlForRegion=" + url);
        return url;
    }
}
