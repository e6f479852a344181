/*
 * Reads static boolean flags from the maintab BuildConfig class by reflection and falls back to a
 * caller-supplied default whenever the lookup fails.
 */
package com.heytap.yoli.plugin.maintab.config;

import java.lang.reflect.Field;

public class BuildConfigReader {

    public static final String PACKAGE_NAME = "com.heytap.yoli.plugin.maintab";
    public static final String BUILD_CONFIG_CLASS_NAME = PACKAGE_NAME + ".BuildConfig";

    /**
     * Resolved once, when this class is first initialised, with false as the fallback.
     */
    public static final boolean IS_COMPILE_PLUGIN = getBooleanFromYoliBuildConfig("isCompilePlugin", false);

    public static boolean getBooleanFromYoliBuildConfig(String fieldName, boolean defValue) {
        try {
            // A missing class or field, an instance field read with a null target, or a
            // non-Boolean value all end at defValue; exceptions are only printed.
            Field field = Class.forName(BUILD_CONFIG_CLASS_NAME).getDeclaredField(fieldName);
            Object result = field.get(null);
            if (result != null && result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
