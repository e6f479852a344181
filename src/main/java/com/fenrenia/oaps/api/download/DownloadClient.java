package com.fenrenia.oaps.api.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenrenia.oaps.AppInfo;
import com.fenrenia.oaps.DownloadController;
import com.fenrenia.oaps.DownloadParams;
import com.fenrenia.oaps.OapsUtils;
import com.fenrenia.oaps.PackageChangeReceiver;
import com.fenrenia.oaps.core.util.log.OapsLog;
import com.fenrenia.oaps.api.AppRouter;
import com.fenrenia.oaps.api.callback.BaseCallback;
import com.fenrenia.oaps.params.BaseParams;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide entry point for download requests to the market app. Call init() first, then
 * support(), before using any other method.
 */
public class DownloadClient {
    private Context context;
    private DownloadController downloadCache = null;
    private DownloadConfig config;
    private BroadcastReceiver packageReceiver = null;
    private AtomicBoolean supported = new AtomicBoolean(false);


    private DownloadClient() {
    }

    public static DownloadClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The application context is kept so the singleton does not hold an Activity, and context must
     * not be null. With a null config, every later call that checks readiness throws
     * IllegalStateException.
     */
    public DownloadClient init(Context context, DownloadConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        downloadCache = DownloadController.getInstance();
        if (null != this.config) {
            // Passes the isolation flag to the shared response handler, so its sync and query
            // requests use the same mode as this config.
            DownloadResponseHandler.getInstance(context).setIsolatedDownload(this.config.isDownloadIsolated());
        }
        return this;
    }

    /**
     * set debug mode
     * only debug mode can show toast when necessary
     *
     * @param isDebugable
     */
    public void setDebuggable(boolean isDebugable) {
        OapsLog.setDebug(isDebugable);
    }


    /**
     * A missing config is fatal. A missing support() call only produces a warning (a toast in
     * debug mode, a log line otherwise), and the call still goes through.
     */
    private void warnIfNotReady() {
        if (null == config) {
            throw new IllegalStateException("You should call method init() to set a non-null DownloadConfig param.");
        }
        if (!supported.get()) {
            if (OapsLog.isDebugable()) {
                Toast.makeText(context, "You need to call support() before using other functions.", Toast.LENGTH_LONG).show();
            } else {
                Log.w("oaps_sdk", "You need to call support() before using other functions.");
            }
        }
    }

    /**
     * check if download is supported
     *
     * @return true: supported, false:not support
     */
    public boolean support() {
        // The flag is set before the readiness check so that support() does not warn about itself.
        // It records only that support() was called, not its result.
        supported.set(true);
        warnIfNotReady();
        // If the market app is absent or too old, this returns false without contacting the
        // router.
        if (isSupportedVersion(context)) {
            Map<String, Object> params = new HashMap<>();

            BaseParams.wrapper(params)
                    .setEnterId(config.getKey())
                    .setSecret(config.getSecret())
                    .setScheme("oaps")
                    .setHost("mk")
                    .setPath(config.isDownloadIsolated() ? "/dl/v2" : "/dl/x");
            return AppRouter.support(context, OapsUtils.withCommonParams(context, params));
        } else {
            return false;
        }
    }

    /**
     * register download status listener
     *
     * @param listener listener
     */
    public void register(DownloadListener3 listener) {
        register(listener, null);
    }

