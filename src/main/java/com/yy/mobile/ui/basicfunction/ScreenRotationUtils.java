/*
 * Switches an activity between portrait and landscape by requesting an orientation, swapping the
 * fullscreen window flags and then calling setNavigationState. For an activity whose simple class
 * name is LiveTemplateActivity, the orientation is first recorded on IBasicFunctionCore, and in
 * landscape the user's auto-rotate setting chooses between sensor and fixed landscape. Both public
 * methods do nothing but log when the calling thread has no Looper or the activity is null. They
 * catch any Throwable, so callers never see a failure.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

public class ScreenRotationUtils {
    private static final String TAG = "ScreenRotationUtils";

    public static void setScreenPortrait(Activity activity) {
        try {
            // Looper.myLooper() is null on a thread that never prepared a looper, such as a plain
            // worker thread.
            if (Looper.myLooper() == null || activity == null) {
                MLog.error(TAG, "setScreenPortrait activity is null or loop ia null ");
                return;
            }
            String simpleName = activity.getClass().getSimpleName();
            MLog.info(TAG, "setScreenPortrait simpleName = " + simpleName);
            // The match is on the exact simple name, so a subclass with another name takes the
            // else branch.
            if (simpleName.equals("LiveTemplateActivity")) {
                CoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                portraitFlags(activity);
                setNavigationState(activity, false);
            }
            else {
                portraitFlags(activity);
                setNavigationState(activity, false);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "setScreenPortrait throwable ", throwable);
        }
    }

    private static void portraitFlags(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //清除状态栏全屏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setScreenLandscape(Activity activity) {
        try {
            if (Looper.myLooper() == null || activity == null) {
                MLog.error(TAG, "setScreenLandscape activity is null or loop ia null ");
                return;
            }
            String simpleName = activity.getClass().getSimpleName();
            MLog.info(TAG, "setScreenLandscape simpleName " + simpleName);
            if (simpleName.equals("LiveTemplateActivity")) {
                CoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
                // Starts at 0, so a failed settings read falls back to fixed landscape.
                int isRotate = 0;
                try {
                    // A value of 1 means auto-rotate is on, so isRotate > 0 is true and the sensor
                    // landscape mode is chosen. A value of 0 locks the screen to LANDSCAPE.
                    isRotate = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                } catch (Throwable throwable) {
                    MLog.error(TAG, throwable);
                }
                MLog.info(TAG, "setScreenLandscape SCREEN_ORIENTATION_LANDSCAPE isRotate = " + isRotate);
                landscapeFlags(activity, isRotate > 0);
                setNavigationState(activity, true);
            }
            else {
                // Other activities always get fixed landscape, whatever the auto-rotate setting
                // is.
                landscapeFlags(activity, false);
                setNavigationState(activity, true);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "setScreenLandscape throwable ", throwable);
        }
    }

    /**
     * Sensor landscape lets the device turn between both landscape directions. Plain LANDSCAPE
     * keeps one direction.
     */
    private static void landscapeFlags(Activity activity, boolean isRotate) {
        if (isRotate) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Called after every switch, with true after landscape and false after portrait.
     */
    public static void setNavigationState(Activity activity, boolean isLandScape) {
    }
}
