/*
 * Binds one user-task row in the tasks dialog and runs what a tap on it does. bindComponent reads
 * the task from a TaskIntegrationItemComponentData, picks the icon and button text from taskName,
 * and uses taskStatus to decide whether the action button or the finished button shows. A tap goes
 * through handleTaskAction. It either closes the dialog and opens a follow, gift, pay or profile
 * screen, or, when taskStatus is 2, claims the reward through requestReceiveReward. A successful
 * claim stores status 3 on a worker thread, may show an experience toast and reports the click to
 * TaskStat.
 */
package com.heytap.live.business_module.usertasks.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.home_list.view.NickNameDialogFragment
import com.heytap.live.business_module.modelstat.TaskStat
import com.heytap.live.business_module.pay.ui.CustomPayActivity
import com.heytap.live.business_module.user_grade.callback.UpGradeCallbacks
import com.heytap.live.business_module.user_grade.operator.UpGradeToaster
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.business_module.usertasks.ui.UserTasksFragment
import com.heytap.live.business_module.usertasks.viewmodel.UpGradeNotifier
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.ComponentData
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder
import com.heytap.live.db.AppDatabase
import com.heytap.live.partner.yy.actions.CommandActionHolder
import com.heytap.live.partner.yy.actions.UserTaskActionHolder
import com.heytap.live.pb.PbUpGradeCallback
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.utils.ClickThrottleUtils
import com.heytap.live.utils.NetworkUtil2
import com.heytap.live.view.dialog.YouthDialogActivity
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager
import com.heytap.login.domain.AppLoginHelper
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.struct.webservice.executor.AppExecutors

class TaskIntegrationItemComponentViewHolder(itemView: View) : BaseComponentViewHolder(itemView) {

    /**
     * Holds the last bound component and is assigned at the top of each bindComponent call, so
     * reading it before the first bind throws.
     */
    lateinit var mComponentData: ComponentData

    /**
     * These views are filled in onViewCreated; until then they are null, and every ?. call on them
     * in bindComponent silently does nothing.
     */
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var todoButton: NearButton? = null
    private var doneButton: NearButton? = null

    override fun onViewCreated() {
        super.onViewCreated()
        iconView = itemView.findViewById<ImageView>(R.id.task_icon)
        titleView = itemView.findViewById<TextView>(R.id.task_title)
        descView = itemView.findViewById<TextView>(R.id.task_desc)
        todoButton = itemView.findViewById<NearButton>(R.id.task_todo)
        doneButton = itemView.findViewById<NearButton>(R.id.task_done)
    }

