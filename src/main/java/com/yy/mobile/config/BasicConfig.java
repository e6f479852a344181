/*
 * Keeps process-wide app settings in one instance created when the class loads: the app context,
 * the debuggable flag, the phone type and a set of cache directories resolved through
 * CacheDirUtil. setAppContext must run before any directory setter or storage watch, since all of
 * them read mContext; it also reads the debuggable flag from the package's ApplicationInfo. The
 * log directory and the SDK log directory nested under it are created on the first path request.
 * Their path getters return a fixed external-storage string when no directory is available.
 * External storage state is computed on the first query and then refreshed by a broadcast receiver
 * on media mount and removal.
 */
package com.yy.mobile.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * Basic Config
 *
 */
public class BasicConfig {

    private static final String TAG = "BasicConfig";


    private boolean heatBallZipOK = false;

    public void setIsHeatBallZipOK(boolean isClientZipOk) {
        heatBallZipOK = isClientZipOk;
    }

    public boolean getIsHeatBallZipOK() {
        return heatBallZipOK;
    }

    public static final int PHONE_TYPE_NONE = 0;

    public static final int PHONE_TYPE_FIRST = 1;

    public static final int PHONE_TYPE_SECOND = 2;

    /**
     * Current phone type. It starts as PHONE_TYPE_SECOND before any setter call.
     */
    public int phoneType = PHONE_TYPE_SECOND;

