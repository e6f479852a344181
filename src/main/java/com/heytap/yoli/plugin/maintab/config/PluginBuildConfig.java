/*
 * Reads a boolean flag by reflection from the plugin's BuildConfig class when this class
 * initialises, and falls back to a default if that class or field is missing.
 */
package com.heytap.yoli.plugin.maintab.config;

import java.lang.reflect.Field;

public class PluginBuildConfig {

    public static final String PLUGIN_PACKAGE = "com.heytap.yoli.plugin.maintab";
    public static final String BUILD_CONFIG_CLASS = PLUGIN_PACKAGE + ".BuildConfig";

    /**
     * Read at runtime from the plugin's BuildConfig; false when the field cannot be read.
     */
    public static final boolean IS_COMPILE_PLUGIN
            = getBooleanFromYoliBuildConfig("isCompilePlugin", false);

    /**
     * Returns the static field's value only when it is a Boolean. A null or non-Boolean value, or
     * any lookup failure such as a missing class or field, returns defaultValue.
     */
    public static boolean getBooleanFromYoliBuildConfig(String key, boolean defaultValue) {
        try {
            Class<?> clazz = Class.forName(BUILD_CONFIG_CLASS);
            Field field = clazz.getDeclaredField(key);

            // The null receiver works only for static fields; reading an instance field throws,
            // and the catch turns that into the default.
            final Object valueFromBuildConfig = field.get(null);
            if (valueFromBuildConfig != null) {
                if (valueFromBuildConfig instanceof Boolean) {
                    return (boolean) valueFromBuildConfig;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

}
