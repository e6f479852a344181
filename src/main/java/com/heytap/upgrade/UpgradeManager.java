/*
 * Drives app self-upgrade as a process-wide singleton. Construction gathers device and app details
 * into one PhoneInfo and clears leftovers of an upgrade whose version is already installed.
 * checkUpgrade stores the download folder and type, then runs a CheckUpgradeTask in the
 * background. Its listener reports statistics, cleans stale packages and prefs, and forwards the
 * outcome to the UpgradeCallback. Download start, pause and cancel go through
 * UpgradeDownloadService, and statistics and log hooks go to static managers. Set the open-id
 * provider before checkUpgrade, since it is captured when the task is built; the callback is read
 * when each event fires.
 */
package com.heytap.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.b.Logger2;
import com.heytap.upgrade.b.UpgradeLog;
import com.heytap.upgrade.model.PhoneInfo;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.a.NetworkRetryPolicy;
import com.heytap.upgrade.service.UpgradeDownloadService;
import com.heytap.upgrade.c.EventListener2;
import com.heytap.upgrade.c.StatsConstants;
import com.heytap.upgrade.c.StatsManager;
import com.heytap.upgrade.c.StatsReporter;
import com.heytap.upgrade.c.UpgradeStats;
import com.heytap.upgrade.task.CheckUpgradeTask;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.LogUtil;
import com.heytap.upgrade.util.UpgradeConfig;
import com.heytap.upgrade.util.UpgradePrefs;
import com.heytap.statistics.util.DeviceInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpgradeManager {


    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FORCE = 1;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile UpgradeManager instance;
    /**
     * Type and folder of the last accepted checkUpgrade call, reused by restartCheckUpgrade; the
     * type is passed to each callback.
     */
    private int upgradeType;
    File installRootDir;
    UpgradeCallback upgradeCallback;
    DownloadListener mDownloadListener;
    private Context mContext;
    private OpenIdProvider mOpenIdProvider;

    /**
     * One instance is filled at construction, changed by the setters and handed to each
     * CheckUpgradeTask, so later changes affect the next check.
     */
    private PhoneInfo upgradeParams = new PhoneInfo();
    CheckUpgradeTask checkTask;
    /**
     * Null until a check reports needUpgrade; read by getUpgradeInfo, cancelDownload and
     * installUpgrade.
     */
    UpgradeInfo mUpgradeInfo;

    /**
     * Stores the application context, so the singleton does not keep an Activity alive. AppUtils is
     * initialised first because initUpgradeParams reads from it.
     */
    private UpgradeManager(Context context) {
        mContext = context.getApplicationContext();
        AppUtils.setAppContext(mContext);
        this.initUpgradeParams(mContext);
        // The common statistics params are built from the params as they stand after construction;
        // later openId changes are added separately in setOpenIdAndImei.
        StatsManager.addCommonParams(upgradeParams.toStatMap());
    }

    public void setOpenIdAndImei(String openId, String imei) {
        this.upgradeParams.openId = openId;
        this.upgradeParams.imei = imei;
        // Only a non-empty openId is added to the common statistics; the imei goes only into the
        // check params.
        if (!TextUtils.isEmpty(openId)) {
            StatsManager.putCommonParam("openId", openId);
        }
    }

    public void setOpenIdProvider(OpenIdProvider provider) {
        mOpenIdProvider = provider;
    }

    /**
     * Writes global static flags, so this affects every user of UpgradeConfig.
     */
    public void setDebugMode(boolean isDebug, int logLevel) {
        UpgradeConfig.DEBUG = isDebug;
        UpgradeConfig.LOG_LEVEL = logLevel;
    }

    /**
     * The context is used only by the call that builds the instance; later calls ignore it.
     */
    public static UpgradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检测升级
     *
     * @param installRootDir 升级包的下载目录
     */
    public void checkUpgrade(int type, File installRootDir) {
        UpgradeLog.warn("upgrade", "checkUpgrade type : " + type + " info : " + getUpgradeParams());
        // A null folder returns before anything is stored or reported, leaving the previous type
        // and folder in place.
        if (installRootDir == null) {
            UpgradeLog.warn("upgrade", "error : installRootDirFile is null");
            return;
        }
        StatsManager.putCommonParam(StatsConstants.UpgradeCodes.KEY_TYPE, String.valueOf(type));
        this.installRootDir = installRootDir;
        String rootPathStr = installRootDir.getAbsolutePath();
        if (!installRootDir.exists()) {
            installRootDir.mkdirs();
        }
        // The folder path is persisted in prefs, and the package name is written to a global in
        // UpgradeConfig.
        UpgradePrefs.setAppDir(mContext, rootPathStr);
        UpgradeConfig.PACKAGE_NAME = AppUtils.getPackageName(mContext);
        LogUtil.debug("packageName:" + UpgradeConfig.PACKAGE_NAME);
        this.upgradeType = type;
        startCheckTask(mContext);
    }

    public UpgradeInfo getUpgradeInfo(){
        return mUpgradeInfo;
    }

    /**
     * 设置检测升级的回调
     */
    public void setUpgradeCallback(UpgradeCallback callback) {
        this.upgradeCallback = callback;
    }

    /**
     * 设置升级包下载状态监听
     */
    public void setUpgradeDownloadListener(DownloadListener callback) {
        // Also handed statically to UpgradeDownloadService, which startDownload and pauseDownload
        // drive.
        this.mDownloadListener = callback;
        UpgradeDownloadService.setDownloadListener(mDownloadListener);
    }

    /**
     * 重试
     */
    public void restartCheckUpgrade() {
        // Repeats the last request; before any checkUpgrade the folder is null, so it only logs
        // and returns.
        checkUpgrade(upgradeType, installRootDir);
    }

    /**
     * A new task is built for each check, replacing checkTask.
     */
    private void startCheckTask(final Context context) {
        checkTask = new CheckUpgradeTask(context, upgradeParams,
                new CheckUpgradeTask.CheckUpgradeListener() {

                    @Override
                    public void onStart() {
                        UpgradeLog.warn("upgrade", "onCheckStart : " + getUpgradeParams());
                        StatsManager.reportUpgradeName(StatsConstants.UpgradeCodes.CODE_201);
                        if (upgradeCallback != null) {
                            upgradeCallback.onUpgradeStart(upgradeType);
                        }
                    }

                    @Override
                    public void onError(UpgradeException e) {
                        UpgradeLog.warn("upgrade", "onCheckError : " + e.toString());
                        Map<String, String> map = new HashMap<>();
                        map.put(StatsConstants.UpgradeCodes.REMARK_KEY, e.toString());
                        // Every check error reaches the callback as ERROR_NETWORK, whatever the
                        // exception; the exception text goes only to statistics.
                        StatsManager.report(StatsConstants.CATEGORY, StatsConstants.UpgradeCodes.CODE_202, map);
                        if (upgradeCallback != null) {
                            upgradeCallback.onUpgradeError(upgradeType, UpgradeCallback.ERROR_NETWORK);
                        }

                    }

                    @Override
                    public void onResult(boolean needUpgrade, UpgradeInfo info) {
                        if (UpgradeConfig.DEBUG) {
                            UpgradeLog.warn("upgrade", "onCheckUpgradeComplete : " + needUpgrade + " info : " + info);
                        } else {
                            UpgradeLog.warn("upgrade", "onCheckUpgradeComplete : " + needUpgrade);
                        }
                        if (info != null) {
                            // Result details are added to the common statistics params before the
                            // CODE_203 report.
                            StatsManager.putCommonParams(info.toStatMap());
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put(StatsConstants.UpgradeCodes.NEED_UG_KEY, String.valueOf(needUpgrade));
                        StatsManager.report(StatsConstants.CATEGORY, StatsConstants.UpgradeCodes.CODE_203, map);
                        // Only needUpgrade true with a non-null info, an upgradeFlag other than 1
                        // and a non-empty apkUrl reports true with the info; every other path
                        // reports false with null.
                        if (needUpgrade) {
                            // Stored before the checks below, so getUpgradeInfo and cancelDownload
                            // see it even when the upgrade is reported as not needed.
                            mUpgradeInfo = info;
                            if (null != info) {
                                // With upgradeFlag 1, or an empty apkUrl, there is nothing to
                                // download, so the check ends as one needing no upgrade.
                                if (info.upgradeFlag != 1) {
                                    //存在新升级包,本地清楚老的升级包，和下载状态相关信息
                                    if(!TextUtils.isEmpty(info.apkUrl)){
                                        //存在新升级包时候，需要和本地版本相比较才能确定是否需要首次进行存储操作
                                        if (UpgradePrefs.getVersionCode(mContext) != info.versionCode) {
                                            // A version differing from the stored one, e.g. stored
                                            // 120 and offered 121, deletes the old download, patch
                                            // and new-apk files and clears stored upgrade data.
                                            // The same 121 offered again keeps them.
                                            File oldFile = new File(AppUtils.getDownloadPath(mContext));
                                            if (oldFile.exists()) {
                                                oldFile.delete();
                                            }
                                            oldFile = new File(AppUtils.getPatchFileDownloadPath(mContext));
                                            if (oldFile.exists()) {
                                                oldFile.delete();
                                            }
                                            oldFile = new File(AppUtils.getNewApkFilePath(mContext));
                                            if (oldFile.exists()) {
                                                oldFile.delete();
                                            }
                                            UpgradePrefs.removeUpgradeData(mContext);
                                        }

                                        // Saving comes after the cleanup, so the stored info
                                        // reflects this result.
                                        UpgradePrefs.saveUpgradeInfo(mContext, info);
                                        if (upgradeCallback != null) {
                                            upgradeCallback.onUpgradeResult(upgradeType, true, info);
                                        }
                                        // Returns so that the false result below is not also sent.
                                        return;
                                    }
                                }
                            }
                            if (upgradeCallback != null) {
                                upgradeCallback.onUpgradeResult(upgradeType, false, null);
                            }
                        } else {
                            //不需要升级时,清除下载相关信息
                            UpgradePrefs.removeUpgradeData(mContext);
                            if (upgradeCallback != null) {
                                upgradeCallback.onUpgradeResult(upgradeType, false, null);
                            }
                        }

                    }
                },
                new NetworkRetryPolicy(),
                mOpenIdProvider);

        // From API 11 the default execute runs tasks one at a time, so the thread pool keeps the
        // check from waiting behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            checkTask.execute();
    }

    /**
     * Fills the shared params from the package manager, Build, device brand and app utilities,
     * then clears download state when the stored upgrade version equals the installed one.
     */
    private void initUpgradeParams(Context context) {
        try {
            upgradeParams.productCode = AppUtils.getProductCode(mContext);
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    upgradeParams.preVersionCode = String.valueOf(packageManager.getPackageInfo(AppUtils.getPackageName(context), 0).versionCode);
                }
            } catch (Throwable ex) {
                // A failed version lookup is tried once more with the same call; a second failure
                // is only printed and preVersionCode stays unset.
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        upgradeParams.preVersionCode = String.valueOf(packageManager.getPackageInfo(AppUtils.getPackageName(context), 0).versionCode);
                    }
                } catch (Throwable ex2) {
                    ex2.printStackTrace();
                }
            }
            upgradeParams.platform = String.valueOf(Build.VERSION.SDK_INT);
            upgradeParams.romVersion = Build.VERSION.RELEASE;
            upgradeParams.mobileName = Build.MODEL;
            String brand = DeviceInfo.getPhoneBrand(context);
            if (!TextUtils.isEmpty(brand)) {
                upgradeParams.brand = brand.toLowerCase();
            }
            upgradeParams.region = AppUtils.getRegion(mContext);

            //版本号相同刷新创建刷下载状态
            if (UpgradePrefs.getVersionCode(context) == context.getPackageManager().getPackageInfo(AppUtils.getPackageName(context), 0).versionCode) {

                // Equal codes, e.g. stored 121 and installed 121, mean the stored upgrade targets
                // the version already running. All download, patch and size prefs and the three
                // files are therefore removed.
                UpgradePrefs.removeDownloadProgress(context);
                UpgradePrefs.removeDownloadFileSize(context);
                UpgradePrefs.removeVersionCode(context);
                UpgradePrefs.removeDownloadStatus(context);
                UpgradePrefs.removeFileMd5(context);
                UpgradePrefs.removeApkSize(context);

                UpgradePrefs.removePatchUrl(context);
                UpgradePrefs.removePatchSize(context);
                UpgradePrefs.removePatchMd5(context);

                File oldFile = new File(AppUtils.getDownloadPath(context));
                if (oldFile.exists()) {
                    oldFile.delete();
                }

                oldFile = new File(AppUtils.getPatchFileDownloadPath(context));
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                oldFile = new File(AppUtils.getNewApkFilePath(context));
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException from the version comparison skips the cleanup; fields set
            // before it stay filled.
            e.printStackTrace();
        }

    }

    /**
     * Overrides the value read from Build at construction, for later checks.
     */
    public void setOsRelease(String release) {
        upgradeParams.romVersion = release;
    }

    public void setDeviceModel(String model) {
        upgradeParams.mobileName = model;
    }

    public PhoneInfo getUpgradeParams() {
        return upgradeParams;
    }

    public boolean startDownload() {
        // Either internal or external space suffices; with neither, the listener gets
        // ERROR_OUT_OF_MEMORY (21) and the service is not started.
        boolean enoughSpace = AppUtils.isInternalSpaceEnough(mContext) || AppUtils.isExternalSpaceEnough();
        if (enoughSpace) {
            UpgradeDownloadService.startDownload(mContext);
            return true;
        } else {
            if (mDownloadListener != null) {
                mDownloadListener.onDownloadFail(DownloadListener.ERROR_OUT_OF_MEMORY);
            }
            return false;
        }
    }

    public void pauseDownload() {
        UpgradeDownloadService.pauseDownload(mContext);
    }

    public boolean isDownloading() {
        return UpgradeDownloadService.isDownloading();
    }

    public void cancelDownload(){
        // Pauses through the service, then passes the last check's info to the listener, which is
        // null if no check has reported needUpgrade.
        UpgradeDownloadService.pauseDownload(mContext);
        if(mDownloadListener!=null){
            mDownloadListener.onUpgradeCancel(mUpgradeInfo);
        }
    }
    public String getAppName(){
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    /**
     * @return 本地下载的进度
     */
    public int getDownloadProgress() {
        // Progress is stored as a string: "45" gives 45, while a missing or non-numeric value,
        // e.g. null, is printed and gives 0.
        int downloadProgress = 0;
        try {
            String downloadProgressStr = UpgradePrefs.getDownloadProgress(mContext.getApplicationContext());
            downloadProgress = Integer.parseInt(downloadProgressStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadProgress;
    }

    public void setStatListener(EventListener2 listener) {
        UpgradeStats.setEventListener(listener);
    }

    /**
     * 上报升级安装的统计
     */
    public void installUpgrade(String versionName) {
        // Uses the info from the last check result, null if no check has reported needUpgrade.
        UpgradeStats.reportUpgradeStat(mContext, mUpgradeInfo, versionName);
    }

    public void setStatCallback(StatsReporter callback) {
        StatsManager.setStatsReporter(callback);
    }

    public void setLogListener(Logger2 listener) {
        UpgradeLog.setLogger(listener);
    }

    /**
     * 消息记录
     */
    public void logMessage(String info) {
        UpgradeConfig.logMessage(info);
    }
}
