/*
 * Helpers for the sensor controller: checking whether system auto-rotate is on, turning a gravity
 * event into an Orientation by its tilt angle, and applying an Orientation to an activity.
 * Applying sets the requested orientation, swaps the fullscreen window flags, reports portrait or
 * landscape to IBasicFunctionCore and updates the navigation state.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.app.Activity
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.provider.Settings
import android.view.WindowManager
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager

const val TAG = "ScreenRotateUtil"

/**
 * 改变 Activity 的Orientation
 *
 * @param activity
 */
internal fun changeOrientation(activity: Activity?, orientation: Orientation) {

    if (activity != null) {
        MLog.info(TAG, "changeOrientation:" + orientation)

        val activityInfoOrientation = orientation.convertToActivityInfoOrientation()

        if (activity.requestedOrientation != activityInfoOrientation) {
            activity.requestedOrientation = activityInfoOrientation
        }

        when {
            // Portrait leaves fullscreen and landscape enters it; FLAG_FORCE_NOT_FULLSCREEN is
            // always set opposite to FLAG_FULLSCREEN.
            !orientation.isLandscape() -> {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            else -> {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
        val basicFunctionCore = CoreManager.getCore(IBasicFunctionCore::class.java)
        basicFunctionCore.setScreenOrientation(if (orientation.isLandscape()) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT)
        ScreenRotationUtils.setNavigationState(activity, orientation.isLandscape())
    }
}

/**
 * 是否开启了旋转
 */
internal fun isRotateOpen(activity: Activity?): Boolean {
    // A null activity or a failed settings read both yield 0, so rotation counts as off.
    val rotation = if (activity != null) {
        try {
            Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Throwable) {
            0
        }
    } else {
        0
    }
    return rotation != 0
}


/**
 * SensorEvent 转换成Orientation
 */
internal fun SensorEvent.convertToOrientation(): Orientation {
    // Stays -1 when the sensor is not gravity or when x²+y² is under a quarter of z² (device
    // nearly flat); classify maps -1 to PORTRAIT.
    var or = -1
    val sensor = this.sensor
    if (sensor.type == Sensor.TYPE_GRAVITY) {
        val x = -values[0]
        val y = -values[1]
        val z = -values[2]
        val magnitude = x * x + y * y
        if (magnitude * 4 >= z * z) {
            // Example: values (0, 9.8, 0) give x=0 and y=-9.8, so atan2 is 90° and or = 0; values
            // (9.8, 0, 0) give 180°, so or = -90, which normalizes to 270.
            or = 90 - Math.round(Math.atan2((-y).toDouble(), x.toDouble()).toFloat() * (180 / Math.PI).toFloat())
            // normalize to 0 - 359 range
            while (or >= 360) {
                or -= 360
            }
            while (or < 0) {
                or += 360
            }
        }
    }
    return classify(or)
}

/**
 * 226–314 gives LANDSCAPE, 46–134 gives REVERSE_LANDSCAPE and 136–224 gives REVERSE_PORTRAIT;
 * every other value gives PORTRAIT, including the boundaries 0, 45, 135, 225 and 315 and the -1
 * fallback.
 */
private fun classify(or: Int): Orientation {
    if (226 > or || 314 < or) {
        if (316 <= or && 359 >= or || 1 <= or && 44 >= or) {
            //上半部方向
            return Orientation.PORTRAIT
        }
        if (46 > or || 134 < or) {
            if (136 > or || 224 < or) {
                return Orientation.PORTRAIT
            }
            //下半部方向
            return Orientation.REVERSE_PORTRAIT


        }
        //横屏, 在右半部方向
        return Orientation.REVERSE_LANDSCAPE
    }
    //横屏, 在左半部方向
    return Orientation.LANDSCAPE
}
