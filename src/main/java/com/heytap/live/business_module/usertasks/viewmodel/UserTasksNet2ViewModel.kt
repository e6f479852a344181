/*
 * Loads the user's tasks from the network and from the local task table, turns them into ordered
 * list components for the task screen, and updates watching-live task boxes as their state
 * changes. loadTasks streams both sources into three shared lists and a grade holder. Only when
 * both sources complete does it hand them to buildAndPostTasks, which runs on a worker thread,
 * stores the merged tasks and posts the components. modifyMedal and updateBoxState are separate
 * entry points, and updateBoxState and completeTask change task objects in place.
 */
package com.heytap.live.business_module.usertasks.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.user_grade.viewmodel.UserGradeParams
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import com.heytap.live.business_module.usertasks.bean.UserGradeData
import com.heytap.live.business_module.usertasks.model.TaskModel
import com.heytap.live.business_module.usertasks.operator.TaskOperator
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.business_module.usertasks.ui.UserTasksFragment
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.componentfactory.TaskComponentFactory
import com.heytap.live.common_business.recyclerview.ComponentBaseViewModel
import com.heytap.live.db.AppDatabase
import com.heytap.live.partner.yy.actions.UserTaskActionHolder
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.live.pb.PbUsergrade
import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class UserTasksNet2ViewModel : ComponentBaseViewModel {
    /**
     * Handles both the task and medal requests; the test constructor lets a substitute TaskModel
     * be injected.
     */
    private var repository: TaskModel

    @VisibleForTesting
    constructor(application: Application, userTasksRepo: TaskModel) :
            super(application) {
        repository = userTasksRepo
    }

    constructor(application: Application) : super(application) {
        repository = TaskModel()
    }


    /**
     * Collects each emission into holders owned by loadTasks. A BaseResult is parsed into the
     * grade in bgt and all three lists, while a List is treated as stored task records and loaded
     * into bgu and bgw only. Because the holders are shared references, buildAndPostTasks later
     * sees everything gathered here.
     */
    private class TaskResultConsumer constructor(
        private val bgt: Ref.ObjectRef<UserGradeData?>,
        private val bgu: ArrayList<LiveTaskData>,
        private val bgv: ArrayList<LiveTaskData>,
        private val bgw: ArrayList<LiveTaskData>
    ) :
        Consumer<Any> {
        override fun accept(it: Any?) {
            // Null emissions are skipped, and values that are neither a BaseResult nor a List fall
            // through unused.
            if (it == null) {
                return
            }
            if (it is BaseResult<*>) {
                // The current grade is passed back in and the returned value replaces it, so the
                // holder keeps whatever parseUserGrade decides.
                bgt.element =
                    TaskOperator.parseUserGrade(it as BaseResult<PbUsergrade.UserGrade>, bgt.element, bgu, bgv, bgw, true)
            } else if (it is List<*>) {
                TaskOperator.loadFromDb(it as List<TaskRecord2>, bgu, bgw)
            }
        }
    }

    /**
     * Drops errors without logging; its shared instance serves modifyMedal.
     */
    private class UserTasksErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {

        }

        companion object {
            val IGNORE_ERROR = UserTasksErrorConsumer()
        }
    }


    /**
     * concat subscribes to the stored records only after the network call completes, so parsed
     * grade data reaches the lists before stored records are merged in. Under RxJava rules the
     * completion Action runs only if neither source fails. After an error the failure is only
     * logged, and nothing is built or posted.
     */
    @SuppressLint("CheckResult")
    fun loadTasks(dialog: UserTasksFragment) {
        val taskRecordObservable =
            AppDatabase.getInstance()?.getLiveTaskRecordDao()?.observeAllRecords()?.toObservable()
        val m = UserGradeParams.buildParams()
        val taskOperation = repository.getUserTasks(m).toObservable()
        val bgu: ArrayList<LiveTaskData> =
            arrayListOf()
        val bgv: ArrayList<LiveTaskData> =
            arrayListOf()
        val bgw: ArrayList<LiveTaskData> =
            arrayListOf()
        var bgy: ArrayList<LiveTaskData> =
            arrayListOf()
        // A mutable holder, so the consumer can replace the grade and the completion action can
        // read its final value.
        val bgt = Ref.ObjectRef<UserGradeData?>()
        bgt.element = null
        Observable.concat(taskOperation, taskRecordObservable)
            .subscribeOn(AppExecutors.NETWORK_IO())
            .observeOn(AppExecutors.MAIN_THREAD())
            .subscribe(
                TaskResultConsumer(
                    bgt,
                    bgu,
                    bgv,
                    bgw
                ), Consumer<Throwable> {
                    LogFacade.d("userTaskInfoLog", "loadTasks failed: ${it.message}")
                }, Action {
                    // Runs on the main thread once both sources complete; buildAndPostTasks moves
                    // the heavy work off it.
                    buildAndPostTasks(
                        bgt.element, bgu, bgv, bgw, bgy, dialog
                    )
                })
    }

    /**
     * Builds optional header components from the grade and one component per non-empty list. It
     * then stores all tasks, orders the components by hasNoPendingFollowTask and posts them with
     * postValue, which may be called from this worker thread.
     */
    private fun buildAndPostTasks(
        a: UserGradeData?,
        bgu: ArrayList<LiveTaskData>,
        bgv: ArrayList<LiveTaskData>,
        bgw: ArrayList<LiveTaskData>,
        bgy: ArrayList<LiveTaskData>,
        bfz: UserTasksFragment
    ) {
        AppExecutors.runOnWorkThread(Runnable {
            val listOfComponent = arrayListOf<Component2>()
            var showDailyNewbie: Boolean?
            var bigTitle: Component2? = null
            var rookTaskComponent: Component2? = null
            // Stays 0 when no grade was parsed, and is passed to createNewbie.
            var showBigTitleRank = 0

            a?.let {
                showBigTitleRank = it.rank
                bigTitle =
                    TaskComponentFactory.createExplain(it.gradeDesc)
                rookTaskComponent =
                    TaskComponentFactory.createFromInfo(it)
            }

            // bgw feeds the watching component, which needs the fragment's context to be a
            // FragmentActivity. If it is not, liveComponent is null, yet bgw is still queued for
            // storage.
            val liveComponent = if (!bgw.isEmpty()) {
                bgy.addAll(bgw)
                (bfz.context as? FragmentActivity)?.let {
                    TaskComponentFactory.createWatching(
                        bgw,
                        it
                    )
                }
            } else {
                null
            }
            val dailyComponent = if (!bgv.isEmpty()) {
                // bgv is copied into bgy before cleanupStaleTasks runs, so anything later removed
                // from bgv still stays in bgy and gets inserted.
                bgy.addAll(bgv)
                TaskOperator.cleanupStaleTasks(bgv)
                TaskComponentFactory.createNewbie(
                    bgv,
                    bfz,
                    showBigTitleRank
                )
            } else {
                // With no newbie tasks, stored tasks of type 2 (newbie) are deleted so outdated
                // entries do not remain.
                AppDatabase.getInstance()?.getLiveTaskDao()?.deleteByType(2)
                null
            }
            var newbieComponent: Component2? = null
            if (!bgu.isEmpty()) {
                bgy.addAll(bgu)
                // bgu is filled from both the network result and stored records, and it becomes
                // the component returned by createDaily.
                newbieComponent = TaskComponentFactory.createDaily(
                    bgu,
                    bfz
                )
            }
            // At this point bgy holds the bgw, bgv and bgu entries in that order; each is logged,
            // and then the whole set is inserted into the task table.
            bgy.forEach {
                LogFacade.d(
                    "userTaskInfoLog",
                    "Net2-merge：taskName=${it.taskName}，taskStatus=${it.taskStatus}，taskCurrent=${it.taskCurrent}，taskTotal=${it.taskTotal}，taskCurrentSec=${it.taskCurrentSec}，taskTotalSec=${it.taskTotalSec}"
                )
            }
            AppDatabase.getInstance()?.getLiveTaskDao()?.insertTasks(bgy)

            showDailyNewbie =
                UserTaskOperator.getInstance()?.hasNoPendingFollowTask()
            // When a grade was parsed, the header components built from it always come before the
            // task components.
            if (bigTitle != null) {
                listOfComponent.add(bigTitle!!)
            }
            if (rookTaskComponent != null) {
                listOfComponent.add(rookTaskComponent!!)
            }

            // When true, the order is dailyComponent, newbieComponent, liveComponent; when false,
            // liveComponent moves to the front. Null components are simply left out.
            if (showDailyNewbie!!) {
                if (dailyComponent != null) {
                    listOfComponent.add(dailyComponent)
                }
                if (newbieComponent != null) {
                    listOfComponent.add(newbieComponent)
                }
                if (liveComponent != null) {
                    listOfComponent.add(liveComponent)
                }
            } else {
                if (liveComponent != null) {
                    listOfComponent.add(liveComponent)
                }
                if (dailyComponent != null) {
                    listOfComponent.add(dailyComponent)
                }
                if (newbieComponent != null) {
                    listOfComponent.add(newbieComponent)
                }
            }
            components.postValue(listOfComponent)

            val hasFinishableTask: Boolean? = UserTaskOperator.getInstance()?.hasFinishableTask()
            // The task entry is refreshed only in the showDailyNewbie case. It shows
            // TASK_LIST_WITH_DOT when a task can be finished and TASK_LIST otherwise, using an
            // empty name and zero progress.
            if (showDailyNewbie) {
                val entryState =
                    if (hasFinishableTask!!) EntryState.TASK_LIST_WITH_DOT else EntryState.TASK_LIST
                val animationInfo = EntryInfo("", entryState, 0, 0)
                UserTaskActionHolder.instance.getOP2YYUserTaskAction()?.updateTaskEntry(animationInfo)
            }
        })
    }

    /**
     * Sends name, value and f=json, then posts the returned string to mModifyMedal. Failures are
     * dropped silently, and the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    fun modifyMedal(name: String, medalValue: Int) {
        val m = QueryParam.build().apply {
            addParam("name", name)
            addParam("value", medalValue)
            addParam("f", "json")
        }
        repository.modifyMedalStr(m)
            .subscribe(Consumer<String?> {
                mModifyMedal.postValue(it)
            }, UserTasksErrorConsumer.IGNORE_ERROR)
    }

    /**
     * Changes watching-live tasks in place and returns the same list it received. Only the first
     * component at position 2 is examined, and its data must be TaskWatchingLiveComponentData. An
     * empty boxId resets the first resettable task; otherwise a new day goes through completeTask,
     * and a normal update targets the task whose name equals boxId.
     */
    fun updateBoxState(
        allTaskComponent: ArrayList<Component2>, boxId: String, boxState: EntryState,
        loopFinished: Int,
        isNewDay: Boolean
    ): ArrayList<Component2> {
        for (info in allTaskComponent) {
            if (info.position == 2) {
                val taskWatchingLiveComponentData =
                    info.componentData as TaskComponentData.TaskWatchingLiveComponentData
                val infoList = taskWatchingLiveComponentData.watchingLive
                if (boxId.isEmpty()) {
                    // Stops at the first task with status 0 or 1 and skips tasks in other states.
                    // For example, statuses [2, 1, 0] reset the second task to 0 and leave the
                    // third untouched.
                    for (liveInfo in infoList) {
                        if (completeTask(liveInfo, false)) {
                            break
                        }
                    }
                } else {
                    infoList.forEach {
                        // On a new day boxId is not compared, and the first task that completeTask
                        // accepts ends the call.
                        if (isNewDay) {
                            if (completeTask(it, isNewDay)) {
                                return allTaskComponent
                            }
                        } else if (it.taskName == boxId) {
                            it.isNextDay = false
                            it.taskCurrentSec = loopFinished
                            when (boxState) {
                                EntryState.OPEN -> {
                                    it.taskStatus = 2
                                }
                                EntryState.CLOSE -> {
                                    it.taskStatus = 0
                                }
                                else -> {
                                    it.taskStatus = 3
                                }
                            }
                            return allTaskComponent
                        }
                    }
                }
                // Reached when no task matched or none could be reset; any later position-2
                // components are never examined.
                return allTaskComponent
            }
        }
        return allTaskComponent
    }

    /**
     * Returns true for status 0 or 1, which tells callers to stop, and returns false with no
     * changes for any other status. Status 0 only has isNextDay set. Status 1 is reset to status 0
     * with zero progress, and UserTaskOperator gets the current time with the reset values so its
     * state matches.
     */
    private fun completeTask(
        info: LiveTaskData,
        isNewDay: Boolean
    ): Boolean {
        if (info.taskStatus == 0) {
            info.isNextDay = isNewDay
            return true
        }
        if (info.taskStatus == 1) {
            info.isNextDay = isNewDay
            info.taskCurrentSec = 0
            info.taskStatus = 0

            // Built after the reset, so the entry receives CLOSE with taskCurrentSec 0 and the
            // unchanged total.
            val animationInfo = EntryInfo(
                info.taskName, EntryState.CLOSE
                , info.taskCurrentSec, info.taskTotalSec
            )
            UserTaskActionHolder.instance.getOP2YYUserTaskAction()?.updateTaskEntry(animationInfo)
            UserTaskOperator.getInstance()?.restoreState(
                System.currentTimeMillis(),
                0, info.taskTotalSec, info.taskStatus, info.taskName
            )
            return true
        }
        return false
    }
}
