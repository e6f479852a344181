package com.heytap.browser.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the one implementation of a service interface. Implementations are named by class
 * name, created on the first fetch and kept; a class that can't be loaded gives null and is tried
 * again on the next fetch.
 */
public class ServiceFetcher {

    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        IMPLEMENTATIONS.put("com.heytap.browser.yoli.log.ILog", "com.heytap.browser.yoli.log.LogImpl");
    }

    public static synchronized <T> T fetch(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            String name = IMPLEMENTATIONS.get(service.getName());
            if (name == null) {
                return null;
            }
            try {
                instance = Class.forName(name).newInstance();
            } catch (Exception e) {
                return null;
            }
            SERVICES.put(service, instance);
        }
        return service.cast(instance);
    }
}
