/*
 * Holds one singleton, created on first use through InstanceHolder, that keeps a set of listeners.
 * onLiveConfigChanged delivers at once when called on the main looper and otherwise posts delivery
 * to a main-looper Handler. Every onLiveConfigUpdate call therefore runs on the main thread.
 */
package com.garvato.core.flowmanagement.multilive.liveconfig;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.StringUtils2;
import com.garvato.core.media.LiveConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Desc:liveconfig通知中心，监听者在主线程收到回调
 */
public class LiveConfigDispatcher {

    private Handler mMainHandler;
    private Set<LiveConfigListener> listeners;

    private LiveConfigDispatcher() {
        mMainHandler = new Handler(Looper.getMainLooper());
        listeners = new HashSet<>();
    }

    public static LiveConfigDispatcher getInstance() {
        return LiveConfigDispatcher.InstanceHolder.INSTANCE;
    }

    /**
     * A null listener is ignored, and the set keeps only one of any equal listeners, so adding one
     * twice has no extra effect.
     */
    public void addLiveConfigChangeListener(LiveConfigListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeLiveConfigChangeListener(LiveConfigListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void onLiveConfigChanged(final LiveConfig liveConfig) {
        if (StringUtils2.empty(listeners)) {
            return;
        }
        // This thread check lets main-thread callers deliver synchronously, without waiting for a
        // posted Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyLiveConfigUpdateInMainThread(liveConfig);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLiveConfigUpdateInMainThread(liveConfig);
                }
            });
        }
    }

    private void notifyLiveConfigUpdateInMainThread(LiveConfig liveConfig) {
        // Iterates a copy, so a listener may add or remove listeners inside its callback without
        // breaking this loop.
        ArrayList<LiveConfigListener> clone = new ArrayList<>(listeners);
        for (LiveConfigListener listener : clone) {
            listener.onLiveConfigUpdate(liveConfig);
        }
    }


    public static class InstanceHolder {
        private static final LiveConfigDispatcher INSTANCE = new LiveConfigDispatcher();
    }
}
