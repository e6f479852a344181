/*
 * Tracks across launches whether a run ended without a clean exit, and counts Java and native
 * crashes, all as CommonPref integers. MESSAGE_START increments a run counter and hooks the
 * activity lifecycle and the shutdown broadcast. The counter goes down when the current activity
 * stops or the run exits cleanly, and goes up again when an activity comes back. Crash, exit and
 * shutdown messages close the run through handleExit. MESSAGE_REPORT turns the stored counters
 * into a stats map, resets them and hands the map to a callback.
 */
package com.yy.mobile.crash;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import java.util.HashMap;
import java.util.Map;

public class UncatchCrashReporter {
    private static final String TAG = "UncatchCrashReporter";

    /**
     * Receives the counter map built by MESSAGE_REPORT.
     */
    public interface StatsCallback {
        void addStats(Map<String, String> stats);
    }

    static final public int MESSAGE_START = 1;
    static final public int MESSAGE_JAVA_CRASH = 2;
    static final public int MESSAGE_NATIVE_CRASH = 3;
    static final public int MESSAGE_EXIT = 4;
    static final private int MESSAGE_SHUTDOWN = 5;
    static final public int MESSAGE_REPORT = 6;

    private static class ShutdownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the shutdown action is handled; it is sent through the private MESSAGE_SHUTDOWN
            // code.
            if (intent.getAction().equals("android.intent.action.ACTION_SHUTDOWN")) {
                MLog.info("ShutdownBroadcastReceiver",
                        "Shut down this system, ShutdownBroadcastReceiver onReceive()");
                handleMessage(UncatchCrashReporter.MESSAGE_SHUTDOWN, null);
            }
        }
    }

    /**
     * isExited starts as true, so crash and exit messages sent before MESSAGE_START change
     * nothing; currentActivity holds the last started activity until that activity stops.
     */
    static private boolean isExited = true;
    static private Activity currentActivity = null;
    static private boolean hasActivityStarted = false;
    static private ShutdownReceiver shutdownReceiver = null;

    static private final String KEY_SKEY = "skey";
    static private final String KEY_VLEN = "vlen";
    static private final String KEY_MEM = "mem";
    static private final String KEY_MEMA = "mema";

    static private final String KEY_UNCATCH_CRASH_FLAG = "uncatch_crash_flag";
    static private final String KEY_JAVA_CATCH_CRASH_FLAG = "java_catch_crash_flag";
    static private final String KEY_NATIVE_CATCH_CRASH_FLAG = "native_catch_crash_flag";

    /**
     * Returns null when a START or REPORT call gets a param of the wrong type, and true otherwise;
     * an unknown code does nothing and returns true.
     */
    static public Object handleMessage(int what, Object param) {
        if (what == MESSAGE_START) {
            Application application = null;
            if (param instanceof  Application) {
                application = (Application)param;
            } else {
                return null;
            }

            // The in-memory state is reset before this run is counted, so the stored counter stays
            // raised until a stop or an exit lowers it.
            isExited = false;
            currentActivity = null;
            hasActivityStarted = false;
            increaseNum();

            YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Increments again only after a stop lowered the counter: an activity started
                    // earlier, none is current, and the run is still open. For example 1 goes to 0
                    // when the app is backgrounded and back to 1 when it returns.
                    if (hasActivityStarted && currentActivity == null && isExited == false) {
                        increaseNum();
                    }

                    currentActivity = activity;
                    hasActivityStarted = true;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Only a stop of the current activity counts, so stopping an activity that
                    // another started activity has already replaced leaves the counter alone.
                    if (currentActivity == activity) {
                        if (isExited == false) {
                            decreaseNum();
                        }

                        currentActivity = null;
                    }
                }
            });

            // The receiver is created and registered only on the first START in the process.
            if (shutdownReceiver == null) {
                shutdownReceiver = new ShutdownReceiver();
                IntentFilter intentFilter = new IntentFilter("android.intent.action.ACTION_SHUTDOWN");
                application.registerReceiver(shutdownReceiver, intentFilter);
            }
        } else if (what == MESSAGE_JAVA_CRASH) {
            // A crash is counted only while the run is still open, so one run adds at most one
            // crash across the Java and native counters.
            if (handleExit()) {
                int flag = CommonPref.getInstance().getInt(KEY_JAVA_CATCH_CRASH_FLAG);
                // A stored value that is not positive restarts at 1; for example 0 becomes 1 and 2
                // becomes 3.
                flag = (flag > 0)?(flag + 1):1;
                CommonPref.getInstance().putInt(KEY_JAVA_CATCH_CRASH_FLAG, flag);
            }
        } else if (what == MESSAGE_NATIVE_CRASH) {
            if (handleExit()) {
                int flag = CommonPref.getInstance().getInt(KEY_NATIVE_CATCH_CRASH_FLAG);
                flag = (flag > 0)?(flag + 1):1;
                CommonPref.getInstance().putInt(KEY_NATIVE_CATCH_CRASH_FLAG, flag);
            }
        } else if (what == MESSAGE_EXIT) {
            handleExit();
        } else if (what == MESSAGE_SHUTDOWN) {
            handleExit();
        } else if (what == MESSAGE_REPORT) {
            StatsCallback callback = null;
            if (param instanceof StatsCallback) {
                callback = (StatsCallback)param;
            } else {
                return null;
            }

            int count = 0;
            int flag = CommonPref.getInstance().getInt(KEY_UNCATCH_CRASH_FLAG);
            // For example, a stored 3 while an activity is current gives 2; a stored 3 while the
            // app is in the background gives 3, since backgrounding already removed this run's
            // unit.
            if (flag < 1) {
                count = 0;
            } else {
                // 当前进程仍在运行时，减去其自身的计数
                if (currentActivity != null || hasActivityStarted == false) {
                    count = flag - 1;
                } else {
                    count = flag;
                }
            }

            int natCount = 0;
            flag = CommonPref.getInstance().getInt(KEY_NATIVE_CATCH_CRASH_FLAG);
            // A negative stored value reads as 0.
            natCount = (flag < 0)?0:flag;

            int jaCount = 0;
            flag = CommonPref.getInstance().getInt(KEY_JAVA_CATCH_CRASH_FLAG);
            jaCount = (flag < 0)?0:flag;

            Map<String, String> clientConfigs = new HashMap<String, String>();
            // skey is "1" when count is above zero and "0" otherwise; mema carries count itself.
            clientConfigs.put(KEY_SKEY, (count > 0)?"1":"0");
            clientConfigs.put(KEY_MEMA, String.valueOf(count));
            clientConfigs.put(KEY_VLEN, String.valueOf(jaCount));
            clientConfigs.put(KEY_MEM, String.valueOf(natCount));

            // Counters are reset after reading. The run counter keeps 1 while an activity is in
            // the foreground, or while a live run has not started one yet, so this run stays counted.
            CommonPref.getInstance().putInt(KEY_NATIVE_CATCH_CRASH_FLAG, 0);
            CommonPref.getInstance().putInt(KEY_JAVA_CATCH_CRASH_FLAG, 0);
            CommonPref.getInstance().putInt(KEY_UNCATCH_CRASH_FLAG,
                    (currentActivity != null || (hasActivityStarted == false && isExited == false))?1:0);

            // The map was filled before the reset, so the callback receives the values as they
            // were before the reset.
            callback.addStats(clientConfigs);
        }

        return true;
    }

    /**
     * Closes the run once: the first call after START lowers the counter and returns true, while
     * later calls, or calls before any START, return false.
     */
    private static boolean handleExit() {
        if (isExited == false) {
            isExited = true;
            decreaseNum();
            return true;
        }

        return false;
    }

    private static void increaseNum() {
        int flag = CommonPref.getInstance().getInt(KEY_UNCATCH_CRASH_FLAG);
        // A stored value that is not positive restarts at 1.
        flag = (flag > 0)?(flag + 1):1;
        CommonPref.getInstance().putInt(KEY_UNCATCH_CRASH_FLAG, flag);
    }

    private static void decreaseNum() {
        int flag = CommonPref.getInstance().getInt(KEY_UNCATCH_CRASH_FLAG);
        // The counter never goes below zero; for example 0 stays 0 and 2 becomes 1.
        flag = (flag <= 0)?0:(flag - 1);
        CommonPref.getInstance().putInt(KEY_UNCATCH_CRASH_FLAG, flag);
    }
}
