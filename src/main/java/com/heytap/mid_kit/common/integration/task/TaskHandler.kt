/*
 * Base class for task progress checkers. Each subclass implements updateTask for one task type,
 * while this class holds the shared repo manager and the common steps for claiming a reward,
 * reading state and showing the completion toast. Task states are read from and written to the
 * repo by type. Changes reach observers through MutableLiveData via postValue.
 */
package com.heytap.mid_kit.common.integration.task

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.integration.model.TaskDataRepoManager
import com.heytap.mid_kit.common.view.CustomToast
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

abstract class TaskHandler(private val taskType: Int) {

    protected val repoManager: TaskDataRepoManager by lazy { TaskDataRepoManager }

    abstract fun updateTask(updateTaskParams: UpdateTaskParams)

    fun getTaskType(): Int {
        return taskType
    }

    /**
     * Both finished and received count as done, so updates in either state are treated as
     * complete.
     */
    protected fun isReceivedOrFinished(status: Int): Boolean {
        return status == TaskStatus.RECEIVED.status || status == TaskStatus.FINISHED.status
    }

    /**
     * Marks the stored state for this type as received, with progress set to the condition, posts
     * it to the given LiveData, then saves it.
     */
    fun receiveReward(taskState: MutableLiveData<TaskState>) {
        repoManager.apply {
            val pair = repoManager.getTaskStateAndInfo(taskType)
            var state = pair.first
            state.current = state.condition
            state.status = TaskStatus.RECEIVED.status
            state.current = state.condition
            taskState.postValue(state)//更新已领取
            updateTaskState(state)//保存已领取状态
        }
    }

    open fun getTaskState(): TaskState {
        return repoManager.getTaskState(taskType)
    }

    protected fun showFinishedDialog(info: TaskInfo?) {
        // The toast touches views, so it is queued on the main thread.
        AppExecutors.runOnMainThread(FinishedDialogRunnable(info))
    }

    protected fun isTaskValid(taskState: TaskState?): Boolean {
        // A taskId of -1 marks an invalid task; a null state counts as valid.
        return taskState == null || taskState.taskId != -1
    }

    private class FinishedDialogRunnable(private val taskInfo: TaskInfo?) : Runnable {
        override fun run() {
            val hostInterface = HostInterface.getHostInterface()
            // Without an app-static service or a focused activity, nothing is shown.
            val appStatic = hostInterface[IAppStatic::class.java]
            if (appStatic != null) {
                val activity = appStatic.currentFocusedActivity
                if (activity != null) {
                    val customToast = CustomToast(activity)
                    // The message and the click-through to the mine page are set only when the
                    // task has a title, but show is called either way.
                    if (taskInfo != null && taskInfo.title != null) {
                        customToast.setMessage(
                            activity.resources.getString(
                                R.string.integration_task_finished,
                                taskInfo.title
                            ))
                        customToast.setClickMessageRes(R.string.integration_task_click)
                        customToast.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("yoli://yoli.com/yoli/main/mine")
                                activity.startActivity(intent)//本app直接跳
                            }

                        })
                    }

                    customToast.show()
                }
            }
        }
    }
}
