/*
 * Decides whether a plugin version should be downgraded, using two lists in crash storage: one
 * shared downgrade list and a per-plugin crash list that PluginCrashHandler fills. checkDowngrade
 * first loads the downgrade list and returns true at once for a matching name and version.
 * Otherwise it counts the crash records inside the time window. At three or more, it appends a
 * downgrade entry, saves the whole list and reports a statistic. The downgrade list is held in a
 * static field between isAlreadyDowngraded and writeDowngradeRecord, so within one call the load
 * must come before the write.
 */
package com.heytap.updowngrade;

import android.content.Context;
import android.util.Log;

import com.heytap.abt.api.log.LogHelper;
import com.heytap.updowngrade.crash.CrashConstants;
import com.heytap.updowngrade.crash.CrashRecordValidity;
import com.heytap.updowngrade.model.CrashPackageInfo;
import com.heytap.yoli.json.plugin.PluginManagerTemplate;
import com.heytap.yoli.json.utils.PathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpDownGradeStrategy {
    private static final String TAG = "UpDownGradeStrategy";
    /**
     * Filled by isAlreadyDowngraded on each check and reused by writeDowngradeRecord, so entries
     * pruned there are persisted only when a new downgrade is written.
     */
    private static List<CrashPackageInfo> downgradeRecords;
    /**
     * Replaced by each countCrashes call with the loaded per-plugin list, or null when nothing was
     * loaded.
     */
    private static List<CrashPackageInfo> crashRecords = new ArrayList<>();

    /**
     * 检查插件是否需要降级
     *
     * @param context 上下文
     * @param pkgName 插件包名
     * @return 返回插件是否需要降级
     */
    public static boolean checkDowngrade(Context context, String pkgName, Long versionCode) {
        if (isAlreadyDowngraded(context, pkgName, versionCode)) {
            LogHelper.debug(TAG, "Down Grade plugin pkgName:" + pkgName
                    + " plguinVersionCode:" + versionCode);
            return true;
        }
        // Starts with the requested name; countCrashes overwrites name and version with those of
        // the last in-window record it finds.
        CrashPackageInfo crashInfo = new CrashPackageInfo();
        crashInfo.setBundleName(pkgName);
        //60分钟内如果有3次及以上的崩溃，则判定为需要降级
        boolean isDowngrade = countCrashes(context, crashInfo) >= 3;
        if (isDowngrade) {
            LogHelper.debug(TAG, "plugin Down Grade! ");
            // The version compared is the one from the last in-window crash record, not the
            // caller's. For example, a request for version 5 with crashes recorded on version 5
            // writes a record for version 5, while crashes recorded only on version 4 return
            // false.
            if (!"".equals(crashInfo.getBundleName()) && crashInfo.getBundleVersion() >= versionCode) {
                LogHelper.debug(TAG, "DownGrade pkgName:" + crashInfo.getBundleName()
                        + " versionCode:" + crashInfo.getBundleVersion());
                writeDowngradeRecord(context, crashInfo.getBundleName(), crashInfo.getBundleVersion());

                //上传插件降级的统计
                PluginStatistics.reportStatistic(context, PluginStatistics.getDownGradeTypeName(),
                        crashInfo.getBundleName(), crashInfo.getBundleVersion());

                return true;
            }
        }
        return false;
    }

    /**
     * Counts the plugin's stored crashes whose time lies inside the window. Out-of-window records
     * are only logged here; they are dropped from the file when PluginCrashHandler records a new
     * crash. A null argument or nothing loaded gives 0.
     */
    public static int countCrashes(Context context, CrashPackageInfo crashInfo) {
        if (crashInfo == null) {
            return 0;
        }
        //加载插件崩溃日志
        crashRecords = PluginManagerTemplate.loadList(context, CrashConstants.CATEGORY_CRASH,
                PathUtils.getCrashFileName(crashInfo.getBundleName()), CrashPackageInfo.class);
        if (crashRecords == null) {
            return 0;
        }
        int crashCount = 0;
        for (int i = 0; i < crashRecords.size(); i++) {
            CrashPackageInfo record = crashRecords.get(i);
            //统计处于崩溃时窗内的记录
            if (CrashRecordValidity.isWithinCrashWindow(record)) {
                crashCount++;
                crashInfo.setBundleName(record.getBundleName());
                crashInfo.setBundleVersion(record.getBundleVersion());
                LogHelper.debug(TAG, "crashCount=" + crashCount);
            } else {
                LogHelper.debug(TAG, "remove crash pkg info :"
                        + "bundleName=" + record.getBundleName()
                        + "bundleVersion=" + record.getBundleVersion());
            }
        }
        return crashCount;
    }

    /**
     * 判定插件是否已经降级
     *
     * @param context 上下文
     * @param pkgName 插件包名
     * @return 返回插件是否已经降级
     */
    private static boolean isAlreadyDowngraded(Context context, String pkgName, Long versionCode) {
        downgradeRecords = PluginManagerTemplate.loadList(context, CrashConstants.CATEGORY_CRASH,
                CrashConstants.DOWNGRADE_FILE_NAME, CrashPackageInfo.class);
        // A null or empty name, or a zero version, matches nothing, but the list has still been
        // loaded into the static field first.
        if (!"".equals(pkgName) && pkgName != null) {
            if (versionCode != 0) {
                if (downgradeRecords != null && downgradeRecords.size() > 0) {
                    Iterator<CrashPackageInfo> iterator = downgradeRecords.iterator();
                    while (iterator.hasNext()) {
                        CrashPackageInfo record = iterator.next();
                        // Same name and same version means this version was already downgraded;
                        // e.g. a request for 7 with a stored 7 returns true.
                        if (pkgName.equals(record.getBundleName())
                                && versionCode == (record.getBundleVersion())
                        ) {
                            return true;
                        } else if (pkgName.equals(record.getBundleName())
                                && record.getBundleVersion() < versionCode) {
                            Log.d(TAG, "check Down Grade remove crash pkg info :"
                                    + "plugin pkgName=" + record.getBundleName()
                                    + "plugin versionCode=" + record.getBundleVersion());
                            // Older versions of the same plugin are dropped from the in-memory
                            // list only; they reach storage if writeDowngradeRecord later saves
                            // the list.
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 写入插件降级记录到文件
     *
     * @param context   上下文
     * @param pkgName   插件包名
     * @param pluginVersionCode  插件版本
     * @return 插件记录写入是否成功
     */
    private static boolean writeDowngradeRecord(Context context, String pkgName, int pluginVersionCode) {
        CrashPackageInfo crashInfo = new CrashPackageInfo();
        crashInfo.setBundleName(pkgName);
        crashInfo.setBundleVersion(pluginVersionCode);

        if (downgradeRecords == null) {
            downgradeRecords = new ArrayList<>();
        }
        downgradeRecords.add(crashInfo);
        LogHelper.debug(TAG, "writeToDownGradeFile pkgName:" + pkgName
                + " pluginVersionCode:" + pluginVersionCode);
        // Writes the whole list, including any entries pruned or added during this check.
        return PluginManagerTemplate.saveList(context, CrashConstants.CATEGORY_CRASH,
                CrashConstants.DOWNGRADE_FILE_NAME, downgradeRecords);
    }
}
