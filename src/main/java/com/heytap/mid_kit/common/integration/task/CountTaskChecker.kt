/*
 * Advances count-based tasks. updateTask loads the stored state and config for the task type
 * through repoManager and stops if the task is invalid or already received or finished. Otherwise
 * it adds the numeric increment in params.taskData to the stored count. When the sum reaches the
 * configured condition, it shows the finished dialog and marks the state FINISHED. The new
 * TaskState is posted to the params LiveData before it is persisted with repoManager.
 */
package com.heytap.mid_kit.common.integration.task

import com.heytap.browser.common.log.CommonLog

abstract class CountTaskChecker(val type: Int) : TaskHandler(type) {
    protected var TAG = "Integration-CountTaskChecker"
    override fun updateTask(params: UpdateTaskParams) {
        val taskPair = repoManager.getTaskStateAndInfo(params.taskType)
        CommonLog.i(TAG, "updateTask.called info:$taskPair")
        if (!isTaskValid(taskPair.first)) {
            CommonLog.i(TAG, "updateTask.return for task invalid.taskStatus:${taskPair.first}")
            return
        }

        val maxCount = taskPair.second.condition
        val current = taskPair.first.data
        val reachedCondition = reachesCondition(current, maxCount)
        if (isReceivedOrFinished(taskPair.first.status)) {
            CommonLog.i(TAG, "updateTask.return for task finished.status:${taskPair.first.status}}")
            return
        } else {
            if (reachedCondition) {
                CommonLog.d(TAG, "updateTask.return for taskFinished,current:${current},condition:$maxCount")
            }
        }

        // Stored data "2" plus taskData "1" gives "3"; with condition 3 the task becomes finished.
        val addedData = addValue(taskPair.first.data, params.taskData)
        val taskFinished = reachesCondition(addedData, maxCount)
        if (taskFinished) {
            CommonLog.i(TAG, "updateTask.taskFinished")
        }

        if (taskFinished) {
            showFinishedDialog(taskPair.second)
        }
        // A finished task stores current clamped to condition while data keeps the raw sum, so
        // data "5" with condition 3 yields current 3.
        val addedTask = TaskState(
            type = type,
            current = if (taskFinished) taskPair.second.condition else addedData.toInt(),
            data = addedData,
            version = taskPair.second.version,
            taskId = taskPair.second.id,
            condition = taskPair.second.condition,
            status = if (taskFinished) TaskStatus.FINISHED.status else TaskStatus.DEFAULT.status
        )
        params.getTaskLiveData().postValue(addedTask)
        repoManager.updateTaskState(addedTask)
    }

    /**
     * Null data counts as 0, and data that is not an integer is treated as not reaching the
     * condition.
     */
    private fun reachesCondition(current: String?, condition: Int): Boolean {
        return try {
            (current?.toInt() ?: 0) >= condition
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Null current counts as 0; a non-numeric current is dropped and taskData alone is returned,
     * so "x" and "2" give "2".
     */
    private fun addValue(current: String?, taskData: String): String {
        return try {
            ((current?.toInt() ?: 0) + taskData.toInt()).toString()
        } catch (e: NumberFormatException) {
            taskData.toInt().toString()
        }
    }
}
