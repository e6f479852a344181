package com.garvato.baseapi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvato.baseapi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5866;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final String APP_ID = "<APP_ID>";
  public static final String APP_ID_WITHOUT_PLATFORM = "<APP_ID_WITHOUT_PLATFORM>";
  public static final String DEFAULT_CONTENTD_ESC = "这个Demo直播有点意思！明明有才华，偏要靠颜值！";
  public static final String DEFAULT_SHAREWORD = "明明有才华，偏要靠颜值！";
  public static final String DEFAULT_SHARE_OBJECT_TITLE = "Demo精彩直播";
  public static final String DEFAULT_TITLE_DESC = "Demo直播";
  public static final String DEFAULT_WEIBOTOPIC_DESC = "#Demo直播#";
}
