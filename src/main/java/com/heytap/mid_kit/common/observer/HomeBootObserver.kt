package com.heytap.mid_kit.common.observer

import android.app.Activity
import com.heytap.mid_kit.common.exposure.realtime.AppLifecycleListener
import com.heytap.yoli.statistic_api.stat.ModelStat
import kotlin.math.abs

object HomeBootObserver: AppLifecycleListener {
    override fun onAppForeground(lastFocusedActivity: Activity) {
        // Mark a home-screen launch only if the visit source was not set within the last second
        if (abs(System.currentTimeMillis() - ModelStat.sBootTime) > 1000) {
            // A fresh home-screen launch also drops any push id left over from an earlier visit.
            ModelStat.setBootFrom(OpenFrom.BOOT_FROM_HOME.from)
            ModelStat.setPushId("")
        }
    }

    override fun onAppBackground(lastFocusedActivity: Activity) {
        // Clearing the source on background lets the next foreground record a home-screen launch,
        // unless a source is set within a second of it.
        ModelStat.setBootFrom("")
    }
}
