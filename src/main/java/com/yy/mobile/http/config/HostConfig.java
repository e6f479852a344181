package com.yy.mobile.http.config;

import java.util.Collections;
import java.util.Map;

/**
 * The HTTPS host settings the server hands down: the global "force" value and the per-host
 * values of "special" that override it.
 */
public final class HostConfig {
    private static volatile int force;
    private static volatile Map<String, Integer> hostMap = Collections.emptyMap();

    private HostConfig() {
    }

    public static void setForce(int value) {
        force = value;
    }

    public static void setHostMap(Map<String, Integer> map) {
        hostMap = map;
    }
}
