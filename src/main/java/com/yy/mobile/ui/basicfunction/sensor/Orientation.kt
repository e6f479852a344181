/*
 * Defines the four screen orientations the sensor logic can pick, maps each one to its
 * ActivityInfo constant, and maps a requested orientation back to an enum value.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.content.pm.ActivityInfo

/**
 * 屏幕的朝向
 *
 * REVERSE_LANDSCAPE
 *      REVERSE_PORTRAIT
 * LANDSCAPE
 *      PORTRAIT
 */
internal enum class Orientation {
    REVERSE_LANDSCAPE,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    PORTRAIT;

    companion object {
        fun fromActivityInfoOrientation(value: Int?): Orientation? {
            // Returns null when the value matches none of the four constants, for example
            // SCREEN_ORIENTATION_UNSPECIFIED or a null requestedOrientation.
            return values().firstOrNull { it.convertToActivityInfoOrientation() == value }
        }
    }

    /**
     * TO ActivityInfo  Orientation
     */
    fun convertToActivityInfoOrientation(): Int {
        return when (this) {
            REVERSE_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            REVERSE_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 是否是横屏
     */
    fun isLandscape(): Boolean {
        return when (this) {
            REVERSE_LANDSCAPE, LANDSCAPE -> true
            else -> false
        }
    }


}
