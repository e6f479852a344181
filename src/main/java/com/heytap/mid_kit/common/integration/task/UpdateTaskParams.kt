/*
 * Bundles a task type, its data string and the LiveData that receives the resulting TaskState;
 * getTaskLiveData returns that same LiveData.
 */
package com.heytap.mid_kit.common.integration.task

import androidx.lifecycle.MutableLiveData

data class UpdateTaskParams(
    val taskType: Int,
    val taskData: String,
    val taskState: MutableLiveData<TaskState>,
) {
    fun getTaskLiveData(): MutableLiveData<TaskState> {
        return taskState
    }
}
