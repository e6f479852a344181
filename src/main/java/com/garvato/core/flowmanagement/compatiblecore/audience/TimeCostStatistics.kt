/*
 * Logs and times named live-room stages through one TaskTicker shared by the companion object.
 * Each call writes a log line and then forwards the name to the ticker. A caller passes a name to
 * startTask and later the same name to stopTask.
 */
package com.garvato.core.flowmanagement.compatiblecore.audience

import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.ticker.TaskTicker

class TimeCostStatistics {

    companion object {

        const val TAG = "TimeCostStatistics"

        /**
         * These names are the task keys handed to the ticker.
         */
        const val VIDEO_LOAD_TIME_COST = "videoLoadTimeCost"
        const val PORTRAIT_SLIDE_TIME_COST = "portraitSlideTimeCost"
        const val LIVE_PROTOCOL_JOIN_TIME_COST = "liveprotocolJoinTimeCost"
        const val START_DATA_REFRESH_TIME_COST = "startDataRefreshTimeCost"
        const val LOAD_VIDEO_COMPONENT_TIME_COST = "loadVideoComponentTimeCost"

        /**
         * Nullable, so both calls go through a safe call and skip the ticker when it is null.
         */
        private var taskTicker: TaskTicker? = TaskTicker("liveRoomTimeCostStatistics")

        fun startTask(taskName: String) {
            MLog.info(TAG, "#startTask taskName = %s", taskName)
            taskTicker?.startTask(taskName, true)
        }

        fun stopTask(taskName: String) {
            MLog.info(TAG, "#stopTask taskName = %s", taskName)
            taskTicker?.stopTask(taskName, true)
        }
    }
}
