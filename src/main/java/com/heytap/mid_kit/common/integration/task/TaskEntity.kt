package com.heytap.mid_kit.common.integration.task

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

/**
 * Pairs a TaskInfo with its TaskState so both travel as one item; read through getTaskInfo and
 * getTaskState, as its callers do.
 */
data class TaskEntity(private val taskInfo: TaskInfo, private val taskState: TaskState) {
    fun getTaskInfo() = taskInfo
    fun getTaskState() = taskState
}
