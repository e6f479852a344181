package com.yy.mobile.http.dns;

import java.util.Collections;
import java.util.List;

/**
 * The HTTP DNS settings the server hands down: whether HTTP DNS is on, and the hosts it is
 * limited to (white list) or kept from (black list).
 */
public final class HttpDnsManager {
    private static volatile boolean enabled;
    private static volatile List<String> whiteList = Collections.emptyList();
    private static volatile List<String> blackList = Collections.emptyList();

    private HttpDnsManager() {
    }

    public static void init(boolean httpDnsSwitch, List<String> white, List<String> black) {
        whiteList = white;
        blackList = black;
        enabled = httpDnsSwitch;
    }
}
