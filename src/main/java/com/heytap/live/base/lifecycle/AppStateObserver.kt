/*
 * Holds one list of foreground and background listeners, starting with HomeScreenCallback, and
 * passes each notification to every listener in list order. Additions and removals go through
 * AppExecutors.runOnMainThread, while the notify methods loop on the calling thread.
 */
package com.heytap.live.base.lifecycle

import android.app.Activity
import com.heytap.browser.common.log.CommonLog
import com.heytap.struct.webservice.executor.AppExecutors

/**
 * 监听应用前后台切换的工具类，通过 addCallback 注册回调，通过 removeCallback 删除回调。
 */
object AppStateObserver {
    private const val TAG = "AppStateObserver"

    /**
     * HomeScreenCallback is the first entry, so it runs before any callback added later.
     */
    private val callbacks = arrayListOf<AppStateCallback>(HomeScreenCallback)

    @JvmStatic
    fun addCallback(callback: AppStateCallback) {
        AppExecutors.runOnMainThread {
            // Duplicates are not checked, so a callback added twice is notified twice.
            callbacks.add(callback)
        }

    }

    @JvmStatic
    fun removeCallback(callback: AppStateCallback) {
        AppExecutors.runOnMainThread {
            // ArrayList.remove drops only the first matching entry.
            callbacks.remove(callback)
        }


    }

    @JvmStatic
    fun notifyForeground(lastFocusedActivity: Activity) {
        CommonLog.i(TAG, "onAppForeground.name:" + lastFocusedActivity.javaClass.simpleName)
        for (callback in callbacks) {
            callback.onForeground(lastFocusedActivity)
        }
    }

    @JvmStatic
    fun notifyBackground(lastFocusedActivity: Activity) {
        CommonLog.i(TAG, "onAppBackground.name:" + lastFocusedActivity.javaClass.simpleName)
        for (callback in callbacks) {
            callback.onBackground(lastFocusedActivity)
        }
    }
}
