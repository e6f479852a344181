/*
 * Runs startup plugin initialization once per process and notifies a waiting listener when it
 * ends. startAsyncInit moves mStatus from initial to loading and asks Small to update plugins of
 * the startup autoload mode. The callback queues a load request for each runnable plugin in that
 * mode and then calls finishInit. finishInit records completion, runs any pending click task once,
 * and notifies the most recently registered listener.
 */
package com.yy.mobile.plugin;

import android.os.Handler;
import android.os.Looper;

import com.yy.android.small.Small;
import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.small.pluginmanager.PluginFinishListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public enum HpInitManager {

    INSTANCE;

    private static final String TAG = "HpInitManager";

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FINISHED = 2;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Pending task that runs once when init finishes and is then cleared; removeEnterChannelAction
     * can drop it earlier.
     */
    private Runnable mCurClickTask;
    /**
     * Held weakly so the enum singleton does not keep the listener alive; a collected listener is
     * simply not notified.
     */
    private WeakReference<PluginLoadListener> mDelayInitPluginHost;
    private boolean isEnterChannelAction;
    private AtomicInteger mStatus = new AtomicInteger(STATUS_INITIAL);
    private boolean isFinishRan = false;

    public void startAsyncInit(PluginLoadListener initListener) {
        // After completion the listener is called at once on the caller's thread and is not
        // stored.
        if (isFinishRan) {
            initListener.onPluginInitFinish();
            return;
        }
        // Replaces any earlier listener, so only the latest caller before finish is notified.
        mDelayInitPluginHost = new WeakReference<>(initListener);
        // Only the first call starts loading; calls made while loading just swap the listener.
        if (mStatus.get() == STATUS_INITIAL) {
            mStatus.set(STATUS_LOADING);
            startAutoloadPlugins();
        }
    }

    private void startAutoloadPlugins() {
        // 4 是启动时自动加载的插件模式
        Small.addUpdatePluginsRequest(Arrays.asList(4), new PluginFinishListener() {
            @Override
            public void onFinish(boolean result) {
                // 前台自动加载的插件有
                List<Plugin> list = Small.geShouldRunPluginList();
                if (StringUtils2.size(list) <= 0) {
                    // Completion is reported whether result was true or false, and also when no
                    // plugins are listed.
                    finishInit();
                    return;
                }
                for (Plugin i : list) {
                    if (i.matchLaunchMode(4)) {
                        PluginManager.INSTANCE.addLoadPluginRequest(i.id(), null);
                    }
                }
                // Runs right after the load requests are issued, with null passed as each
                // request's second argument, so no per-plugin completion is awaited.
                finishInit();
            }
        });
    }

    private void finishInit() {
        // State is set before the callbacks run, so a startAsyncInit made from inside them takes
        // the completed path.
        mStatus.set(STATUS_FINISHED);
        isFinishRan = true;
        markInitFinish();
        PluginLoadListener listener = mDelayInitPluginHost != null ? mDelayInitPluginHost.get() : null;
        if (listener != null) {
            listener.onPluginInitFinish();
        }
    }

    public void removeEnterChannelAction() {
        if (isEnterChannelAction) mCurClickTask = null;
    }

    private void markInitFinish() {
        // The task is read into a local, run, then cleared, so it runs at most once.
        Runnable mCurClickTask = this.mCurClickTask;
        if (mCurClickTask != null) {
            mCurClickTask.run();
            this.mCurClickTask = null;
        }
    }

    public boolean isFinishRan() {
        return isFinishRan;
    }

    public interface PluginLoadListener {
        void showPluginLoading(boolean bFromReqLoading);

        void hidePluginLoading(boolean bFromReqLoading);

        void onPluginInitFinish();
    }


}
