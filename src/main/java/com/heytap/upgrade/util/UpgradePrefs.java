/*
 * Stores the last upgrade offer and the download state for the current package in one private
 * SharedPreferences file, and removes them again. Public getters and setters build each key from
 * AppUtils.getPackageName plus a suffix constant, then go through private typed helpers. All of
 * those helpers obtain the preferences via getPrefs, which caches the first instance in a static
 * field. saveUpgradeInfo and loadUpgradeInfo move a whole UpgradeInfo in and out field by field,
 * and removeUpgradeData clears most of it in one batch. Every write uses commit, so it runs
 * synchronously on the calling thread.
 */
package com.heytap.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.heytap.upgrade.model.UpgradeInfo;

/**
 * Every key is prefixed with the package name from AppUtils, so several packages can share one
 * preferences file without clashing.
 */
public class UpgradePrefs {
  /**
   * One file holds the keys of every package prefix; MODE_PRIVATE limits it to the calling app.
   */
  private static final String PREF_NAME = "upgrade_pref";
  /**
   * Cached on the first successful getPrefs and never reset, so later calls do not depend on which
   * context they pass.
   */
  private static SharedPreferences sPref;

  /**
   * Suffixes only: for a package named pkg, the new version code lives under pkg.new.version.code.
   */
  private static final String NEW_VERSION_CODE = ".new.version.code";
  private static final String NEW_VERSION_NAME = ".new.version.name";
  private static final String NEW_DOWNLOAD_URL = ".new.download.url";
  private static final String NEW_UPGRADE_FLAG = ".new.upgrade.flag";
  private static final String NEW_FILE_MD5 = ".new.upgrade.filemd5";
  private static final String NEW_UPGRADE_COMMENT = ".new.upgrade.comment";
  private static final String UPGRADE_REMIND_TIME = ".upgrade.remind.time";
  private static final String UPGRADE_LAST_NOTICE_TIME = ".upgrade.last.noitce.time";
  private static final String UPGRADE_APP_DIR = ".upgrade.app.dir";
  /**
   * Download size, file size and progress are kept as strings rather than numbers, and read back
   * with the string default 0.
   */
  private static final String U_DOWNLOAD_SIZE = ".upgrade.download.size";
  private static final String U_DOWNLOAD_FILE_SIZE = ".upgrade.download.file.size";
  private static final String U_DOWNLOAD_PROGRESS = ".upgrade.download.progress";
  private static final String U_DOWNLOAD_STATUS = ".upgrade.download.status";

  private static final String NEW_PATCH_FILE_MD5 = ".new.upgrade.patch.filemd5";
  private static final String NEW_PATCH_FILE_URL = ".new.upgrade.patch.file.url";
  /**
   * The patch and apk sizes are longs and read back as 0 when absent, while the patch md5 and URL
   * are strings.
   */
  private static final String NEW_PATCH_FILE_SIZE = ".new.upgrade.patch.file.size";
  private static final String NEW_APK_FILE_SIZE = ".new.upgrade.apk.file.size";

  /**
   * Removes every key in the file, including those written under other package prefixes.
   */
  public static void clear(Context context) {
    getPrefs(context).edit().clear().commit();
  }

  /**
   * Returns the cached instance if set. Otherwise it needs a non-null context whose
   * getApplicationContext is non-null, and returns null if not, which every helper below would
   * dereference. Caching the application context's preferences keeps the static field independent
   * of the caller's component.
   */
  private static SharedPreferences getPrefs(Context context) {
    if (sPref == null && context != null) {
      Context appContext = context.getApplicationContext();
      if (appContext != null) {
        sPref = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
      }
    }
    return sPref;
  }

  /**
   * Each write opens its own editor and commits at once, blocking until the value is written; the
   * boolean result of commit is discarded.
   */
  private static void putInt2(Context context, String key, int val) {
    getPrefs(context).edit().putInt(key, val).commit();
  }

  private static int getInt2(Context context, String key, int defVal) {
    return getPrefs(context).getInt(key, defVal);
  }

  /**
   * A null value is skipped entirely, so the earlier stored value stays in place and only
   * removeKey clears a key; an empty string is stored as is.
   */
  private static void putString(Context context, String key, String val) {
    if (null != val) {
      SharedPreferences.Editor editor = getPrefs(context).edit();
      editor.putString(key, val);
      editor.commit();
    }
  }

  private static String getString2(Context context, String key, String defVal) {
    return getPrefs(context).getString(key, defVal);
  }

  private static void putLong2(Context context, String key, long val) {
    getPrefs(context).edit().putLong(key, val).commit();
  }

  private static long getLong2(Context context, String key, long defVal) {
    return getPrefs(context).getLong(key, defVal);
  }

