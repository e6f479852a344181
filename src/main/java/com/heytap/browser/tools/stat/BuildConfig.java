package com.heytap.browser.tools.stat;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.heytap.browser.tools.stat";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String GIT_VER = "e734cd8";
    public static final String GIT_BRANCH = "origin/rom/stable/2.3";
    public static final String PUBLISH_VERSION = "1.0.2";
    public static final boolean DEBUG = false;
}
