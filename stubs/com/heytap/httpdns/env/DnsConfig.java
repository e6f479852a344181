/*
 * Stand-in for the vendor HTTP-DNS SDK's DnsConfig (not served by any registry): whether host
 * names are resolved through the vendor's DNS service, for which region and app version. With
 * the stand-in extension, an enabled config resolves through the system resolver with a cache.
 */
package com.heytap.httpdns.env;

import java.util.Locale;

public class DnsConfig {
    private final boolean enableHttpDns;
    private final String region;
    private final String appVersion;
    private final boolean enableDnUnitSet;

    public DnsConfig(boolean enableHttpDns) {
        this(enableHttpDns, "CN", "", false);
    }

    public DnsConfig(boolean enableHttpDns, String region, String appVersion, boolean enableDnUnitSet) {
        this.enableHttpDns = enableHttpDns;
        this.region = region == null ? "" : region;
        this.appVersion = appVersion == null ? "" : appVersion;
        this.enableDnUnitSet = enableDnUnitSet;
    }

    public boolean getEnableHttpDns() {
        return enableHttpDns;
    }

    public String getRegionUpper() {
        return region.toUpperCase(Locale.US);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isEnableDnUnitSet() {
        return enableDnUnitSet;
    }
}