  private static void removeKey(Context context, String key) {
    getPrefs(context).edit().remove(key).commit();
  }

// ***** ********* ******************* ******* ************
// ***** ********* ******************* 更新相关 ************
// ***** ********* ******************* ******* ************

  public static void saveUpgradeInfo(Context context, UpgradeInfo info) {
    // A null info writes nothing. The version name and download URL setters skip empty strings and
    // putString skips null, so blank values there, or null md5 and patch URL, leave earlier values
    // in place. The comment is reset to empty, and the int and long fields are always overwritten.
    if (info != null) {
      setUpgradeFlag(context, info.upgradeFlag);
      setVersionCode(context, info.versionCode);
      setVersionName(context, info.versionName);
      setDownloadUrl(context, info.apkUrl);
      setUpgradeComment(context, info.upgradeComment);
      setFileMd5(context, info.apkFileMD5);
      setPatchSize(context, info.patchSize);
      setApkSize(context, info.apkFileSize);
      setPatchUrl(context, info.patchUrl);
      setPatchMd5(context, info.patchMD5);
    }
  }

  public static UpgradeInfo loadUpgradeInfo(Context context) {
    // Unsaved fields take their getter's default: flag 0 and the installed version code. The name,
    // comment, both md5s and the patch URL are empty, the download URL is null, and both sizes are
    // 0.
    UpgradeInfo info = new UpgradeInfo();
    info.upgradeFlag = getUpgradeFlag(context);
    info.versionCode = getVersionCode(context);
    info.versionName = getVersionName(context);
    info.apkUrl = getDownloadUrl(context);
    info.upgradeComment = getUpgradeComment(context);
    info.apkFileMD5 = getFileMd5(context);
    info.patchSize = getPatchSize(context);
    info.apkFileSize = getApkSize(context);
    info.patchUrl = getPatchUrl(context);
    info.patchMD5 = getPatchMd5(context);
    return info;
  }

  public static void setVersionCode(Context context, int versionCode) {
    putInt2(context, AppUtils.getPackageName(context) + NEW_VERSION_CODE, versionCode);
  }

  /**
   * The stored code defaults to the installed version code. With 120 installed and nothing saved,
   * this returns 120; after setVersionCode(125) it returns 125. If the lookup throws
   * NameNotFoundException or no PackageManager is returned, the default is 0.
   */
  public static int getVersionCode(Context context) {
    int currentCode = 0;
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        PackageInfo info = packageManager.getPackageInfo(AppUtils.getPackageName(context), 0);
        currentCode = info.versionCode;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return getInt2(context, AppUtils.getPackageName(context) + NEW_VERSION_CODE, currentCode);
  }

