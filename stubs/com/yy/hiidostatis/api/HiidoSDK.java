// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): an analytics
// service, so reports go nowhere but the log (the app's log writer when it sets one). The
// device id is made once per install and kept in the app's preferences.
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.yy.hiidostatis.defs.StatisApi;
import com.yy.hiidostatis.defs.obj.Act;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.hiidostatis.inner.util.InsideMode;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.UUID;

public class HiidoSDK {

    private static final String TAG = "HiidoSDK";
    private static final String PREFS = "hiido_sdk";
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    /** When a page's stay is reported. */
    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME, DO_NOT_REPORT_ON_FUTURE_RESUME
    }

    /** Receives the device id once it is known. */
    public interface a_2 {
        default void onHdidReceived(String hdid) {
        }
    }

    /** The SDK's settings. */
    public static class Options {
        private InsideMode.HostApp hostApp = InsideMode.HostApp.NONE;
        private boolean useOaid = true;
        /** Server mode (0: the test server at fdL), test server url, debug log, single log, unused flag. */
        public int fdH = 1;
        public String fdL;
        public boolean fdN;
        public boolean fdM;
        public boolean fdU;
        private com.yy.mobile.perf.scheduler.TaskExecutor2 taskExecutor;

        /** The executor that the SDK runs its report work on. */
        public void setTaskExecutor(com.yy.mobile.perf.scheduler.TaskExecutor2 executor) {
            taskExecutor = executor;
        }

        public com.yy.mobile.perf.scheduler.TaskExecutor2 getTaskExecutor() {
            return taskExecutor;
        }

        public Options setHostApp(InsideMode.HostApp hostApp) {
            this.hostApp = hostApp;
            return this;
        }

        public InsideMode.HostApp getHostApp() {
            return hostApp;
        }

        public Options setUseOaid(boolean useOaid) {
            this.useOaid = useOaid;
            return this;
        }

        public boolean isUseOaid() {
            return useOaid;
        }
    }

    private Options options = new Options();
    private volatile HiidoLogWriter logWriter;
    private volatile OnStatisListener statisListener;
    private volatile StatisOptions appInfo;
    private volatile Context appContext;
    private volatile String deviceId;
    private boolean lifecycleRegistered;
    private final Map<String, Long> pageStarts = new HashMap<>();
    private final List<com.yy.hiidostatis.defs.b.a_2> additionListeners = new CopyOnWriteArrayList<>();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options != null ? options : new Options();
    }

    public void setLogWriter(HiidoLogWriter writer) {
        logWriter = writer;
    }

    /** Starts the SDK for the app: keeps its id, key, channel and the uid source. */
    public void appStartLaunchWithAppKey(Context context, StatisOptions info, OnStatisListener listener) {
        initialize(context);
        appInfo = info;
        statisListener = listener;
        log("launch " + info);
    }

    public StatisApi createNewStatisApi() {
        return new StatisApi();
    }

    /** Times each activity's stay from its resume to its pause. */
    public synchronized void registerActivityLifecycleMonitor(Context context) {
        initialize(context);
        if (lifecycleRegistered || !(appContext instanceof Application)) {
            return;
        }
        lifecycleRegistered = true;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                onResume(currentUid(), activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPause(activity, PageActionReportOption.REPORT_ON_FUTURE_RESUME);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void onResume(long uid, Activity activity) {
        onResume(uid, activity.getClass().getName());
    }

    public synchronized void onResume(long uid, String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public void onPause(Activity activity, PageActionReportOption option) {
        onPause(activity.getClass().getName(), option);
    }

    /** Ends the page's stay and logs its length. */
    public void onPause(String page, PageActionReportOption option) {
        Long start;
        synchronized (this) {
            start = pageStarts.remove(page);
        }
        if (start != null && option == PageActionReportOption.REPORT_ON_FUTURE_RESUME) {
            log("page " + page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        reportEvent(uid, eventId, label, null);
    }

    public void reportTimesEvent(long uid, String eventId, String label, Property property) {
        reportEvent(uid, eventId, label, property);
    }

    public void reportEvent(long uid, String eventId, String label, Property property) {
        log("event uid=" + uid + " " + eventId + "/" + label + (property == null ? "" : " " + property)
                + additions(Act.MBSDK_EVENT));
    }

    /** Adds a source of extra parameters for every later report of its kind. */
    public void addActAdditionListener(com.yy.hiidostatis.defs.b.a_2 listener) {
        if (listener != null && !additionListeners.contains(listener)) {
            additionListeners.add(listener);
        }
    }

    private String additions(Act act) {
        StringBuilder sb = new StringBuilder();
        for (com.yy.hiidostatis.defs.b.a_2 listener : additionListeners) {
            if (listener.getAct() == act) {
                Map<String, String> map = listener.getAdditionMap();
                if (map != null && !map.isEmpty()) {
                    sb.append(' ').append(map);
                }
            }
        }
        return sb.toString();
    }

    public void reportStatisticContent(String act, StatisContent content, boolean encrypt, boolean realTime) {
        log("content " + act + " " + content);
    }

    public void reportStatisticContent(String act, StatisContent content) {
        reportStatisticContent(act, content, false, false);
    }

    public void reportReturnCode(int scode, String uri, long timeConsumption, String code) {
        log("returnCode " + scode + " " + uri + " " + timeConsumption + "ms " + code);
    }

    public void reportSrcData(int scode, String uri, String countName, long count, Map<String, String> extra) {
        log("srcData " + scode + " " + uri + " " + countName + "=" + count);
    }

    public String getHdid(Context context) {
        return getDeviceId(context);
    }

    /** Hands the device id to the receiver. */
    public void getHdid(Context context, a_2 receiver) {
        receiver.onHdidReceived(getHdid(context));
    }

    /** A random id made on first use and kept in the app's preferences. */
    public String getDeviceId(Context context) {
        if (deviceId == null) {
            synchronized (this) {
                if (deviceId == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    String id = prefs.getString("hdid", null);
                    if (id == null) {
                        id = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString("hdid", id).apply();
                    }
                    deviceId = id;
                }
            }
        }
        return deviceId;
    }

    private long currentUid() {
        OnStatisListener listener = statisListener;
        return listener != null ? listener.getCurrentUid() : 0;
    }

    /** Hands a report line to the app's log writer, or to the debug log. */
    public void log(String line) {
        HiidoLogWriter writer = logWriter;
        if (writer != null) {
            writer.write(Log.DEBUG, line);
        } else {
            Log.d(TAG, line);
        }
    }
}
