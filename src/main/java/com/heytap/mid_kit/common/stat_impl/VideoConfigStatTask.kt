/*
 * Reports the server config map as one stat event at most once per calendar day. post() queues
 * run() on the main thread, and run() first checks isRequestDue(). When the check passes, it
 * copies the configs from ServerConfigManager into a map, fires the stat and calls
 * reportComplete(true). Null or empty configs send nothing.
 */
package com.heytap.mid_kit.common.stat_impl

import android.content.Context
import android.util.Log
import com.heytap.mid_kit.common.bean.PushConstants
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.polltask.BasePollTask
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.statistic_api.stat.ModelStat

class VideoConfigStatTask(val context: Context) : BasePollTask(context, "VideoConfigStatTaskDelegate"), Runnable {

    fun post() {
        AppExecutors.runOnMainThread(this)
    }

    override fun run() {
        if (isRequestDue()) {
            val configs = ServerConfigManager.getInstance(context).configs
            if (!configs.isNullOrEmpty()) {
                var map: MutableMap<String, String> = mutableMapOf()
                // Copies the configs into a mutable string map that ModelStat.with accepts.
                map.putAll(configs)
                ModelStat.newStat(context, "8006", -1, "-1", -1)
                    .category("10013")
                    .statId("20180160")
                    .with(map)
                    .fire()
                // Completion is reported only after a stat fires, so empty configs leave the task
                // due and a later post() tries again.
                reportComplete(true)
                if (PushConstants.DEBUG) {
                    Log.w("AppUserConfigs", "videoConfig:" + map)
                }
            }
        }
    }

    /**
     * Left empty because all reporting happens in run().
     */
    override fun onPollRequest() {
    }

    // Due once per day: the last request must lie in the past and on another day.
    override fun isRequestDue(): Boolean {
        val last = lastRequestTime
        val now = System.currentTimeMillis()
        // Example: a last request at 23:00 and now at 00:30 the next day gives true. A last time
        // later than now gives false.
        return now > last && !DateUtils2.isSameDay(last, now)
    }
}
