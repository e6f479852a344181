/*
 * Extension helpers on a nullable Activity. The orientation checks read requestedOrientation, so
 * they report what was requested rather than the current configuration. isValid reports false when
 * the activity is null, finishing or destroyed.
 */
@file:JvmName("ActivityUtilsKt")

package com.yy.mobile.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build

fun Activity?.isLandScape(): Boolean {
    // A null receiver makes each safe-call comparison false, so the function returns false.
    if (this?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            || this?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            || this?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
       return true
    }
    return false
}

fun Activity?.isPortrait(): Boolean {
    if (this?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            || this?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
        return true
    }
    return false
}

fun Activity?.getConfigurationsOrientation():  Int{
    // A null activity, or any requested value that is not landscape (for example unspecified or
    // sensor), maps to a Configuration constant: null and landscape give landscape, everything
    // else gives portrait.
    if (this == null || isLandScape()){
        return Configuration.ORIENTATION_LANDSCAPE
    }
    return Configuration.ORIENTATION_PORTRAIT
}

fun Activity?.isValid(): Boolean {
    if (this == null) {
        return false
    }
    if (isFinishing) {
        return false
    }

    // isDestroyed exists only from API 17, so on older devices an activity that is not finishing
    // counts as valid.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        !isDestroyed
    } else true
}
