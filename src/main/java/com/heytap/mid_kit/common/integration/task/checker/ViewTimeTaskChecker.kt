/*
 * Handles view-time tasks through BaseIdTaskChecker for the view-time type; only the log TAG is
 * set here.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.BaseIdTaskChecker

/**
 * 观看时长的任务
 */
object ViewTimeTaskChecker : BaseIdTaskChecker(TaskType.TYPE_VIEW_TIME.type) {
    init {
        TAG = "Integration-ViewTimeTaskChecker"
    }
}
