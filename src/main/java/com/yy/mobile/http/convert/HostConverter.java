package com.yy.mobile.http.convert;

import android.net.Uri;

import com.yy.mobile.http.dns.GslbDnsManager;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Tells which hosts are names that GSLB may convert to server IPs.
 */
public class HostConverter {
    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    /**
     * True for a host name; false for an empty host or an IPv4/IPv6 literal, which needs no lookup.
     */
    public static boolean needsConvertOnly(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        return !IPV4.matcher(host).matches() && host.indexOf(':') < 0;
    }

    /**
     * The url with its host name replaced by the first IP that GSLB gives for it; the url as it
     * is when the host needs no lookup or GSLB has none.
     */
    public static String hostConvertToIP(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (!needsConvertOnly(host)) {
            return url;
        }
        List<String> ips = GslbDnsManager.inst().getIps(host);
        return ips == null || ips.isEmpty() ? url : url.replaceFirst(Pattern.quote(host), ips.get(0));
    }
}
