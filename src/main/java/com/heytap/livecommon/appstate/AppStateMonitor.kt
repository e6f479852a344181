/*
 * Keeps a list of app-state listeners and passes foreground and background events to each of them
 * in list order. HomeScreenBootTracker is added when the list is created, so it comes before any
 * registered callback. Adding and removing listeners is posted to the main thread, while dispatch
 * runs on the caller's thread.
 */
package com.heytap.livecommon.appstate

import android.app.Activity
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.struct.webservice.executor.AppExecutors

object AppStateMonitor {

    private const val TAG = "AppStateObserver"

    private val registeredCallbacks = ArrayList<AppStateCallback>().apply {
        // 静态注册HomeScreenBootTracker
        add(HomeScreenBootTracker)
    }

    @JvmStatic
    fun registerCallback(callback: AppStateCallback) {
        // Because the add is posted, a callback registered here misses any event dispatched before
        // the posted task runs. Registering the same callback twice makes it fire twice.
        AppExecutors.runOnMainThread {
            registeredCallbacks.add(callback)
        }
    }

    @JvmStatic
    fun removeRegisterCallback(callback: AppStateCallback) {
        AppExecutors.runOnMainThread {
            registeredCallbacks.remove(callback)
        }
    }

    @JvmStatic
    fun onAppForeground(lastFocusedActivity: Activity) {
        LogFacade.i(TAG, "onAppForeground.name:" + lastFocusedActivity.javaClass.simpleName)
        registeredCallbacks.forEach {
            it.onAppForeground(lastFocusedActivity)
        }
    }

    @JvmStatic
    fun onAppBackground(lastFocusedActivity: Activity) {
        LogFacade.i(TAG, "onAppBackground.name:" + lastFocusedActivity.javaClass.simpleName)
        registeredCallbacks.forEach {
            it.onAppBackground(lastFocusedActivity)
        }
    }
}
