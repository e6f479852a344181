/*
 * Tracks whether the app process is in the background by combining activity start and stop
 * callbacks with the process importance that ActivityManager reports. The callbacks object is
 * built once and handed out for registration. Its start and stop handlers update appOnBackground
 * through setAppOnBackground and post AppToForegroundEvent or AppToBackgroundEvent on the default
 * EventBus only when the state changes. isAppOnBackground just reads the last stored value, which
 * starts as foreground.
 */
package com.garvato.core.forebackground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.common.YYAppInfoHolder;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

import java.util.List;

/**
 * 前后台切换的实现
 */
@DartsRegister(dependent = ForeBackgroundCore.class)
public class ForeBackgroundCoreImpl extends AbstractBaseCore implements ForeBackgroundCore {
    private static final String TAG = "ForeBackgroundCore";
    /**
     * Starts false, so the app counts as foreground until a stop callback finds its process in the
     * background.
     */
    private boolean appOnBackground = false;
    /**
     * Becomes true on the first setAppOnBackground call and is never reset.
     */
    private boolean backgroundStateSet;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * 返回当前Activity状态变化回调接口，用于module管理当前Activity的监听与监听射回
     */
    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        // Built lazily and cached, so each call returns the same callbacks object.
        if (lifecycleCallbacks == null) {

            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only a start that follows a recorded background state can produce a
                    // foreground transition.
                    if (null != activity && isAppOnBackground()) {
                        boolean isBg = isBackgroundRunning(activity);
                        // Outside the Flavor236Op flavor, a start is ignored while the process is
                        // still reported as background; under that flavor the importance result is
                        // not consulted.
                        if (!(ServiceLocator.currentFlavor() instanceof Flavor236Op) && isBg) {
                            return;
                        }
                        if (backgroundStateSet) {
                            // The state switches to foreground before the event is posted and
                            // before the global foreground flag is set.
                            setAppOnBackground(false);
                            MLog.info(TAG, "%s onActivityStarted, APP background -> foreground", activity);
                            // AppToForegroundEvent is the foreground signal and
                            // AppToBackgroundEvent the background one. Both are consumed by
                            // SdkBackgroundCoreImpl.
                            EventBus.getDefault().post(new AppToForegroundEvent());
                            YYAppInfoHolder.setForeground(true);
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (null != activity) {
                        // 只有activity所属进程状态和设置状态不一致的情况下，才发送事件通知
                        boolean isBg = isBackgroundRunning(activity);
                        // The event fires only on a foreground-to-background change. For example,
                        // stopping one activity while another is still visible gives isBg false,
                        // so nothing is posted.
                        if (!isAppOnBackground() && isBg) {
                            MLog.info(TAG, "%s onActivityStopped, APP foreground -> background", activity);
                            EventBus.getDefault().post(new AppToBackgroundEvent());
                            YYAppInfoHolder.setForeground(false);
                        }
                        // 这里仅仅更新状态变量
                        setAppOnBackground(isBg);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
        }

        return lifecycleCallbacks;

    }

    /**
     * 返回当前是否在后台运行
     *
     * @return bool
     */

    @Override
    public boolean isAppOnBackground() {
        return appOnBackground;
    }

    /**
     * 更新APP前后台状态变量
     */

    private void setAppOnBackground(boolean appOnBackground) {
        backgroundStateSet = true;
        this.appOnBackground = appOnBackground;
    }

    /**
     * 判断此activity所在进程是否在后台
     *
     * @param activity
     * @return boolan
     */
    private boolean isBackgroundRunning(Activity activity) {
        // If no decision can be made (a null service, a null process list, no matching process, or
        // an exception), this stays false and the process counts as foreground.
        boolean isInBackground = false;

        try {
            String packageName = activity.getPackageName();
            // Under Flavor236Op the watched process is the package's :live process, except for one
            // fixed package name.
            if (ServiceLocator.currentFlavor() instanceof Flavor236Op && !packageName.equals("com.yy.mobile.demo")) {
                packageName = packageName + ":live";
            }
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

            if (null == am)
                return false;

            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

            if (null == processInfoList)
                return false;

            for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {

                if (appProcess.processName.equalsIgnoreCase(packageName)) {
                    // Only IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE count as foreground;
                    // IMPORTANCE_SERVICE, for example, yields true.
                    isInBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    break;
                }
            }

        } catch (Exception e) {
            MLog.error(TAG, "isBackgroundRunning error", e);
        }

        return isInBackground;
    }
}
