/*
 * StartupManager drives app startup through a singleton that fills a static SparseArray with Step
 * objects keyed by StepId, then runs them in a fixed, hand-written order. start() lets run()
 * execute once. run() does the first phase synchronously on the calling thread and records its
 * thread time. It then subscribes to EntLiveGetCoreEvent, so the second phase,
 * handelEntLiveGetCore, runs on an RxJava io thread whenever that event arrives. Each Step's run()
 * wraps doAction with a completed flag, so most steps act only once. BaseDataStep loads the local
 * https.json and then asks the host, DNS and OkHttp config cores to fetch their settings.
 */
package com.yy.mobile.startup;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.example.configcenter.Publess;
import com.facebook.stetho.Stetho;
import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.EventBus;
import com.yy.mobile.abtest.ABTestConfigInitializer;
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.constant.Constants;
import com.yy.mobile.model.handler.AddUiModuleApiMethodHandler;
import com.yy.mobile.model.handler.AddDataModuleApiMethodHandler;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.model.store.action.AppIdAction;
import com.yy.mobile.model.store.action.AppIdWithoutPlatformAction;
import com.yy.mobile.model.store.action.WechatAppIdAction;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.sdkwrapper.SdkHandlerManagerHolder;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.home.command.YYCommandProcessor;
import com.yy.mobile.ui.setting.FeatureManager;
import com.yy.mobile.ui.utils.rest.AggregationPageApiList;
import com.yy.mobile.ui.utils.rest.CommonApiList;
import com.yy.mobile.ui.utils.rest.DiscoveryApiList;
import com.yy.mobile.ui.utils.rest.HjbApiList;
import com.yy.mobile.ui.utils.rest.LiveCenterApiList;
import com.yy.mobile.ui.utils.rest.LoginApiList;
import com.yy.mobile.ui.utils.rest.MomentApiList;
import com.yy.mobile.ui.utils.rest.OnePieceApiList;
import com.yy.mobile.ui.utils.rest.PersonalCenterApiList;
import com.yy.mobile.ui.utils.rest.PhotoCenterApiList;
import com.yy.mobile.ui.utils.rest.PopWebApiList;
import com.yy.mobile.ui.utils.rest.ToastApiList;
import com.yy.mobile.ui.utils.rest.UserInfoApiList;
import com.yy.mobile.ui.utils.rest.VoiceRoomApiList;
import com.yy.mobile.ui.utils.rest.WebCtrlApiList;
import com.yy.mobile.ui.utils.rest.base.NavRestCore;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.webviewutil.WebConfig;
import com.yy.mobile.ui.ylink.CoreApiRegistry;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Env;
import com.garvato.core.auth.LoginKickOffReceiver;
import com.garvato.core.config.model.PublessCore;
import com.garvato.core.config.model.PublessLog;
import com.garvato.core.config.model.PublessNetwork;
import com.garvato.core.db.DbManager;
import com.garvato.core.ent.v2.EntCoreManager;
import com.garvato.core.ent.v2.EntCoreManagerImpl;
import com.garvato.core.foundation.HttpDnsConfig;
import com.garvato.core.foundation.OKHttpConfig;
import com.garvato.core.forebackground.BackgroundSwitcher;
import com.garvato.core.forebackground.ForeBackgroundCore;
import com.garvato.core.httphostconfig.HttpHostConfigCore;
import com.garvato.core.perf.PerfMonitorConfig;
import com.garvato.core.sdkhandler.SdkHandlerManagerAccessor;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.utils.HttpConfigUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 这个类代表app启动
 */
public class StartupManager {

    public static final String TAG = "StartupManager";

    private AtomicReference<Boolean> ready = new AtomicReference<>(false);
    private AtomicReference<Boolean> started = new AtomicReference<>(false);

    /**
     * Holds -1 until run() has finished its first phase, then the elapsed thread time of that
     * phase in milliseconds.
     */
    private static long startupConsumeTime = -1;
    private Application mContext;

