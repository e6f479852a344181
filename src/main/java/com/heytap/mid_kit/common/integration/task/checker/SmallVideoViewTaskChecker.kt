/*
 * Small-video view checker whose matchesData accepts a play only when it covers more than 90
 * percent of the total time.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.BaseSingleVideoTaskChecker

/**
 * 小视频播放时长大于 90% 的任务
 */
object SmallVideoViewTaskChecker :
    BaseSingleVideoTaskChecker(TaskType.TYPE_SMALL_VIDEO_VIEW.type) {

    init {
        TAG = "Integration-SmallVideoViewTaskChecker"
    }

    override fun matchesData(
        playTime: String,
        totalTime: String,
    ): Boolean {
        // Both strings are parsed as floats, and a total of "0" is rejected. For example, 91 of
        // 100 gives 91 > 90, so true; 90 of 100 gives false.
        return if (totalTime != "0" && ((playTime.toFloat() / totalTime.toFloat()) * 100 > 90f)) {
            true
        } else {
            false
        }
    }
}
