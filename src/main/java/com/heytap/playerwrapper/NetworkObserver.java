/*
 * A process-wide singleton that listens for connectivity broadcasts and tells registered
 * listeners, on the main thread, when the active network type changes. checkWatching registers the
 * broadcast receiver while either listener list is non-empty and unregisters it once both are
 * empty. Each broadcast re-reads the active network, and listeners hear about it only when the
 * type differs from the last one recorded. Foreground listeners run only while mForeground, set on
 * ON_START and cleared on ON_STOP, is true; background listeners always run and receive that flag.
 * onDestroy clears both lists and stops every later notification.
 */
package com.heytap.playerwrapper;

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

import java.util.ArrayList;
import java.util.List;

public class NetworkObserver  implements LifecycleObserver {
    private static final String TAG = "NetworkObserver";

    /**
     * TYPE_MOBILE and TYPE_WIFI equal ConnectivityManager.TYPE_MOBILE (0) and TYPE_WIFI (1),
     * because mNetworkType is assigned straight from NetworkInfo.getType(); TYPE_UNSET means
     * nothing has been recorded yet.
     */
    public static final int TYPE_UNSET = -99;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;

    public interface NetworkChangeListener {
        /**
         * available is false only when newType is TYPE_NONE; foreground is the lifecycle flag read
         * when the callback runs.
         */
        void onNetworkChanged(boolean available, int oldType, int newType,
                boolean foreground);
    }

    private final Context mAppContext;
    private final ConnectivityManager mConnectivityManager;

    private final IntentFilter mConnectivityFilter =
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * mLock guards the two listener lists and the start or stop of watching done inside
     * checkWatching.
     */
    private final Object mLock = new Object();
    /**
     * A listener sits in at most one of the two lists, because each register call removes it from
     * the other.
     */
    private final List<NetworkChangeListener> mObservers =
            new ArrayList<NetworkChangeListener>(6);
    private final List<NetworkChangeListener> mBackgroundObservers =
            new ArrayList<NetworkChangeListener>(6);
    private boolean mWatching = false;

