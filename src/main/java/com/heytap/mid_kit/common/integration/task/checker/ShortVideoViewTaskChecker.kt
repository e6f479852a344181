/*
 * Short-video view checker whose matchesData accepts a play only when it covers more than 15
 * percent of the total time.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.BaseSingleVideoTaskChecker

/**
 * 短视频播放时长大于 15% 的任务
 */
object ShortVideoViewTaskChecker :
    BaseSingleVideoTaskChecker(TaskType.TYPE_SHORT_VIDEO_VIEW.type) {

    init {
        TAG = "Integration-ShortVideoViewTaskChecker"
    }

    override fun matchesData(
        playTime: String,
        totalTime: String,
    ): Boolean {
        // Both strings are parsed as floats, and a total of "0" is rejected. For example, 16 of
        // 100 gives 16 > 15, so true; 15 of 100 gives false.
        return if (totalTime != "0" && ((playTime.toFloat() / totalTime.toFloat()) * 100 > 15f)) {
            true
        } else {
            false
        }
    }
}
