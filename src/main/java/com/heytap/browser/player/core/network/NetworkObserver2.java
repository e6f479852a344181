/*
 * Watches connectivity broadcasts and tells a single NetworkListener when the active network type
 * changes. A non-null listener registers the receiver on the application context, and a null
 * listener unregisters it. The watching flag stops registration or unregistration from running
 * twice. Each broadcast re-reads the active network and stores its type in mNetworkType. Only a
 * change from the stored type reaches the listener, and any type other than TYPE_NONE counts as
 * available.
 */
package com.heytap.browser.player.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.yoli.log.LogFacade;

/**
 * 网络变化的观察者。以广播方式监测网络状态切换并通知监听者
 */
public class NetworkObserver2 {

    //非网络
    public static final int TYPE_NONE = -1;
    //wifi
    public static final int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;
    //移动网络
    public static final int TYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
    /**
     * The starting value differs from TYPE_NONE and the ConnectivityManager types, so the first
     * broadcast handled always counts as a change.
     */
    public static final int TYPE_UNSET = -99;
    private static final String TAG = "NetworkObserver";

    private final IntentFilter intentFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);

    //网络链接管理者
    private final ConnectivityManager connectivityManager;
    //上下文
    private final Context mAppContext;
    //是否正在观察
    private boolean watching = false;

    //当前网络变化观察的开始时间
    private long watchStartTime;

    // 当前网络类型
    private int mNetworkType = TYPE_UNSET;

    //接收系统网络状态变化的广播接收器
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            handleNetworkChanged();
        }
    };

    //网络变化的监听者
    private NetworkListener observer;

    public NetworkObserver2(Context context) {
        // Registration and unregistration both use this application context, so they match
        // whatever context the caller passes.
        mAppContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void setObserver(NetworkListener notifier) {
        this.observer = notifier;
        // Setting the listener starts or stops watching at once.
        checkWatching();
    }

    //有监听者时观察，否则停止观察
    private void checkWatching() {
        boolean needWatching = observer != null;
        if (needWatching) {
            startWatching();
        } else {
            stopWatching();
        }
    }

    /**
     * 开始网络状态的观察
     */
    public void startWatching() {
        if (watching) {
            return;
        }
        watching = true;

        watchStartTime = System.currentTimeMillis();

        mAppContext.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 结束网络状态的监听
     */
    public void stopWatching() {
        // The guard matters because Android's unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        if (!watching) {
            return;
        }
        watching = false;
        mAppContext.unregisterReceiver(mReceiver);
    }

    /**
     * 处理网络发生变化
     */
    private void handleNetworkChanged() {

        final int lastType = mNetworkType;

        //当前网络信息
        NetworkInfo activeNetworkInfo = NetworkUtils2.getActiveNetworkInfo(connectivityManager);

        //网络可达，
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // getType returns a ConnectivityManager constant, so TYPE_WIFI and TYPE_MOBILE here
            // match the public constants above.
            mNetworkType = activeNetworkInfo.getType();
        } else {
            mNetworkType = TYPE_NONE;
        }
        LogFacade.i(TAG, "handleNetworkChanged lastType:%d, currentType:%d. NetworkInfo:%s", lastType, mNetworkType,
                activeNetworkInfo == null ? "null" : activeNetworkInfo.toString());
        // 不相等说明网络发生变化
        if (lastType != mNetworkType) {
            performNetworkChanged(lastType, mNetworkType);
        }
    }

    private void performNetworkChanged(int lastType, int currentType) {
        // Once stopped, a stray broadcast still updates mNetworkType but is not forwarded.
        if (!watching) {
            return;
        }
        boolean isAvailable;
        if (TYPE_NONE != currentType) {
            isAvailable = true;
        } else {
            isAvailable = false;
        }
        if (observer != null) {
            //通知网络变化的观察者
            observer.onNetworkChanged(isAvailable, lastType, currentType, true);
        }
    }
}
