package com.heytap.mid_kit.common.exposure.realtime

import android.app.Activity

/**
 * onLastActivityDestroyed has an empty default, so implementers must override only background and
 * foreground.
 */
interface AppLifecycleListener {
    /**
     * 切到后台，最后获得焦点的Activity，此对象不会为空
     */
    fun onAppBackground(lastFocusedActivity: Activity)

    /**
     * 切入前台，最后获得焦点的Activity，此对象不会为空
     */
    fun onAppForeground(lastFocusedActivity: Activity)

    /**
     * 最后一个Activity销毁的时候
     */
    @JvmDefault
    fun onLastActivityDestroyed(lastDestroyedActivity: Activity) {}
}
