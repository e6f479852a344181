/*
 * Keeps the state of an app upgrade in one private SharedPreferences file and reads it back. The
 * file handle is cached in a static field the first time a usable context arrives. Every key is
 * the current package name from AppUtils joined with a fixed suffix, so entries are scoped per
 * package inside the shared file. saveUpgradeInfo spreads an UpgradeInfo over the individual
 * setters, and getUpgradeInfo rebuilds one from the matching getters. Download status, sizes,
 * progress, remind and notice times and the app directory sit beside it as strings, and every
 * write uses commit, so it reaches storage before the call returns.
 */
package com.heytap.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.heytap.upgrade.model.UpgradeInfo;

public class UpgradePreferences {

  private static final String SHARED_PREFERENCES_NAME_UPDATE = "upgrade_pref";
  /**
   * Cached handle, assigned at most once and never reset, so once set, later calls use it whatever
   * context they pass. If the first lookups get a null context, or one whose application context
   * is null, it stays null and every helper below that calls edit or a getter on it throws a
   * NullPointerException.
   */
  private static SharedPreferences sPref;

  /**
   * Wipes the whole file, including keys stored under other package-name prefixes, not just the
   * current package's entries.
   */
  public static void clear(Context context) {
    final SharedPreferences sp = getUpdateSharedPreferences(context);
    sp.edit().clear().commit();
  }

  /**
   * Opens the file through the application context, so the cached handle does not hold on to the
   * shorter-lived context a caller may pass in.
   */
  private static SharedPreferences getUpdateSharedPreferences(Context context) {
    if (sPref == null && context != null) {
      Context appContext = context.getApplicationContext();
      if (appContext != null) {
        sPref = appContext.getSharedPreferences(SHARED_PREFERENCES_NAME_UPDATE, Context.MODE_PRIVATE);
      }
    }
    return sPref;
  }

  private static void putIntValue(Context context, String key, int value) {
    getUpdateSharedPreferences(context).edit().putInt(key, value).commit();
  }

  /**
   * Returns defVal when the key is absent; each typed getter below passes its own default.
   */
  private static int getIntValue(Context context, String key, int defVal) {
    return getUpdateSharedPreferences(context).getInt(key, defVal);
  }

  /**
   * A null value is skipped without writing, so any earlier value under the key survives; the int
   * and long writers have no such check.
   */
  private static void putStringValue(Context context, String key, String value) {
    if (value != null) {
      final SharedPreferences sp = getUpdateSharedPreferences(context);
      final SharedPreferences.Editor en = sp.edit();
      en.putString(key, value);
      en.commit();
    }
  }

  private static String getStringValue(Context context, String key, String defVal) {
    return getUpdateSharedPreferences(context).getString(key, defVal);
  }

  private static void putLongValue(Context context, String key, long value) {
    getUpdateSharedPreferences(context).edit().putLong(key, value).commit();
  }

  private static long getLongValue(Context context, String key, long defVal) {
    return getUpdateSharedPreferences(context).getLong(key, defVal);
  }

  private static void removeValue(Context context, String key) {
    getUpdateSharedPreferences(context).edit().remove(key).commit();
  }
  /**
   * A null argument changes nothing. Each setter commits on its own, so this is ten separate
   * writes rather than one atomic update. Empty versionName or apkUrl and null MD5 or patch URL
   * leave the old stored values in place, while an empty comment overwrites the stored one with
   * "".
   */
  public static void saveUpgradeInfo(Context context, UpgradeInfo upgradeInfo) {
    if (upgradeInfo == null) {
      return;
    }

    setUpgradeFlag(context, upgradeInfo.upgradeFlag);
    setNewVersionCode(context, upgradeInfo.versionCode);
    setNewVersionName(context, upgradeInfo.versionName);
    setNewDownloadUrl(context, upgradeInfo.apkUrl);
    setUpgradeComment(context, upgradeInfo.upgradeComment);
    setFileMD5(context, upgradeInfo.apkFileMD5);
    setPatchFileSize(context,upgradeInfo.patchSize);
    setNewApkFileSize(context,upgradeInfo.apkFileSize);
    setPatchFileUrl(context,upgradeInfo.patchUrl);
    setPatchFileMD5(context,upgradeInfo.patchMD5);
  }

