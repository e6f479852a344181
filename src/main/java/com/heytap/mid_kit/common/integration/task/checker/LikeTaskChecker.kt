/*
 * Handles like tasks through IdTaskChecker for the like task type; only the log TAG is set here.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.IdTaskChecker

/**
 * 点赞的任务
 */
object LikeTaskChecker : IdTaskChecker(TaskType.TYPE_LIKE.type) {

    init {
        TAG = "Integration-LikeTaskChecker"
    }
}
