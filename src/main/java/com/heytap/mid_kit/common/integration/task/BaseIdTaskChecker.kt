/*
 * Tracks a task whose progress is an accumulated duration. Each update adds the reported value to
 * the stored total and compares it, in minutes, with the task's condition. The stored state and
 * the task definition come together from the shared repo manager. The new TaskState is always
 * written back, but it is posted to the LiveData only when the task was not already finished or
 * received. Reaching the condition for the first time shows the finished toast.
 */
package com.heytap.mid_kit.common.integration.task

import com.heytap.browser.common.log.CommonLog

abstract class BaseIdTaskChecker(val type: Int) : TaskHandler(type) {

    protected var TAG = "Integration-IdTaskChecker"

    override fun updateTask(updateTaskParams: UpdateTaskParams) {
        val pair = repoManager.getTaskStateAndInfo(updateTaskParams.taskType)
        CommonLog.i(TAG, "updateTask.called.data:" + updateTaskParams.taskData + " info:" + pair)
        val historyData = pair.first.data
        val conditionData = pair.second.condition

        // This is the status before this update; it keeps an already finished or received status
        // and keeps the toast from showing again.
        val isTaskFinished = isReceivedOrFinished(pair.first.status)
        if (isConditionMet(historyData, conditionData)) {
            CommonLog.d(TAG, "updateTask.return for taskFinished,current:" + historyData + ",condition:" + conditionData)
        }
        //合并信息
        val mergedData = mergeData(historyData, updateTaskParams.taskData)
        val taskFinished = pair.first.status == TaskStatus.FINISHED.status || pair.first.status == TaskStatus.RECEIVED.status || isConditionMet(mergedData, conditionData)
        if (taskFinished) {
            CommonLog.i(TAG, "updateTask.taskFinished")
        }

        val id = type
        // When finished, progress is clamped to the condition; otherwise it is the merged total as
        // an integer, or 0 if that cannot be parsed.
        val current = if (taskFinished && isTaskValid(pair.first)) pair.second.condition else try {
            mergedData?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
        val version = pair.second.version
        val taskId = pair.second.id
        val condition = pair.second.condition
        val status = if (taskFinished && isTaskValid(pair.first)) {
            if(isTaskFinished){
                pair.first.status
            }else{
                showFinishedDialog(pair.second)
                TaskStatus.FINISHED.status
            }
        } else {
            TaskStatus.DEFAULT.status
        }
        val taskState = TaskState(id, current, mergedData, version, taskId, condition, status)
        // Already finished tasks are saved but not posted again, so observers see no repeated
        // update.
        if(!isTaskFinished && isTaskValid(pair.first)){
            updateTaskParams.getTaskLiveData().postValue(taskState)
        }
        repoManager.updateTaskState(taskState) //不管任务是否已领取奖励
    }

    private fun isConditionMet(data: String?, condition: Int): Boolean {
        val dataValue = try {
            if (data != null) {
                Integer.parseInt(data)
            } else {
                0
            }
        } catch (e: NumberFormatException) {
            0
        }
        // Data is read as milliseconds and the condition as minutes: "180000" gives 180000 / 1000
        // / 60 = 3, which meets a condition of 3.
        return dataValue / 1000 / 60 >= condition
    }

    private fun mergeData(data: String?, taskData: String?): String {
        val existingDataValue = try {
            if (data != null) {
                Integer.parseInt(data)
            } else {
                0
            }
        } catch (e: NumberFormatException) {
            0
        }

        val taskDataValue = try {
            if (taskData != null) {
                Integer.parseInt(taskData)
            } else {
                0
            }
        } catch (e: NumberFormatException) {
            0
        }

        // Values that are null or not integers count as 0, so "120000" plus null gives "120000".
        val sum = existingDataValue + taskDataValue
        return sum.toString()
    }

}