  /**
   * Always returns a fresh object, never null; any field with nothing stored gets the default its
   * getter uses.
   */
  public static UpgradeInfo getUpgradeInfo(Context context){
    UpgradeInfo upgradeInfo = new UpgradeInfo();
      upgradeInfo.upgradeFlag = getUpgradeFlag(context);
      upgradeInfo.versionCode = getNewVersionCode(context);
      upgradeInfo.versionName = getNewVersionName(context);
      upgradeInfo.apkUrl = getNewDownloadUrl(context);
      upgradeInfo.upgradeComment = getUpgradeComment(context);
      upgradeInfo.apkFileMD5 = getFileMD5(context);
      upgradeInfo.patchSize = getPatchFileSize(context);
      upgradeInfo.apkFileSize = getNewApkFileSize(context);
      upgradeInfo.patchUrl = getPatchFileUrl(context);
      upgradeInfo.patchMD5 = getPatchFileMD5(context);
      return upgradeInfo;
  }

  private static final String NEW_VERSION_CODE = ".new.version.code";

  /**
   * Stored as an int under the package-scoped key, overwriting any earlier value.
   */
  public static void setNewVersionCode(Context context, int value) {
    putIntValue(context, AppUtils.getPackageName(context) + NEW_VERSION_CODE, value);
  }