    override fun bindComponent(component: Component2, position: Int) {
        super.bindComponent(component, position)
        mComponentData = component.componentData

        // Only task-integration items are drawn here; any other component data leaves the row
        // untouched.
        when(val data = mComponentData) {
            is TaskComponentData.TaskIntegrationItemComponentData -> {
                val taskData = data.info
                val pos = data.pos
                val fragment = data.dialog

                titleView?.text = taskData.taskTitle
                descView?.text = taskData.taskDesc

                // Task names other than these five set no icon and no action text.
                when(taskData.taskName) {
                    "follow" -> {
                        setActionText(taskData, R.string.live_to_follow)
                        // For the follow task, taskDesc is used as a format template: once claimed
                        // (status 3) it is filled with taskTotal, otherwise with taskCurrent, so a
                        // "%d" template with current 2 and total 5 shows 2 before claiming and 5
                        // after.
                        val desc = if (taskData.taskStatus == 3) {
                            String.format(taskData.taskDesc, taskData.taskTotal)
                        } else {
                            String.format(taskData.taskDesc, taskData.taskCurrent)
                        }
                        descView?.text = desc
                        iconView?.setImageResource(R.drawable.live_icon_subscribeanchor)
                    }
                    "reward" -> {
                        setActionText(taskData, R.string.live_to_give)
                        iconView?.setImageResource(R.drawable.live_icon_giftgiving)
                    }
                    "payment" -> {
                        setActionText(taskData, R.string.live_to_pay)
                        iconView?.setImageResource(R.drawable.live_icon_recharge)
                    }
                    "modifyavatar" -> {
                        setActionText(taskData, R.string.live_to_modify)
                        iconView?.setImageResource(R.drawable.live_icon_changeavatar)
                    }
                    "modifyname" -> {
                        setActionText(taskData, R.string.live_to_modify)
                        iconView?.setImageResource(R.drawable.live_icon_changename)
                    }
                }

                // Status 1 shows the action button with the label set above, 2 relabels it as a
                // claim button, and 3 hides it and shows the done button; for 1 and 2,
                // handleTaskAction checks the status again.
                when(taskData.taskStatus) {
                    1 -> {
                        setButtonsVisible(true)
                        todoButton?.setOnClickListener {
                            handleTaskAction(taskData, pos, fragment)
                        }
                    }
                    2 -> {
                        // 可以领取
                        setButtonsVisible(true)
                        // This overrides any action label, since setActionText only writes one for
                        // status 1.
                        todoButton?.text = itemView.context.getString(R.string.live_receive)
                        todoButton?.setOnClickListener {
                            handleTaskAction(taskData, pos, fragment)
                        }
                    }
                    3 -> {
                        setButtonsVisible(false)
                        doneButton?.text = itemView.context.getString(R.string.live_received)
                    }
                }
            }

        }

    }

    /**
     * Writes the task-specific label only for status 1, so claimable and finished tasks keep the
     * text their status branch sets.
     */
    private fun setActionText(taskData: LiveTaskData, id: Int) {
        if (taskData.taskStatus == 1) {
            todoButton?.text = itemView.context.getString(id)
        }
    }

