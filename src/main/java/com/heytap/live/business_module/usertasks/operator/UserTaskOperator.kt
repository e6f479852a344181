/*
 * Tracks a user's live-room tasks through one shared instance. For the watch-time task, progress
 * comes from a view-model callback on entry, is combined with the watch seconds passed as text on
 * exit, and is then written to two DAOs and to UserCache. The follow task is driven by a database
 * observable, and a countdown reports when the remaining watch time runs out. enterLiveRoom must
 * run before quitLiveRoom: it resets the timestamps and registers a network listener, whose pause
 * and resume times quitLiveRoom subtracts before unregistering it. Database work runs in
 * worker-thread runnables, while the countdown is built and started on the main thread.
 */
package com.heytap.live.business_module.usertasks.operator

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.LiveApplication
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.modelstat.TaskStat
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import com.heytap.live.business_module.usertasks.ui.UserTasksFragment
import com.heytap.live.business_module.usertasks.viewmodel.UserTasksViewModel
import com.heytap.live.cache.UserCache
import com.heytap.live.db.AppDatabase
import com.heytap.live.partner.yy.actions.UserTaskActionHolder
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.utils.NetworkObserver
import com.heytap.struct.webservice.executor.AppExecutors
import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent

/**
 * 用户任务操作
 */
class UserTaskOperator {
    /**
     * Target seconds of the watch task, set by the enterLiveRoom callback or by restoreState;
     * quitLiveRoom clamps progress to this value.
     */
    private var taskTotalSec = 0
    /**
     * Status copied from the loaded task; quitLiveRoom sets it to 2 once progress reaches
     * taskTotalSec.
     */
    private var taskStatus = 0
    /**
     * Wall-clock millis, set only by restoreState. While it is above zero, elapsed seconds come
     * from the clock instead of mBoxCurrentSec plus the passed seconds.
     */
    private var startTime: Long = 0
    /**
     * Accumulated watch seconds read from UserCache on entry; quitLiveRoom adds this visit's
     * effective seconds and writes the sum back.
     */
    private var liveTime = 0
    /**
     * Effective seconds sent by the previous quitLiveRoom, so a later call sends only the
     * difference to putLivingTime.
     */
    private var lastOffsetTime = 0
    /**
     * Exposed as a plain field for Java callers; getFragment fills it lazily and returns the same
     * instance afterwards.
     */
    @JvmField
    var fragment: UserTasksFragment? = null
    /**
     * Holds the single countdown; startTimer and cancelTimer replace or clear it, so at most one
     * timer started here is referenced.
     */
    var timer: CountDownTimer? = null
    /**
     * Set when the network listener reports state -1; only the latest value is kept.
     */
    private var pauseStartTime: Long = 0L
    /**
     * Set when the listener reports state 0 or 1; quitLiveRoom counts a pause only when this is
     * later than pauseStartTime.
     */
    private var resumeTime: Long = 0

    //用户任务
    private var mBoxCurrentSec = 0

    /**
     * Used both for the plain reload in refreshViewModel and for the callback-based load on entry.
     */
    private val mUserTasksNetViewModel = UserTasksViewModel()

    /**
     * Key for the task-table update, the record upsert and pause events; while it is empty,
     * quitLiveRoom skips all persistence.
     */
    private var taskName = ""

    /**
     * When false, each isEnabled call also wipes the cached counters and records.
     */
    private var enabled = true

    /**
     * Nullable; getAnchorId turns null into an empty string.
     */
    private var anchorId: String? = ""

