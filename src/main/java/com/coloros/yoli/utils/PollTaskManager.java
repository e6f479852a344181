package com.coloros.yoli.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import com.coloros.mid_kit.common.AppContextHolder;
import com.coloros.mid_kit.common.TaskExecutor;
import com.coloros.mid_kit.common.poll.PollTimer;
import com.coloros.yoli.NetworkObserver;

/**
 * Process-wide poller; one PollTimer is shared by all callers of getInstance.
 */
public class PollTaskManager implements LifecycleObserver, PollTimer.PollCallback,
        NetworkObserver.NetworkChangeListener {
    private static final String TAG = PollTaskManager.class.getSimpleName();
    private static PollTaskManager instance;
    private final PollTimer pollTimer = new PollTimer(60 * 1000);
    private final Context mAppContext;

    private PollTaskManager() {
        this.mAppContext = AppContextHolder.getInstance().getAppContext();
        // Setup runs on TaskExecutor, so the timer may still be uninitialized when getInstance
        // returns or when onResume first fires.
        TaskExecutor.execute(() -> {
            pollTimer.addCallback(this);
            pollTimer.addTask(PollTaskFactory.create(mAppContext));
            pollTimer.init();
            // After init the timer starts here only if canStart allows it. Later starts come from
            // onResume.
            if (pollTimer.canStart()) {
                pollTimer.start();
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
        pollTimer.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pollTimer.stop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        NetworkObserver.getInstance(mAppContext).removeListener(this);
        pollTimer.destroy();
    }

    @Override
    public void onPollFinished() {
        // Once polling finishes, this manager receives no more timer callbacks.
        pollTimer.removeCallback(this);
    }

    @Override
    public void onPoll() {
        // do nothing
    }

    @Override
    public void onNetworkLost(boolean cancelPollTask, int networkType) {
    }

    @Override
    public void onNetworkChanged(boolean recoveryNetwork, int networkType, int changed,
                                 boolean effectNetwork) {
        // Only recovery is forwarded to the timer; network loss is ignored here and in
        // onNetworkLost.
        if (recoveryNetwork) {
            // 网络恢复，轮训刷新状态值
            pollTimer.onNetworkChanged(recoveryNetwork, changed);
        }
    }
}
