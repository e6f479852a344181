package com.heytap.live.base.lifecycle

import android.app.Activity

/**
 * 应用前后台切换回调监听，需要使用时需在 [AppStateObserver] 注册回调。
 */
interface AppStateCallback {
    /**
     * 处理应用回到前台时的逻辑
     * @param lastFocusedActivity 最后获得焦点的Activity
     */
    fun onForeground(lastFocusedActivity: Activity)

    /**
     * 处理应用切到后台时的逻辑
     * @param lastFocusedActivity 最后获得焦点的Activity
     */
    fun onBackground(lastFocusedActivity: Activity)
}
