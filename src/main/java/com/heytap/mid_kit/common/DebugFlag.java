/*
 * Resolves a process-wide debug switch once, at class load, by reflectively reading the app's
 * BuildConfig DEBUG field and using false if any step throws.
 */
package com.heytap.mid_kit.common;

import java.lang.reflect.Field;

public class DebugFlag {

    public static final boolean DEBUG  ;

    static {
        boolean debug;
        try {
            Class<?> c = Class.forName("com.heytap.yoli.BuildConfig");
            Field dl = c.getDeclaredField("DEBUG");
            debug = dl.getBoolean(null);
        } catch (Exception ignored) {
            debug = false;
        }
        DEBUG = debug;
    }
}
