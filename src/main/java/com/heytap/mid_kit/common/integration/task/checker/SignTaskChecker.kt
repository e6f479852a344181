/*
 * Sign-in task handler that forwards state binding, task fetching and progress updates to the
 * repoManager it gets from TaskHandler. It does not support updateTask.
 */
package com.heytap.mid_kit.common.integration.task.checker

import androidx.lifecycle.MutableLiveData
import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.GroupInfo2
import com.heytap.mid_kit.common.integration.task.SignInfo
import com.heytap.mid_kit.common.integration.task.TaskHandler
import com.heytap.mid_kit.common.integration.task.UpdateTaskParams

object SignTaskChecker : TaskHandler(TaskType.TYPE_SIGN.type) {
    override fun updateTask(updateTaskParams: UpdateTaskParams) {
        // Every updateTask call throws, so sign tasks cannot be advanced through UpdateTaskParams
        // here.
        throw UnsupportedOperationException("not implement")
    }

    /**
     * Forwards to repoManager, which owns the sign state.
     */
    fun bindTaskState(liveData: MutableLiveData<SignInfo>) {
        repoManager.observeTaskStates(liveData)
    }

    fun bindTaskResult(
        liveData: MutableLiveData<GroupInfo2>,
        overrideBtn: Boolean = false,
        reason: String
    ) {
        // overrideBtn defaults to false; the LiveData, flag and reason are passed to fetchTasks
        // unchanged.
        repoManager.fetchTasks(liveData, overrideBtn, reason)
    }

    fun updateProgress(progress: Int, total: Int) {
        // progress and total are passed on unchanged.
        repoManager.updateStatus(progress, total)
    }
    /**
     * Counterpart to bindTaskResult; forwards to repoManager.
     */
    fun removeTaskResultObserver(liveData: MutableLiveData<GroupInfo2>) {
        repoManager.refreshIfInvalid(liveData)
    }
}
