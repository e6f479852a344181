package com.yy.mobile.plugin.telleren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yy.mobile.plugin.telleren";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 5866;
    public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
    public static final String LAUNCH_MODE = "PLUGINCNETER_PLUGIN_START,PLUGINCENTER_PLUGIN_CLOSE,PK_VIEW_LIVE,PK_VIEW_RANK_LEVEL";
    public static final String PLUGIN_NAME = "telleren";
}
