/*
 * Static entry points that bring up the SDK layers in stages: initSdk sets the log level, the
 * proto executor and video stats; setLibPath then initYYLiveKit start the live kit; setupYYHandler
 * creates one UIThreadDispatcher and registers it with SignalManager channels; setupMediaHandler
 * hands that same dispatcher to the media manager; initAuthSdk configures login. The dispatcher
 * and library path are static fields shared by these calls, so the order matters. The class is
 * never instantiated.
 */
package com.yy.mobile.sdkwrapper.yylive.sdk;

import android.util.Log;

import com.duowan.mobile.utils.AppLogger;
import com.yy.MediaVideoSdkManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.init.YYLiveKitInitializer;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.sdkwrapper.servicespi.ProtocolService;
import com.yy.mobile.sdkwrapper.yylive.media.VideoStatHelper;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.log.YLKLog;
import com.bratevik.message.SignalManager;

public class SdkAdapter {

    private static final String TAG = SdkAdapter.class.getSimpleName();

    private static UIThreadDispatcher sdkHandlerManager;
    /**
     * Read once when the class loads and reused by initAuthSdk.
     */
    public static final String udbAppId = AppIdConfig.getAppIds().getUdbAppId();
    public static final String udbAppKey = AppIdConfig.getAppIds().getUdbAppKey();

    private static String libPath;

    public static final long SDK_KEY_1 = 2147483678L;

    public static final long SDK_KEY_2 = 2147483677L;

    static {
        // Runs at class load, so SDK log lines go to MLog before any init method is called.
        YLKLog.registerLogger(new LogAdapter());
    }

    private SdkAdapter() {
    }

    /**
     * The steps run in order: log level first, so later setup logs at the right level, then the
     * executor, then video stats.
     */
    public static void initSdk(boolean debug) {
        updateYLogLevel();
        ExecutorInstaller.setExecutor();
        initVideoStatHelper();
    }
    /**
     * setLibPath must run first; otherwise the static field is still null when passed on.
     */
    public static void initYYLiveKit() {
        YYLiveKitInitializer.init(libPath);
    }

    private static void initVideoStatHelper() {
        VideoStatHelper videoStatHelper = new VideoStatHelper();
        videoStatHelper.init();
    }


    /**
     * The dispatcher must exist before the watch calls below and before setupMediaHandler, which
     * reads the same field.
     */
    public static void setupYYHandler() {
        sdkHandlerManager = new UIThreadDispatcher();
        initServiceProtocol();

        SignalManager.instance().getLogin().watch(sdkHandlerManager);
        // getSess is called for its effect only; no dispatcher is registered on it.
        SignalManager.instance().getSess();
        SignalManager.instance().getReport().watch(sdkHandlerManager);
        SignalManager.instance().getSvc().watch(sdkHandlerManager);
    }

    /**
     * Call after setupYYHandler; before that the field is null and null is what gets passed.
     */
    public static void setupMediaHandler() {
        MediaVideoSdkManager.instance().getMedia().addYYHandlerMgr(sdkHandlerManager);
    }

    /**
     * The login processor is initialized first, then three app ids are registered for
     * verification, the last being the same udbAppId used for init.
     */
    public static void initAuthSdk() {
        LoginProcessor.LoginProcessorFactory.get().initialize(BasicConfig.getInstance().getSPContextWrapper(), EventBus.getDefault(), udbAppId, udbAppKey);
        LoginProcessor.LoginProcessorFactory.get().insertVerifyAppid("PAY_APP_ID_PLACEHOLDER");
        LoginProcessor.LoginProcessorFactory.get().insertVerifyAppid("VERIFY_APP_ID_PLACEHOLDER");
        LoginProcessor.LoginProcessorFactory.get().insertVerifyAppid(udbAppId);
    }

    private static void initServiceProtocol() {
        ProtocolService.Provider2.get().initialize();
        ProtocolService.Provider2.get().initEventHandler();
    }


    public static final int LOG_LEVEL_1 = 1;
    public static final int LOG_LEVEL_2 = 2;
    public static final int LOG_LEVEL_3 = 3;
    public static final int LOG_LEVEL_4 = 4;

    // The app log level is handed to the SDK logger unchanged.
    public static void updateYLogLevel() {
        // Levels outside 1 to 5 also pass through, because appLoggerLevel starts as this value and
        // no branch changes it.
        int mLogLevel = MLog.getLogLevel();
        int appLoggerLevel = mLogLevel;
        if (mLogLevel == 2) {
            appLoggerLevel = LOG_LEVEL_2;
        } else if (mLogLevel == 1) {
            appLoggerLevel = LOG_LEVEL_1;
        } else if (mLogLevel == 3) {
            appLoggerLevel = LOG_LEVEL_3;
        } else if (mLogLevel == 4) {
            appLoggerLevel = LOG_LEVEL_4;
        } else if (mLogLevel == 5) {
            appLoggerLevel = 5;
        }
        AppLogger.setLogLevel(appLoggerLevel);
    }

    /**
     * Logged through the platform Log rather than MLog, so it shows even if MLog is not set up
     * yet.
     */
    public static void setLibPath(String libPath) {

        Log.i("SdkWrapper", "setLibPath: " + libPath);

        SdkAdapter.libPath = libPath;
    }

    /**
     * Returns null until setupYYHandler has run.
     */
    public static UIThreadDispatcher getSdkHandlerManager() {
        return sdkHandlerManager;
    }

    /**
     * Only SignalManager is torn down here; the static dispatcher field keeps its old value.
     */
    public static void deInit() {
        SignalManager.instance().deInit();
    }

}
