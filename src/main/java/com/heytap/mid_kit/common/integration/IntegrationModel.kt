/*
 * Keeps one shared model of reward-task states and exposes them as LiveData for screens to
 * observe, with TaskCheckerManager doing the fetching and posting. The first getInstance call
 * builds the model, and its init block wires every trigger: bus task-change events, login, network
 * reconnects and app foreground. Full queries post into queryLiveData, and each such post stamps
 * lastTime. queryInfo then skips non-forced calls within fifteen minutes of that stamp. Per-type
 * refreshes and reports route a task type to its matching LiveData through identical
 * when-mappings.
 */
package com.heytap.mid_kit.common.integration

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.video.common.R
import com.heytap.login.UserInfo2
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.exposure.realtime.AppLifecycleListener
import com.heytap.mid_kit.common.integration.task.GroupInfo2
import com.heytap.mid_kit.common.integration.task.SignInfo
import com.heytap.mid_kit.common.integration.task.TaskEntity
import com.heytap.mid_kit.common.integration.task.TaskState
import com.heytap.mid_kit.common.integration.task.UpdateTaskParams
import com.heytap.mid_kit.common.observer.AppStateObserver
import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkObserver
import io.reactivex.functions.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * CheckResult is suppressed because the Disposable returned by the login subscribe in init is
 * discarded.
 */
@SuppressLint("CheckResult")
class IntegrationModel : AppLifecycleListener {

    /**
     * Each per-type LiveData receives its state from TaskCheckerManager through the mapping in
     * refreshTaskType and reportTask.
     */
    val shareLiveData = MutableLiveData<TaskState>()
    val commentLiveData = MutableLiveData<TaskState>()
    val videoViewLiveData = MutableLiveData<TaskState>()
    val smallVideoViewLiveData = MutableLiveData<TaskState>()
    val shortVideoViewLiveData = MutableLiveData<TaskState>()
    val likeLiveData = MutableLiveData<TaskState>()
    val viewTimeLiveData = MutableLiveData<TaskState>()

    val taskChangedLiveData = MutableLiveData<SignInfo>()

    /**
     * Carries whole-list results; every value posted here resets lastTime and so restarts the
     * query throttle window.
     */
    val queryLiveData = MutableLiveData<GroupInfo2>()

    /**
     * Epoch milliseconds of the last posted query result; 0 means none yet, so the first unforced
     * queryInfo is not throttled.
     */
    private var lastTime: Long = 0

    companion object {
        private const val TAG = "Integration-IntegrationModel"
        private var INSTANCE: IntegrationModel? = null

        // 两次积分任务查询的最小时间间隔
        private const val MIN_QUERY_GAP_MS = 15 * 60 * 1000L

        /**
         * Lazily creates the instance on first call, which also runs all init registrations; later
         * calls return the same object.
         */
        @JvmStatic
        fun getInstance(): IntegrationModel? {
            if (peekInstance() == null) {
                setInstance(IntegrationModel())
            }
            return peekInstance()
        }

        /**
         * These companion helpers only forward to instance members so the init lambdas can reach
         * private state through them.
         */
        private fun setLastTime(integrationModel: IntegrationModel, time: Long) {
            integrationModel.lastTime = time
        }

        private fun getLastTime(integrationModel: IntegrationModel) = integrationModel.lastTime

        private fun reFreshTask(integrationModel: IntegrationModel, type: Int) {
            integrationModel.refreshTaskType(type)
        }

        private fun peekInstance(): IntegrationModel? {
            return INSTANCE
        }

        private fun setInstance(integrationModel: IntegrationModel) {
            INSTANCE = integrationModel
        }

        private fun onError(integrationModel: IntegrationModel, code: Int) {
            integrationModel.onTaskOff(code)
        }
    }

    init {
        // Registered forever, so results from any path, including network and task-off refreshes,
        // move the throttle clock.
        queryLiveData.observeForever(object : Observer<GroupInfo2> {
            override fun onChanged(t: GroupInfo2?) {
                setLastTime(this@IntegrationModel,System.currentTimeMillis())
            }
        })

        //接收任务变化通知
        LiveDataBus.get().with("task_changed").observeForever {
            TaskCheckerManager.observeSignTask(taskChangedLiveData)
            // A payload that is not a Bundle yields type 0 and errorCode -1, which is handled as a
            // success.
            val bundle = it as? Bundle
            val taskType = bundle?.getInt("type") ?: 0
            val errorCode = bundle?.getInt("errorCode", -1) ?: -1
            // A missing code (-1) or 12001 counts as credit granted: that task type is refreshed
            // and the credit toast is shown.
            if (errorCode == -1 || errorCode == 12001) {
                reFreshTask(this, taskType)
                CustomToast.makeTextFromResource(
                    AppContextHolder.getInstance().appContext
                        ?: AppContextHolder.getInstance().appContext,
                    R.string.integration_task_credit_received
                )
                    .show()
            }
            // Runs for every event, not only failures; onTaskOff acts only on 12005.
            onError(this, errorCode)
        }

        // At construction lastTime is 0, so abs(now - 0) far exceeds the gap and the initial query
        // goes through.
        queryInfo("init", firstInit = true)
        CommonLog.d(TAG, "init function,begin userInfoObservable userInfo")

        //监听登录事件，登录之后重新拉取任务状态
        LoginManagerDelegate.getInstance().getLoginObservable()
            .subscribe(Consumer<UserInfo2> {
                CommonLog.d(TAG, "userInfoObservable queryInfo")
                // force bypasses the fifteen-minute gap so a fresh login always reloads the task
                // list.
                queryInfo(reason = "login", force = true, firstInit = true)
            })

        // Registers this model for the onAppForeground and onAppBackground callbacks below.
        AppStateObserver.registerCallback(this)


        //观察网络变化
        NetworkObserver.getInstance().registerObserver(object : NetworkObserver.NetworkChangeListener {
            override fun onNetworkChanged(
                connected: Boolean,
                networkType: Int,
                subtType: Int,
                changedToConnected: Boolean
            ) {
                CommonLog.i(TAG, "onNetworkConnected.connected:$connected")
                // Only reconnection triggers a refresh; it goes straight to TaskCheckerManager,
                // skipping both the throttle and any login check.
                if (connected) { // 观察到网络连上了
                    GlobalScope.launch {
                        TaskCheckerManager.refreshAllTasks(queryLiveData, "network connected")
                    }
                }
            }
        })
    }

