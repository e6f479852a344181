package com.heytap.mid_kit.common.exposure.realtime

import android.app.Activity

/**
 * An AppStateListener under the names its implementers use: AppStateObserver registers it with
 * registerCallback and its onAppFullyBackground reaches onLastActivityDestroyed.
 * onLastActivityDestroyed has an empty default, so implementers must override only background and
 * foreground.
 */
interface AppLifecycleListener : AppStateListener {
    /**
     * 切到后台，最后获得焦点的Activity，此对象不会为空
     */
    override fun onAppBackground(lastFocusedActivity: Activity)

    /**
     * 切入前台，最后获得焦点的Activity，此对象不会为空
     */
    override fun onAppForeground(lastFocusedActivity: Activity)

    /**
     * 最后一个Activity销毁的时候
     */
    fun onLastActivityDestroyed(lastDestroyedActivity: Activity) {}

    override fun onAppFullyBackground(lastDestroyedActivity: Activity) {
        onLastActivityDestroyed(lastDestroyedActivity)
    }
}
