package com.heytap.mid_kit.common.observer

import android.app.Activity

import com.heytap.mid_kit.common.exposure.realtime.AppStateListener
import com.heytap.yoli.statistic_api.stat.ModelStat

import kotlin.math.abs

object BootStateObserver : AppStateListener {
    /**
     * Any foreground more than one second from sBootTime, on either side, counts as a launch from
     * home and clears the push id.
     */
    override fun onAppForeground(lastFocusedActivity: Activity) {
        // Not a fresh boot: treat the return to foreground as a launch from home
        if (abs(System.currentTimeMillis() - ModelStat.sBootTime) > 1000) {
            ModelStat.setBootFrom(OpenFrom.BOOT_FROM_HOME.from)
            ModelStat.setPushId("")
        }
    }

    override fun onAppBackground(lastFocusedActivity: Activity) {
        ModelStat.setBootFrom("")
    }
}
