/*
 * Binds one treasure-box task to a list item whose width is fixed at 116dp and which overlaps the
 * item before it. It shows the task's experience text, first gift, doubling badge and box image,
 * and it chooses between a countdown button and a claim button from the task status. A task in
 * status 0 gets a timer from UserTaskOperator that counts down on the button and turns the box
 * into an open, claimable one when it finishes. A network listener pauses and resumes that timer.
 * Claiming goes through UpGradeNotifier; on success a worker thread marks the task done in the
 * database and starts the next box.
 */
package com.heytap.live.business_module.usertasks.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business_module.modelstat.TaskStat
import com.heytap.live.business_module.user_grade.callback.UpGradeCallbacks
import com.heytap.live.business_module.user_grade.operator.UpGradeToaster
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.business_module.usertasks.viewmodel.UpGradeNotifier
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.ComponentData
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder
import com.heytap.live.db.AppDatabase
import com.heytap.live.pb.PbUpGradeCallback
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.utils.ClickThrottleUtils
import com.heytap.live.utils.NetworkObserver
import com.heytap.live.utils.NetworkUtil2
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.login.domain.AppLoginHelper
import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.heytap.live.partner.yy.actions.UserTaskActionHolder

/**
 * Holders are recycled, so each bind resets the timer state before showing a new task.
 */
class TaskBoxItemComponentViewHolder(itemView: View) : BaseComponentViewHolder(itemView) {

    private var boxView: ImageView? = null
    private var empiricalView: TextView? = null
    private var receiveButton: NearButton? = null
    private var countdownButton: NearButton? = null
    private var giftImage: ImageView? = null
    private var giftName: TextView? = null
    private var doublingView: TextView? = null
    /**
     * Holds the data of the latest bind. It is set in bindComponent before initData reads it.
     */
    lateinit var mComponentData: ComponentData
    private var countDownTimer: CountDownTimer? = null
    /**
     * The last known whole seconds left on the running timer. The network listener resumes the
     * timer from this value.
     */
    private var remainingSeconds = 0
    /**
     * The task whose timer is running, or null when none is. The network listener does nothing
     * while this is null.
     */
    private var countingTask: LiveTaskData? = null
    private var countingPosition = 0
    /**
     * Keeps the network listener to one per holder, however many times the holder is bound.
     */
    private var networkListenerAdded = false
    private var mRootView: View? = null
    /**
     * Created on the first claim tap, then reused for later claims on this holder.
     */
    private val mUserTaskCallbackVM by lazy {
        UpGradeNotifier()
    }
    /**
     * The values below are converted from dp once per holder: 10dp for the overlap margin, 6dp and
     * 116dp for the item width.
     */
    private var mPadding: Int = 0
    private var smallPadding: Int = 0
    private var itemWidth: Int = 0