    /**
     * Read once, when the class is initialised, so BasicConfig must already be set up by then;
     * Step logging never sees a later change to the debuggable flag.
     */
    public static boolean DEBUG = BasicConfig.getInstance().isDebuggable();
    private static volatile StartupManager sInstance;
    /**
     * Static and filled only once, so the inner Step objects stay bound to the StartupManager
     * instance that first built them, and with it to that instance's mContext.
     */
    private static volatile SparseArray<Step> steps = new SparseArray<Step>();

    public static long getStartupComsumeTime() {
        return startupConsumeTime;
    }

    /**
     * Double-checked locking on the volatile sInstance, so concurrent first callers still create a
     * single instance; after creation the outer null check skips the lock.
     */
    public static StartupManager instance() {
        if (sInstance == null) {
            synchronized (StartupManager.class) {
                if (sInstance == null) {
                    sInstance = new StartupManager();
                }
            }
            return sInstance;
        }
        return sInstance;
    }

    private void initNetWorkApi(final Context context) {
        // The provider looks up the StatisticReporter2 core on every getMac call, not at
        // registration, so the core only has to exist by the time a MAC is first requested.
        NetworkUtils2.setNetWorkApi(new NetworkUtils2.MacProvider() {
            @Override
            public String getMac(Context c) {
                return CoreManagerBase.getCore(StatisticReporter2.class).getMac(context);
            }
        });
    }

    private static void initTelephonyApi(final Context context) {
        TelephonyUtils.setTelephonyApi(new TelephonyUtils.TelephonyApi() {
            @Override
            public String getImei(Context c) {
                return CoreManagerBase.getCore(StatisticReporter2.class).getDeviceId(context);
            }
        });
    }

    /**
     * The cast requires BasicConfig's app context to be an Application, or construction throws
     * ClassCastException. The early return keeps an already filled map intact, so each step and
     * its completed flag are created only once.
     */
    private StartupManager() {
        mContext = (Application) BasicConfig.getInstance().getAppContext();
        if (steps.size() > 0) {
            return;
        }
        steps.clear();
        steps.put(StepId.ID_PUBLESS, new PublessStep());
        steps.put(StepId.ID_IMAGE_INIT, new ImageInitStep());
        steps.put(StepId.ID_BASE_DATA, new BaseDataStep());
        steps.put(StepId.ID_YLINK, new YlinkStep());
        steps.put(StepId.ID_CORE_MANAGER, new CoreManagerStep());
        steps.put(StepId.ID_NAV_REST, new NavRestStep());
        steps.put(StepId.ID_PLUGIN_INIT, new PluginInitStep());
        steps.put(StepId.ID_GLOBAL_ACTIVITY, new GlobalActivityStep());
        steps.put(StepId.ID_DB_INIT, new DbInitStep());
        steps.put(StepId.ID_CORE_DELAY_INIT, new CoreDelayInitStep());
        steps.put(StepId.ID_FOREBACKGROUND, new ForebackgroundStep());
        steps.put(StepId.ID_STATISTIC, new StatisticStep());
        steps.put(StepId.ID_REPORT_CRASH, new ReportCrashStep());
        steps.put(StepId.ID_APP_ID, new AppIdStep());
        steps.put(StepId.ID_WEB_REDIRECT, new WebRedirectStep());
        steps.put(StepId.ID_HOST_STORE, new HostStoreStep());
        steps.put(StepId.ID_AB_TEST, new ABTestStep());

    }

    /**
     * getAndSet flips started atomically, so of several concurrent or repeated callers only the
     * first enters run(); later calls return at once, even while the first run is still going.
     */
    public void start() {
        if (!started.getAndSet(true)) {
            run();
        }
    }

