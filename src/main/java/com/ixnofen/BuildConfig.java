package com.ixnofen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixnofen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5866;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final String BASEAPI_VER = "5.91.1-SNAPSHOT";
  public static final String BS2SDKLIB_VER = "1.3.6";
}
