/*
 * Process-wide entry point for checking, downloading and cancelling an app upgrade. getInstance
 * builds one instance from the application context. The constructor collects device and version
 * data into a PhoneInfo, seeds the stat context, and clears saved download state once the
 * installed version equals the last saved target. checkUpgrade records the install directory and
 * type, then runs a CheckUpgradeTask on a background executor. The task's callbacks log stats,
 * persist or clear upgrade info, and notify the check listener. Downloads go through
 * UpgradeDownloadService, which is given the same download listener; the configuration setters
 * write into static state of UpgradeConfig, UpgradeStats, StatTracker and UpgradeLog.
 */
package com.heytap.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.upgrade.handler.RetryHandler;
import com.heytap.upgrade.log.Logger2;
import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.model.PhoneInfo;
import com.heytap.upgrade.stat.ExtendedStatSink;
import com.heytap.upgrade.stat.StatConstants;
import com.heytap.upgrade.stat.StatSink;
import com.heytap.upgrade.stat.StatTracker;
import com.heytap.upgrade.stat.UpgradeStats;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.service.UpgradeDownloadService;
import com.heytap.upgrade.task.CheckUpgradeTask;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.LogUtil;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.upgrade.util.UpgradeConfig;
import com.heytap.upgrade.util.UpgradePreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpgradeManager2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile UpgradeManager2 instance;

    /**
     * Filled by initInfo during construction and changed in place by setDeviceId, setRomVersion
     * and setMoblieName; the same object is handed to every CheckUpgradeTask.
     */
    private PhoneInfo deviceInfo = new PhoneInfo();
    private Context mContext;
    /**
     * Read when checkUpgradeImpl builds the task, so it must be set before checkUpgrade to apply
     * to that check.
     */
    private OpenIdProvider mOpenIdProvider;
    /**
     * 主动查询
     */
    public final static int UPGRADE_TYPE_MANUAL = 1;
    /**
     * 自动查询
     */
    public final static int UPGRADE_TYPE_AUTO = 0;

    /**
     * Last type passed to checkUpgrade, reused by checkUpgradeAgain. The callbacks read it when
     * they fire, so a second checkUpgrade with another type before the first finishes makes the
     * first's callbacks report the new type.
     */
    private int mUpgradeType;

    /**
     * 下载回调
     */
    UpgradeDownloadListener mDownloadListener;

    /**
     * 更新检查回调
     */
    UpgradeCheckListener checkListener;

    /**
     * 安装路径
     */
    File mInstallRootDirFile;

    /**
     * 更新检查 Task
     */
    CheckUpgradeTask checkTask;

    /**
     * 更新信息
     */
    UpgradeInfo mUpgradeInfo;

    private UpgradeManager2(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
        AppUtils.setAppContext(this.mContext);
        initInfo(mContext);
        // Runs after initInfo so the stat map receives the filled device fields.
        StatTracker.initContextInfo(this.deviceInfo.toStatMap());
    }

    /**
     * Both values are stored even when empty, but only a non-empty uid is added to the stat
     * context; imei is never added there.
     */
    public void setDeviceId(String uid, String imei) {
        this.deviceInfo.openId = uid;
        this.deviceInfo.imei = imei;

        if (!TextUtils.isEmpty(uid)) {
            StatTracker.addContextInfo("openId", uid);
        }
    }

    public void setOpenIdProvider(OpenIdProvider provider) {
        mOpenIdProvider = provider;
    }

    /**
     * 设置调试参数
     *
     * @param debug           debug
     * @param serverDecision  serverDecision
     */
    public void setDebugConfig(boolean debug, int serverDecision) {
        // These are static, so they affect every user of UpgradeConfig, not just this instance.
        UpgradeConfig.DEBUG = debug;
        UpgradeConfig.SERVER_DECISION = serverDecision;
    }

    /**
     * @param context 上下文
     */
    public static UpgradeManager2 getInstance(Context context) {

        // The context is used only on the first call; later calls ignore their argument and return
        // the existing instance.
        if (instance == null) {
            synchronized (UpgradeManager2.class) {
                if (instance == null) {
                    instance = new UpgradeManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检测更新
     * <p/>
     *
     * @param upgradeType     int，自动更新还是用户主动更新 ，请使用常量 UPGRADE_TYPE_AUTO，UPGRADE_TYPE_MANUAL
     * @param installRootDirFile 安装根目录
     */
    public void checkUpgrade(int upgradeType, File installRootDirFile) {
        UpgradeLog.w("upgrade", "checkUpgrade type : " + upgradeType + " info : " + getPhoneInfo());

        // Returns after logging only, without calling the check listener, so a caller waiting on
        // onStartCheck gets nothing.
        if (installRootDirFile == null) {
            UpgradeLog.w("upgrade", "error : installRootDirFile is null");
            return;
        }

        StatTracker.addContextInfo(StatConstants.QueryEvents.KEY_TYPE, String.valueOf(upgradeType));

        mInstallRootDirFile = installRootDirFile;

        String absolutePath = installRootDirFile.getAbsolutePath();
        if (!installRootDirFile.exists()) {
            // Creates the directory along with any missing parents, before its path is saved to
            // preferences.
            installRootDirFile.mkdirs();
        }

        UpgradePreferences.setAppDir(mContext, absolutePath);

        // The package name is written into static config before the check task is created.
        UpgradeConfig.PACKAGE_NAME = AppUtils.getPackageName(mContext);
        LogUtil.debug("packageName:"+UpgradeConfig.PACKAGE_NAME);
        mUpgradeType = upgradeType;

        checkUpgradeImpl(mContext);
    }

    /**
     * 获取当前设备信息(用户信息)
     */
    public PhoneInfo getPhoneInfo() {
        // Returns the live object, so changes made through it affect what later checks use.
        return deviceInfo;
    }

    /**
     * 开始下载
     *<p/>
     * @return false 下载失败（本地没有安装包且空间不足）
     */
    public boolean startDownload() {
        // Fails only when no downloaded file exists and space is short; if a file already exists,
        // the download service starts whatever the free space. On failure, the listener gets
        // ERROR_OUT_OF_MEMORY (21).
        if (!AppUtils.isDownloadFileExist(mContext) && !AppUtils.hasEnoughMusicSpace()) {
            //如果本地没有安装包，并且空间不够，此次下载失败
            if (mDownloadListener != null) {
                mDownloadListener.onDownloadFail(UpgradeDownloadListener.ERROR_OUT_OF_MEMORY);
            }
            return false;
        }
        UpgradeDownloadService.startDownload(mContext);
        return true;
    }

    /**
     * 暂停下载
     * <p/>
     */
    public void pauseDownload() {
        UpgradeDownloadService.pauseDownload(mContext);
    }

    /**
     * 是否正在下载
     * <p/>
     * @return boolean
     */
    public boolean isDownloading() {
        return UpgradeDownloadService.isDownloading();
    }

    /**
     * 取消升级 停止下载，停止下载需要使用该方法
     * <p/>
     */
    public void cancelUpgrade() {
        // Pausing through the service stops the download; the listener then receives the last
        // stored info, which is null if no check has ever needed an upgrade.
        UpgradeDownloadService.pauseDownload(mContext);
        if (mDownloadListener != null) {
            mDownloadListener.onUpgradeCancel(mUpgradeInfo);
        }
    }

    public String getAppName() {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    /**
     * 获取下载进度
     *<p/>
     * @return int
     */
    public int getDownloadProgress() {
        // Progress is stored as a string; a missing or non-numeric value fails parseInt and yields
        // 0, while for example "45" gives 45.
        int downloadProgress = 0;
        try {
            downloadProgress = Integer.parseInt(UpgradePreferences.getDownloadProgress(mContext.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadProgress;
    }

    /**
     * 设置更新检查结果回调
     * <p/>
     * @param upgradeCheckListener UpgradeCheckListener
     */
    public void setCheckUpgradeListener(UpgradeCheckListener upgradeCheckListener) {
        this.checkListener = upgradeCheckListener;
    }

    /**
     * 下载监听
     *
     * @param downloadListener UpgradeDownloadListener
     */
    public void setUpgradeDownloadListener(UpgradeDownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
        // The listener is also handed to the download service, so passing null clears it in both
        // places.
        UpgradeDownloadService.setDownloadListener(mDownloadListener);
    }

    /**
     * 更新信息
     *
     * @return UpgradeInfo
     */
    public UpgradeInfo getUpgradeInfo() {
        return mUpgradeInfo;
    }

    public void checkUpgradeAgain() {
        // Repeats the last check; before any checkUpgrade the directory is null, so this only logs
        // and returns.
        checkUpgrade(mUpgradeType, mInstallRootDirFile);
    }

    /**
     * 内部使用，检测升级
     * <p/>
     * @param mContext Context
     */
    private void checkUpgradeImpl(Context mContext) {

        // Each call builds a new task and overwrites checkTask, using the current deviceInfo and
        // open-id provider.
        checkTask = new CheckUpgradeTask(mContext, deviceInfo, new CheckUpgradeTask.CheckUpgradeListener() {

            @Override
            public void onStart() {
                UpgradeLog.w("upgrade", "onCheckStart : " + getPhoneInfo());
                StatTracker.onEvent(StatConstants.QueryEvents.QUERY_START);

                if (null != checkListener) {
                    checkListener.onStartCheck(mUpgradeType);
                }
            }

            @Override
            public void onError(UpgradeException noPatchException) {
                // Every failure reaches the listener as ERROR_NETWORK (11); the exception text is
                // kept only in the stat remark.
                UpgradeLog.w("upgrade", "onCheckError : " + noPatchException.toString());
                Map<String, String> params = new HashMap<>();
                params.put(StatConstants.QueryEvents.KEY_REMARK, noPatchException.toString());
                StatTracker.onEvent(StatConstants.CATEGORY, StatConstants.QueryEvents.QUERY_FAILED, params);

                if (null != checkListener) {
                    checkListener.onCheckError(mUpgradeType, UpgradeCheckListener.ERROR_NETWORK);
                }

            }

            @Override
            public void onResult(boolean needUpgrade, UpgradeInfo updateInfo) {
                // The full info is logged only in debug mode; otherwise just the flag is logged.
                if (UpgradeConfig.DEBUG) {
                    UpgradeLog.w("upgrade", "onCheckUpgradeComplete : " + needUpgrade + " info : " + updateInfo);
                } else {
                    UpgradeLog.w("upgrade", "onCheckUpgradeComplete : " + needUpgrade);
                }
                if (updateInfo != null) {
                    // Added before the success event, so that event carries the version's stat
                    // fields.
                    StatTracker.addContextInfo(updateInfo.toStatMap());
                }
                Map<String, String> params = new HashMap<>();
                params.put(StatConstants.QueryEvents.KEY_NEED_UPGRADE, String.valueOf(needUpgrade));
                StatTracker.onEvent(StatConstants.CATEGORY, StatConstants.QueryEvents.QUERY_SUCCESS, params);
                if (needUpgrade) {
                    // Stored before the early return, so getUpgradeInfo and cancelUpgrade see it
                    // even when the upgrade is reported as not needed.
                    mUpgradeInfo = updateInfo;
                    // A null info, upgradeFlag 1 or an empty apkUrl leaves nothing to download, so
                    // the check ends as one needing no upgrade, with stored info left untouched.
                    if (updateInfo == null || updateInfo.upgradeFlag == 1 || TextUtils.isEmpty(updateInfo.apkUrl)) {
                        if (null != checkListener) {
                            checkListener.onCompleteCheck(mUpgradeType, false, null);
                        }
                        return;
                    }

                    //如果server给出的version和上次保存的version不一致，删除已下载的文件和旧的升级信息
                    if (UpgradePreferences.getNewVersionCode(mContext) != updateInfo.versionCode) {
                        File downloadFile = new File(AppUtils.getDownloadPath(mContext));
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        File patchFile = new File(AppUtils.getPatchFileDownloadPath(mContext));
                        if (patchFile.exists()) {
                            patchFile.delete();
                        }
                        File newApkFile = new File(AppUtils.getNewApkFilePath(mContext));
                        if (newApkFile.exists()) {
                            newApkFile.delete();
                        }
                        UpgradePreferences.removeOldUpgradeInfo(mContext);
                    }

                    // Saved after the cleanup, so removeOldUpgradeInfo cannot erase the new info.
                    UpgradePreferences.saveUpgradeInfo(mContext, updateInfo);

                    if (null != checkListener) {
                        checkListener.onCompleteCheck(mUpgradeType, true, updateInfo);
                    }
                } else {
                    // Clears saved info but leaves mUpgradeInfo holding the result of any earlier
                    // check.
                    UpgradePreferences.removeOldUpgradeInfo(mContext);

                    if (null != checkListener) {
                        checkListener.onCompleteCheck(mUpgradeType, false, null);
                    }
                }
            }

        }, new RetryHandler(), mOpenIdProvider);

        //在honeycomb及以上的版本上使用线程池'AsyncTask.THREAD_POOL_EXECUTOR'功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The thread pool executor keeps the check from queuing behind other AsyncTasks on the
            // default serial executor.
            checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            checkTask.execute();
        }
    }

    /**
     * Only NameNotFoundException is caught at the outer level, so it skips the remaining steps,
     * including the version-match cleanup.
     */
    private void initInfo(Context mContext) {
        try {
            deviceInfo.productCode = AppUtils.getProductCode(mContext);
            try {
                PackageManager packageManager = mContext.getPackageManager();
                if (packageManager != null) {
                    // The installed versionCode is stored as a string in preVersionCode, for
                    // example 120 becomes "120"; any Throwable retries the same lookup once.
                    String versionCode = String.valueOf(packageManager.getPackageInfo(AppUtils.getPackageName(mContext), 0).versionCode);
                    deviceInfo.preVersionCode = versionCode;
                }
            } catch (Throwable e) {
                try {
                    PackageManager packageManager = mContext.getPackageManager();
                    if (packageManager != null) {
                        String versionCode = String.valueOf(packageManager.getPackageInfo(AppUtils.getPackageName(mContext), 0).versionCode);
                        deviceInfo.preVersionCode = versionCode;
                    }
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }

            // platform holds the SDK level as text, for example 29 becomes "29".
            deviceInfo.platform = String.valueOf(Build.VERSION.SDK_INT);
            deviceInfo.romVersion = Build.VERSION.RELEASE;
            deviceInfo.mobileName = Build.MODEL;

            String phoneBrand = DeviceInfo.getPhoneBrand(mContext);
            // The brand is stored lower-cased; an empty result leaves the field unchanged.
            if (!TextUtils.isEmpty(phoneBrand)) {
                deviceInfo.brand = phoneBrand.toLowerCase();
            }

            deviceInfo.region = AppUtils.getRegion(mContext);

            //如果本地获取的versioncode和preferences里保存的versionCode一致，清除所有preferences里的配置信息，并删除下载文件
            int newVersionCode = UpgradePreferences.getNewVersionCode(mContext);
            int currentVersionCode = mContext.getPackageManager().getPackageInfo(AppUtils.getPackageName(mContext), 0).versionCode;
            // A match means the saved target version is now installed, so every saved download,
            // patch and size record is cleared and the leftover files deleted. For example, saved
            // 121 and installed 121 clears them, while saved 121 and installed 120 keeps them for
            // resuming.
            if (newVersionCode == currentVersionCode) {
                UpgradePreferences.removeDownloadProgress(mContext);
                UpgradePreferences.removeDownloadFileSize(mContext);
                UpgradePreferences.removeNewVersionCode(mContext);
                UpgradePreferences.removeDownloadStatus(mContext);

                UpgradePreferences.removeFileMD5(mContext);
                UpgradePreferences.removeNewApkFileSize(mContext);
                UpgradePreferences.removePatchFileUrl(mContext);
                UpgradePreferences.removePatchFileSize(mContext);
                UpgradePreferences.removePatchFileMD5(mContext);

                File downloadFile = new File(AppUtils.getDownloadPath(mContext));
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
                File patchFile = new File(AppUtils.getPatchFileDownloadPath(mContext));
                if (patchFile.exists()) {
                    patchFile.delete();
                }
                File newApkFile = new File(AppUtils.getNewApkFilePath(mContext));
                if (newApkFile.exists()) {
                    newApkFile.delete();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置rom版本
     * <p/>
     * @param rom_version rom 版本
     */
    public void setRomVersion(String rom_version) {
        // Changes deviceInfo only; the stat context seeded in the constructor keeps the earlier
        // value.
        deviceInfo.romVersion = rom_version;
    }

    /**
     * 设置设备名
     * <p/>
     * @param mobile_name 设备名
     */
    public void setMoblieName(String mobile_name) {
        // Same as setRomVersion: the stat context is not updated.
        deviceInfo.mobileName = mobile_name;
    }


    /**
     * 设置升级统计的实现
     *
     * @param impl 统计实现
     */
    public void setStatImpl(ExtendedStatSink impl) {
        UpgradeStats.setStatImpl(impl);
    }

    public void doUpgradeStatEvent(String event) {
        // Passes the current mUpgradeInfo, which is null until a check has needed an upgrade.
        UpgradeStats.doUpgradeEvent(mContext, mUpgradeInfo, event);
    }

    /**
     * 设置数据上报接口，由调用者实现
     *
     * @param cdoStatImpl 需要实现的接口
     */
    public void setCdoStatImpl(StatSink cdoStatImpl) {
        StatTracker.setStatImpl(cdoStatImpl);
    }

    /**
     * 设置日志输出
     *
     * @param logImp logger
     */
    public void setLogImp(Logger2 logImp) {
        UpgradeLog.setLogImp(logImp);
    }

    /**
     * 设置升级服务器地址
     *
     * @param serverUrl String
     */
    public void setRootServerUrl(String serverUrl) {
        UpgradeConfig.setRootServiceUrl(serverUrl);
    }
}
