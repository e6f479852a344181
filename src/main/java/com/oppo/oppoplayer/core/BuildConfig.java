package com.oppo.oppoplayer.core;

/**
 * Pre-defined build-time constants.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final boolean LOGV = false;
    public static final String APPLICATION_ID = "com.oppo.oppoplayer.core";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "";
    public static final String VERSION = "3.0.3";
    public static final String GIT_REVISION = "526fb241c65d8f304e0ffa4f4c9b12c80c2c0fec";
    public static final int VERSION_CODE = -1;
}
