package com.heytap.yoli.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.mid_kit.common.polltask.PollTaskExecutor;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkObserver;
import com.heytap.yoli.plugin.ABTestCheckPollTask;
import com.heytap.yoli.plugin.PluginCheckPollTask;

/**
 * Process-wide poller; one PollTaskExecutor is shared by all callers of getInstance.
 */
public class PollTaskManager implements LifecycleObserver,
        NetworkObserver.NetworkChangeListener {
    private static final String TAG = PollTaskManager.class.getSimpleName();
    private static PollTaskManager instance;
    private final PollTaskExecutor pollTimer = new PollTaskExecutor(60 * 1000);
    private final Context mAppContext;

    private PollTaskManager() {
        this.mAppContext = AppContextHolder.getInstance().getAppContext();
        // Setup runs on a worker, so the timer may still be uninitialized when getInstance
        // returns or when onResume first fires.
        AppExecutors.worker().execute(() -> {
            pollTimer.registerPollTask(PluginCheckPollTask.INSTANCE);
            pollTimer.registerPollTask(ABTestCheckPollTask.INSTANCE);
            pollTimer.registerPollTask(PushStatusReportTask.INSTANCE);
            NetworkObserver.getInstance().registerObserver(this);
            pollTimer.markInited();
            // After init the timer starts here only if a resume already asked for it. Later
            // starts come from onResume.
            if (pollTimer.isPolling()) {
                pollTimer.startPoll();
            }
        });
    }

    public static PollTaskManager getInstance() {
        if (instance == null) {
            synchronized (PollTaskManager.class) {
                if (instance == null) {
                    instance = new PollTaskManager();
                }
            }
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        pollTimer.startPoll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pollTimer.stopPoll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        NetworkObserver.getInstance().unregisterObserver(this);
        pollTimer.destroy();
    }

    @Override
    public void onNetworkChanged(boolean connected, int oldNetworkType, int currentNetworkType,
                                 boolean foreground) {
        // Only recovery is forwarded to the timer; network loss is ignored here.
        if (connected) {
            // 网络恢复，轮训刷新状态值
            pollTimer.handleNetworkChanged(connected, currentNetworkType);
        }
    }
}
