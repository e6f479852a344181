/*
 * Starts and stops the app's core services and caches three of them in static fields. init saves
 * the context at once, then hands the startup work to YYTaskExecutor, which builds the cores
 * through CoreFactory in a fixed order, starting with the statistic service. onTerminate runs its
 * shutdown steps in order inside one try block, so the first step that throws skips all later ones
 * and the error is only logged. The getters look a core up on first use and reuse it afterwards.
 */
package com.garvato.core;

import android.content.Context;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.crash.UncatchCrashReporter;
import com.yy.mobile.event.AppTerminateEvent;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.bundle.BundleCore;
import com.garvato.core.channel.channelout.ChannelOutCore;
import com.garvato.core.channel.devicelottery.IDeviceLotteryCore;
import com.garvato.core.db.DbManager;
import com.garvato.core.foundation.SmallVideoConfig;
import com.garvato.core.forebackground.BackgroundSwitcher;
import com.garvato.core.logincheck.UserLoginNotifyCore;
import com.garvato.core.pcu.ITerminalAPPReportCore;
import com.garvato.core.perf.LooperMsgStatHelper;
import com.garvato.core.plugins.DemandLoadPluginCore;
import com.garvato.core.plugins.DemandLoadPluginCoreImpl;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.statistic.StatisticService;
import com.garvato.core.utils.IConnectivityCore;

public class CoreManager extends CoreManagerBase {

    private static final String TAG = "CoreManager";
    /**
     * Filled by getConnectivityCore on its first call; init's background task makes that call, so
     * it is normally set soon after startup.
     */
    private static IConnectivityCore connectivityCore;
    private static UserLoginNotifyCore loginNotifyCore;
    private static StatisticReporter2 hiidoStatisticCore;

    /**
     * 初始化动作
     */
    public static void init(Context context) {
        // Stored before the task is queued, so getContext works as soon as init returns, while the
        // cores below may not exist yet.
        CoreManagerBase.context = context;
        final Context appContext = context;
        // The cores are built off the calling thread, and init does not wait for them.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CoreFactory.getCore(StatisticService.class).init(appContext);
                getConnectivityCore();
                // Each init call registers a new DemandLoadPluginCoreImpl for the
                // DemandLoadPluginCore interface.
                CoreApiManager.getInstance().putApi(DemandLoadPluginCore.class, new DemandLoadPluginCoreImpl());
                // The results are dropped: these calls only make CoreFactory produce each core.
                CoreFactory.getCore(BackgroundSwitcher.class);
                // Paired with endAppStatistic in onTerminate.
                CoreFactory.getCore(ITerminalAPPReportCore.class).startAppStatistic();
                CoreFactory.getCore(DialogLinkManagerCore.class);
                CoreFactory.getCore(SmallVideoConfig.class);
                CoreFactory.getCore(ChannelOutCore.class);
                CoreFactory.getCore(IDeviceLotteryCore.class);
            }
        });
    }

    //onTerminate的时候统一反初始化
    public static void onTerminate() {
        try {
            UncatchCrashReporter.handleMessage(4, null);
            // Goes through the caching getter, so a channel core is looked up here if none was
            // cached yet.
            getChannelLinkCore().leaveChannel();
            getCore(BundleCore.class).stopCheckTasks();
            getCore(ITerminalAPPReportCore.class).endAppStatistic();
            BasicConfig.getInstance().stopWatchingExternalStorage();
            HttpManager.instance().deInit();
            DbManager.uninit();
            // Posted only after the teardown steps above; if any of them throws, this event is
            // never posted.
            EventBus.getDefault().post(new AppTerminateEvent());
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("dev", "dev---IProtoMgr.instance().deInit()--onTerminate()");
            }
            MLog.flush();
            LooperMsgStatHelper.stop();
            CommonPref.getInstance().setListener(null);
        } catch (Throwable t) {
            MLog.error("dev", "onTerminate()" + t);
        }
    }

    public static UserLoginNotifyCore getLoginNotifyCore() {
        // If CoreFactory returns null, nothing is cached and the next call looks the core up
        // again.
        if (loginNotifyCore == null) {
            loginNotifyCore = CoreFactory.getCore(UserLoginNotifyCore.class);
        }
        return loginNotifyCore;
    }

    public static IConnectivityCore getConnectivityCore() {
        if (connectivityCore == null) {
            connectivityCore = CoreFactory.getCore(IConnectivityCore.class);
        }
        return connectivityCore;
    }

    public static StatisticReporter2 getHiidoStatisticCore() {
        if (hiidoStatisticCore == null) {
            hiidoStatisticCore = CoreFactory.getCore(StatisticReporter2.class);
        }
        return hiidoStatisticCore;
    }
}