    /**
     * register download status and other callback listeners
     *
     * @param listener callback
     */
    public void register(DownloadListener3 listener, BaseCallback baseCallback) {
        // Adds the listener and sends the config options on every call. The package receiver is
        // shared by all listeners and is registered only once. If registering it fails, the field
        // is left null, so a later register() tries again.
        warnIfNotReady();
        downloadCache.addListener(listener);
        try {
            if (null == packageReceiver) {
                packageReceiver = new PackageChangeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                // Package broadcasts carry a "package:" data URI; without this scheme the filter
                // would match none of them.
                filter.addDataScheme("package");
                context.registerReceiver(packageReceiver, filter);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            packageReceiver = null;
        }
        OapsUtils.insert(context, DownloadParams.buildParamsFromOptions(config), DownloadParams.createDownloadCallback(context, baseCallback));
    }

    /**
     * remove listener
     *
     * @param listener
     */
    public void unRegister(DownloadListener3 listener) {
        // The shared package receiver is unregistered on every call, whichever listeners remain.
        downloadCache.removeListener(listener);
        try {
            if (null != packageReceiver) {
                context.unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            packageReceiver = null;
        }
        // DownloadResponseHandler.onResponse handles type 6 by unregistering its content observer
        // and quitting its handler thread.
        dispatchTyped(null, 6, null, DownloadParams.createDownloadCallback(context, null));
    }

    /**
     * App redirect request.
     *
     * @param pkgName  package name
     * @param os       operation system
     * @param language language
     * @param callback callback used to transfer result
     * @deprecated
     */
    @Deprecated
    public void redirect(String pkgName, String os, String language, AppInfoCallback callback) {
        warnIfNotReady();

        // An empty package name returns before any request is made, so the callback is never
        // invoked.
        if (TextUtils.isEmpty(pkgName)) return;

        OapsUtils.insert(context, DownloadParams.buildRdtParams(pkgName, os, language, config.getKey(), config.getSecret()), callback);
    }

    /**
     * sync task status from market and handle one item or all content.
     *
     * @param pkgName
     */
    public void sync(String pkgName) {
        // With a null or empty pkgName, the type 4 response refreshes every cached entry. With a
        // package name, only that entry is updated.
        warnIfNotReady();
        /* sync */
        DownloadResponseHandler.getInstance(context).sendSyncRequest(context,
                pkgName,
                config.getKey(),
                config.getSecret(),
                config.getBasePkg(),
                DownloadResponseHandler.getInstance(context));
    }

    /**
     * start a raw download task:
     * you can set all custom params
     *
     * @param request download request
     */
    public void start(DownloadRequest request) {
        warnIfNotReady();
        dispatchRequest(request, DownloadParams.createDownloadCallback(context, null));
    }

    /**
     * start with custom params
     *
     * @param pkgName
     * @param cpd
     * @deprecated
     */
    @Deprecated
    public void start(String pkgName, String cpd) {
        start(pkgName, cpd, null, false);
    }

    /**
     * start with custom params
     *
     * @param pkgName
     * @param cpd
     * @deprecated
     */
    @Deprecated
    public void start(String pkgName, String cpd, boolean isSubcribe) {
        start(pkgName, cpd, null, isSubcribe);
    }

    /**
     * start with custom params
     *
     * @param pkgName
     * @param cpd
     * @param saveDir user must have permission for access if it is not null.
     * @deprecated
     */
    @Deprecated
    public void start(String pkgName, String cpd, String saveDir) {
        start(pkgName, cpd, saveDir, false);
    }

    /**
     * start with custom params
     *
     * @param pkgName
     * @param cpd
     * @param saveDir     user must have permission for access if it is not null.
     * @param isSubscribe subscribe mode if true; download at once otherwise
     * @deprecated
     */
    @Deprecated
    public void start(String pkgName, String cpd, String saveDir, boolean isSubscribe) {
        warnIfNotReady();
        // Type 7 is a subscribe (reserve) request and 1 an immediate download, matching
        // DownloadRequest.isReserve().
        dispatchStartWithDir(pkgName, null, isSubscribe ? 7 : 1, cpd, saveDir, DownloadParams.createDownloadCallback(context, null));
    }

    /**
     * pause a task with a given package name
     *
     * @param pkgName app package name
     */
    public void pause(String pkgName) {
        // Type 2. Like types 1, 3 and 7, its response makes DownloadResponseHandler register the
        // returned status URI.
        sendActionRequest(pkgName, 2);
    }


    /**
     * cancel a task
     *
     * @param pkgName package name
     */
    public void cancel(String pkgName) {
        // Type 3, handled by the response handler in the same way as pause.
        sendActionRequest(pkgName, 3);
    }

    /**
     * The request carries only the package name and the action type; the builder's other defaults
     * are not used because setType replaces type 1.
     */
    private void sendActionRequest(String pkgName, int action) {
        warnIfNotReady();

        DownloadRequest.newBuilder().setPkgName(pkgName).setType(action);
        dispatchRequest(DownloadRequest.newBuilder().setPkgName(pkgName).setType(action).build(), DownloadParams.createDownloadCallback(context, null));
    }

    /**
     * init dispatcher
     *
     * @param pkgName
     * @param type
     * @param saveDir save directory
     * @param callback
     * @deprecated
     */
    @Deprecated
    private void dispatchTyped(String pkgName, int type, String saveDir, BaseCallback callback) {
        warnIfNotReady();
        OapsUtils.insert(context, DownloadParams.buildLegacyDownloadParams(pkgName, type, saveDir, config), callback);
    }

    /**
     * init dispatcher
     *
     * @param pkgName  package name
     * @param subf     subfix
     * @param type
     * @param channel  channel
     * @param callback
     * @deprecated
     */
    @Deprecated
    private void dispatchStart(String pkgName, String subf, int type, String channel, BaseCallback callback) {
        warnIfNotReady();
        OapsUtils.insert(context, DownloadParams.buildLegacyDownloadParamsFull(pkgName, subf, type, channel, null, config), callback);
    }

    /**
     * init dispatcher with save directory.
     *
     * @param pkgName
     * @param subf
     * @param type
     * @param channel
     * @param saveDir
     * @param callback
     * @deprecated
     */
    @Deprecated
    private void dispatchStartWithDir(String pkgName, String subf, int type, String channel, String saveDir, BaseCallback callback) {
        warnIfNotReady();
        OapsUtils.insert(context, DownloadParams.buildLegacyDownloadParamsFull(pkgName, subf, type, channel, saveDir, config), callback);
    }

    private void dispatchRequest(DownloadRequest request, BaseCallback callback) {
        warnIfNotReady();
        OapsUtils.insert(context, DownloadParams.buildParams(request, config), callback);
    }

    /**
     * First checks the market package reported by AppInfo. Only when that package is not installed
     * does it try "com.heytap.market". Either one needs versionCode 5300 or higher, and any other
     * failure yields false.
     */
    private boolean isSupportedVersion(Context context) {
        try {
            PackageInfo marketInfo = context.getPackageManager().getPackageInfo(AppInfo.getMarketPkg(), 0);
            if (marketInfo.versionCode >= 5300) {
                return true;
            }
        } catch (Exception e) {
            if (e instanceof PackageManager.NameNotFoundException) {
                try {
                    PackageInfo marketInfo = context.getPackageManager().getPackageInfo("com.heytap.market", 0);
                    if (marketInfo.versionCode >= 5300) {
                        return true;
                    }
                } catch (Exception ee) {
                    Log.e("oaps_dl", "version check: " + ee.getMessage());
                }
            }
            Log.e("oaps_dl", "version check: " + e.getMessage());
        }

        return false;
    }


    /**
     * The holder class is initialised on the first getInstance(), and the JVM makes that
     * initialisation thread-safe.
     */
    static class SingletonHolder {
        private static DownloadClient instance = new DownloadClient();

        private SingletonHolder() {
        }
    }

}
