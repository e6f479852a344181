/*
 * Keeps one process-wide record of the active network type and tells registered listeners, on the
 * main thread, when it changes. A `CONNECTIVITY_ACTION` receiver is registered only while at least
 * one listener exists; every register or unregister call re-checks this through `checkWatching`.
 * Each change is compared with the last recorded type, and one task per listener is posted to the
 * main thread. Listeners in `observers` are skipped while the foreground flag is false, and that
 * flag follows `ON_START`/`ON_STOP` once the instance is attached to a `Lifecycle`.
 * `backgroundObservers` are always called. After `onDestroy`, queued and later notifications are
 * dropped.
 */
package com.heytap.yoli.network_observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import java.util.ArrayList;
import java.util.List;

public class NetworkObserver implements LifecycleObserver {
    private final static String TAG = "NetworkObserver";

    /**
     * `TYPE_MOBILE` and `TYPE_WIFI` reuse the `ConnectivityManager` values, so
     * `NetworkInfo.getType()` results can be stored and compared directly. `TYPE_NONE` means no
     * connected network, and `TYPE_UNKNOWN` is the value before any type has been recorded.
     */
    public static final int TYPE_UNKNOWN = -99;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
    public static final int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;

    private final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private final ConnectivityManager connectivityManager;
    private final Context mAppContext;

    /**
     * Volatile so that the double-checked locking in `getInstance` never hands out a partly built
     * instance.
     */
    private static volatile NetworkObserver instance;
    /**
     * Guards both listener lists. `checkWatching` also holds it while registering or unregistering
     * the receiver.
     */
    private final Object mLock = new Object();
    /**
     * A listener is in at most one of the two lists, because each register method first removes it
     * from the other list.
     */
    private final List<NetworkChangeListener> observers = new ArrayList<>(6);
    private final List<NetworkChangeListener> backgroundObservers = new ArrayList<>(6);

    /**
     * True exactly while `mReceiver` is registered. It keeps a second register or unregister call
     * from reaching the context.
     */
    private boolean watching = false;
    /**
     * Last recorded type. It is not reset when watching stops, so a later re-registration compares
     * against the old value.
     */
    private int mNetworkType = TYPE_UNKNOWN;
    private boolean foreground = false;
    private boolean mDestroyed = false;
    /**
     * Set each time the receiver is registered, and used by the two-second window in `mReceiver`.
     */
    private long startTimeMillis;

