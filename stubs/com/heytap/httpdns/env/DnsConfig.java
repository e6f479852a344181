/*
 * Stand-in for the vendor HTTP-DNS SDK's DnsConfig (not served by any registry): whether host
 * names are resolved through the vendor's DNS service. The stand-in extension resolves an
 * enabled config through the system resolver with a cache, so the region, app version and
 * unit-set flag that the vendor service would take are not kept.
 */
package com.heytap.httpdns.env;

public class DnsConfig {
    private final boolean enableHttpDns;

    public DnsConfig(boolean enableHttpDns, String region, String appVersion, boolean enableDnUnitSet) {
        this.enableHttpDns = enableHttpDns;
    }

    public boolean getEnableHttpDns() {
        return enableHttpDns;
    }
}
