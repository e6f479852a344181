/*
 * Video view checker that uses BaseSingleVideoTaskChecker for the video view type, with its own
 * threshold on played time versus total time.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.BaseSingleVideoTaskChecker

/**
 * 视频播放时长大于 15% 的任务
 */
object VideoViewTaskChecker :
    BaseSingleVideoTaskChecker(TaskType.TYPE_VIDEO_VIEW.type) {

    init {
        TAG = "Integration-VideoViewTaskChecker"
    }

    /**
     * 需要满足条件：观看时长大于 15%
     */
    override fun matchesData(
        playTime: String,
        totalTime: String,
    ): Boolean {
        // A total of "0" is rejected first. For example, 30 of 200 gives 15, which is not above
        // 15, so false; 31 of 200 gives 15.5, so true.
        return if (totalTime != "0" && ((playTime.toFloat() / totalTime.toFloat()) * 100 > 15f)) {
            true
        } else {
            false
        }
    }
}
