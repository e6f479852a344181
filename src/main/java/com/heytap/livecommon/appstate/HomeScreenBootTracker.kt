/*
 * Records a return to the foreground as a home-screen launch, unless it happens close to the
 * recorded boot time.
 */
package com.heytap.livecommon.appstate

import android.app.Activity
import com.heytap.live.statistic_api.stat.ModelStat
import kotlin.math.abs

object HomeScreenBootTracker : AppStateCallback {

    override fun onAppForeground(lastFocusedActivity: Activity) {
        // Within 1000 ms of ModelStat.bootTime in either direction (for example 400 ms later), the
        // existing boot source and push id are kept.
        if (abs(System.currentTimeMillis() - ModelStat.bootTime) > 1000) {
            ModelStat.setBootFrom(BootSource.HOMESCREEN)
            ModelStat.setPushId("")
        }
    }

    override fun onAppBackground(lastFocusedActivity: Activity) {}

}