  /**
   * The fallback is the installed app's own version code, so with nothing stored an app installed
   * at 120 reads back 120. If the package lookup throws NameNotFoundException, or no
   * PackageManager is returned, the fallback stays 0.
   */
  public static int getNewVersionCode(Context context) {
    int applicationVersionCode = 0;
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        PackageInfo packageInfo = packageManager.getPackageInfo(AppUtils.getPackageName(context), 0);
        applicationVersionCode = packageInfo.versionCode;
      }
    } catch (NameNotFoundException ex) {
      ex.printStackTrace();
    }

    return getIntValue(context,
            AppUtils.getPackageName(context) + NEW_VERSION_CODE, applicationVersionCode);
  }

  /**
   * After removal, getNewVersionCode falls back to the installed version code again.
   */
  public static void removeNewVersionCode(Context context) {
    removeValue(context, AppUtils.getPackageName(context) + NEW_VERSION_CODE);
  }

  private static final String NEW_VERSION_NAME = ".new.version.name";

  /**
   * Null or empty names are not written, so a previously saved name stays.
   */
  public static void setNewVersionName(Context context, String value) {
    if (!TextUtils.isEmpty(value)) {
      putStringValue(context,
              AppUtils.getPackageName(context) + NEW_VERSION_NAME, value);
    }
  }

  /**
   * Returns "" when nothing has been saved.
   */
  public static String getNewVersionName(Context context) {
    return getStringValue(context, AppUtils.getPackageName(context) + NEW_VERSION_NAME, "");
  }

  private static final String NEW_DOWNLOAD_URL = ".new.download.url";

  /**
   * Null or empty URLs are ignored, keeping the previously saved URL.
   */
  public static void setNewDownloadUrl(Context context, String newDownloadUrl) {
    if (!TextUtils.isEmpty(newDownloadUrl)) {
      putStringValue(context,
              AppUtils.getPackageName(context) + NEW_DOWNLOAD_URL, newDownloadUrl);
    }
  }

  /**
   * Unlike the version name, the fallback here is null, so callers must check for null before
   * using the URL.
   */
  public static String getNewDownloadUrl(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + NEW_DOWNLOAD_URL, null);
  }

  private static final String NEW_UPGRADE_FLAG = ".new.upgrade.flag";

  public static void setUpgradeFlag(Context context, int value) {
    putIntValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_FLAG, value);
  }

  /**
   * Reads 0 when no flag has been saved.
   */
  public static int getUpgradeFlag(Context context) {
    return getIntValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_FLAG, 0);
  }

  private static final String NEW_UPGRADE_COMMENT = ".new.upgrade.comment";

  /**
   * Null or empty input is turned into "" so it still gets written; this clears a stale comment
   * instead of keeping it, unlike the name and URL setters.
   */
  public static void setUpgradeComment(Context context, String value) {
    if (TextUtils.isEmpty(value)) {
      value = "";
    }
    putStringValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_COMMENT, value);
  }

  public static String getUpgradeComment(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_COMMENT, "");
  }

  private static final String U_DOWNLOAD_STATUS = ".upgrade.download.status";

  /**
   * Status is kept as a string; "-1" is returned when no status has been saved.
   */
  public static String getDownloadStatus(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS, "-1");
  }

  public static void setDownloadStatus(Context context, String value) {
    putStringValue(context,
            AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS, value);
  }

  public static void removeDownloadStatus(Context context) {
    removeValue(context, AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS);
  }

  private static final String U_DOWNLOAD_SIZE = ".upgrade.download.size";

  /**
   * Size is kept as a string and reads back as "0" when absent, so callers parse it themselves.
   */
  public static String getDownloadSize(Context context) {
    return getStringValue(context, AppUtils.getPackageName(context) + U_DOWNLOAD_SIZE, "0");
  }

  public static void setDownloadSize(Context context, String value) {
    putStringValue(context, AppUtils.getPackageName(context) + U_DOWNLOAD_SIZE, value);
  }

  private static final String U_DOWNLOAD_FILE_SIZE = ".upgrade.download.file.size";

  /**
   * Reads "0" when no file size has been saved.
   */
  public static String getDownloadFileSize(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE, "0");
  }
  public static void removeDownloadFileSize(Context context) {
    removeValue(context, AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE);
  }

  public static void setDownloadFileSize(Context context, String value) {
    putStringValue(context,
            AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE, value);
  }

  private static final String U_DOWNLOAD_PROGRESS = ".upgrade.download.progress";

  /**
   * Progress is a string, "0" when absent.
   */
  public static String getDownloadProgress(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS, "0");
  }

  public static void setDownloadProgress(Context context, String value) {
    putStringValue(context,
            AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS, value);
  }

  public static void removeDownloadProgress(Context context) {
    removeValue(context, AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS);
  }

  private static final String P_REMIND_TIME = ".upgrade.remind.time";

  /**
   * A null value leaves the stored time unchanged, because putStringValue skips nulls.
   */
  public static void setRemindTime(Context context, String value) {
    putStringValue(context, AppUtils.getPackageName(context) + P_REMIND_TIME, value);
  }

  /**
   * Reads "0" when no remind time is stored.
   */
  public static String getRemindTime(Context context) {
    return getStringValue(context, AppUtils.getPackageName(context) + P_REMIND_TIME, "0");
  }


  private static final String P_LAST_NOIICE_TIME = ".upgrade.last.noitce.time";

  public static void setLastNoticeTime(Context context, String value) {
    putStringValue(context,
            AppUtils.getPackageName(context) + P_LAST_NOIICE_TIME, value);
  }

  /**
   * Returns null, not "0", when no notice time has been saved.
   */
  public static String getLastNoticeTime(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + P_LAST_NOIICE_TIME, null);
  }

  private static final String P_APP_DIR = ".upgrade.app.dir";

  /**
   * Returns null when no directory has been saved.
   */
  public static String getAppDir(Context context) {
    return getStringValue(context, AppUtils.getPackageName(context) + P_APP_DIR, null);
  }

  public static void setAppDir(Context context, String value) {
    putStringValue(context, AppUtils.getPackageName(context) + P_APP_DIR, value);
  }

  private static final String NEW_UPGRADE_FILEMD5 = ".new.upgrade.filemd5";

  /**
   * A null MD5 is not written, so an older hash would remain.
   */
  public static void setFileMD5(Context context, String value) {
    putStringValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_FILEMD5, value);
  }

  /**
   * Reads "" when no hash is stored.
   */
  public static String getFileMD5(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_FILEMD5, "");
  }

  public static void removeFileMD5(Context context){
    removeValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_FILEMD5);
  }

  private static final String NEW_UPGRADE_PATCH_FILEMD5 = ".new.upgrade.patch.filemd5";

  public static void setPatchFileMD5(Context context, String value) {
    putStringValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILEMD5, value);
  }
  /**
   * Reads "" when no patch hash is stored.
   */
  public static String getPatchFileMD5(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILEMD5, "");
  }

  public static void removePatchFileMD5(Context context){
    removeValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILEMD5);
  }
  private static final String NEW_UPGRADE_PATCH_FILE_URL = ".new.upgrade.patch.file.url";
  public static void setPatchFileUrl(Context context, String value) {
    putStringValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_URL, value);
  }

  /**
   * Reads "" when no patch URL is stored.
   */
  public static String getPatchFileUrl(Context context) {
    return getStringValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_URL, "");
  }

  public static void removePatchFileUrl(Context context){
    removeValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_URL);
  }
  private static final String NEW_UPGRADE_PATCH_FILE_SIZE = ".new.upgrade.patch.file.size";

  /**
   * Stored as a long; a later read with nothing stored yields 0.
   */
  public static void setPatchFileSize(Context context, long value) {
    putLongValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_SIZE, value);
  }

  public static long getPatchFileSize(Context context) {
    return getLongValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_SIZE, 0);
  }

  public static void removePatchFileSize(Context context){
    removeValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_SIZE);
  }
  private static final String NEW_UPGRADE_APK_FILE_SIZE = ".new.upgrade.apk.file.size";

  public static void setNewApkFileSize(Context context, long value) {
    putLongValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_APK_FILE_SIZE, value);
  }

  /**
   * Reads 0 when no APK size has been saved.
   */
  public static long getNewApkFileSize(Context context) {
    return getLongValue(context,
            AppUtils.getPackageName(context) + NEW_UPGRADE_APK_FILE_SIZE, 0);
  }

  public static void removeNewApkFileSize(Context context){
    removeValue(context, AppUtils.getPackageName(context) + NEW_UPGRADE_APK_FILE_SIZE);
  }
  /**
   * Removes nine entries in one editor and one commit, so they disappear together. Version name,
   * download URL, upgrade flag, comment, download size, remind time, last notice time and app
   * directory are kept. Because the version code is dropped, a later getNewVersionCode returns the
   * installed app's version.
   */
  public static void removeOldUpgradeInfo(Context context) {
    final SharedPreferences sp = getUpdateSharedPreferences(context);
    final SharedPreferences.Editor edit = sp.edit();
    edit.remove(AppUtils.getPackageName(context) + U_DOWNLOAD_FILE_SIZE);
    edit.remove(AppUtils.getPackageName(context) + U_DOWNLOAD_PROGRESS);
    edit.remove(AppUtils.getPackageName(context) + U_DOWNLOAD_STATUS);
    edit.remove(AppUtils.getPackageName(context) + NEW_UPGRADE_FILEMD5);
    edit.remove(AppUtils.getPackageName(context) + NEW_UPGRADE_APK_FILE_SIZE);
    edit.remove(AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_URL);
    edit.remove(AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILE_SIZE);
    edit.remove(AppUtils.getPackageName(context) + NEW_UPGRADE_PATCH_FILEMD5);
    edit.remove(AppUtils.getPackageName(context) + NEW_VERSION_CODE);
    edit.commit();
  }
}
