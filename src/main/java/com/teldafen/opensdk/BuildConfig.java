package com.teldafen.opensdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldafen.opensdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String TEST_ENV_HOST_VERSION = "5.0.1-SNAPSHOT";
  public static final boolean IS_DEBUG_PACKAGE = true;
  public static final String YYSDK_VER = "1.10.0-5866-null";
}
