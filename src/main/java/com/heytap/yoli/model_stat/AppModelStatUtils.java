/*
 * Reports app foreground time and a launch event. AppRunningForeground counts started minus
 * stopped activities. It times the span from the first start to the stop that brings the count
 * back to zero, and reports it in milliseconds. launcherApp sends one launch stat on the disk-I/O
 * executor, tagged with whether setLauncherByPush was called and whether the feed highlight was
 * shown. YoliEmptyActivityLifecycleCallbacks gives every lifecycle callback an empty body, so
 * subclasses override only the ones they need.
 */
package com.heytap.yoli.model_stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class AppModelStatUtils {
    public static final int UNKNOWN = -1;
    private final static String CATEGORY = "10006";
    /**
     * Checked on the calling thread before scheduling. It is cleared inside the launch task only
     * after its stat fires.
     */
    private static boolean firstLaunch = true;

    /**
     * Set only by setLauncherByPush and never reset here, so it counts only if set before the
     * launch task runs.
     */
    private static boolean launchedByPush;

    public static class AppRunningForeground extends YoliEmptyActivityLifecycleCallbacks {

        /**
         * Number of activities between onStart and onStop. When one activity opens another, the
         * new one starts before the old one stops, so the count stays above zero and nothing is
         * reported.
         */
        private int mCounter;
        private long mAppRunningStart;
        private static final String TAG = AppRunningForeground.class.getSimpleName();

        @Override
        public void onActivityStarted(Activity activity) {
            if (mCounter == 0) {
                mAppRunningStart = SystemClock.elapsedRealtime();
            }
            mCounter++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mCounter--;
            if (mCounter == 0) {
                // elapsedRealtime is monotonic, so wall-clock changes do not skew the span. A
                // first start at 5,000 ms and a last stop at 65,000 ms report 60,000.
                long mAppRunningForeground = SystemClock.elapsedRealtime() - mAppRunningStart;
                mAppRunningStart = 0;
                ModelStat.newStat(activity.getApplicationContext(), CATEGORY, null)
                    .statId("20186605")
                    .with("appRunningForeground", mAppRunningForeground)
                    .fire();
                CommonLog.d(TAG, "App running " + mAppRunningForeground);
            }
        }
    }

    public abstract static class YoliEmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            //no-op
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            //no-op
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            //no-op
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            //no-op
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            //no-op
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            //no-op
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            //no-op
        }
    }

    public static void setLauncherByPush() {
        launchedByPush = true;
    }

    //20180069
    public static void launcherApp() {
        if (!firstLaunch) {
            return;
        }
        // The stat is built and fired off the calling thread, on the disk-I/O executor.
        AppExecutors.runOnDiskIO(new NamedTask("launcherApp") {
            @Override
            protected void execute() {
                final ModelStat stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "-1", UNKNOWN, "-1", UNKNOWN);
                stat.category(CATEGORY)
                        .statId("20180069")
                        .with("openType ", firstLaunch ? "launch" : "moveToFront")
                        .with("openSource", launchedByPush ? "push" : "homescreen")
                        .with("highlight", FeedStatReporter.highlightShown ? 1 : 0)
                        .fire();
                firstLaunch = false;
            }
        });

    }
}
