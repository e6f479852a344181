/*
 * Wraps a class looked up by reflection from a Base64-encoded name. A lazily created singleton
 * initialises that class once with the application context and records whether it reports itself
 * as supported. Each getter calls the matching static method only when it is supported. Any
 * failure (class not found, init error or invocation error) is logged and ends as an empty string
 * rather than an exception, so callers must treat "" as "no value".
 */
package com.heytap.statistics.info;

import android.content.Context;

import com.heytap.statistics.util.AppContextHolder;
import com.heytap.statistics.reflect.ReflectionHelper;
import com.heytap.statistics.util.Base64Util;
import com.heytap.statistics.util.Logger2;

class IdentifierManager {
    /**
     * Decoded once when the class loads; the constructor resolves the resulting class name.
     */
    private static final String oidClassName = Base64Util.base64Decode("Y29tLmhleXRhcC5vcGVuaWQuc2RrLkhleXRhcElEU0RL");
    private static volatile IdentifierManager instance;
    private Class<?> oidClass;
    /**
     * Stays false unless init succeeds and isSupported returns true. Any exception in between
     * leaves it false, which turns all three getters into empty-string returns.
     */
    private boolean supported = false;

    private IdentifierManager() {
        try {
            // A null class is logged below and leaves supported false.
            oidClass = ReflectionHelper.build().forName(oidClassName);
            if (oidClass != null) {
                try {
                    // init runs before isSupported and receives the application context. Both are
                    // invoked as static methods, hence the null receiver.
                    ReflectionHelper.build().getMethod(oidClass, "init", Context.class)
                            .invoke(null, AppContextHolder.getAppContext());
                    supported = (Boolean) ReflectionHelper.build().getMethod(oidClass, "isSupported")
                            .invoke(null);
                } catch (Exception e) {
                    Logger2.e("IdentifierManager", "Oid init fail = %s", e);
                }
            } else {
                Logger2.e("IdentifierManager", "You hasn't contain the oid jar in your apk yet!");
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "Oid init fail = %s", e);
        }
    }

    /**
     * Double-checked locking on the volatile field means the constructor's reflective init runs at
     * most once, even with concurrent first callers.
     */
    static IdentifierManager getInstance() {
        if (instance == null) {
            synchronized (IdentifierManager.class) {
                if (instance == null) {
                    instance = new IdentifierManager();
                }
            }
        }
        return instance;
    }

    String getGUID() {
        String result = "";
        try {
            // When unsupported, no reflective call is made and the empty default is returned.
            if (supported) {
                result = (String) ReflectionHelper.build().getMethod(oidClass, "getGUID", Context.class)
                        .invoke(null, AppContextHolder.getAppContext());
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "getGUID fail = %s", e);
        }
        return result;
    }

    String getOUID() {
        String result = "";
        try {
            if (supported) {
                // Same fallback as getGUID: "" when unsupported or when the call throws.
                result = (String) ReflectionHelper.build().getMethod(oidClass, "getOUID", Context.class)
                        .invoke(null, AppContextHolder.getAppContext());
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "getOUID fail = %s", e);
        }
        return result;
    }

    String getDUID() {
        String result = "";
        try {
            if (supported) {
                result = (String) ReflectionHelper.build().getMethod(oidClass, "getDUID", Context.class)
                        .invoke(null, AppContextHolder.getAppContext());
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "getDUID fail = %s", e);

        }
        return result;
    }
}
