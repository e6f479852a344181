/*
 * Tracks connectivity changes for the process through a lazily created singleton and passes them
 * to two listener lists. A connectivity broadcast receiver is registered on the application
 * context only while at least one listener exists. Each handled broadcast compares the active
 * network type with the last one seen and, when it differs, queues one task per listener on the
 * network executor. Listeners added with addListener are called only while inForeground is true;
 * offline listeners are called in any state.
 */
package com.coloros.yoli;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.coloros.mid_kit.common.AppExecutors;
import com.coloros.yoli.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

public class NetworkObserver implements LifecycleObserver {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * object.
     */
    private static volatile NetworkObserver instance;
    private final IntentFilter connectivityFilter =
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private final Object mLock = new Object();
    private final Context mAppContext;
    /**
     * A listener sits in at most one of these two lists, because adding it to one removes it from
     * the other.
     */
    private final List<NetworkChangeListener> networkListeners = new ArrayList<>(6);
    private final List<NetworkChangeListener> offlineListeners = new ArrayList<>(6);

    private final ConnectivityManager connectivityManager;
    private boolean registered = false;
    /**
     * -99 means no type has been recorded yet and differs from -1 (no network), so a broadcast
     * handled while it is still -99 is always a change; for example, starting offline gives
     * preType -99 and curType -1, which produces a disconnected notification.
     */
    private int lastNetworkType = -99; // 最近一次完整的网络类别
    /**
     * Set only through onForeground and onBackground, which the annotations tie to ON_START and
     * ON_STOP when this instance observes a Lifecycle; volatile because tasks read it on executor
     * threads.
     */
    private volatile boolean inForeground = false;
    private boolean mDestroyed = false;

    public static NetworkObserver getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkObserver.class) {
                if (instance == null)
                    instance = new NetworkObserver(context);
            }
        }
        return instance;
    }

    private NetworkObserver(Context appContext) {
        // The receiver is registered and unregistered on this one application context, so the
        // singleton holds no Activity.
        mAppContext = appContext.getApplicationContext();
        connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // region lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        inForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        inForeground = false;
    }
    // endregion

    // region listener

    public interface NetworkChangeListener {
        /**
         * 当连接状态改变
         *
         * @param connected    true: 当前网络连接上, false: 网络连接断开
         * @param preType  之前的网络类型, -1 表示没有网
         * @param curType  当前的网络类型, -1 表示没有网
         * @param foreground 当前是否处于前台状态
         */
        void onNetworkChanged(boolean connected, int preType, int curType, boolean foreground);
    }

    public void addListener(NetworkChangeListener listener) {
        synchronized (mLock) {
            // Duplicates are ignored and the listener is moved out of the offline list, so it gets
            // each change at most once.
            offlineListeners.remove(listener);
            if (!networkListeners.contains(listener)) {
                networkListeners.add(listener);
            }
        }
        updateReceiverState();
    }

    public void addOfflineListener(NetworkChangeListener listener) {
        synchronized (mLock) {
            networkListeners.remove(listener);
            if (!offlineListeners.contains(listener)) {
                offlineListeners.add(listener);
            }
        }
        updateReceiverState();
    }

    public void removeListener(NetworkChangeListener listener) {
        boolean changed = false;
        synchronized (mLock) {
            if (networkListeners.contains(listener)) {
                networkListeners.remove(listener);
                changed = true;
            }
            if (offlineListeners.contains(listener)) {
                offlineListeners.remove(listener);
                changed = true;
            }
        }
        // The receiver state is re-checked only when something was actually removed; removing the
        // last listener unregisters the receiver.
        if (changed) {
            updateReceiverState();
        }
    }
    // endregion

    private void updateReceiverState() {
        synchronized (mLock) {
            boolean hasListener = !networkListeners.isEmpty() || !offlineListeners.isEmpty();
            if (hasListener) {
                registerReceiver();
            } else {
                unregisterReceiver();
            }
        }
    }

    private NetworkObserver registerReceiver() {
        if (!registered) {
            registered = true;
            // lastChangeTime is set only here, so the 2-second window in onReceive is measured
            // from registration and not from the previous broadcast.
            lastChangeTime = System.currentTimeMillis();
            mAppContext.registerReceiver(networkReceiver, connectivityFilter);
        }
        return this;
    }

    private NetworkObserver unregisterReceiver() {
        if (registered) {
            registered = false;
            mAppContext.unregisterReceiver(networkReceiver);
        }
        return this;
    }

    // region connectivity receiver
    private long lastChangeTime;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Math.abs makes a wall clock set backwards count the same as elapsed time.
            long deltaTime = Math.abs(System.currentTimeMillis() - lastChangeTime);
            // 2s以内的连接变化，认为不是有效更新
            if (deltaTime <= 2000) {
                // Inside the window a connected type is recorded without notifying, so a later
                // broadcast with the same type is not a change; a disconnected result leaves
                // lastNetworkType untouched.
                NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    lastNetworkType = activeNetworkInfo.getType();
                }
                return;
            }
            handleNetworkChanged();
        }
    };

    private void handleNetworkChanged() {
        final int preType = lastNetworkType;
        NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            lastNetworkType = activeNetworkInfo.getType();
        } else {
            lastNetworkType = -1;
        }
        Log.i("NetworkObserver", "handleNetworkChanged foreground:" + inForeground + " " + preType + " " + lastNetworkType + activeNetworkInfo);
        // Two broadcasts that report the same type end here without any notification.
        if (preType == lastNetworkType) return;

        notifyListeners(preType, lastNetworkType);
    }
    // endregion

    private void notifyListeners(int preType, int netType) {
        if (mDestroyed) return;
        boolean connected = -1 != netType;
        synchronized (mLock) {
            // Normal listeners are queued with background false, meaning they need the foreground;
            // offline listeners are queued with true, meaning they are delivered in any state.
            for (final NetworkChangeListener listener : new ArrayList<>(networkListeners)) {
                performNetworkChanged(listener, connected, preType, netType, false);
            }
            for (final NetworkChangeListener listener : new ArrayList<>(offlineListeners)) {
                performNetworkChanged(listener, connected, preType, netType, true);
            }
        }
    }

    private void performNetworkChanged(NetworkChangeListener listener, final boolean connected,
                                       final int preType, final int curType, boolean background) {
        AppExecutors.getInstance().getNetworkExecutor().execute(
                new NetworkChangeTask(listener, connected, preType, curType, background));
    }

    private class NetworkChangeTask implements Runnable {
        private final NetworkChangeListener listener;
        private final boolean requireForeground;
        private boolean connected;
        private int previousType;
        private int currentType;

        /**
         * The background flag is stored inverted, so requireForeground is true for normal
         * listeners.
         */
        NetworkChangeTask(NetworkChangeListener listener, boolean connected, int previousType, int currentType, boolean background) {
            this.listener = listener;
            this.requireForeground = !background;
            this.connected = connected;
            this.previousType = previousType;
            this.currentType = currentType;
        }

        @Override
        public void run() {
            if (mDestroyed) {
                return;
            }
            // The foreground check happens when the task runs, not when it was queued, so a normal
            // listener's notification can be dropped if the app leaves the foreground in between;
            // the flag passed on is read again here.
            if (!requireForeground || inForeground) {
                try {
                    listener.onNetworkChanged(connected, previousType, currentType, inForeground);
                } catch (Throwable e) {
                    Log.e("NetworkObserver", "performNetworkChanged", e);
                }
            }
        }
    }
}