    /**
     * The Disposable returned by subscribe below is dropped, so the subscription lives for the
     * process and this suppresses the lint warning about it.
     */
    @SuppressLint("CheckResult")
    private void run() {
        // currentThreadTimeMillis counts only time this thread spent running, so waits and sleeps
        // inside the steps do not add to startupConsumeTime.
        long now = SystemClock.currentThreadTimeMillis();
        PluginBus.INSTANCE.get();
        // HostStoreStep calls AppStore.init with its action processors before AppIdStep dispatches
        // its actions to AppStore.
        steps.get(StepId.ID_HOST_STORE).run();
        steps.get(StepId.ID_APP_ID).run();
        steps.get(StepId.ID_PUBLESS).run();
        // CoreManager.init runs here, ahead of NavRestStep and the rest, which look up cores
        // through CoreManagerBase.
        steps.get(StepId.ID_CORE_MANAGER).run();
        steps.get(StepId.ID_YLINK).run();
        steps.get(StepId.ID_NAV_REST).run();
        steps.get(StepId.ID_PLUGIN_INIT).run();
        steps.get(StepId.ID_GLOBAL_ACTIVITY).run();
        steps.get(StepId.ID_AB_TEST).run();
        CoreManagerBase.getLoginCore();
        startupConsumeTime = SystemClock.currentThreadTimeMillis() - now;
        Log.d(TAG, "ticker ensure:" + startupConsumeTime);
        // Every EntLiveGetCoreEvent posted after this point triggers handelEntLiveGetCore on an io
        // thread; events posted before registration are not seen here.
        EventBus.getDefault().register(EntLiveGetCoreEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<EntLiveGetCoreEvent>() {
                    @Override
                    public void accept(@NonNull EntLiveGetCoreEvent event) throws Exception {
                        handelEntLiveGetCore();
                    }
                }, RxUtils.errorConsumer(TAG));
        MLog.info("CoreManager", "--------------------------------CoreManager init--------------------------------");
        Env.instance().init();
        // Both providers keep ApplicationHolder.application and use it for every later lookup.
        initTelephonyApi(ApplicationHolder.application);
        initNetWorkApi(ApplicationHolder.application);

        YYStore.INSTANCE.registerProcessor(new YYCommandProcessor());

        FeatureManager.init();
        FileRequestManager.instance().init(ApplicationHolder.application);
        GuidHolder.getInstance().init();
        ImageLoader2.init(-1,-1);
    }

    /**
     * On a repeated event the non-rerunnable steps return at once, but the Stetho setup, the
     * background switch and a new LazyStartupTask run again each time.
     */
    private void handelEntLiveGetCore() {
        MLog.info(TAG, "handelEntLiveGetCore");
        // 依赖EntLiveGetCore的事件 放在这里统一处理，不要修改顺序
        steps.get(StepId.ID_WEB_REDIRECT).run();
        steps.get(StepId.ID_DB_INIT).run();
        steps.get(StepId.ID_CORE_DELAY_INIT).run();
        steps.get(StepId.ID_FOREBACKGROUND).run();
        steps.get(StepId.ID_STATISTIC).run();

        if (BasicConfig.getInstance().isDebuggable()) {
            Stetho.initializeWithDefaults(ApplicationHolder.application);
        }

        // A start type of 2 moves the app to background mode through BackgroundSwitcher; a missing
        // switcher is skipped.
        if (YYStore.INSTANCE.getState().getStartType() == 2) {
            BackgroundSwitcher backgroundSwitcher = CoreManager.getCore(BackgroundSwitcher.class);

            if (backgroundSwitcher != null) {
                // Any Throwable from the switch is logged and swallowed, so the base-data and
                // crash-report steps below still run.
                try {
                    backgroundSwitcher.changeToBackground();
                } catch (Throwable e) {
                    MLog.error(TAG, "changeToBackground error", e);
                }
            }
        }

        // Base data is requested only here, after the EntLiveGetCore event, so the HTTP host, DNS
        // and OkHttp configs are not fetched during the first phase.
        steps.get(StepId.ID_BASE_DATA).run();
        steps.get(StepId.ID_REPORT_CRASH).run();

        // 处理其他启动耗时性能优化
        new LazyStartupTask(ApplicationHolder.application).run();

    }


