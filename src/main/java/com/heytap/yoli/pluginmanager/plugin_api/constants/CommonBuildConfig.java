/*
 * Reads build settings from the host application's generated BuildConfig class through reflection,
 * so this module sees values it was not compiled with. Each constant is filled once during class
 * initialization by looking up a static field by name, trying the first host class name and then
 * the second. When the field is absent or has the wrong type, the given default is used. When
 * neither class loads, the two boolean readers return false rather than their default.
 */
package com.heytap.yoli.pluginmanager.plugin_api.constants;

public class CommonBuildConfig {

    public static final String HOST_BUILD_CONFIG_CLASS_NAME = "com.heytap.yoli.BuildConfig";
    public static final String HOST_BUILD_CONFIG_CLASS_NAME1 = "com.coloros.yoli.BuildConfig";

    /**
     * This uses the lowercase reader: with no host class DEBUG is false, but with a host class
     * that lacks the field it stays true.
     */
    public static final boolean DEBUG = getbooleanFromYoliBuildConfig("DEBUG", true);

    // 打包的渠道
    public static final String ORIGIN = getStringObjFromYoliBuildConfig("ORIGIN", "market");

    public static final boolean isRePluginEnable = getBooleanFromYoliBuildConfig("isRePluginEnable", false);

    public static final boolean isEnableDevelopToolsInRelease = getBooleanFromYoliBuildConfig("isEnableDevelopToolsInRelease", false);
    public static final boolean isOpenDebugMode = getBooleanFromYoliBuildConfig("isOpenDebugMode", false);

    /**
     * 是否是用本地插件
     */
    public static final boolean isUseMinePlugin = getBooleanFromYoliBuildConfig("isUseMinePlugin", false);

    /**
     * 包名
     */
    public static final String APPLICATION_ID = getStringObjFromYoliBuildConfig("APPLICATION_ID", "com.heytap.yoli");

    public static final String BUILD_TYPE = getStringObjFromYoliBuildConfig("BUILD_TYPE", "release");

    public static final String BUILD_OWNER = getStringObjFromYoliBuildConfig("BUILD_OWNER", "build_user");

    public static final String VERSION_COMMIT = getStringObjFromYoliBuildConfig("VERSION_COMMIT", "0827ca6");

    public static final String VERSION_DATE = getStringObjFromYoliBuildConfig("VERSION_DATE", "20190724");

    public static final String BRAND_SHORT = getStringObjFromYoliBuildConfig("BRAND_SHORT", "c");

    public static final boolean isBuildLiveEnv = getBooleanFromYoliBuildConfig("isBuildLiveEnv", false);

    public static final boolean splashAdDevEnv = getBooleanFromYoliBuildConfig("SPLASH_AD_DEV", false);

    /**
     * Returns the static field's value only if it is a String; a missing class, a missing field
     * (its exception is printed) or a value of another type all yield defaultVaule.
     */
    public static String getStringObjFromYoliBuildConfig(String fieldName, String defaultVaule) {
        try {
            Class cls = findBuildConfigClass();
            Object obj;
            if (cls == null) {
                // With no host class this falls through to the default below.
                obj = null;
            } else {
                obj = cls.getDeclaredField(fieldName).get(null);
            }
            if (obj != null && obj instanceof String) {
                return (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultVaule;
    }


    /**
     * A missing class sets obj to false, which passes the Boolean check, so the default applies
     * only when the field is missing or does not hold a Boolean.
     */
    public static boolean getBooleanFromYoliBuildConfig(String fieldName, boolean defaultVaule) {
        try {
            Class cls = findBuildConfigClass();
            Object obj;
            if (cls == null) {
                obj = false;
            } else {
                obj = cls.getDeclaredField(fieldName).get(null);
            }
            if (obj != null && obj instanceof Boolean) {
                return (boolean) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultVaule;
    }
    public static boolean getbooleanFromYoliBuildConfig(String fieldName, boolean defaultVaule) {
        boolean ret = defaultVaule;
        try {
            Class cls = findBuildConfigClass();
            if (cls == null) {
                ret = false;
            } else {
                // Field.getBoolean throws when the field cannot be read as a boolean, and ret then
                // keeps the default.
                ret = cls.getDeclaredField(fieldName).getBoolean(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Runs Class.forName again on every call, so initialization repeats the lookup once per
     * constant. A failure on the first name is silent and only a failure on the second is printed;
     * null means neither class could be loaded.
     */
    public static  Class findBuildConfigClass() {
        Class cls = null;
        try {
            cls = Class.forName(HOST_BUILD_CONFIG_CLASS_NAME);
        } catch (Exception e) {
        }
        if (cls == null) {
            try {
                cls = Class.forName(HOST_BUILD_CONFIG_CLASS_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cls;
    }

}