    /**
     * Lazily creates the singleton from the app context on first use. Later calls return the same
     * object without locking.
     */
    public static NetworkObserver getInstance() {
        if (instance == null) {
            synchronized (NetworkObserver.class) {
                if (instance == null) {
                    instance = new NetworkObserver(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    private NetworkObserver(Context appContext) {
        // Keeps the application context so the receiver registration is not tied to a
        // shorter-lived context.
        mAppContext = appContext.getApplicationContext();
        connectivityManager = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "onForeground");
        }
        foreground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "onBackground");
        }
        foreground = false;
    }

    /**
     * Not bound to a lifecycle event, so it must be called explicitly. `mDestroyed` is set first
     * so tasks already posted return early. The flag is never cleared: later registrations
     * re-register the receiver, but `performNetworkChanged` still returns without calling anyone.
     */
    public void onDestroy() {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "onDestroy");
        }
        mDestroyed = true;
        synchronized (mLock) {
            observers.clear();
            backgroundObservers.clear();
        }
        if (watching) {
            mAppContext.unregisterReceiver(mReceiver);
            watching = false;
        }
    }

    /**
     * Adds a foreground-only listener and moves it out of the background list if it was there.
     * Duplicates are ignored, and membership uses `equals`.
     */
    public void registerObserver(NetworkChangeListener observer) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "registerObserver observer: " + observer);
        }
        synchronized (mLock) {
            backgroundObservers.remove(observer);
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
        checkWatching();
    }

    /**
     * Mirror of `registerObserver`: the listener ends up only in the always-notified list.
     */
    public void registerBackgroundObserver(NetworkChangeListener observer) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "registerBackgroundObserver observer: " + observer);
        }
        synchronized (mLock) {
            observers.remove(observer);
            if (!backgroundObservers.contains(observer)) {
                backgroundObservers.add(observer);
            }
        }
        checkWatching();
    }

    /**
     * Removing a listener that is in neither list changes nothing and skips `checkWatching`.
     */
    public void unregisterObserver(NetworkChangeListener observer) {
        boolean changed = false;
        synchronized (mLock) {
            if (observers.contains(observer)) {
                if (CommonBuildConfig.DEBUG) {
                    CommonLog.d(TAG, "unregisterObserver observer: " + observer);
                }
                observers.remove(observer);
                changed = true;
            }
            if (backgroundObservers.contains(observer)) {
                if (CommonBuildConfig.DEBUG) {
                    CommonLog.d(TAG, "unregisterObserver back observer: " + observer);
                }
                backgroundObservers.remove(observer);
                changed = true;
            }
        }
        if (changed) {
            checkWatching();
        }
    }

    /**
     * Registers the receiver when either list is non-empty and unregisters it when both are empty.
     * `startWatching` and `stopWatching` act only on a state change, so repeated calls are
     * harmless.
     */
    private void checkWatching() {
        synchronized (mLock) {
            boolean hasObserver = observers.isEmpty() && backgroundObservers.isEmpty() ? false : true;
            if (CommonBuildConfig.DEBUG) {
                CommonLog.d(TAG, "checkWatching hasObserver: " + hasObserver);
            }
            if (hasObserver) {
                startWatching();
            } else {
                stopWatching();
            }
        }
    }

    private NetworkObserver startWatching() {
        if (!watching) {
            watching = true;
            // Recorded before registering so the connectivity broadcast that arrives right after
            // registration falls inside the two-second window.
            startTimeMillis = System.currentTimeMillis();
            mAppContext.registerReceiver(mReceiver, intentFilter);
        }
        return this;
    }

    private NetworkObserver stopWatching() {
        if (watching) {
            watching = false;
            mAppContext.unregisterReceiver(mReceiver);
        }
        return this;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Within 2 seconds of registering, only record the current type without notifying
            long currentTimeMillis = System.currentTimeMillis();
            // `Math.abs` also treats a clock moved backwards as inside the window. Example:
            // registered at 10000 ms, a broadcast at 11500 gives 1500, so the type is only
            // recorded; one at 12500 gives 2500 and goes to `handleNetworkChanged`. Inside the
            // window a disconnected state records nothing, so the type can stay `TYPE_UNKNOWN`.
            long timeInterval = currentTimeMillis - startTimeMillis;
            if(Math.abs(timeInterval) <= 2000){
                if (CommonBuildConfig.DEBUG) {
                    CommonLog.d(TAG, "onReceive: in 2 second");
                }
                final NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    mNetworkType = activeNetworkInfo.getType();
                }
            }else{
                handleNetworkChanged();
            }
        }
    };

    /**
     * Example: Wi-Fi (1) to mobile (0) notifies `(1, 0)` with connected true. If the process was
     * offline when watching began, the type stays -99, and a later no-network broadcast gives -1,
     * which differs and notifies with connected false.
     */
    private void handleNetworkChanged() {
        final int oldNetworkType = mNetworkType;
        final NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            mNetworkType = TYPE_NONE;
        } else {
            mNetworkType = activeNetworkInfo.getType();
        }
        CommonLog.i(TAG, "handleNetworkChanged foreground:" + foreground + " "
                + oldNetworkType + " " + mNetworkType + activeNetworkInfo);
        if (oldNetworkType != mNetworkType) {
            performNetworkChanged(oldNetworkType, mNetworkType);
        }
    }

    /**
     * Copies each list under the lock so listeners can register or unregister while tasks are
     * queued. Foreground-list tasks get `false` and background-list tasks get `true`; the
     * constructor inverts this into `mLimitForeground`.
     */
    private void performNetworkChanged(final int oldNetworkType, final int newNetworkType) {
        if (mDestroyed) {
            if (CommonBuildConfig.DEBUG) {
                CommonLog.d(TAG, "performNetworkChanged destroyed");
            }
            return;
        }
        // Derived only from the new type: any type other than `TYPE_NONE`, including
        // `TYPE_UNKNOWN`, counts as connected.
        final boolean connected = TYPE_NONE != newNetworkType;
        synchronized (mLock) {
            List<NetworkChangeListener> list = new ArrayList<>(observers);
            for (NetworkChangeListener observer : list) {
                AppExecutors.mainThread().execute(new NetworkChangeTask(
                        observer, connected,
                        oldNetworkType, newNetworkType,
                        false));
            }
            list = new ArrayList<>(backgroundObservers);
            for (NetworkChangeListener observer : list) {
                AppExecutors.mainThread().execute(new NetworkChangeTask(
                        observer, connected,
                        oldNetworkType, newNetworkType,
                        true));
            }
        }
    }

    private class NetworkChangeTask implements Runnable {
        private final NetworkChangeListener observer;
        private boolean mLimitForeground;
        private boolean connected;
        private int oldType, newType;

        NetworkChangeTask(NetworkChangeListener observer, boolean connected,
                          int oldType, int newType, boolean limitForeground) {
            this.observer = observer;
            // Inverted: a background listener (`true`) gets `mLimitForeground` false and is never
            // gated. A foreground listener gets true and is gated by the `foreground` check in
            // `run`.
            this.mLimitForeground = !limitForeground;
            this.connected = connected;
            this.oldType = oldType;
            this.newType = newType;
        }

        @Override
        public void run() {
            // Checked at run time because `onDestroy` can happen between posting and running.
            if (mDestroyed) {
                if (CommonBuildConfig.DEBUG) {
                    CommonLog.d(TAG, "performNetworkChanged runnable destroyed");
                }
                return;
            }
            if (CommonBuildConfig.DEBUG) {
                CommonLog.d(TAG, String.format("performNetworkChanged mLimitForeground: %b, mForeground: %b", mLimitForeground, foreground));
            }
            // `foreground` is read when the task runs, not when it was posted. A skipped change is
            // not replayed when the app returns to the foreground.
            if (mLimitForeground && !foreground) {
                return;
            }
            // A throwing listener only gets logged, so the error does not propagate out of the
            // main-thread task.
            try {
                observer.onNetworkChanged(connected, oldType, newType, foreground);
            } catch (Throwable e) {
                CommonLog.e(TAG, "performNetworkChanged", e);
            }
        }
    }

    /**
     * Receives the old and current type constants, and the foreground flag as it stood when the
     * task ran.
     */
    public interface NetworkChangeListener {
        void onNetworkChanged(boolean connected, int oldNetworkType,
                              int currentNetworkType, boolean foreground);
    }
}