    init {
        mPadding = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 10f)
        smallPadding = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 6f)
        itemWidth = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 116f)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        mRootView = itemView.findViewById(R.id.root_view)
        boxView = itemView.findViewById(R.id.task_box)
        empiricalView = itemView.findViewById(R.id.task_empirical)
        receiveButton = itemView.findViewById(R.id.task_btn_receive)
        countdownButton = itemView.findViewById(R.id.task_btn_countdown)
        giftImage = itemView.findViewById(R.id.iv_gift)
        giftName = itemView.findViewById(R.id.gift_name)
        doublingView = itemView.findViewById(R.id.task_reward_doubling)
    }

    override fun bindComponent(component: Component2, position: Int) {
        super.bindComponent(component, position)
        mComponentData = component.componentData
        // The first item in the list gets no margin. Each later item gets a negative 10dp left
        // margin, so it overlaps the one before it. Every item is 116dp wide.
        if (mRootView?.layoutParams is RecyclerView.LayoutParams) {
            val marginParams = mRootView?.layoutParams as RecyclerView.LayoutParams
            if (adapterPosition == 0) {
                marginParams.setMargins(0, 0, 0, 0)
            } else {
                marginParams.setMargins(-mPadding, 0, 0, 0)
            }
            marginParams.width = itemWidth
            mRootView?.layoutParams = marginParams
        }
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Only box-item data is handled; any other component data leaves the views as they are.
        if (mComponentData !is TaskComponentData.TaskBoxItemComponentData) {
            return
        }
        // Stops a timer left over from the previous bind, so it can no longer update this item's
        // button. Clearing countingTask also stops a network change from restarting that old task.
        countDownTimer?.cancel()
        countDownTimer = null
        countingTask = null
        val taskBoxData = (mComponentData as TaskComponentData.TaskBoxItemComponentData)
        val taskData = taskBoxData.info
        val taskPosition = taskBoxData.pos
        val localDoubling = taskData.boxDoubling
        empiricalView?.setText(taskData.taskDesc)
        val giftList = taskData.boxGift
        // Only the first gift is shown, as name, "x" and count. With no gift, the text is cleared
        // and any image still loading for a recycled item is cancelled.
        if (giftList.isNotEmpty()) {
            val gift = giftList[0]
            val name = gift.name
            val url = gift.imageUrl
            val count = gift.count
            giftName?.setText(name + "x" + count)
            giftImage?.let { Glide.with(itemView.context).load(url).into(it) }
        } else {
            giftName?.setText("")
            giftImage?.let { Glide.with(itemView.context).clear(it) }
        }
        doublingView?.visibility = View.GONE
        // The doubling badge and the watching_desc code apply only to the task named "watch2", and
        // only when boxDoubling is known. The code is 3 for doubled and claimed, 2 for doubled and
        // not yet claimed, 1 for not doubled and claimed, and 0 otherwise.
        if ("watch2" == taskData.taskName && localDoubling != null) {
            if (localDoubling) {
                doublingView?.visibility = View.VISIBLE
                doublingView?.setText(itemView.context.getString(R.string.live_reward_doubing))
                doublingView?.background = itemView.context.getDrawable(R.drawable.live_shape_reward_doubing)
                // A doubled box shows twice its experience and gift count. For example, gift count
                // 3 is shown as "x6".
                empiricalView?.setText(formatExpText(taskData.taskDesc))
                if (giftList.isNotEmpty()) {
                    val gift = giftList[0]
                    val name = gift.name
                    val count = gift.count
                    giftName?.setText(name + "x" + count * 2)
                }
                if (taskData.taskStatus == 3) {  //抽到双倍，已领取
                    LiveDataBus.get().with("watching_desc").postValue(3)
                } else {
                    LiveDataBus.get().with("watching_desc").postValue(2)
                }
            } else {
                if (taskData.taskStatus == 3) { //明天可领取
                    doublingView?.visibility = View.VISIBLE
                    doublingView?.setText(itemView.context.getString(R.string.live_tomorrow_doubing))
                    doublingView?.background = itemView.context.getDrawable(R.drawable.live_shape_tomorrow_reward_doubing)
                    LiveDataBus.get().with("watching_desc").postValue(1)
                } else {
                    doublingView?.visibility = View.GONE
                    LiveDataBus.get().with("watching_desc").postValue(0)
                }
            }
        }
        // Status 0 is counting, 1 is waiting with the full duration shown, 2 is ready to claim and
        // 3 is claimed. Any other value keeps the box image and buttons as the previous bind left
        // them.
        when (taskData.taskStatus) {
            0 -> { // 计时中
                boxView?.setImageResource(R.drawable.live_box_close)
                setButtonVisibility(false)
                countdownButton?.setText(formatDuration(taskData.taskCurrentSec))
                // The timer runs for the time still left. For example, total 300s with 120s
                // elapsed gives 180s.
                startCountDown(taskData, taskData.taskTotalSec - taskData.taskCurrentSec, taskPosition)
            }
            1 -> {
                boxView?.setImageResource(R.drawable.live_box_prepare)
                setButtonVisibility(false)
                countdownButton?.setText(formatDuration(taskData.taskTotalSec))
            }
            2 -> { // 领取
                boxView?.setImageResource(R.drawable.live_box_open)
                setButtonVisibility(true)
            }
            3 -> { // 已領取
                boxView?.setImageResource(R.drawable.live_box_taked)
                setButtonVisibility(false)
                countdownButton?.setText(itemView.context.getString(R.string.live_received))
            }

        }
        // The listener is replaced on every bind, so it always claims the task bound now. Taps are
        // ignored while the network is unavailable or checkLogin returns false.
        receiveButton?.setOnClickListener {
            if (!NetworkUtil2.isNetworkAvailable(itemView.context) || !AppLoginHelper.checkLogin()) {
                return@setOnClickListener
            }
            requestClaim(taskData, taskPosition, localDoubling)
        }
        // A network listener is added once per holder, on the first bind that finds a task
        // counting. A lost network (-1) pauses the timer, and state 0 or 1 restarts it from the
        // last remaining value of the task currently bound.
        if (taskData.taskStatus == 0) {
            countingTask = taskData
            countingPosition = taskPosition
            if (!networkListenerAdded) {
                networkListenerAdded = true
                NetworkObserver.getInstance().addListener(UserTaskOperator.getInstance()?.createNetworkObserver(object : UserTaskOperator.NetworkCallback {
                    override fun onNetworkStateChanged(state: Int) {
                        // countingTask is null once the timer finishes or the holder is rebound to
                        // a task that isn't counting, so a late network event does nothing then.
                        val task = countingTask ?: return
                        if (state == -1) {
                            countDownTimer?.cancel()
                        }
                        if (state == 0 || state == 1) {
                            // remainingSeconds has been updated by every tick, so the timer
                            // resumes where it paused instead of starting over.
                            startCountDown(task, remainingSeconds, countingPosition)
                        }
                    }
                }))
            }
        }
    }

    /**
     * Doubles the number between the first character and the last three. For example, "+50经验值"
     * gives "50", then 100, then "+100经验值". A number that fails to parse becomes 0.
     */
    private fun formatExpText(taskDesc: String): String{
        val number = StringUtils.parseInt(taskDesc.substring(1, taskDesc.length - 3), 0)
        return "+" + (number * 2) + "经验值"
    }

    /**
     * 开始倒计时
     * @param remainingSeconds 剩余秒数
     */
    private fun startCountDown(taskData: LiveTaskData, remainingSeconds: Int, taskPosition: Int) {
        // Only one timer may drive the button, so any running one is cancelled first.
        countDownTimer?.cancel()
        // Stored before the first tick, so a network change that comes before any tick still
        // resumes from the right value.
        this.remainingSeconds = remainingSeconds
        val timer = UserTaskOperator.getInstance()?.startTimer(remainingSeconds, object : UserTaskOperator.TimerCallback {
            override fun onTick(millisUntilFinished: Long) {
                // Truncates to whole seconds. For example, 179500 ms is stored as 179.
                this@TaskBoxItemComponentViewHolder.remainingSeconds = (millisUntilFinished / 1000).toInt()
                countdownButton?.setText(DateUtils2.formatDurationFull(millisUntilFinished))
            }

            override fun onFinish() {
                // Clearing countingTask stops the network listener from restarting a finished box.
                // The box then shows as open with the claim button, and the end of the task is
                // reported.
                countDownTimer?.cancel()
                countDownTimer = null
                countingTask = null
                boxView?.setImageResource(R.drawable.live_box_open)
                setButtonVisibility(true)
                val context = AppContextHolder.getInstance().appContext
                TaskStat.reportTaskEnd(context, 0, "7004", taskPosition, taskData.taskId.toString(), taskData.taskName, taskData.boxDoubling)
            }

        })
        // The holder keeps the started timer so a later bind, network loss or finish can cancel
        // it.
        countDownTimer = timer!!.start()
    }

    /**
     * Exactly one of the two buttons is visible at a time: the claim button when the box can be
     * claimed, otherwise the countdown or status button.
     */
    private fun setButtonVisibility(isClaimReady: Boolean) {
        receiveButton?.visibility = if (isClaimReady) View.VISIBLE else View.GONE
        countdownButton?.visibility = if (isClaimReady) View.GONE else View.VISIBLE
    }

    /**
     * 格式化持续时间
     * @param second 持续时间（秒）
     * @return 格式化后的持续时间字符串
     */
    private fun formatDuration(second: Int): String {
        // Converts seconds to milliseconds for the shared duration formatter.
        return DateUtils2.formatDurationFull((second * 1000).toLong())
    }


    private fun requestClaim(taskData: LiveTaskData, taskPosition: Int, localDoubling: Boolean?) {
        // Repeated fast taps are dropped, so one tap sends one claim request.
        if (ClickThrottleUtils.isFastClickWithDefault()) {
            return
        }
        mUserTaskCallbackVM.fetchNotifyUpgrade(
            taskData.taskAnchorId, taskData.taskName,
            localDoubling,
            object : UpGradeCallbacks.UpGradeCallback {
                override fun onUpGrade(data: PbUpGradeCallback.Data?) {
                    // A null result leaves the item unclaimed on screen.
                    data ?: return
                    // A toast is shown only when popup is 1 and the toast carries experience. A
                    // box with a gift shows the gift count, doubled when localDoubling is true;
                    // for example, 3 becomes 6. Then task_receive is posted.
                    val isMainView = data.popup == 1
                    data.toast?.let {
                        if (it.hasExp() && isMainView) {
                            val giftList = taskData.boxGift
                            if (giftList.isNotEmpty()) {
                                val gift = giftList[0]
                                val name = gift.name
                                val count = gift.count
                                UpGradeToaster.showTaskBoxCompleteToast(itemView.context, it.exp, (if (localDoubling == true) count * 2 else count), name)

                            } else {
                                UpGradeToaster.showTaskCompleteToast(itemView.context, it.exp)
                            }
                            LiveDataBus.get().with("task_receive").postValue("")
                        }
                    }

                    // Database and operator updates run on a worker thread. The UI below is
                    // switched to claimed right away, without waiting for them.
                    AppExecutors.runOnWorkThread(object : Runnable {
                        override fun run() {
                            taskData.taskStatus = 3
                            AppDatabase.getInstance()?.getLiveTaskDao()?.updateTask(taskData)
                            UserTaskOperator.getInstance()?.saveTask(taskData)
                            // taskPosition is used as an index into the list from
                            // getTasksByType(3), so the next box is the entry right after the
                            // claimed one.
                            val taskListData = AppDatabase.getInstance()?.getLiveTaskDao()?.getTasksByType(3)
                            val entryInfo: EntryInfo
                            if (taskPosition + 1 < taskListData!!.size) {
                                val nextTaskData = taskListData[taskPosition + 1]
                                // The next box starts counting from now with 0 seconds elapsed.
                                // The entry is shown closed with that box's full duration.
                                nextTaskData.taskStatus = 0
                                AppDatabase.getInstance()?.getLiveTaskDao()?.updateTask(nextTaskData)
                                UserTaskOperator.getInstance()?.saveTask(nextTaskData)

                                UserTaskOperator.getInstance()?.restoreState(System.currentTimeMillis(),
                                        0,
                                        nextTaskData.taskTotalSec,
                                        nextTaskData.taskStatus,
                                        nextTaskData.taskName)
                                entryInfo = EntryInfo(nextTaskData.taskName, EntryState.CLOSE, 0, nextTaskData.taskTotalSec)
                            } else {
                                // With no box left, the operator state is reset to status 3 with
                                // no task name, and the entry switches to the task list.
                                UserTaskOperator.getInstance()?.restoreState(
                                        0L,
                                        0,
                                        0,
                                        3,
                                        "")
                                entryInfo = EntryInfo("", EntryState.TASK_LIST, 0, 0)
                            }
                            UserTaskActionHolder.instance.getOP2YYUserTaskAction()?.updateTaskEntry(entryInfo)
                        }
                    })
                    // Shows the same claimed look that initData uses for status 3, then reports
                    // the claim.
                    boxView?.setImageResource(R.drawable.live_box_taked)
                    setButtonVisibility(false)
                    countdownButton?.setText(itemView.context.getString(R.string.live_received))
                    val context: Context = itemView.context
                    TaskStat.reportTaskRetry(context, 0,"7004",taskPosition,
                            taskData.taskId.toString(),
                            taskData.taskName, taskData.boxDoubling)
                }
            }
        )
    }

}