    /**
     * Only the first call records initialPhoneType; later calls change just the current value, so
     * resetPhoneType returns to the first value ever set.
     */
    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
        if (initialPhoneType == -1) {
            initialPhoneType = phoneType;
        }
    }

    /**
     * -1 means setPhoneType has not been called yet.
     */
    public int initialPhoneType = -1;

    /**
     * With no earlier setPhoneType call, this yields PHONE_TYPE_NONE, not the field's starting
     * value PHONE_TYPE_SECOND.
     */
    public void resetPhoneType() {
        if (initialPhoneType == -1) {
            phoneType = PHONE_TYPE_NONE;
        } else {
            phoneType = initialPhoneType;
        }
    }

    public String appId;

    public boolean reservedFlag;

    public boolean reservedSwitch;

    private boolean debuggable;
    /**
     * Volatile so that a context set on one thread is seen by other threads that read it.
     */
    private volatile Context mContext;
    private File rootDir;
    private File logDir;

    private File configDir;

    private File turnTableDir;

    private File bigGiftEffectDir;

    private File giftAnimationDir;

    private File internalDir;

    /**
     * 存放sdk日志目录
     */
    private File sdkLogDir;


    public final String rootDirName;
    private String logDirName;

    private String sdkLogDirName;

    /**
     * Created at class load, so the constructor's ServiceLocator lookup happens then.
     */
    private static BasicConfig instance = new BasicConfig();

    @Nullable
    private LogPathGetter logPathGetter;

    /**
     * rootDirName is fixed here: the LogPathGetter path if one is registered, otherwise "teldafen".
     * The storage flags stay false until startExternalState runs.
     */
    public BasicConfig() {
        logPathGetter = ServiceLocator.ofOrNull(LogPathGetter.class);
        rootDirName = logPathGetter == null ? "teldafen" : logPathGetter.getLogPath();
        logDirName = "logs";
        sdkLogDirName = "sdklog";
        externalReadable = false;
        externalWriteable = false;
        externalStateStarted = false;
    }

    public static BasicConfig getInstance() {
        return instance;
    }


    /**
     * appContext must be non-null, because the debuggable check dereferences it at once.
     */
    public void setAppContext(Context appContext) {
        mContext = appContext;
        setDebuggable();
    }

    public Context getAppContext() {
        return mContext;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public Context getSPContextWrapper() {
        return mContext;
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit of the installed package. If the lookup fails, the error is
     * logged and debuggable keeps its earlier value, false by default.
     */
    private void updateDebuggableFlag() {
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            MLog.error(TAG, e);
        }
        if (appInfo != null) {
            setDebuggable((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0);
        }
    }

    private void setDebuggable() {
        updateDebuggableFlag();
    }

    /**
     * Public overload that lets callers force the flag.
     */
    public void setDebuggable(boolean debuggable) {
        MLog.info(TAG, "setDebuggable debuggable : " + debuggable);
        this.debuggable = debuggable;
    }


    /**
     * The packageName argument is not used; the directory always comes from rootDirName.
     */
    public void setRootDir(String packageName) {
        File rootDir = CacheDirUtil.getCacheDir(mContext, rootDirName);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        this.rootDir = rootDir;
    }

    public File getRootDir() {
        return rootDir;
    }

    /**
     * configDir is stored even if creating it fails. The failure is only logged, so getConfigDir
     * can return a directory that does not exist.
     */
    public void setConfigDir(String packageName) {
        try {
            File targetFile = CacheDirUtil.getCacheDir(mContext, packageName);
            configDir = targetFile;
            if (!configDir.exists() && !configDir.mkdirs()) {
                MLog.error(TAG, "Can't create config dir " + configDir);
            }
        } catch (Exception e) {
            MLog.error(TAG, "Set config dir error", e);
        }
    }

    public File getConfigDir() {
        return configDir;
    }

    /**
     * Returns early once an existing logDir is known. Otherwise it creates <cache root>/logs, and
     * if that exists but is not writable, rebuilds it under the cache dir returned for the true
     * flag. If logDir is still null at the writable check, the resulting exception is caught and
     * logged and logDir stays null.
     */
    public void setLogDir() {
        try {
            if (logDir != null && logDir.exists()) {
                MLog.info(TAG, "log dir " + logDir.getAbsolutePath());
                return;
            }
            final File roots = CacheDirUtil.getCacheDir(mContext, rootDirName);
            if (!roots.exists()) {
                roots.mkdirs();
            }
            if (roots.exists()) {
                // For a root of /x/teldafen this gives /x/teldafen/logs.
                logDir = new File(roots.getAbsolutePath() + File.separator + logDirName);
                if (!logDir.exists() && !logDir.mkdirs()) {
                    MLog.error(TAG, "Can't create log dir ");
                }
            }
            // fall back to the internal cache dir when the log dir is not writable
            if (logDir.exists() && !logDir.canWrite()) {
                final File roots2 = CacheDirUtil.getCacheDir(mContext, true, rootDirName);
                if (!roots2.exists()) {
                    roots2.mkdirs();
                }
                if (roots2.exists()) {
                    logDir = new File(roots2.getAbsolutePath() + File.separator + logDirName);
                    if (!logDir.exists() && !logDir.mkdirs()) {
                        MLog.error(TAG, "Can't create log dir ");
                    }
                }
            }
            MLog.info(TAG, "create mLogDir dir " + logDir);
        } catch (Throwable e) {
            MLog.error(TAG, "Set log dir error", e);
        }
    }

    /**
     * Builds the directory on first use and may still return null if setLogDir could not set it.
     */
    private File getLogDir() {
        try {
            if (logDir == null) {
                setLogDir();
            }
        } catch (Throwable e) {
            MLog.error(TAG, "getLogDir log dir error", e);
        }
        return logDir;
    }

    public String getLogDirPath() {
        File logDir = getLogDir();
        if (logDir != null && !StringUtils2.empty(logDir.getAbsolutePath())) {
            return logDir.getAbsolutePath();
        }
        // Fallback when no log dir is available, e.g. "/storage/emulated/0/teldafen/logs" with the
        // default root name.
        return "/storage/emulated/0/" + rootDirName + "/" + logDirName;
    }

    /**
     * Depends on the log directory. If getLogDir yields null, sdkLogDir stays null and
     * getSDKLogDirPath falls back to its fixed path.
     */
    public void setSDKLogDir() {
        try {
            if (sdkLogDir != null && sdkLogDir.exists()) {
                MLog.info(TAG, "mSdkLogDir dir " + sdkLogDir.getAbsolutePath());
                return;
            }
            final File logDir = getLogDir();
            if (logDir == null) {
                return;
            }
            // Concatenating a File with a String uses the File's path, so this is <log
            // dir>/sdklog.
            sdkLogDir = new File(logDir + File.separator + sdkLogDirName);
            if (!sdkLogDir.exists() && !sdkLogDir.mkdirs()) {
                MLog.error(TAG, "Can't create log dir ");
            }
            MLog.info(TAG, "create mSdkLogDir dir " + sdkLogDir);
        } catch (Throwable e) {
            MLog.error(TAG, "Set log dir error", e);
        }
    }

    private File getSDKLogDir() {
        try {
            if (sdkLogDir == null) {
                setSDKLogDir();
            }
        } catch (Throwable e) {
            MLog.error(TAG, "getLogDir log dir error", e);
        }
        return sdkLogDir;
    }

    public String getSDKLogDirPath() {
        File sdkLogDir = getSDKLogDir();
        if (sdkLogDir != null && !StringUtils2.empty(sdkLogDir.getAbsolutePath())) {
            return sdkLogDir.getAbsolutePath();
        }
        // Fallback, e.g. "/storage/emulated/0/teldafen/logs/sdklog" with the default root name.
        return "/storage/emulated/0/" + rootDirName + "/" + logDirName + "/" + sdkLogDirName;
    }

    /**
     * Same pattern as setConfigDir: the target is stored before creation, and a failed mkdirs is
     * only logged.
     */
    public void setTurnTableDir(String packageName) {
        try {
            File targetFile = CacheDirUtil.getCacheDir(mContext, packageName);
            turnTableDir = targetFile;
            if (!turnTableDir.exists() && !turnTableDir.mkdirs()) {
                MLog.error(TAG, "Can't create turntable dir " + turnTableDir);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "Set turntable dir error", e);
        }
    }

    public File getTurnTableDir() {
        return turnTableDir;
    }

    /**
     * Stores the target even when mkdirs fails, so the getter can return a directory that does not
     * exist.
     */
    public void setBigGiftEffectDir(String packageName) {
        try {
            File targetFile = CacheDirUtil.getCacheDir(mContext, packageName);
            bigGiftEffectDir = targetFile;
            if (!bigGiftEffectDir.exists() && !bigGiftEffectDir.mkdirs()) {
                MLog.error(TAG, "Can't create turntable dir " + bigGiftEffectDir);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "Set turntable dir error", e);
        }
    }

    public File getBigGiftEffectDir() {
        return bigGiftEffectDir;
    }

    /**
     * Stores the target even when mkdirs fails, so the getter can return a directory that does not
     * exist.
     */
    public void setGiftAnimationDir(String packageName) {
        try {
            File targetFile = CacheDirUtil.getCacheDir(mContext, packageName);
            giftAnimationDir = targetFile;
            if (!giftAnimationDir.exists() && !giftAnimationDir.mkdirs()) {
                MLog.error(TAG, "Can't create turntable dir " + giftAnimationDir);
            }
        } catch (Exception e) {
            MLog.error(TAG, "Set turntable dir error", e);
        }
    }

    public File getGiftAnimationDir() {
        return giftAnimationDir;
    }

    /**
     * One cached directory is reused only while its absolute path ends with packageName. A
     * different name replaces the cache, so alternating two names resolves a directory again on
     * every call.
     */
    public File getInternalDir(String packageName) {
        if (internalDir != null && internalDir.getAbsolutePath().endsWith(packageName)) {
            return internalDir;
        }
        try {
            File targetFile = CacheDirUtil.getCacheDir(mContext, true, packageName);
            internalDir = targetFile;
            if (!internalDir.exists() && !internalDir.mkdirs()) {
                MLog.error(TAG, "Can't create turntable dir " + internalDir);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "Set Internal dir error", e);
        }
        return internalDir;
    }


    /**
     * The first call starts state tracking, so the result reflects the last mount broadcast or the
     * initial read.
     */
    public boolean isExternalStorageAvailable() {
        startExternalState();
        return externalReadable;
    }

    public boolean isExternalStorageWriteable() {
        startExternalState();
        return externalWriteable;
    }

    boolean externalReadable;

    boolean externalWriteable;

    BroadcastReceiver storageReceiver;

    private volatile boolean externalStateStarted;

    /**
     * The flag is set even if registering the receiver failed, so tracking is never retried.
     * stopWatchingExternalStorage does not clear it either, so later queries do not start watching
     * again.
     */
    public synchronized void startExternalState() {
        if (!externalStateStarted) {
            updateExternalStorageState();
            startWatchingExternalStorage();
            externalStateStarted = true;
        }
    }

    /**
     * Reads CacheDirUtil.externalStorageState, not the platform directly. Mounted makes storage
     * readable and writable, read-only makes it readable only, and any other value, null included,
     * makes both false.
     */
    public synchronized void updateExternalStorageState() {
        String state = CacheDirUtil.externalStorageState;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            externalWriteable = true;
            externalReadable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            externalReadable = true;
            externalWriteable = false;
        } else {
            externalWriteable = false;
            externalReadable = false;
        }
    }

    public synchronized void startWatchingExternalStorage() {
        if (mContext == null) {
            MLog.error(TAG, "mContext null when startWatchingExternalStorage");
            return;
        }
        // Each mount or removal broadcast recomputes the flags from
        // CacheDirUtil.externalStorageState.
        storageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                MLog.info("ExternalStorageReceiver", "Storage: " + intent.getData());
                updateExternalStorageState();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry a file: URI, and a filter without a data scheme would not match
        // intents that carry data.
        filter.addDataScheme("file");
        try {
            mContext.registerReceiver(storageReceiver, filter);
        } catch (Exception e) {
            // A null receiver makes stopWatchingExternalStorage skip unregistering.
            storageReceiver = null;
        }
    }

    public synchronized void stopWatchingExternalStorage() {
        if (mContext == null) {
            MLog.error(TAG, "mContext null when stopWatchingExternalStorage");
            return;
        }
        if (storageReceiver != null) {
            mContext.unregisterReceiver(storageReceiver);
        }
    }


}
