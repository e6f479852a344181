/*
 * Connects the task-entry interface to the app's user-task module. getTaskEntryInfo loads tasks
 * through a ViewModel that lives as long as this object. It turns each task update into an
 * EntryState for the callback and may start a shared countdown on the UserTaskOperator singleton.
 * showMyTaskDialog takes its fragment from that same singleton, but only after throttle, network
 * and login checks.
 */
package com.heytap.live.partner.yy.yy2op_action.usergrade

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.business_module.usertasks.viewmodel.UserTasksViewModel
import com.heytap.live.utils.ClickThrottleUtils
import com.heytap.live.utils.NetworkUtil2
import com.heytap.login.domain.AppLoginHelper
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.TaskEntryCallback
import com.teldafen.mobile.heytap.api.YY2OPUserTaskAction

class YY2OPUserTaskActionImpl : YY2OPUserTaskAction {

    /**
     * A single ViewModel per instance, reused by every getTaskEntryInfo call.
     */
    private val mUserTasksNetViewModel: UserTasksViewModel = UserTasksViewModel()

    @SuppressLint("CheckResult")
    override fun getTaskEntryInfo(callback: TaskEntryCallback) {
        mUserTasksNetViewModel.loadTasks(object : UserTasksViewModel.TaskCallback{
            override fun onTaskUpdated(task: LiveTaskData, showList: Boolean, showDot: Boolean) {
                // The list flags take priority over taskStatus. For example, showList=true with
                // showDot=false gives TASK_LIST whatever taskStatus holds.
                val entryState = if (showList) {
                    if (showDot) {
                        EntryState.TASK_LIST_WITH_DOT
                    }else {
                        EntryState.TASK_LIST
                    }
                }else {
                    // taskStatus only matters when showList is false: 0 or 1 gives CLOSE, 2 gives
                    // OPEN, 3 gives EMPTY, and any other value gives TASK_LIST.
                    when(task.taskStatus) {
                        0, 1 -> EntryState.CLOSE
                        2 -> EntryState.OPEN
                        3 -> EntryState.EMPTY
                        else -> EntryState.TASK_LIST
                    }
                }
                callback.onEntryResult(
                        EntryInfo(
                                task.taskName,
                                entryState,
                                task.taskCurrentSec,
                                task.taskTotalSec)
                )

                // start the countdown for the remaining seconds unless a timer is already running
                val timer = task.taskTotalSec - task.taskCurrentSec
                // Example: taskTotalSec 600 and taskCurrentSec 450 give 150 seconds. If current is
                // equal to or greater than total, the result is zero or less and no countdown
                // starts.
                if (timer > 0) {
                    // If getInstance returns null, this check passes, but the start call below
                    // does nothing.
                    if (null == UserTaskOperator.getInstance()?.timer) {
                        UserTaskOperator.getInstance()?.startCountDown(task, timer)
                    }
                }

                LogFacade.debug(true, "userTaskInfoLog",
                        "getTaskEntryInfo：taskName=${task.taskName}，taskCurrentSec=${task.taskCurrentSec}，taskTotalSec=${task.taskTotalSec}，entryState=${entryState}")
            }
        })
    }

    override fun showMyTaskDialog(context: Context, id: String, state: EntryState, currentSec: Int) {
        // Checks run in order: throttle, then network, then login. A fast repeat click or no
        // network makes the method return without any feedback.
        if (ClickThrottleUtils.isFastClickWithDefault()) {
            return
        }
        if (NetworkUtil2.isNetworkAvailable(context)) {
            if (AppLoginHelper.checkLogin()) {
                val fragment = UserTaskOperator.getInstance()?.getFragment()
                fragment?.setBoxTaskData(id,state,currentSec)
                // The context must be a FragmentActivity, because the cast is not checked.
                fragment?.show((context as FragmentActivity).supportFragmentManager, "user_tasks")
            }else {
                // When the user is not logged in, this starts the login flow and the dialog is not
                // shown. The caller has to call this method again after login.
                LoginManager.getInstance().loginLocalAndServer()
            }
        }
    }
}
