/*
 * Counts share tasks through CountTaskChecker for the share type; only the log TAG is set here.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.CountTaskChecker

/**
 * 分享任务，按次数统计
 */
object ShareTaskChecker : CountTaskChecker(TaskType.TYPE_SHARE.type) {

    init {
        TAG = "Integration-ShareTaskChecker"
    }
}
