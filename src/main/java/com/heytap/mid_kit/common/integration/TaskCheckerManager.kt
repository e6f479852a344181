/*
 * Routes task-progress updates, state queries and observer registration to one TaskHandler per
 * task type. getChecker creates the handler for a type on first request and caches it. Each public
 * entry point then checks that the handler's own type matches the requested one before calling it,
 * and only logs a mismatch. The sign-in functions instead cast the sign handler to SignTaskChecker
 * and silently do nothing if the cast fails.
 */
package com.heytap.mid_kit.common.integration

import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.integration.task.GroupInfo2
import com.heytap.mid_kit.common.integration.task.SignInfo
import com.heytap.mid_kit.common.integration.task.TaskHandler
import com.heytap.mid_kit.common.integration.task.TaskState
import com.heytap.mid_kit.common.integration.task.UpdateTaskParams
import com.heytap.mid_kit.common.integration.task.checker.CommentTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.LikeTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.ShareTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.ShortVideoViewTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.SignTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.SmallVideoViewTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.VideoViewTaskChecker
import com.heytap.mid_kit.common.integration.task.checker.ViewTimeTaskChecker
import java.util.LinkedHashMap

object TaskCheckerManager {
    private const val TAG = "Integration-TaskCheckerManager"

    /**
     * Keyed by the requested type, so a type with no handler of its own is stored under its own
     * key, pointing at the fallback checker.
     */
    private val taskCheckers: MutableMap<Int?, TaskHandler> = LinkedHashMap()

    /**
     * 注册自动领积分的签到任务结果监听
     */
    fun observeSignTask(liveData: MutableLiveData<SignInfo>) {
        (getChecker(TaskType.TYPE_SIGN.type) as? SignTaskChecker)?.bindTaskState(liveData)
    }

    /**
     * 更新任务状态
     */
    fun updateTaskState(updateTaskParams: UpdateTaskParams) {
        // This guard stops a fallback checker, whose reported type can differ from the requested
        // one, from receiving another type's update; such a call is only logged.
        val taskChecker = getChecker(updateTaskParams.taskType)
        if (taskChecker.getTaskType() == updateTaskParams.taskType) {
            taskChecker.updateTask(updateTaskParams)
        } else {
            CommonLog.e(TAG, "updateTaskState.type:" + taskChecker.getTaskType() + ", targetType:" + updateTaskParams.taskType)
        }
    }

    /**
     * 获取任务状态
     */
    fun getTaskState(type: Int): TaskState? {
        val taskChecker = getChecker(type)
        if (taskChecker.getTaskType() == type) {
            return taskChecker.getTaskState()
        } else {
            CommonLog.e(TAG, "updateTaskState.type:$type")
        }
        // null is returned whenever the handler's type differs from the requested type.
        return null
    }

    /**
     * 注册任务状态监听
     */
    fun observeTaskState(type: Int, taskState: MutableLiveData<TaskState>) {
        val taskChecker = getChecker(type)
        if (taskChecker.getTaskType() == type) {
            // Registration goes through the checker's receiveReward with the caller's LiveData,
            // and only when the types match.
            taskChecker.receiveReward(taskState)
        } else {
            CommonLog.e(TAG, "updateTaskState.type:$type")
        }
    }

    /**
     * The cache is checked before creation, so repeated calls for one type return the same handler
     * object. Any type not listed, for example 999, gets LikeTaskChecker and is cached under 999.
     */
    private fun getChecker(type: Int): TaskHandler {
        var taskChecker = taskCheckers[type]
        if (taskChecker == null) {
            taskChecker = when (type) {
                TaskType.TYPE_VIDEO_VIEW.type -> VideoViewTaskChecker
                TaskType.TYPE_SHORT_VIDEO_VIEW.type -> ShortVideoViewTaskChecker
                TaskType.TYPE_SMALL_VIDEO_VIEW.type -> SmallVideoViewTaskChecker
                TaskType.TYPE_LIKE.type -> LikeTaskChecker
                TaskType.TYPE_COMMENT.type -> CommentTaskChecker
                TaskType.TYPE_SHARE.type -> ShareTaskChecker
                TaskType.TYPE_VIEW_TIME.type -> ViewTimeTaskChecker
                TaskType.TYPE_SIGN.type -> SignTaskChecker
                else -> LikeTaskChecker
            }
            taskCheckers[type] = taskChecker
        }
        return taskChecker
    }

    fun updateSignProgress(currentTaskProgress: Int, currentMaxProgress: Int) {
        (getChecker(TaskType.TYPE_SIGN.type) as? SignTaskChecker)?.updateProgress(currentTaskProgress, currentMaxProgress)
    }

    fun observeSignTaskList(liveData: MutableLiveData<GroupInfo2>) {
        (getChecker(TaskType.TYPE_SIGN.type) as? SignTaskChecker)?.removeTaskResultObserver(liveData)
    }

    /**
     * checkDateChange defaults to false. The LiveData, flag and reason are forwarded to the sign
     * checker's bindTaskResult, with the reason and flag in swapped order.
     */
    fun refreshAllTasks(allTasks: MutableLiveData<GroupInfo2>, reason: String, checkDateChange: Boolean = false) {
        (getChecker(TaskType.TYPE_SIGN.type) as? SignTaskChecker)?.bindTaskResult(allTasks, checkDateChange, reason)
    }
}