    companion object {
        /**
         * Volatile, so the second null check inside the lock sees an instance written by another
         * thread.
         */
        @Volatile
        private var instance: UserTaskOperator? = null

        /**
         * 获取单例
         */
        fun getInstance(): UserTaskOperator? {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both passed the outer check from creating two instances.
            if (instance == null) {
                synchronized(UserTaskOperator::class.java) {
                    if (instance == null) {
                        instance = UserTaskOperator()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 直播任务弹窗
     */
    fun getFragment(): UserTasksFragment? {
        // Created on first request and kept for later calls.
        if (fragment == null) {
            fragment = UserTasksFragment()
        }
        return fragment
    }

    /**
     * 刷新任务列表
     */
    fun refreshViewModel(isLoadFromNet: Boolean) {
        // No callback is passed here, so the task fields held by this object are not updated by
        // this call.
        mUserTasksNetViewModel.loadTasks(isLoadFromNet)
    }

    /**
     * 进入直播间
     */
    fun enterLiveRoom(tdr: String) {
        // Clears the per-visit timing, so a restored start time or a network pause from an earlier
        // room does not carry into this one.
        startTime = 0
        lastOffsetTime = 0
        pauseStartTime = 0L
        resumeTime = 0L

        //用户累计观看直播时间
        liveTime = UserCache.instance.cachedLiveTime

        // The fields are assigned only when the callback runs; a quitLiveRoom that comes earlier
        // sees whatever values were there before.
        mUserTasksNetViewModel.loadTasks(object : UserTasksViewModel.TaskCallback {
            override fun onTaskUpdated(
                task: LiveTaskData,
                isLoadFromNet: Boolean,
                haveNextTask: Boolean
            ) {
                taskTotalSec = task.taskTotalSec
                mBoxCurrentSec = task.taskCurrentSec
                taskStatus = task.taskStatus
                taskName = task.taskName
                LogFacade.d(
                    true, "userTaskInfoLog",
                    "enterLiveRoom：tdr=" + tdr + "，currentSec=" +
                            mBoxCurrentSec + "，liveTime=" + liveTime
                )
            }
        })

        //监听网络状态变化
        NetworkObserver.getInstance().addListener(networkObserverCallback)
    }

    /**
     * 离开直播间
     */
    fun quitLiveRoom(tdr: String) {
        // tdr carries this visit's watch seconds as text.
        val watchSec = StringUtils.parseLong(tdr, 0)
        // Paused time counts only when a resume timestamp follows a pause timestamp, and only for the
        // latest pair. For example, a pause at 10 000 ms and a resume at 25 000 ms subtract 15 s
        // from the reported watch seconds.
        val pausedSec = if (resumeTime > pauseStartTime && pauseStartTime > 0) {
            (resumeTime - pauseStartTime) / 1000
        } else {
            0L
        }
        // Example: 60 watch seconds minus a 15 s pause gives 45 effective seconds.
        val effectiveSec = watchSec - pausedSec

        // Example: with no restored start time, mBoxCurrentSec 100 plus 45 effective seconds gives
        // 145. If startTime was set 90 s ago, the result is 90 whatever tdr says.
        val currentSec = if (startTime > 0) {
            (System.currentTimeMillis() - startTime) / 1000
        } else {
            mBoxCurrentSec + effectiveSec
        }

        // Example: with a target of 300, a current value of 320 is stored as 300 and the status
        // becomes 2, while 145 is kept as it is.
        val taskCurrentSec = if (currentSec >= taskTotalSec) taskTotalSec.also {
            taskStatus = 2
        } else currentSec.toInt()

        // Example: a cached 500 plus 45 effective seconds stores 545.
        val totalLiveTime = liveTime + effectiveSec.toInt()

        //存积累观看时长
        UserCache.instance.cachedLiveTime = totalLiveTime

        val currentName = taskName
        val emptyName = ""
        // An empty name means no watch task was loaded, so neither the task table nor the record
        // table is touched.
        if (currentName != emptyName) {
            val progressSec = taskCurrentSec!!

            // The task-table update is queued on a worker thread; the record upsert through
            // saveTask is queued separately.
            AppExecutors.runOnWorkThread(
                Runnable {
                    AppDatabase.getInstance()?.getLiveTaskDao()?.let {
                        it.updateProgress(progressSec, taskStatus, taskName)
                    }
                })
            // A type-3 record that carries only name, progress seconds and status; saveTask
            // inserts or updates it by name.
            val userTask = LiveTaskData()
            userTask.taskType = 3
            userTask.taskName = taskName
            userTask.taskCurrentSec = taskCurrentSec

            userTask.taskStatus = taskStatus
            saveTask(userTask)
        }

        //取消监听网络状态变化
        NetworkObserver.getInstance().removeListener(networkObserverCallback)

        // Example: the first quit in a visit reports 45 and stores 45; a second quit without a new
        // enterLiveRoom, now at 70 effective seconds, reports only 25.
        val offsetTime = effectiveSec.toInt() - lastOffsetTime
        val yoliVideoManager =
            LiveApplication.mIYoliVideoManagerOp.getLiveYoliVideoManager()
        yoliVideoManager?.putLivingTime(offsetTime)
        LogFacade.d(
            true, "userTaskInfoLog",
            "quitLiveRoom：tdr=" + tdr + "，currentSec=" +
                    taskCurrentSec + "，liveTime=" + totalLiveTime + "，offsetTime=" + offsetTime
        )
        lastOffsetTime = effectiveSec.toInt()
    }

    /**
     * 同步任务时间
     */
    fun syncTaskTime(tdr: String) {
        //取消之前的计时器
        cancelTimer()

        // Elapsed time is worked out as in quitLiveRoom, but without subtracting network pauses.
        val watchSec = StringUtils.parseLong(tdr, 0)
        val currentSec = if (startTime > 0) {
            (System.currentTimeMillis() - startTime) / 1000
        } else {
            mBoxCurrentSec + watchSec
        }

        //任务完成，未领取奖励，不需要再开启任务
        if (currentSec < taskTotalSec) {
            // Example: with a target of 300 and 120 elapsed, a 180 s countdown starts; at or above
            // the target, no timer is started.
            val elapsedSec = currentSec!!
            AppExecutors.runOnWorkThread(
                Runnable {
                    AppDatabase.getInstance()?.getLiveTaskDao()?.let {
                        // The lookup runs synchronously on the worker thread; if no task has this
                        // name, no countdown starts.
                        val task = it.getTaskByName(taskName)
                        //计时逻辑开始
                        task?.let {
                            startCountDown(task, taskTotalSec - elapsedSec.toInt())
                        }
                    }
                })
        }
    }

    /**
     * 取消任务计时
     */
    fun reset() {
        // Only stops the countdown; task fields and cached totals stay as they are.
        cancelTimer()
    }

    /**
     * 恢复任务状态
     */
    fun restoreState(
        startTimestamp: Long,
        currentSec: Int,
        maxSec: Int,
        state: Int,
        name: String
    ) {
        //开始计时
        startTime = startTimestamp
        // enterLiveRoom sets startTime back to 0, so clock-based timing holds only when this
        // method is called after entry.
        taskTotalSec = maxSec
        mBoxCurrentSec = currentSec
        taskStatus = state
        this.taskName = name
    }

    /**
     * 关注指定主播
     */
    @SuppressLint("CheckResult")
    fun followAnchor(anchorId: String) {
        // The query runs on the network IO scheduler and the handler on the main thread; errors
        // are swallowed by the empty handler.
        AppDatabase.getInstance()?.getLiveTaskDao()?.let {
            it
                .observeTaskByName("follow")
                ?.subscribeOn(AppExecutors.NETWORK_IO())
                ?.observeOn(AppExecutors.MAIN_THREAD())
                ?.subscribe({ userTask: LiveTaskData? ->
                    userTask?.let { task: LiveTaskData ->
                        task.taskCurrent += 1
                        LogFacade.d(
                            "userTaskInfoLog",
                            "followAnchor：db_anchorId=" + task.taskAnchorId
                                    + ", new_anchorId=" + anchorId
                        )
                        // An anchor already in the comma-joined list ends the handler before any
                        // cache or database write, so the increment above is not saved.
                        if (task.taskAnchorId.contains(anchorId)) {
                            return@subscribe
                        }

                        //关注数存储在派发编辑模块
                        LiveApplication.mIYoliVideoManagerOp.getLiveYoliVideoManager()
                            ?.putFollowAnchorNum(task.taskCurrent)

                        //防止出现currentNum超过totalNum的情况
                        if (task.taskCurrent > task.taskTotal) {
                            // The count above the total is not cached or saved, although
                            // putFollowAnchorNum has already received it.
                            return@subscribe
                        }

                        //关注数缓存
                        UserCache.instance.cachedTaskCurrent = task.taskCurrent

                        // Reaching the total exactly marks the task with status 2 and reports it
                        // once with code "7006".
                        if (task.taskCurrent == task.taskTotal) {
                            task.apply {
                                taskStatus = 2
                                TaskStat.reportTaskEnd(
                                    AppContextHolder.getInstance()
                                        .appContext, 1, "7006", 1,
                                    taskId.toString(), task.taskName
                                )
                            }

                            AppExecutors.runOnWorkThread(Runnable {
                                // Runs on a worker thread because hasNoPendingFollowTask queries
                                // the DAO synchronously.
                                if (hasNoPendingFollowTask()) {
                                    UserTaskActionHolder.instance.getOP2YYUserTaskAction()
                                        ?.updateTaskEntry(
                                            EntryInfo(
                                                "", EntryState.TASK_LIST_WITH_DOT,
                                                0, 0
                                            )
                                        )
                                }
                            })
                            //保存关注的主播ID
                        }
                        // Anchor ids are kept as one comma-separated string, e.g. "a" then "a,b".
                        if (task.taskAnchorId.isEmpty()) {
                            task.taskAnchorId = anchorId
                        } else {
                            task.taskAnchorId = task.taskAnchorId + "," + anchorId
                        }

                        // taskDesc is used as a format pattern that gets taskCurrent as its only
                        // argument.
                        val desc = String.format(
                            task.taskDesc,
                            task.taskCurrent
                        )
                        task.apply {
                            taskDynamicDesc = desc
                        }
                        // The task row is updated on a worker thread, and the record row is
                        // upserted through saveTask after it.
                        AppExecutors.runOnWorkThread(
                            Runnable {
                                AppDatabase.getInstance()?.getLiveTaskDao()
                                    ?.let {
                                        it.updateTask(task)
                                    }
                                LogFacade.d(
                                    true, "userTaskInfoLog",
                                    "followAnchor：updateDb--current="
                                            + task.taskCurrent + "，desc="
                                            + task.taskDynamicDesc
                                )
                            })
                        task.let { userTask -> saveTask(userTask) }
                    }
                }, { throwable: Throwable? -> })

        }
    }

    /**
     * 获取关注的主播数量
     */
    fun getFollowAnchorNum(): Int {
        // Holds the count cached by followAnchor, or 0 after clearData.
        return UserCache.instance.cachedTaskCurrent
    }

    /**
     * 获取观看的时长
     */
    fun getTotalLiveTime(): Int {
        // Holds the total written by quitLiveRoom, or 0 after clearData.
        return UserCache.instance.cachedLiveTime
    }

    /**
     * 是否启用用户任务
     */
    fun setEnabled(e: Boolean) {
        enabled = e
    }

    /**
     * Calling this while disabled clears data on every call, not just once.
     */
    fun isEnabled(): Boolean {
        if (!enabled) {
            clearData()
        }
        return enabled
    }

    /**
     * 清除数据库
     */
    fun clearData() {
        // Resets both cached counters and deletes every task record; the task table itself is left
        // as it is.
        UserCache.instance.cachedTaskCurrent = 0
        UserCache.instance.cachedLiveTime = 0
        AppExecutors.runOnWorkThread(Runnable {
            AppDatabase.getInstance()?.getLiveTaskRecordDao()
                ?.let { dao ->
                    dao.deleteAllRecords()
                }
        })
        LogFacade.d("userTaskInfoLog","清除数据库")
    }

    /**
     * 上报修改昵称任务
     */
    fun notifyModifyName() {
        // Reports the name-change task with code "7005", only when a task named "modifyname"
        // exists.
        AppExecutors.runOnWorkThread(Runnable {
            AppDatabase.getInstance()?.getLiveTaskDao()?.let {
                val task = it.getTaskByName("modifyname")

                task?.let { data ->
                    TaskStat.reportTaskEnd(
                        AppContextHolder.getInstance().appContext,
                        1, "7005", 0, data.taskId.toString(),
                        task.taskName
                    )
                }
            }

        })
    }

    fun setAnchorId(anchorId: String?) {
        this.anchorId = anchorId
    }

    fun getAnchorId(): String {
        return anchorId.orEmpty()
    }

    /**
     * 是否有未完成的关注主播
     */
    fun hasNoPendingFollowTask(): Boolean {

        // Runs a synchronous DAO query, so it must be called off the main thread, as followAnchor
        // does.
        val taskList = AppDatabase.getInstance()?.getLiveTaskDao()?.getTasksByType(3)

        // With no type-3 tasks, the result is true; otherwise only the last task in the list
        // decides, true when its status is 3.
        return if (taskList.isNullOrEmpty()) {
            return true
        } else {
            taskList[taskList.size - 1].taskStatus == 3
        }
    }

    /**
     * 是否有可完成的任务
     */
    fun hasFinishableTask(): Boolean {
        // Checks type 2 tasks first and then type 1; the first task found with status 2 returns
        // true.
        val taskDao = AppDatabase.getInstance()?.getLiveTaskDao()
        val timelyTaskList = taskDao?.getTasksByType(2)
        val dayTaskList = taskDao?.getTasksByType(1)

        timelyTaskList?.apply {
            if (timelyTaskList.isNotEmpty()) {
                for (task in timelyTaskList) {
                    if (task.taskStatus == 2) {
                        return true
                    }
                }
            }
        }

        dayTaskList?.apply {
            if (dayTaskList.isNotEmpty()) {
                for (task in dayTaskList) {
                    if (task.taskStatus == 2) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * 保存任务信息
     */
    fun saveTask(data: LiveTaskData) {
        // Upserts by task name on a worker thread; if the database is unavailable, both branches
        // end up doing nothing.
        AppExecutors.runOnWorkThread(Runnable {
            val taskDao = AppDatabase.getInstance()?.getLiveTaskRecordDao()
            if (taskDao?.getRecordByName(data.taskName) == null) {
                val progressBean: TaskRecord2 =
                    TaskDataConverter.toTaskProgress(data)
                taskDao?.insertRecord(progressBean)
            } else {
                //更新数据库中记录
                taskDao.updateRecord(
                    data.taskCurrent,
                    data.taskCurrentSec,
                    data.taskStatus,
                    data.taskAnchorId,
                    data.taskName
                )
            }
        })
    }

    /**
     * Built once per instance, so the same listener object is both added and removed in
     * enterLiveRoom and quitLiveRoom.
     */
    private val networkObserverCallback = createNetworkObserver(object : NetworkCallback {
        override fun onNetworkStateChanged(netWorkState: Int) {
            // A state of -1 pauses the task animation and stamps the pause; 0 or 1 resumes it and
            // stamps the resume. Other values are ignored.
            if (netWorkState == -1) {
                //无网络时暂停动画
                UserTaskActionHolder.instance.getOP2YYUserTaskAction()
                    ?.pauseAnimation(PauseAnimationEvent(taskName, true))
                pauseStartTime = System.currentTimeMillis()
            }
            if (netWorkState == 0 || netWorkState == 1) {
                UserTaskActionHolder.instance.getOP2YYUserTaskAction()
                    ?.pauseAnimation(PauseAnimationEvent(taskName, false))
                resumeTime = System.currentTimeMillis()
            }
        }
    })

    /**
     * Adapter that forwards only networkStateName and drops the other callback arguments.
     */
    fun createNetworkObserver(iCallback: NetworkCallback): NetworkObserver.NetworkChangeListener {
        return object : NetworkObserver.NetworkChangeListener {
            override fun onNetworkChanged(
                isSuccess: Boolean,
                errorCode: Int,
                networkStateName: Int,
                errorStr: Boolean
            ) {
                iCallback.onNetworkStateChanged(networkStateName)
            }
        }
    }

    interface NetworkCallback {
        fun onNetworkStateChanged(netWorkState: Int)
    }

    /**
     * Safe to call with no timer; it leaves the field null.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Posted to the main thread because a CountDownTimer delivers its callbacks on the thread it
     * was created on. Ticks are ignored, and only onFinish reports the task with code "7004".
     */
    fun startCountDown(task: LiveTaskData, time: Int) {
        AppExecutors.runOnMainThread {
            val countDownTimer = startTimer(time, object : TimerCallback {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    TaskStat.reportTaskEnd(
                        AppContextHolder.getInstance().appContext, 0, "7004",
                        TaskDataConverter.watchTaskIndex(task.taskName),
                        task.taskId.toString(), task.taskName, task.boxDoubling
                    )
                }
            })
            countDownTimer!!.start()
        }
    }

    fun startTimer(time: Int, callback: TimerCallback): CountDownTimer? {
        cancelTimer()
        // Example: a time of 180 counts 180 000 ms with one tick per second; any earlier timer is
        // cancelled first, so it does not fire as well.
        timer = object : CountDownTimer(time * 1000L, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                callback.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                callback.onFinish()
            }
        }

        // Returns the field just assigned, which startCountDown then starts.
        return timer
    }

    /**
     * Receives the forwarded tick and finish events of the timer built in startTimer.
     */
    interface TimerCallback {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
