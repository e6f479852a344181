/*
 * Tracks a task counted in distinct items. The stored data is a comma-separated list of item keys,
 * each update appends a new key, and the task finishes when the list length reaches the condition.
 * An update returns early for an invalid task, for a key already in the list, or for a task
 * already finished or received. Otherwise the new state is posted to the LiveData and saved, and
 * the finished toast is shown on completion.
 */
package com.heytap.mid_kit.common.integration.task

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.StringUtils

abstract class BaseSingleVideoTaskChecker(val type: Int) : TaskHandler(type) {

    abstract fun matchesData(data: String, taskData: String): Boolean

    protected var TAG = "Integration-BaseSingleVideoTaskChecker"

    override fun updateTask(updateTaskParams: UpdateTaskParams) {
        val pair = repoManager.getTaskStateAndInfo(updateTaskParams.taskType)
        if (!isTaskValid(pair.first)) {
            CommonLog.i(TAG, "updateTask.return for task invalid.taskStatus:" + pair.first)
            return
        }

        CommonLog.i(TAG, "updateTask.called.taskData:" + updateTaskParams.taskData + ",info:" + pair + ".")

        val historyData = pair.first.data
        val conditionData = pair.second.condition
        // The key must match a list entry exactly, so repeating the same key never counts twice.
        if (historyData != null && historyData.split(",").contains(updateTaskParams.taskData)) {
            CommonLog.d(TAG, "updateTask.return for task finished")
            return
        }

        if (isReceivedOrFinished(pair.first.status)) {
            CommonLog.i(TAG, "updateTask.return for task finished.status:" + pair.first.status + "}")
            return
        }

        if (isConditionMet(historyData, conditionData)) {
            CommonLog.d(TAG, "updateTask.return for taskFinished,current:" + historyData + ",condition:" + conditionData)
        }

        //合并信息
        val mergedData = mergeData(historyData, updateTaskParams.taskData)

        val isTaskFinished = isConditionMet(mergedData, conditionData)
        if (isTaskFinished) {
            CommonLog.i(TAG, "updateTask.taskFinished")
        }

        val id = type
        // Progress is the number of keys, clamped to the condition once the task is finished.
        val current = if (isTaskFinished) pair.second.condition else mergedData.split(",").size
        val version = pair.second.version
        val taskId = pair.second.id
        val condition = pair.second.condition
        val status = if (isTaskFinished) {
            showFinishedDialog(pair.second)
            TaskStatus.FINISHED.status
        } else {
            TaskStatus.DEFAULT.status
        }
        val taskState = TaskState(id, current, mergedData, version, taskId, condition, status)
        updateTaskParams.getTaskLiveData().postValue(taskState)
        repoManager.updateTaskState(taskState)
    }

    private fun isConditionMet(data: String?, condition: Int): Boolean {
        // Example: "a,b" merged with "c" gives three keys, which meets a condition of 3.
        return data != null && (data.split(",").size >= condition)
    }

    private fun mergeData(data: String?, taskData: String): String {
        // The first key is stored alone, with no leading comma.
        if (StringUtils.isEmpty(data)) {
            return taskData
        }
        return "$data,$taskData"
    }

}
