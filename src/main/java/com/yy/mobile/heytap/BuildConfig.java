package com.yy.mobile.heytap;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.heytap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5866;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final boolean IS_DEBUG_PACKAGE = false;
  public static final String BUILD = "20200827-5866-r88c054e18807a1ffbf1f4a1310a1c026fa432d10";
  public static final String BRANCH = "audience_oppo_10_feature";
  public static final String YYSDK_VER = "1.10.0-5866-null";
  public static final String BASEAPI_VER = "5.91.1-SNAPSHOT";
  public static final String[] KINDS_INJECT_NAME_ARRAY = new String[]{"audienceKINDS" +  "audience_oppo_10_feature", "audienceKINDS" +  "baseapi", "audienceKINDS" +  "channelpkannotation", "audienceKINDS" +  "channelpkcompiler", "audienceKINDS" +  "channelpkcoremodule", "audienceKINDS" +  "channelpkcreategift", "audienceKINDS" +  "commonsdk", "audienceKINDS" +  "crash_support", "audienceKINDS" +  "demo", "audienceKINDS" +  "fakesmall", "audienceKINDS" +  "framework", "audienceKINDS" +  "heytap", "audienceKINDS" +  "heytapapi", "audienceKINDS" +  "mellevex", "audienceKINDS" +  "liveannotation", "audienceKINDS" +  "liveapi", "audienceKINDS" +  "livecompiler", "audienceKINDS" +  "livetemplate", "audienceKINDS" +  "mainannotation", "audienceKINDS" +  "mainapi", "audienceKINDS" +  "maincompiler", "audienceKINDS" +  "mpapi", "audienceKINDS" +  "opensdk", "audienceKINDS" +  "packageheytapaar", "audienceKINDS" +  "plugin_ent_live_core", "audienceKINDS" +  "pluginunionbase", "audienceKINDS" +  "telleren", "audienceKINDS" +  "pluginunionlive", "audienceKINDS" +  "pluginunionmain", "audienceKINDS" +  "pluginunionpersonalcenter", "audienceKINDS" +  "pull_to_refresh", "audienceKINDS" +  "revenuebussiness", "audienceKINDS" +  "sdkwrapper", "audienceKINDS" +  "unionsdk", "audienceKINDS" +  "vivoapi", "audienceKINDS" +  "garvato_core"};
}