    /**
     * Reads the state TaskCheckerManager currently holds for the type without starting a request.
     */
    fun getTask(taskType: Int): TaskState? {
        return TaskCheckerManager.getTaskState(taskType)
    }

    private fun refreshTaskType(taskType: Int) {
        GlobalScope.launch {
            TaskCheckerManager.observeTaskState(
                taskType,
                when (taskType) {
                    TaskType.TYPE_VIDEO_VIEW.type -> videoViewLiveData
                    TaskType.TYPE_SHORT_VIDEO_VIEW.type -> shortVideoViewLiveData
                    TaskType.TYPE_SMALL_VIDEO_VIEW.type -> smallVideoViewLiveData
                    TaskType.TYPE_LIKE.type -> likeLiveData
                    TaskType.TYPE_COMMENT.type -> commentLiveData
                    TaskType.TYPE_SHARE.type -> shareLiveData
                    TaskType.TYPE_VIEW_TIME.type -> viewTimeLiveData
                    TaskType.TYPE_SIGN.type -> viewTimeLiveData
                    else -> likeLiveData
                }
            )
        }
    }

    /**
     * 刷新所有任务
     * 1、登录成功之后
     */
    fun queryInfo(reason: String, firstInit: Boolean = false, force: Boolean = false) {
        GlobalScope.launch {
            CommonLog.d(TAG, "queryInfo")
            TaskCheckerManager.observeSignTask(taskChangedLiveData)
            // Example: a result posted 10 minutes ago gives 600000 ms, at most 900000, so the call
            // returns; abs also covers a clock set backwards.
            if (!force && abs(System.currentTimeMillis() - getLastTime(this@IntegrationModel)) <= MIN_QUERY_GAP_MS) {
                CommonLog.d(TAG, "queryInfo.return for gap to min")
                return@launch
            }
            CommonLog.d(TAG, "queryInfo called.do getAllTask")
            TaskCheckerManager.refreshAllTasks(queryLiveData, reason, firstInit)
        }
    }

    fun fetchTask(taskId: Int, taskType: Int) {
        GlobalScope.launch {
            // Progress updates are dropped while logged out, with only a log line.
            if (!LoginManagerDelegate.getInstance().isLoggedIn()) {
                CommonLog.i(
                    TAG,
                    "queryInfo.return for not login"
                )
                return@launch
            }
            TaskCheckerManager.updateSignProgress(taskId, taskType)
        }
    }

    /**
     * 更新任务状态 可以用于上报任务接口
     */
    fun reportTask(taskType: Int, taskData: String) {
        GlobalScope.launch {
            TaskCheckerManager.updateTaskState(
                UpdateTaskParams(
                    taskType, taskData,
                    when (taskType) {
                        TaskType.TYPE_VIDEO_VIEW.type -> videoViewLiveData
                        TaskType.TYPE_SHORT_VIDEO_VIEW.type -> shortVideoViewLiveData
                        TaskType.TYPE_SMALL_VIDEO_VIEW.type -> smallVideoViewLiveData
                        TaskType.TYPE_LIKE.type -> likeLiveData
                        TaskType.TYPE_COMMENT.type -> commentLiveData
                        TaskType.TYPE_SHARE.type -> shareLiveData
                        TaskType.TYPE_VIEW_TIME.type -> viewTimeLiveData
                        TaskType.TYPE_SIGN.type -> viewTimeLiveData
                        else -> likeLiveData
                    }
                )
            )
        }
    }

    override fun onAppForeground(lastFocusedActivity: Activity) {
        GlobalScope.launch {
            // The task list is reloaded on every foregrounding while logged in, with no throttle
            // check.
            if (LoginManagerDelegate.getInstance().isLoggedIn()) {
                TaskCheckerManager.observeSignTaskList(queryLiveData)
            }
        }
    }

    override fun onAppBackground(lastFocusedActivity: Activity) {
    }

    /**
     * Currently returns the list unchanged.
     */
    fun filterList(taskList: List<TaskEntity>): List<TaskEntity>{
        return taskList
    }

    private fun onTaskOff(code: Int) {
        // Only code 12005 triggers a full refresh; it runs directly on the caller's thread, since
        // no coroutine is launched here.
        if(code== 12005) {
            TaskCheckerManager.refreshAllTasks(queryLiveData, "task off")
        }

    }

}
