/*
 * Pairs a task's definition with its tracked progress state.
 */
package com.heytap.mid_kit.common.integration.task

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

data class TaskEntity(val taskInfo: TaskInfo, val taskState: TaskState)
