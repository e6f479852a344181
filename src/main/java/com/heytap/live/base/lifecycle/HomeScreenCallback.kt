/*
 * Only the foreground half of AppStateCallback does anything here. onBackground is empty.
 */
package com.heytap.live.base.lifecycle

import android.app.Activity
import com.heytap.live.statistic_api.stat.StatEvent
import kotlin.math.abs

// 应用回到前台时，若距离记录来源的时间超过一秒，则将来源重置为桌面并清空推送id。
// 该回调在 AppStateObserver 的初始回调列表中最先注册。
object HomeScreenCallback : AppStateCallback {
    override fun onForeground(lastFocusedActivity: Activity) {
        val now = System.currentTimeMillis()
        // abs also catches a recorded time that lies ahead of now. With 1500 ms between them the
        // source is reset, and with 800 ms it is kept.
        if (abs(now - StatEvent.sVisitFromTime) > 1000) {
            // 超过一秒钟，认为不是push进入，来源记为桌面
            StatEvent.setVisitFrom(SourceTags.homeScreen)
            StatEvent.setPushId("")
        }
    }

    override fun onBackground(lastFocusedActivity: Activity) {
    }
}