    private long mWatchStartTime;
    /**
     * Starts at TYPE_UNSET: if the device is offline when watching begins, the first later
     * broadcast moves it from -99 to TYPE_NONE (-1) and listeners see oldType -99.
     */
    private int mNetworkType = TYPE_UNSET;
    private boolean mForeground = false;
    private boolean mDestroyed = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // broadcasts arriving within 2s of registering only record
            // the current network type without notifying observers
            if (Math.abs(System.currentTimeMillis() - mWatchStartTime) <= 2000) {
                NetworkInfo activeNetInfo = NetworkUtils2.getActiveNetworkInfo(mConnectivityManager);
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    // An unconnected network leaves the previous value in place here, whereas
                    // handleNetworkChanged records TYPE_NONE.
                    mNetworkType = activeNetInfo.getType();
                }
                return;
            }
            handleNetworkChanged();
        }
    };

    private static volatile NetworkObserver sInstance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads, and the first call needs AppContextHolder to already hold the app context.
     */
    public static NetworkObserver getInstance() {
        if (null == sInstance) {
            synchronized (NetworkObserver.class) {
                if (null == sInstance) {
                    sInstance = new NetworkObserver(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return sInstance;
    }

    private NetworkObserver(Context context) {
        // The receiver is registered on the application context, so its registration is not tied
        // to the lifetime of the caller's context.
        mAppContext = context.getApplicationContext();
        mConnectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        mForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        mForeground = false;
    }

    /**
     * mDestroyed is set first so tasks already queued on the main thread return without calling
     * listeners; registering again afterwards re-registers the receiver, but performNetworkChanged
     * then returns early.
     */
    public void onDestroy() {
        mDestroyed = true;
        synchronized (mLock) {
            mObservers.clear();
            mBackgroundObservers.clear();
        }
        if (mWatching) {
            mAppContext.unregisterReceiver(mReceiver);
            mWatching = false;
        }
    }

    /**
     * Registering an existing listener only moves it out of the background list; checkWatching
     * takes mLock itself after this block releases it.
     */
    public void registerObserver(NetworkChangeListener observer) {
        synchronized (mLock) {
            mBackgroundObservers.remove(observer);
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }
        checkWatching();
    }

    public void registerBackgroundObserver(NetworkChangeListener observer) {
        synchronized (mLock) {
            mObservers.remove(observer);
            if (!mBackgroundObservers.contains(observer)) {
                mBackgroundObservers.add(observer);
            }
        }
        checkWatching();
    }

    /**
     * checkWatching only runs when something was removed, so unregistering an unknown listener
     * changes nothing.
     */
    public void unregisterObserver(NetworkChangeListener observer) {
        boolean hasBeenRemove = false;
        synchronized (mLock) {
            if (mObservers.contains(observer)) {
                hasBeenRemove = true;
                mObservers.remove(observer);
            }
            if (mBackgroundObservers.contains(observer)) {
                hasBeenRemove = true;
                mBackgroundObservers.remove(observer);
            }
        }
        if (hasBeenRemove) {
            checkWatching();
        }
    }

    private void checkWatching() {
        synchronized (mLock) {
            // isForeground here only means that some listener is registered in either list; it
            // does not read mForeground.
            boolean isForeground = !mObservers.isEmpty() || !mBackgroundObservers.isEmpty();
            if (isForeground) {
                startWatching();
            } else {
                stopWatching();
            }
        }
    }

    private NetworkObserver startWatching() {
        // The mWatching guard keeps repeated calls from registering the same receiver twice.
        if (!mWatching) {
            mWatching = true;
            // the connectivity broadcast is sticky and is delivered right after
            // registration; the receiver uses this time to recognise it
            mWatchStartTime = System.currentTimeMillis();
            mAppContext.registerReceiver(mReceiver, mConnectivityFilter);
        }
        return this;
    }

    private NetworkObserver stopWatching() {
        if (mWatching) {
            mWatching = false;
            mAppContext.unregisterReceiver(mReceiver);
        }
        return this;
    }

    private void handleNetworkChanged() {
        // Example: on Wi-Fi (1), if the active network is then absent or not connected, the type
        // becomes TYPE_NONE (-1), and since 1 != -1 listeners get available false, old 1 and new
        // -1.
        int oldType = mNetworkType;
        NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo(mConnectivityManager);
        if (networkInfo != null && networkInfo.isConnected()) {
            mNetworkType = networkInfo.getType();
        } else {
            mNetworkType = TYPE_NONE;
        }

        CommonLog.i(TAG, "handleNetworkChanged foreground:" + mForeground
                + " " + oldType + " " + mNetworkType
                + networkInfo);
        // Repeated broadcasts with an unchanged type, e.g. Wi-Fi to Wi-Fi, notify nobody.
        if (oldType != mNetworkType) {
            performNetworkChanged(oldType, mNetworkType);
        }
    }

    private void performNetworkChanged(int oldType, int newType) {
        if (mDestroyed) {
            return;
        }
        final boolean connected = TYPE_NONE != newType;

        synchronized (mLock) {
            // foreground observers will be called only when is in foreground
            for (NetworkChangeListener changeListener : new ArrayList<NetworkChangeListener>(mObservers)) {
                // Each listener gets its own task posted to the main thread, so callbacks run
                // after this method returns and outside the lock.
                AppExecutors.mainThread().execute(new NetworkChangeTask(changeListener,
                        connected, oldType, newType, false));
            }
            // background observers are always called, together with the current foreground state
            for (NetworkChangeListener changeListener : new ArrayList<NetworkChangeListener>(mBackgroundObservers)) {
                AppExecutors.mainThread().execute(new NetworkChangeTask(changeListener,
                        connected, oldType, newType, true));
            }
        }
    }

    private class NetworkChangeTask implements Runnable {

        private final NetworkChangeListener mListener;
        /**
         * Set for tasks built from mObservers, as the inverse of the background argument.
         */
        private final boolean mForegroundOnly;

        private boolean mConnected;
        private int mOldType;
        private int mNewType;

        NetworkChangeTask(NetworkChangeListener listener, boolean connected,
                          int oldType, int newType, boolean background) {
            mListener = listener;
            mForegroundOnly = !background;
            mConnected = connected;
            mOldType = oldType;
            mNewType = newType;
        }

        @Override
        public void run() {
            // mDestroyed and mForeground are read when the task runs, not when it was posted, so
            // going to the background in between drops a pending foreground callback.
            if (mDestroyed) {
                return;
            }
            if (mForegroundOnly && !mForeground) {
                return;
            }
            // A listener that throws is logged, and since each listener has its own task the
            // others are still called.
            try {
                mListener.onNetworkChanged(mConnected,
                        mOldType, mNewType, mForeground);
            } catch (Throwable err) {
                CommonLog.e(TAG, "performNetworkChanged", err);
            }
        }
    }
}
