package com.heytap.heytapplayer.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.heytap.heytapplayer.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String VERSION = "3.0.58.1";
  public static final String GIT_REVISION = "60ec06a317325ce2877e0ecdecaf9b8383c0636d";
  public static final boolean LOGV = false;
}