    /**
     * Subclasses supply doAction, an id and a description; run() is final, so the once-only
     * bookkeeping and debug logging cannot be bypassed.
     */
    private abstract static class Step implements Runnable {
        public abstract int getID();

        public abstract void doAction();

        public abstract String getDescription();

        private boolean completed = false;

        @Override
        public final void run() {
            // A step already completed returns at once unless it overrides isRerunnable to return
            // true.
            if (completed && !isRerunnable()) {
                return;
            }
            // completed is cleared before doAction and set only after it returns, so if doAction
            // throws, the step stays incomplete and a later run() tries it again.
            completed = false;
            String description = getDescription();
            // Begin and end markers are logged only when DEBUG is set, a description exists and
            // the log level still allows debug output.
            if (StartupManager.DEBUG && description != null && !MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "begin step: " + description);
            }
            doAction();
            if (StartupManager.DEBUG && description != null && !MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "end step: " + description);
            }
            //标记为已经执行完成
            completed = true;
        }

        /**
         * 某个step能不能重复执行的
         */
        protected boolean isRerunnable() {
            return false;
        }
    }

    private class PublessStep extends Step {

        @Override
        public void doAction() {
            MLog.info(TAG, "StepInitPubless doAction");
            Publess.enableLog(new PublessLog());
            Publess.performNetwork(new PublessNetwork());
            PublessCore.init();
        }

        @Override
        public int getID() {
            return StepId.ID_PUBLESS;
        }

        @Override
        public String getDescription() {
            return "初始化统一配置中心";
        }

    }

    private class ImageInitStep extends Step {

        @Override
        public int getID() {
            return StepId.ID_IMAGE_INIT;
        }

        @Override
        public void doAction() {
        }

        @Override
        public String getDescription() {
            return "StepInitImageAndRequestManager";
        }
    }

    //初始化APPID
    public static class AppIdStep extends Step {

        /**
         * WECHAT_APP_ID is read when this runs, so assigning the static field beforehand changes
         * the id that is dispatched.
         */
        @Override
        public void doAction() {
            AppStore.INSTANCE.dispatch(new AppIdAction(Constants.UDB_APP_ID));
            AppStore.INSTANCE.dispatch(new AppIdWithoutPlatformAction("yym"));
            AppStore.INSTANCE.dispatch(new WechatAppIdAction(WECHAT_APP_ID));
        }

        @Override
        public int getID() {
            return StepId.ID_APP_ID;
        }

        @Override
        public String getDescription() {
            return "StepAppId";
        }

        public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    }

    public static class HostStoreStep extends Step {

        @Override
        public void doAction() {
            // Registers the two API method handlers as the store's action processors; AppIdStep
            // dispatches to this store afterwards.
            AppStore.INSTANCE.init(Arrays.asList(new ActionProcessor[]{
                    new AddUiModuleApiMethodHandler()
                    , new AddDataModuleApiMethodHandler()
            }));
        }

        @Override
        public int getID() {
            return StepId.ID_HOST_STORE;
        }

        @Override
        public String getDescription() {
            return "StepHostStoreInit";
        }
    }

    private class BaseDataStep extends Step {
        @Override
        public void doAction() {
            // Reads the local config file first, then sends the host config request, then the DNS
            // and OkHttp config requests.
            readHttpHostConfig(); //读取http相关配置
            requestDanmuInfo();
            requestHttpDnsInfo();
            requestOKHttpInfo();
        }

        @Override
        public int getID() {
            return StepId.ID_BASE_DATA;
        }

        @Override
        public String getDescription() {
            return "RequestBaseData";
        }
    }

    private class ReportCrashStep extends Step {

        @Override
        public void doAction() {
            // report after a 5 second delay
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    PerfMonitorConfig.reportUncatchCrash();
                }
            }, 5000);
        }

        @Override
        public int getID() {
            return StepId.ID_REPORT_CRASH;
        }

        @Override
        public String getDescription() {
            return "ReportUncatchCrash";
        }
    }

    private class WebRedirectStep extends Step {

        @Override
        public void doAction() {
            // The redirect list is fetched only when the log level allows debug output; otherwise
            // the step completes without any query.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "WebRedirectConfigQuery is Running");
                WebConfig.getInstance().getWebRedirectInfoList();
            }
        }

        @Override
        public int getID() {
            return StepId.ID_WEB_REDIRECT;
        }

        @Override
        public String getDescription() {
            return "WebRedirectConfigQuery";
        }
    }

    private class StatisticStep extends Step {

        @Override
        public int getID() {
            return StepId.ID_STATISTIC;
        }

        @Override
        public void doAction() {
        }

        @Override
        public String getDescription() {
            return "StatisticServiceInit";
        }
    }

    private class ForebackgroundStep extends Step {
        @Override
        public void doAction() {
            ForeBackgroundCore foreBackgroundCore = CoreManager.getCore(ForeBackgroundCore.class);
            // Registers the core's lifecycle callbacks with YYActivityManager, so activity
            // lifecycle events from then on reach ForeBackgroundCore.
            YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(foreBackgroundCore.getActivityLifecycleCallbacks());
        }

        @Override
        public int getID() {
            return StepId.ID_FOREBACKGROUND;
        }

        @Override
        public String getDescription() {
            return "ForebackgroundCoreInit";
        }
    }

    private class CoreDelayInitStep extends Step {
        @Override
        public void doAction() {
            CoreManagerBase.getUserCore();
        }

        @Override
        public int getID() {
            return StepId.ID_CORE_DELAY_INIT;
        }

        @Override
        public String getDescription() {
            return "CoreManagerDelayInit";
        }
    }

    private class DbInitStep extends Step {

        @Override
        public void doAction() {
            DbManager.init(ApplicationHolder.application);
        }

        @Override
        public int getID() {
            return StepId.ID_DB_INIT;
        }

        @Override
        public String getDescription() {
            return "DbManagerInit";
        }
    }

    private class GlobalActivityStep extends Step {

        @Override
        public void doAction() {
            GlobalActivityManager.INSTANCE.init(mContext);
            LoginKickOffReceiver.INSTANCE.start();
        }

        @Override
        public int getID() {
            return StepId.ID_GLOBAL_ACTIVITY;
        }

        @Override
        public String getDescription() {
            return "GlobalActivityManagerInit";
        }
    }

    private class PluginInitStep extends Step {

        @Override
        public void doAction() {
            // Binds each interface to its implementation in PluginManager, so code that looks up
            // SdkHandlerManagerAccessor or EntCoreManager through it gets these objects.
            PluginManager.INSTANCE.register(SdkHandlerManagerAccessor.class, SdkHandlerManagerHolder.getInstance());
            PluginManager.INSTANCE.register(EntCoreManager.class, EntCoreManagerImpl.INSTANCE);
        }

        @Override
        public int getID() {
            return StepId.ID_PLUGIN_INIT;
        }

        @Override
        public String getDescription() {
            return "StepPluginManagerInit";
        }
    }

    private class NavRestStep extends Step {

        /**
         * Null API lists are skipped, so only non-null lists add their entries to the core's match
         * lists.
         */
        private void addMatchList(@androidx.annotation.NonNull NavRestCore navRestCore, RequestList apiList) {
            if (apiList != null) {
                navRestCore.addMatchList(apiList.getList());
            }
        }

        @Override
        public void doAction() {
            // If no NavRestCore is available, no list is registered and the step still counts as
            // completed.
            NavRestCore navRestCore = CoreManagerBase.getCore(NavRestCore.class);
            if (navRestCore != null) {
                addMatchList(navRestCore, new LoginApiList());
                addMatchList(navRestCore, new WebCtrlApiList());
                addMatchList(navRestCore, new LiveCenterApiList());
                addMatchList(navRestCore, new PersonalCenterApiList());
                addMatchList(navRestCore, new UserInfoApiList());
                addMatchList(navRestCore, new CommonApiList());
                addMatchList(navRestCore, new DiscoveryApiList());
                addMatchList(navRestCore, new PhotoCenterApiList());
                addMatchList(navRestCore, new MomentApiList());
                addMatchList(navRestCore, new HjbApiList());
                addMatchList(navRestCore, new VoiceRoomApiList());
                addMatchList(navRestCore, new OnePieceApiList());
                //聚合页
                addMatchList(navRestCore, new AggregationPageApiList());
                //特殊api
                addMatchList(navRestCore, new ToastApiList());
                //webviewpopwindow
                addMatchList(navRestCore, new PopWebApiList());
            }
        }

        @Override
        public int getID() {
            return StepId.ID_NAV_REST;
        }

        @Override
        public String getDescription() {
            return "NavRestInit";
        }
    }

    private class ABTestStep extends Step {

        @Override
        public void doAction() {
            ABTestConfigInitializer.INSTANCE.setupABTest();
        }

        @Override
        public int getID() {
            return StepId.ID_AB_TEST;
        }

        @Override
        public String getDescription() {
            return "ABTestUpdateConfig";
        }
    }

    private class YlinkStep extends Step {

        @Override
        public void doAction() {
            CoreApiRegistry.init();
        }

        @Override
        public int getID() {
            return StepId.ID_YLINK;
        }

        @Override
        public String getDescription() {
            return "YlinkInit";
        }
    }

    private class CoreManagerStep extends Step {

        @Override
        public void doAction() {
            CoreManager.init(mContext);
        }

        @Override
        public int getID() {
            return StepId.ID_CORE_MANAGER;
        }

        @Override
        public String getDescription() {
            return "@CoreManagerInit";
        }
    }

    /**
     * The file is read only when both the config folder and https.json inside it exist and its
     * content is non-empty; in every case the remote host config request below is still sent.
     */
    private void readHttpHostConfig() {
        File httpConfigFolder = BasicConfig.getInstance().getConfigDir();
        if (httpConfigFolder.exists()) {
            String httpConfigPath = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + "/https.json";
            File httpConfig = new File(httpConfigPath);
            if (httpConfig.exists()) {
                String jsonData = FileUtils.readJsonData(httpConfig.getAbsolutePath());
                if ((jsonData != null) && (!jsonData.isEmpty())) {
                    HttpConfigUtils.convertJsonToMap(jsonData);
                }
            }
        }
        reqHttpHostConfigData();
    }

    private void reqHttpHostConfigData() {
        // CoreFactory may return null here, and then no host config request is sent.
        HttpHostConfigCore httpHostConfigCore = CoreFactory.getCore(HttpHostConfigCore.class);
        if (httpHostConfigCore != null) {
            httpHostConfigCore.reqHttpHostConfig();
        }
    }

    private void requestDanmuInfo() {
    }

    /**
     * Sends the DNS config request only when the HttpDnsConfig core is available; otherwise
     * nothing happens.
     */
    private void requestHttpDnsInfo() {
        HttpDnsConfig httpDnsConfig = CoreFactory.getCore(HttpDnsConfig.class);
        if (httpDnsConfig != null) {
            httpDnsConfig.reqHttpDnsConfig();
        }
    }

    /**
     * 加载okhttp的配置信息
     */
    private void requestOKHttpInfo() {
        // Same pattern for OkHttp: the request is sent only when the core exists.
        OKHttpConfig okHttpConfig = CoreFactory.getCore(OKHttpConfig.class);
        if (okHttpConfig != null) {
            okHttpConfig.reqOKHttpConfig();
        }
    }

}
