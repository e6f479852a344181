/*
 * Decides whether the discovery red dot should show and notifies weakly held listeners. A
 * CodeDataEvent with code 0 stores its data as times and tells each live listener to show the dot
 * when the value saved under RED_DOT_TIMES_KEY is lower than that data. Callers record the value
 * already seen through saveLastTime. registerClient and unRegisterClient add and remove the
 * singleton as a core client, and unRegisterClient also drops every listener.
 */
package com.yy.mobile.ui.community;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.CodeDataEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryRedDotUtil implements EventCompat {
    private final static String TAG = "DiscoveryRedDotUtil";
    private static DiscoveryRedDotUtil instance;
    public static final String RED_DOT_FIRST_KEY = "discovery_red_dot_first";
    public static final String RED_DOT_TIMES_KEY = "discovery_red_dot_times";
    public static final String APP_RED_DOT_COUNT_KEY = "discovery_app_red_dot_count";

    /**
     * Weak references let listeners be garbage collected without removal; cleared entries stay in
     * the list and are skipped when notifying.
     */
    private List<WeakReference<RedDotListener>> mListeners;

    public static final boolean FLAG_ENABLED = true;
    public static final boolean FLAG_DISABLED = false;
    public int times;

    /**
     * Creates the shared instance on the first call, under a class lock.
     */
    public static DiscoveryRedDotUtil getInstance() {
        synchronized (DiscoveryRedDotUtil.class) {
            if (instance == null)
                instance = new DiscoveryRedDotUtil();
        }
        return instance;
    }


    public interface RedDotListener {
        void showRedDot(boolean flag);
    }

    private EventBinder eventBinder;

    public void registerClient() {
        CoreManager.addClient(this);
    }

    public void unRegisterClient() {
        if (mListeners != null) {
            mListeners.clear();
            mListeners = null;
        }
        CoreManager.removeClient(this);
    }

    public void addDiscoveryRedDotListener(RedDotListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        WeakReference<RedDotListener> weakReference = new WeakReference<>(listener);
        mListeners.add(weakReference);
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1)
    public void showRedDotInfo(CodeDataEvent codeDataEvent) {
        int code = codeDataEvent.getCode();
        int data = codeDataEvent.getData();
        // Only code 0 is acted on; other codes leave times unchanged and notify no one.
        if (code == 0) {
            setTimes(data);
            MLog.info(TAG, "feng showRedDotInfo data=%d, localData=%d", data, getLastTime());
            if (mListeners != null) {
                for (WeakReference<RedDotListener> weakReference : mListeners) {
                    RedDotListener redDotListener = weakReference.get();
                    if (redDotListener != null) {
                        // Example: saved value 3 and data 5 shows the dot, while saved 5 and data
                        // 5 hides it; the saved value defaults to 0, so any positive data shows
                        // the dot before saveLastTime is called.
                        redDotListener.showRedDot(getLastTime() < data);
                    }
                }
            }
        }

    }

    /**
     * Persists the value that showRedDotInfo compares incoming data against.
     */
    public void saveLastTime(int time) {
        CommonPref.getInstance().putInt(RED_DOT_TIMES_KEY, time);
    }

    public int getLastTime() {
        return CommonPref.getInstance().getInt(RED_DOT_TIMES_KEY, 0);
    }

    /**
     * In-memory copy of the last code-0 data; unlike getLastTime it is not persisted and starts at
     * 0.
     */
    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setRefAppCounts(int counts){
        CommonPref.getInstance().putInt(APP_RED_DOT_COUNT_KEY,counts);
    }

    public int getRefAppCounts(){
        return CommonPref.getInstance().getInt(APP_RED_DOT_COUNT_KEY,0);
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new DiscoveryRedDotUtil$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
