package com.heytap.yoli;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String ORIGIN = "market";
  public static final String APPLICATION_ID = "com.coloros.yoli";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "coloros";
  public static final int VERSION_CODE = 20400011;
  public static final String VERSION_NAME = "20.4.0.1.1";
  public static final String VERSION_COMMIT = "ce87eb7";
  public static final String VERSION_DATE = "20200901";
  public static final String BRAND_SHORT = "c";
  public static final String BUILD_OWNER = "";

  public static final String appKey = "YOUR_APP_KEY";

  public static final String appId = "YOUR_APP_ID";

  public static final String appSecret = "YOUR_APP_SECRET";

  public final static boolean isUseMinePlugin = false;

  public static final boolean isBuildLiveEnv = false;

  public static final Boolean isEnableDevelopToolsInRelease = false;

  //开发者选项和调试模式绑定
  public static final Boolean isOpenDebugMode = BuildConfig.isEnableDevelopToolsInRelease;

  public static final Boolean isRePluginEnable = BuildConfig.isOpenDebugMode;

  // flutter开关
  public static final boolean useFlutter = true;
}
