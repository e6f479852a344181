/*
 * Loads the user's task list by running a network request and then a local task-record query in
 * sequence, sorts each result into local, finished and unfinished lists, and then stores the
 * merged list and reports one task to a callback. loadTasks creates the three lists and hands them
 * by reference to a TaskResultConsumer, which fills them on the main thread as items arrive.
 * mergeTasks runs only when the combined stream completes, so it reads the lists after every
 * emission has been handled.
 */
package com.heytap.live.business_module.usertasks.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.VisibleForTesting

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.user_grade.viewmodel.UserGradeParams
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import com.heytap.live.pb.PbUsergrade
import com.heytap.live.business_module.usertasks.bean.UserGradeData
import com.heytap.live.business_module.usertasks.model.TaskModel
import com.heytap.live.business_module.usertasks.operator.TaskOperator
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.db.AppDatabase
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class UserTasksViewModel @VisibleForTesting constructor(private val repository: TaskModel) {

    /**
     * The primary constructor takes a TaskModel so a test can inject one, while normal callers use
     * this default.
     */
    constructor() : this(TaskModel())

    interface TaskCallback {
        // isFinished is true only when the reported task has status 3 and is the last unfinished
        // task, or is the default task used when no unfinished tasks exist. hasFinishable comes
        // from UserTaskOperator.
        fun onTaskUpdated(task: LiveTaskData, isFinished: Boolean, hasFinishable: Boolean)
    }

    @SuppressLint("CheckResult")
    fun loadTasks(isRefresh: Boolean, callback: TaskCallback? = null) {
        val liveDatabase = AppDatabase.getInstance()
        val localSingle: Observable<List<TaskRecord2>>? = liveDatabase?.getLiveTaskRecordDao()?.observeAllRecords()?.toObservable()

        val queryParam = UserGradeParams.buildParams()
        val networkSingle = repository.getUserTasks(queryParam).toObservable()

        val sortedTaskList = ArrayList<LiveTaskData>()

        val resultLocalList: ArrayList<LiveTaskData> = ArrayList()
        val resultFinishList: ArrayList<LiveTaskData> = ArrayList()
        val resultUnFinishList: ArrayList<LiveTaskData> = ArrayList()

        // The consumer gets the same list objects that mergeTasks later reads, so whatever it adds
        // is what gets merged.
        val iProcessCallBack = TaskResultConsumer(resultLocalList, resultFinishList, resultUnFinishList, isRefresh)

        // concat subscribes to the local source only after the network source completes, so the
        // network result is always handled before the database records. An error stops the stream
        // and skips the merge.
        Observable.concat<Any>(networkSingle, localSingle)
            .subscribeOn(AppExecutors.NETWORK_IO())
            .observeOn(AppExecutors.MAIN_THREAD())
            .subscribe(
                iProcessCallBack,
                { error ->
                    LogFacade.debug("userTaskInfoLog", "loadTasks failed: ${error.message}")
                },
                {
                    // This runs only on normal completion, never after an error.
                    mergeTasks(resultLocalList, resultFinishList, resultUnFinishList, sortedTaskList, callback)
                }
            )
    }

    fun loadTasks(callback: TaskCallback) {
        loadTasks(true, callback)
    }

    private class TaskResultConsumer(
        private val localList: ArrayList<LiveTaskData>,
        private val finishList: ArrayList<LiveTaskData>,
        private val unFinishList: ArrayList<LiveTaskData>,
        private val isRefresh: Boolean
    ): Consumer<Any?> {
        /**
         * Each parseUserGrade call receives the previous result and returns the next one, so the
         * grade carries over from one emission to the next.
         */
        var userGrade: UserGradeData? = null

        override fun accept(result: Any?) {
            if (result == null) {
                return
            }

            // The item's runtime type shows its source: a BaseResult comes from the network and a
            // List comes from the database. Any other type is ignored.
            when (result) {
                is BaseResult<*> -> {
                    userGrade = TaskOperator.parseUserGrade(result as BaseResult<PbUsergrade.UserGrade>, userGrade, localList, finishList, unFinishList, isRefresh)
                }
                is List<*> -> {
                    TaskOperator.loadFromDb(result as List<TaskRecord2>, localList, unFinishList)
                }
                else -> {

                }
            }
        }

    }

    private fun mergeTasks(
        localList: ArrayList<LiveTaskData>,
        resultFinishList: ArrayList<LiveTaskData>,
        resultUnFinishList: ArrayList<LiveTaskData>,
        sortedTaskList: ArrayList<LiveTaskData>,
        callback: TaskCallback?
    ) {
        // The DAO writes and the callback run here on a worker thread, not the main thread.
        AppExecutors.runOnWorkThread {
            if (resultFinishList.isNotEmpty()) {
                sortedTaskList.addAll(resultFinishList)
                TaskOperator.cleanupStaleTasks(resultFinishList)
            } else {
                // When the network returned no finished tasks, stored tasks of type 2 are deleted.
                AppDatabase.getInstance()?.getLiveTaskDao()?.deleteByType(2)
            }

            if (resultUnFinishList.isNotEmpty()) {
                sortedTaskList.addAll(resultUnFinishList)
                // Example: statuses [3, 1, 0] report the task at index 1 with isFinished false.
                // [3, 3] reports the last task with isFinished true. [3, 5] reports nothing.
                for ((index, taskData) in resultUnFinishList.withIndex()) {
                    //遇到状态为0、1、2的任务即回调并停止遍历；若最后一个任务状态为3，则回调并带上是否有可完成的任务
                    if (taskData.taskStatus == 0 || taskData.taskStatus == 2 || taskData.taskStatus == 1) {
                        callback?.onTaskUpdated(taskData, false, false)
                        break
                    } else {
                        if (index == resultUnFinishList.size - 1 && taskData.taskStatus == 3) {
                            val hasFinishable = UserTaskOperator.getInstance()?.hasFinishableTask()
                            callback?.onTaskUpdated(taskData, true, hasFinishable!!)
                        }
                    }
                }
            } else {
                //没有任务时取默认值
                val liveTaskData = LiveTaskData()
                val hasFinishable = UserTaskOperator.getInstance()?.hasFinishableTask()
                // The default task is marked status 3 so that it is reported as finished.
                liveTaskData.taskStatus = 3
                callback?.onTaskUpdated(liveTaskData, true, hasFinishable!!)
            }

            if (localList.isNotEmpty()) {
                sortedTaskList.addAll(localList)
            }

            sortedTaskList.forEach {
                LogFacade.debug("userTaskInfoLog", "Net-merge：taskName=${it.taskName}，taskStatus=${it.taskStatus}，taskCurrent=${it.taskCurrent}，taskTotal=${it.taskTotal}，taskCurrentSec=${it.taskCurrentSec}，taskTotalSec=${it.taskTotalSec}")
            }
            // The stored order is finished tasks, then unfinished tasks, then local tasks.
            AppDatabase.getInstance()?.getLiveTaskDao()?.insertTasks(sortedTaskList)
        }
    }

}
