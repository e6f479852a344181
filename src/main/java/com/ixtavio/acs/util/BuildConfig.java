package com.ixtavio.acs.util;

import com.ixtavio.acs.AcsFlags;

/**
 * 构建文件
 */
public final class BuildConfig{
  public static final int versionCode = 6;
  public static final String sdkVersion = "172";
  public static final String buildChannel = "devuser";
  public static final boolean logEnabled = AcsFlags.logEnabled;
  public static final boolean debugEnabled = AcsFlags.debugEnabled;
}