    private fun setButtonsVisible(visible: Boolean) {
        todoButton?.visibility = if (visible) View.VISIBLE else View.GONE
        doneButton?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun handleTaskAction(taskData: LiveTaskData, pos: Int, fragment: UserTasksFragment) {
        // Drops repeated taps inside the throttle window, so a quick double tap does not start two
        // claims or open two screens.
        if (ClickThrottleUtils.isFastClickWithDefault()) return

        when(taskData.taskName) {
            "follow" -> {
                if (taskData.taskStatus == 2) {
                    requestReceiveReward(taskData, pos)
                } else {
                    fragment.dismiss()
                    // Closes the tasks dialog first, then asks the partner command action, if one
                    // is registered, to open the current anchor's personal card.
                    CommandActionHolder.instance.getOP2YYCommandAction()?.execCommand(itemView.context, "/HeyTap/PersonalCard?uid=current_anchor&isAnchor=true")
                }
            }

            "reward" -> {
                fragment.dismiss()
                // The reward task has no claim branch: every tap, whatever the status, closes the
                // dialog and opens the gift panel.
                UserTaskActionHolder.instance.getOP2YYUserTaskAction()?.showGiftPanel()
            }

            "payment" -> {
                if (taskData.taskStatus == 2) {
                    requestReceiveReward(taskData, pos)
                } else {
                    // A blacklisted user only gets a toast, and a user with youth mode on gets the
                    // youth dialog in place of the pay screen.
                    if (YouthModeViewModel.isInBlackListStatus(LoginManager.getInstance().uid)) {
                        ToastUtils.showToast(AppContextHolder.getInstance().appContext, R.string.live_in_blacklist, false)
                    } else if (YouthModeViewModel.getOpenYouthStatusFromPref(LoginManager.getInstance().uid)) {
                        val intent = Intent(
                            AppContextHolder.getInstance().appContext,
                            YouthDialogActivity::class.java
                        )
                        // This flag is needed because the activity is started from the application
                        // context, which is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        AppContextHolder.getInstance().appContext.startActivity(intent)
                    } else {
                        itemView.context.startActivity(Intent(itemView.context, CustomPayActivity::class.java))
                    }
                }
            }

            "modifyavatar" -> {
                if (taskData.taskStatus == 2) {
                    requestReceiveReward(taskData, pos)
                } else {
                    LoginManager.getInstance().manageProfile()
                }
            }

            "modifyname" -> {
                if (taskData.taskStatus == 2) {
                    requestReceiveReward(taskData, pos)
                } else {
                    fragment.dismiss()
                    val dialog = NickNameDialogFragment()
                    // fragment.context must be a FragmentActivity or this cast throws; the
                    // nickname dialog is shown on that activity's fragment manager after the tasks
                    // dialog is dismissed.
                    dialog.show((fragment.context as FragmentActivity).supportFragmentManager, "flag_nickname_dialog")
                }

            }
        }
    }

    /**
     * Created on the first claim and reused for later claims from this holder.
     */
    private val mUserTaskCallbackVM by lazy {
        UpGradeNotifier()
    }

    // 奖励领取
    private fun requestReceiveReward(task: LiveTaskData, pos: Int) {
        val context = itemView.context
        // Without network or login the claim is dropped silently, with no toast and no button
        // change.
        if (!NetworkUtil2.isNetworkAvailable(context) ||
            !AppLoginHelper.checkLogin()
        ) {
            return
        }
        mUserTaskCallbackVM.fetchNotifyUpgrade(
            task.taskAnchorId,
            task.taskName,
            null,
            object : UpGradeCallbacks.UpGradeCallback {
                override fun onUpGrade(data: PbUpGradeCallback.Data?) {
                    if (data == null) return

                    // The toast branch below needs popup equal to 1 as well as a toast that has
                    // experience.
                    val popup = data.popup == 1

                    // Hides the claim button at once, before the stored status is changed on the
                    // worker thread.
                    setButtonsVisible(false)

                    // 更新数据库值
                    AppExecutors.runOnWorkThread {
                        // The same task object is changed, so a later bind of this row reads
                        // status 3 and shows the done button.
                        task.taskStatus = 3
                        AppDatabase.getInstance()?.getLiveTaskDao()?.updateTask(task)
                        UserTaskOperator.getInstance()?.saveTask(task)
                    }

                    if (data.toast != null && data.toast.hasExp() && popup) {
                        val toast = data.toast
                        val medalExpire = toast.medal.expire
                        if (medalExpire.isNotEmpty()) {
                            // medal.expire is parsed as milliseconds, with 0 as the fallback, and
                            // divided by 86,400,000 into whole days; for example "172800000" gives
                            // 2 and "100000000" gives 1.
                            val day = StringUtils.parseLong(medalExpire, 0L) / (24 * 3600 * 1000L)
                            UpGradeToaster.showNewbieTaskCompleteToast(itemView.context, toast.exp, day.toInt())
                        } else {
                            UpGradeToaster.showTaskCompleteToast(itemView.context, toast.exp)
                        }
                        // This is posted only when the toast branch runs, so a claim without a
                        // popup sends no task_receive event.
                        LiveDataBus.get().with("task_receive").postValue("")
                    }

                    // Runs for every non-null response, whether or not a toast was shown.
                    reportTaskStat(task, pos)
                }
            }
        )
    }

    /**
     * Maps taskType to the tab index and command code sent with the stat: type 1 gives tab 1 with
     * "7006", type 2 gives tab 2 with "7005", and any other type gives tab 0 with an empty
     * command.
     */
    private fun reportTaskStat(task: LiveTaskData, pos: Int) {
        val taskType = task.taskType
        val taskTab: Int
        val cmd: String
        when(taskType) {
            1 -> {
                taskTab = 1
                cmd = "7006"
            }
            2 -> {
                taskTab = 2
                cmd = "7005"
            }
            else -> {
                taskTab = 0
                cmd = ""
            }
        }
        TaskStat.reportTaskRetry(itemView.context, taskTab, cmd, pos, task.taskId.toString(), task.taskName)
    }
}
