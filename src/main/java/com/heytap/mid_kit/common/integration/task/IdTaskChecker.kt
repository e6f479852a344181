/*
 * Advances tasks that count distinct ids. updateTask loads the stored state and config for the
 * type. It stops when the task is invalid, when the id in params.taskData is already recorded, or
 * when the task is received or finished. Otherwise it appends the id to the comma-separated data.
 * Once the list holds at least condition entries, it shows the finished dialog and stores FINISHED
 * status. The state is posted to the params LiveData, then persisted through repoManager.
 */
package com.heytap.mid_kit.common.integration.task

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.StringUtils

abstract class IdTaskChecker(val type: Int) : TaskHandler(type) {
    protected var TAG = "Integration-IdTaskChecker"

    override fun updateTask(params: UpdateTaskParams) {
        val taskPair = repoManager.getTaskStateAndInfo(params.taskType)
        CommonLog.i(TAG, "updateTask.called.data:${params.taskData},info:${taskPair}")
        if (!isTaskValid(taskPair.first)) {
            CommonLog.i(TAG, "updateTask.return for task invalid.taskStatus:${taskPair.first}")
            return
        }

        val maxCount = taskPair.second.condition
        val current = taskPair.first.data
        // An id already in the list is ignored, so the same id reported twice counts only once.
        if (current?.split(",")?.contains(params.taskData) == true) {
            CommonLog.d(TAG, "updateTask.return for task finished")
            return
        }

        if (isReceivedOrFinished(taskPair.first.status)) {
            CommonLog.i(TAG, "updateTask.return for task finished.status:${taskPair.first.status}}")
            return
        } else {
            if (reachesCondition(current, maxCount)) {
                CommonLog.d(TAG, "updateTask.return for taskFinished,current:${current},condition:$maxCount")
            }
        }

        val addedData = appendId(taskPair.first.data, params.taskData)
        val taskFinished = reachesCondition(addedData, maxCount)
        if (taskFinished) {
            CommonLog.i(TAG, "updateTask.taskFinished")
        }

        if (taskFinished) {
            showFinishedDialog(taskPair.second)
        }
        val addedTask = TaskState(
            type = type,
            current = if (taskFinished) taskPair.second.condition else addedData.split(",").size,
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
     * Counts comma-separated entries, so "a,b,c" with condition 3 gives true and null data gives
     * false.
     */
    private fun reachesCondition(current: String?, condition: Int): Boolean {
        return current != null && current.split(",").size >= condition
    }

    /**
     * Null or empty current starts the list with the id alone; otherwise "a,b" plus "c" becomes
     * "a,b,c".
     */
    private fun appendId(current: String?, id: String): String {
        if (StringUtils.isEmpty(current)) {
            return id
        } else {
            return "${current},$id"
        }
    }
}
