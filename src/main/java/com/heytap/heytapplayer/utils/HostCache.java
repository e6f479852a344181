/*
 * Process-wide static map from a domain to its resolved addresses, shared by all callers through
 * clear, put and get, with no synchronization on the HashMap.
 */
package com.heytap.heytapplayer.utils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An internal host name cache for retrieving ip addresses.
 */
public final class HostCache {
    private static Map<String, List<InetAddress>> cache = new HashMap<>();

    public static void clear() {
        cache.clear();
    }

    public static void put(String domain, List<InetAddress> dnses) {
        List<InetAddress> domainDnses = new ArrayList<>();
        for (InetAddress dns : dnses) {
            // Keeps only addresses whose host name equals the domain ignoring case; if none match,
            // any earlier entry for the domain stays in place.
            if (dns.getHostName().compareToIgnoreCase(domain) == 0) {
                domainDnses.add(dns);
            }
        }

        if (!domainDnses.isEmpty()) {
            cache.put(domain, domainDnses);
        }
    }

    public static List<InetAddress> get(String domain) {
        // Unknown domains give null; a hit returns the stored list itself.
        if (cache.containsKey(domain)) {
            return cache.get(domain);
        } else {
            return null;
        }
    }
}
