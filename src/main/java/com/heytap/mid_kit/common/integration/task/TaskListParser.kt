/*
 * Turns the server's protobuf task groups into TaskInfo objects for daily reward tasks, filtered
 * by status, type and time window. parseGroups keeps only daily groups, converts each task, drops
 * the ones isEffective rejects and keeps one task per type. getTaskInfo reads daily tasks back
 * from the plugin task database and falls back to a placeholder when none matches.
 */
package com.heytap.mid_kit.common.integration.task

import android.net.Uri
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.integration.IntegrationHelper
import com.heytap.mid_kit.common.integration.model.datasource.pb.PbIntegration
import com.heytap.mid_kit.common.utils.PluginDbProvider
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskGroupType
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

private const val TAG = "Integration-TaskInfo"

/**
 * 任务列表解析器
 *
 */
class TaskListParser {

    companion object {
        /**
         * 判断该任务当前是否有效（没有过期）
         * 过期的任务不显示
         */
        fun isEffective(taskInfo: TaskInfo): Boolean {
            // Only status 1 and reward task types pass, and the window check is inclusive at both
            // ends against the current time in milliseconds.
            if (taskInfo.status != 1) {
                return false
            }
            if (!IntegrationHelper.isRewardTaskType(taskInfo.type)) {
                return false
            }
            val now = System.currentTimeMillis()
            val effectAt = taskInfo.effectAt
            val expireAt = taskInfo.expireAt
            return effectAt <= now && expireAt >= now
        }


        /**
         * The effective daily task of this type stored by the last fetch, or a placeholder.
         */
        fun getTaskInfo(type: Int): TaskInfo {
            // Returns the first stored effective task of the type, or a placeholder when the
            // database is unavailable or has no match, so callers never get null.
            return PluginDbProvider.getInstance().taskDB?.queryTask(TaskGroupType.DAILY.type)
                ?.firstOrNull { it != null && it.type == type && isEffective(it) } ?: createPlaceholder(type)
        }

        fun createPlaceholder(type: Int): TaskInfo {
            return TaskInfo(-1, "", "", "", -1, type,
                -1, 1, 0, System.currentTimeMillis(),
                System.currentTimeMillis() + 20000, 1, "", "", "")
        }

        fun parseGroups(response: PbIntegration.TaskGroupList): List<TaskInfo> {
            val taskTypeMap = mutableMapOf<Int, TaskInfo>()

            // 1. 每个任务组
            response.tasksList.forEach { aGroup ->
                if (!isDailyGroup(aGroup.type)) {
                    CommonLog.i(TAG, "parseFromGroup.unsupport group type:${aGroup.type}")
                    return@forEach
                }

                aGroup.groupList.forEach { gp ->
                    val task = convertTask(gp, aGroup.type)
                    if (!isEffective(task)) {
                        CommonLog.i(TAG, "parseFromGroup.task expired:$task")
                        return@forEach
                    }

                    // When two effective tasks share a type, the higher priority wins and an equal
                    // priority keeps the one seen first; priorities 1, 3, 3 keep the first 3.
                    val existTask = taskTypeMap.get(task.type)
                    if (existTask == null) {
                        taskTypeMap[task.type] = task
                    } else {
                        if (task.priority > existTask.priority) {
                            taskTypeMap[task.type] = task
                        }
                    }
                }
            }

            return taskTypeMap.values.toList()
        }

        private fun isDailyGroup(group: Int): Boolean {
            return (group == TaskGroupType.DAILY.type)
        }

        /**
         * Times arrive in seconds and are multiplied by 1000 so isEffective can compare them with
         * currentTimeMillis, for example 60 becomes 60000.
         */
        private fun convertTask(task: PbIntegration.Task, group: Int): TaskInfo {
            return TaskInfo(
                task.id,
                task.title,
                task.description,
                task.icon,
                task.credits,
                task.type,
                task.condition,
                task.priority,
                task.status,
                task.effectAt * 1000L, //转换成ms
                task.expireAt * 1000L, //转换成ms
                task.version,
                if (task.url != null && task.url.isNotEmpty()) {
                    // A non-empty task URL is wrapped in the same h5 deep link as the rule page
                    // URL in TaskGroupListConfig; otherwise the link is empty.
                    Uri.parse("demo://video.example/demo/h5?url=${Uri.encode(task.url)}").toString()
                } else {
                    ""
                },
                task.deeplink,
                task.instantLink,
                group
            )
        }
    }
}
