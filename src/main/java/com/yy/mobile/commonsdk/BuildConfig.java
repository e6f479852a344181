package com.yy.mobile.commonsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.commonsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5866;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final String GARVATO_DIR_NAME = "tieyy";
  public static final String YY_IM_MSG_CLEAR = "com.duowan.mobile.CLEAR_IM_MSG";
}
