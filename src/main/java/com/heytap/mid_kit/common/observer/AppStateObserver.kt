/*
 * Dispatches app lifecycle events. Whoever detects foreground, background or full background calls
 * the matching static method, which logs the activity's class name and forwards the event to every
 * listener in registeredCallbacks, in list order. Registration and removal go through
 * AppExecutors.runOnMainThread rather than changing the list directly.
 */
package com.heytap.mid_kit.common.observer

import android.app.Activity

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener
import com.heytap.mid_kit.common.exposure.realtime.RealtimeExposureManager
import com.heytap.struct.webservice.executor.AppExecutors

object AppStateObserver {

    private const val TAG = "AppStateObserver"
    /**
     * The list starts with three built-in listeners, which are notified before any registered
     * later. Because an ArrayList keeps duplicates, a listener registered twice is called twice,
     * and each remove drops only one occurrence.
     */
    private val registeredCallbacks = arrayListOf<AppStateListener>(LogFlushObserver, RealtimeExposureManager, BootStateObserver)

    @JvmStatic
    fun registerCallback(callback: AppStateListener) {
        AppExecutors.runOnMainThread {
            registeredCallbacks.add(callback)
        }
    }

    @JvmStatic
    fun removeRegisterCallback(callback: AppStateListener) {
        AppExecutors.runOnMainThread {
            registeredCallbacks.remove(callback)
        }
    }

    @JvmStatic
    fun onAppForeground(lastFocusedActivity: Activity) {
        CommonLog.i(TAG, "onAppForeground.name:${lastFocusedActivity.javaClass.simpleName}")
        registeredCallbacks.forEach {
            it.onAppForeground(lastFocusedActivity)
        }
    }

    @JvmStatic
    fun onAppFullyBackground(lastDestroyedActivity: Activity) {
        CommonLog.i(TAG, "onAppFullyBackground.name:${lastDestroyedActivity.javaClass.simpleName}")
        registeredCallbacks.forEach {
            it.onAppFullyBackground(lastDestroyedActivity)
        }
    }

    @JvmStatic
    fun onAppBackground(lastFocusedActivity: Activity) {
        CommonLog.i(TAG, "onAppBackground.name:${lastFocusedActivity.javaClass.simpleName}")
        registeredCallbacks.forEach {
            it.onAppBackground(lastFocusedActivity)
        }
    }
}
