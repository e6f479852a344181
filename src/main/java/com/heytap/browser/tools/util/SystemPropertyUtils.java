package com.heytap.browser.tools.util;

import java.lang.reflect.Method;

/**
 * Reflective access to android.os.SystemProperties. Every method falls back to null, def or
 * doing nothing when the class or the method cannot be used.
 */
public class SystemPropertyUtils {

    /**
     * The class is resolved once when this class loads. If it is null here, every method takes its
     * fallback.
     */
    private static final Class<?> sClassSystemProperties = findClass("android.os.SystemProperties");

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the value for the given key.
     */
    public static String get(String key) {
        if (sClassSystemProperties == null) {
            return null;
        }
        try {
            // The method is looked up again on every call.
            Method get = sClassSystemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Get the value for the given key, and return the default if
     * unable to find the key.
     */
    public static String get(String key, String def) {
        if (sClassSystemProperties == null) {
            return def;
        }
        try {
            Method get = sClassSystemProperties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Throwable e) {
        }
        return def;
    }

    /**
     * set system property
     */
    public static void set(String key, String value) {
        if (sClassSystemProperties == null) {
            return;
        }

        try {
            Method set = sClassSystemProperties.getMethod("set", String.class, String.class);
            // Any failure is ignored, so callers cannot tell whether the value was written.
            set.invoke(null, key, value);
        } catch (Throwable e) {
        }
    }

    /**
     * Get the value for the given key, returned as a boolean.
     * Returns def if the lookup itself fails.
     */
    public static boolean getBoolean(String key, boolean def) {
        if (sClassSystemProperties == null) {
            // This returns def when the class is missing or the call fails.
            return def;
        }

        try {
            Method get = sClassSystemProperties.getMethod("getBoolean", String.class, boolean.class);
            return (Boolean) get.invoke(null, key, def);
        } catch (Throwable e) {
        }

        return def;
    }
}