  /**
   * After removal, getVersionCode reports the installed version again.
   */
  public static void removeVersionCode(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + NEW_VERSION_CODE);
  }

  public static void setVersionName(Context context, String versionName) {
    if (!TextUtils.isEmpty(versionName))
      putString(context, AppUtils.getPackageName(context) + NEW_VERSION_NAME, versionName);
  }

  public static String getVersionName(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + NEW_VERSION_NAME, "");
  }

  public static void setDownloadUrl(Context context, String url) {
    if (!TextUtils.isEmpty(url))
      putString(context, AppUtils.getPackageName(context) + NEW_DOWNLOAD_URL, url);
  }

  /**
   * Returns null rather than an empty string when no URL has been saved, unlike the version name.
   */
  public static String getDownloadUrl(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + NEW_DOWNLOAD_URL, null);
  }

  public static void setUpgradeFlag(Context context, int flag) {
    putInt2(context, AppUtils.getPackageName(context) + NEW_UPGRADE_FLAG, flag);
  }

  /**
   * An unset flag reads as 0.
   */
  public static int getUpgradeFlag(Context context) {
    return getInt2(context, AppUtils.getPackageName(context) + NEW_UPGRADE_FLAG, 0);
  }

  /**
   * Null or empty comments are stored as an empty string, so unlike the name and URL setters this
   * always overwrites the earlier comment.
   */
  public static void setUpgradeComment(Context context, String comment) {
    if (TextUtils.isEmpty(comment)) {
      comment = "";
    }
    putString(context, AppUtils.getPackageName(context) + NEW_UPGRADE_COMMENT, comment);
  }

  public static String getUpgradeComment(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + NEW_UPGRADE_COMMENT, "");
  }

  /**
   * Reads -1 when unset or after removeDownloadStatus; otherwise it returns whatever
   * setDownloadStatus last stored.
   */
  public static String getDownloadStatus(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS, "-1");
  }

  /**
   * A null status is ignored rather than clearing the key.
   */
  public static void setDownloadStatus(Context context, String status) {
    putString(context, AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS, status);
  }

  public static void removeDownloadStatus(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS);
  }

  /**
   * Unlike file size, progress and status, this key has no remove method and survives
   * removeUpgradeData.
   */
  public static String getDownloadSize(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + U_DOWNLOAD_SIZE, "0");
  }

  public static void setDownloadSize(Context context, String size) {
    putString(context, AppUtils.getPackageName(context) + U_DOWNLOAD_SIZE, size);
  }

  public static String getDownloadFileSize(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE, "0");
  }

  public static void removeDownloadFileSize(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE);
  }

  public static void setDownloadFileSize(Context context, String size) {
    putString(context, AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE, size);
  }

  public static String getDownloadProgress(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS, "0");
  }

  public static void setDownloadProgress(Context context, String progress) {
    putString(context, AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS, progress);
  }

  public static void removeDownloadProgress(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS);
  }

  /**
   * An unset remind time reads as 0, while an unset last-notice time reads as null.
   */
  public static void setRemindTime(Context context, String time) {
    putString(context, AppUtils.getPackageName(context) + UPGRADE_REMIND_TIME, time);
  }

  public static String getRemindTime(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + UPGRADE_REMIND_TIME, "0");
  }

  public static void setLastNoticeTime(Context context, String noticeTime) {
    putString(context, AppUtils.getPackageName(context) + UPGRADE_LAST_NOTICE_TIME, noticeTime);
  }

  public static String getLastNoticeTime(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + UPGRADE_LAST_NOTICE_TIME, null);
  }

  /**
   * Null when never set; passing null to setAppDir leaves the previous directory.
   */
  public static String getAppDir(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + UPGRADE_APP_DIR, null);
  }

  public static void setAppDir(Context context, String appDir) {
    putString(context, AppUtils.getPackageName(context) + UPGRADE_APP_DIR, appDir);
  }

  public static void setFileMd5(Context context, String filemd5) {
    putString(context, AppUtils.getPackageName(context) + NEW_FILE_MD5, filemd5);
  }

  /**
   * The file md5, patch md5 and patch URL all read back as empty strings, not null, when absent.
   */
  public static String getFileMd5(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + NEW_FILE_MD5, "");
  }

  public static void removeFileMd5(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + NEW_FILE_MD5);
  }

  public static void setPatchMd5(Context context, String filemd5) {
    putString(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_MD5, filemd5);
  }

  public static String getPatchMd5(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_MD5, "");
  }

  public static void removePatchMd5(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_MD5);
  }

  public static void setPatchUrl(Context context, String patchUrl) {
    putString(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_URL, patchUrl);
  }

  public static String getPatchUrl(Context context) {
    return getString2(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_URL, "");
  }

  public static void removePatchUrl(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_URL);
  }

  /**
   * Longs are always written, since a primitive value cannot be null and putLong2 has no skip
   * check.
   */
  public static void setPatchSize(Context context, long patchSize) {
    putLong2(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_SIZE, patchSize);
  }

  public static long getPatchSize(Context context) {
    return getLong2(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_SIZE, 0);
  }

  public static void removePatchSize(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + NEW_PATCH_FILE_SIZE);
  }

  public static void setApkSize(Context context, long apkSize) {
    putLong2(context, AppUtils.getPackageName(context) + NEW_APK_FILE_SIZE, apkSize);
  }

  public static long getApkSize(Context context) {
    return getLong2(context, AppUtils.getPackageName(context) + NEW_APK_FILE_SIZE, 0);
  }

  public static void removeApkSize(Context context) {
    removeKey(context, AppUtils.getPackageName(context) + NEW_APK_FILE_SIZE);
  }

  // 删除已保存的下载与更新信息，如下载进度、文件大小、下载状态、MD5、补丁信息和新版本号
  public static void removeUpgradeData(Context context) {
    // One editor and one commit make all nine removals take effect together. Kept are the version
    // name, download URL, upgrade flag, comment, downloaded size, remind and last-notice times,
    // and app dir. With the version code gone, getVersionCode falls back to the installed code.
    SharedPreferences.Editor editor = getPrefs(context).edit();
    editor.remove(AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE);
    editor.remove(AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS);
    editor.remove(AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS);
    editor.remove(AppUtils.getPackageName(context) + NEW_FILE_MD5);
    editor.remove(AppUtils.getPackageName(context) + NEW_APK_FILE_SIZE);
    editor.remove(AppUtils.getPackageName(context) + NEW_PATCH_FILE_URL);
    editor.remove(AppUtils.getPackageName(context) + NEW_PATCH_FILE_SIZE);
    editor.remove(AppUtils.getPackageName(context) + NEW_PATCH_FILE_MD5);
    editor.remove(AppUtils.getPackageName(context) + NEW_VERSION_CODE);
    editor.commit();
  }
}
