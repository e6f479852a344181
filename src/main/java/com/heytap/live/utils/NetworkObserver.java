/*
 * Process-wide singleton that tracks the active network type from connectivity broadcasts and
 * tells registered listeners, on the main thread, when that type changes. Listeners sit in one of
 * two lists: always listeners hear every change, foreground listeners only while the observer has
 * seen ON_START without a later ON_STOP. The broadcast receiver is registered while either list is
 * non-empty and unregistered when both are empty, with mLock guarding the lists and the
 * registration switch. A change is found by comparing the stored type with the new reading, so
 * repeated broadcasts for the same type notify nobody.
 */
package com.heytap.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.struct.webservice.executor.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class NetworkObserver implements LifecycleObserver {

    private static final String TAG = "NetworkObserver";

    /**
     * TYPE_MOBILE and TYPE_WIFI equal ConnectivityManager's constants because networkType stores
     * NetworkInfo.getType() directly; other connected types are stored as their own values.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    /**
     * Initial value; since it differs from TYPE_NONE, any reading handled by handleNetworkChanged
     * while the type is still unknown is reported as a change.
     */
    public static final int TYPE_UNKNOWN = -99;

    private final IntentFilter connectivityFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);

    private final Object mLock = new Object();

    private final List<NetworkChangeListener> foregroundListeners = new ArrayList<>(6);
    private final List<NetworkChangeListener> alwaysListeners = new ArrayList<>(6);

    private final Context appContext;
    private final ConnectivityManager connectivityManager;

    /**
     * 仅在有监听者时才注册广播
     */
    private boolean receiverRegistered = false;
    private int networkType = TYPE_UNKNOWN;
    /**
     * Only the lifecycle callbacks change this; unless the observer is added to a Lifecycle it
     * stays false and foreground listeners are never called.
     */
    private boolean foreground = false;
    private boolean mDestroyed = false;
    /**
     * Set on each registration; broadcasts arriving within 2000 ms of it only update networkType
     * without notifying.
     */
    private long lastRegisterTime;

    private static volatile NetworkObserver instance;

    /**
     * Double-checked locking on the volatile field builds the instance once, from the application
     * context held by AppContextHolder.
     */
    public static NetworkObserver getInstance() {
        if (instance == null) {
            synchronized (NetworkObserver.class) {
                if (instance == null) {
                    instance = new NetworkObserver(
                            AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    private NetworkObserver(Context context) {
        // Only the application context is kept, so the registered receiver is not tied to an
        // Activity.
        this.appContext = context.getApplicationContext();
        this.connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        foreground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        foreground = false;
    }

    /**
     * mDestroyed is never reset, so after this every later change and every already queued task is
     * dropped, even if listeners are added again.
     */
    public void onDestroy() {
        mDestroyed = true;
        synchronized (mLock) {
            foregroundListeners.clear();
            alwaysListeners.clear();
        }
        if (receiverRegistered) {
            appContext.unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Removing from the always list first keeps each listener in at most one list; adding the same
     * listener twice is a no-op.
     */
    public void addForegroundListener(NetworkChangeListener listener) {
        synchronized (mLock) {
            alwaysListeners.remove(listener);
            if (!foregroundListeners.contains(listener)) {
                foregroundListeners.add(listener);
            }
        }
        updateReceiverRegistration();
    }

    /**
     * Mirror of addForegroundListener: moves the listener into the always list.
     */
    public void addListener(NetworkChangeListener listener) {
        synchronized (mLock) {
            foregroundListeners.remove(listener);
            if (!alwaysListeners.contains(listener)) {
                alwaysListeners.add(listener);
            }
        }
        updateReceiverRegistration();
    }

    public void removeListener(NetworkChangeListener listener) {
        // Registration is rechecked only when something was removed; removing an unknown listener
        // does nothing.
        boolean updateReg = false;
        synchronized (mLock) {
            if (foregroundListeners.contains(listener)) {
                foregroundListeners.remove(listener);
                updateReg = true;
            }
            if (alwaysListeners.contains(listener)) {
                alwaysListeners.remove(listener);
                updateReg = true;
            }
        }

        if (updateReg) {
            updateReceiverRegistration();
        }
    }

    private void updateReceiverRegistration() {
        synchronized (mLock) {
            // The receiver stays registered while at least one listener exists in either list.
            boolean autoRegister = !foregroundListeners.isEmpty() || !alwaysListeners.isEmpty();
            if (autoRegister) {
                registerReceiver();
            } else {
                unregisterReceiver();
            }
        }
    }

    /**
     * The flag makes repeated calls no-ops, and each real registration restarts the 2000 ms quiet
     * window.
     */
    private NetworkObserver registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            lastRegisterTime = System.currentTimeMillis();
            appContext.registerReceiver(connectivityReceiver, connectivityFilter);
        }
        return this;
    }

    /**
     * The flag guards unregisterReceiver, which throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private NetworkObserver unregisterReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            appContext.unregisterReceiver(connectivityReceiver);
        }
        return this;
    }

    /**
     * 网络状态的改变
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: registered at t=10000, a broadcast at t=11500 only records the type if
            // connected, while one at t=12500 goes through handleNetworkChanged; a disconnected
            // reading inside the window leaves networkType as it was.
            if (Math.abs(System.currentTimeMillis() - lastRegisterTime) <= 2000) {
                //抛弃注册后2000ms内的消息, 只记录当前网络类型;
                NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);
                if (networkInfo != null && networkInfo.isConnected()) {
                    networkType = networkInfo.getType();
                }
                return;
            }
            handleNetworkChanged();
        }
    };

    private void handleNetworkChanged() {
        int oldNetworkType = networkType;

        NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);
        // A null active network or one not connected becomes TYPE_NONE.
        if (networkInfo != null && networkInfo.isConnected()) {
            networkType = networkInfo.getType();
        } else {
            networkType = TYPE_NONE;
        }

        LogFacade.i(TAG, "handleNetworkChanged foreground:" + foreground
                + " " + oldNetworkType
                + " " + networkType
                + networkInfo);

        // E.g. Wi-Fi to mobile goes from 1 to 0 and notifies; a later broadcast still reporting
        // mobile is ignored.
        if (oldNetworkType != networkType) {
            notifyListeners(oldNetworkType, networkType);
        }
    }

    private void notifyListeners(int oldNetworkType, int newNetworkType) {
        if (mDestroyed) {
            return;
        }
        boolean isConnected = TYPE_NONE != newNetworkType;

        // Each listener gets its own task posted to the main thread; the tasks run after the lock
        // is released, and the copies fix who is notified in this round even if a listener adds or
        // removes listeners.
        synchronized (mLock) {
            final List<NetworkChangeListener> foregroundListenerCopy = new ArrayList<>(
                    foregroundListeners);
            for (NetworkChangeListener listener : foregroundListenerCopy) {
                AppExecutors.mainThread().execute(new ConnectivityChangeTask(listener,isConnected,oldNetworkType,newNetworkType,false));
            }
            final List<NetworkChangeListener> alwaysListenersCopy = new ArrayList<>(alwaysListeners);
            for (NetworkChangeListener listener : alwaysListenersCopy) {
                AppExecutors.mainThread().execute(new ConnectivityChangeTask(listener,isConnected,oldNetworkType,newNetworkType,true));
            }
        }
    }

    /**
     * Carries one notification; the foreground check happens when the task runs, not when it is
     * posted, so a foreground listener is skipped if the app went to the background in between.
     */
    private class ConnectivityChangeTask implements Runnable {

        final private NetworkChangeListener listener;
        final private boolean foregroundOnly;

        private boolean connected;
        private int oldNetworkType;
        private int newNetworkType;

        ConnectivityChangeTask(NetworkChangeListener listener, boolean connected, int oldNetworkType,
                               int newNetworkType, boolean always) {
            this.listener = listener;
            // Tasks from the always list skip the foreground check.
            foregroundOnly = !always;
            this.connected = connected;
            this.oldNetworkType = oldNetworkType;
            this.newNetworkType = newNetworkType;
        }

        @Override
        public void run() {
            if (mDestroyed) {
                return;
            }
            if (!foregroundOnly || NetworkObserver.this.foreground) {
                // A listener's exception is logged instead of propagating to the main thread.
                try {
                    listener.onNetworkChanged(connected, oldNetworkType,
                            newNetworkType, NetworkObserver.this.foreground);
                } catch (Throwable e) {
                    LogFacade.e(TAG, "performNetworkChanged", e);
                }
            }
        }
    }

    /**
     * oldNetworkType may be TYPE_UNKNOWN on the first reported change, and foreground is the state
     * at delivery time.
     */
    public interface NetworkChangeListener {

        void onNetworkChanged(boolean connected, int oldNetworkType,
                              int newNetworkType, boolean foreground);
    }

}
