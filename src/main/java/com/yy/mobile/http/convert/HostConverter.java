package com.yy.mobile.http.convert;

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
}
