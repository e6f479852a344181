/*
 * Merges the server's user grade response with task progress saved in the database into
 * caller-owned daily, newbie and box task lists. parseUserGrade runs first: it fills the lists,
 * records the account and timestamp in UserTaskOperator and UserCache, and may set the shared
 * skipLoad flag. loadFromDb, called next with stored records, either consumes that flag or copies
 * saved progress onto the server tasks. cleanupStaleTasks handles newbie tasks by deleting stored
 * rows the server no longer lists.
 */
package com.heytap.live.business_module.usertasks.operator

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import com.heytap.live.business_module.usertasks.bean.UserGradeData
import com.heytap.live.cache.UserCache
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.db.AppDatabase
import com.heytap.live.pb.PbUsergrade
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.login.LoginManager
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

class TaskOperator {

    companion object {
        /**
         * 为 true 时，下一次从数据库加载任务将被跳过，并随之复位。
         */
        private var skipLoad = false

        fun parseUserGrade(
            it: BaseResult<PbUsergrade.UserGrade>,
            origin: UserGradeData?,
            dailyTaskList: ArrayList<LiveTaskData>,
            newbieTaskList: ArrayList<LiveTaskData>,
            boxTaskList: ArrayList<LiveTaskData>,
            ignoreSkipLoad: Boolean
        ): UserGradeData? {
            var result: UserGradeData? = origin
            // A nonzero ret or a missing body leaves the lists untouched and returns origin
            // unchanged.
            if (it.first.ret == 0 && it.second != null) {
                if (!ignoreSkipLoad) { // 当前账号与已记录的账号一致时不再解析
                    // When the logged-in uid equals the recorded anchor id, null is returned and
                    // the next loadFromDb is skipped; passing ignoreSkipLoad as true bypasses this
                    // check.
                    if (LoginManager.getInstance().getUserInfoFromMem()?.uid
                        == UserTaskOperator.getInstance()?.getAnchorId()
                    ) {
                        skipLoad = true
                        return null
                    }
                }
                UserTaskOperator.getInstance()
                    ?.setAnchorId(LoginManager.getInstance().getUserInfoFromMem()?.uid)
                val userGrade = it.second.data
                val lastTimeStamp = UserCache.instance.getLastTimestamp()
                val isEnabled =
                    DateUtils2.isSameDay(lastTimeStamp, userGrade.timestamp)
                UserTaskOperator.getInstance()?.setEnabled(isEnabled)
                UserCache.instance.setLastTimestamp(userGrade.timestamp)
                // When DateUtils2.isSameDay reports false against the last cached timestamp,
                // stored task data is cleared, an empty value is posted on the "clear_db" bus
                // channel and the next database load is suppressed. The new timestamp is cached
                // before this check, so a later response with a same-day timestamp does not repeat
                // it.
                if (!isEnabled) {
                    skipLoad = true
                    UserTaskOperator.getInstance()?.clearData()
                    LiveDataBus.get().with("clear_db").postValue("")
                }
                val privilegeList = userGrade.privilegeList
                val levelList = userGrade.expList
                val upgradeList = userGrade.upgradeList
                val isNoviceExpire = userGrade.noviceExpire
                // Only the first expList entry feeds the grade info; with an empty list, result
                // stays origin. Literal backslash-n pairs in the description become real line
                // breaks, so a\nb as typed shows as two lines.
                if (levelList.size > 0) {
                    result = TaskDataConverter.toUserGradeInfo(
                        privilegeList,
                        levelList[0],
                        isNoviceExpire,
                        userGrade.desc.replace("\\n", "\n")
                    )
                }
                for (task in upgradeList) {
                    val item: LiveTaskData = TaskDataConverter.toLiveTaskData(task)
                    // Types other than 1, 2 and 3 are converted and logged but added to no list.
                    when (task.type) {
                        1 -> {
                            dailyTaskList.add(item)
                        }
                        2 -> {
                            newbieTaskList.add(item)
                        }
                        3 -> {
                            boxTaskList.add(item)
                        }
                    }
                    LogFacade.d(
                        "userTaskInfoLog",
                        "Net：taskName=${item.taskName}，taskStatus=${item.taskStatus}"
                    )
                }
            }
            return result
        }

        fun loadFromDb(
            it: List<TaskRecord2>,
            dailyTaskList: ArrayList<LiveTaskData>,
            boxTaskList: ArrayList<LiveTaskData>
        ) {
            // The flag is one-shot: it is reset here, so only the load right after it was set is
            // skipped.
            if (skipLoad) {
                skipLoad = false
                return
            }
            if (it.isNotEmpty()) {
                for (task in it) {
                    // Records of type 2 are not merged here; daily records update matching tasks,
                    // and box records can also trigger deletion.
                    when (task.taskType) {
                        1 -> {
                            updateTask(dailyTaskList, task)
                        }
                        3 -> {
                            addTask(boxTaskList, task)
                        }
                    }
                    LogFacade.d(
                        "userTaskInfoLog",
                        "db：taskName=${task.taskName}，taskStatus=${task.taskStatus}，taskCurrent=${task.taskCurrent}，taskTotal=${task.taskTotal}，taskCurrentSec=${task.taskCurrentSec}，taskTotalSec=${task.taskTotalSec}"
                    )
                }
            }
        }

        /**
         * Every item with the same name is updated unless its status is already 3, so that status
         * is never overwritten from the database; only the follow task also takes the anchor id.
         */
        private fun updateTask(list: ArrayList<LiveTaskData>, task: TaskRecord2) {
            for (item in list) {
                if (item.taskName == task.taskName && item.taskStatus != 3) {
                    item.taskCurrent = task.taskCurrent
                    item.taskCurrentSec = task.taskCurrentSec
                    item.taskStatus = task.taskStatus
                    if (item.taskName == "follow") {
                        item.taskAnchorId = task.taskAnchorId
                    }
                }
            }
        }

        private fun addTask(list: ArrayList<LiveTaskData>, task: TaskRecord2) {
            val nameList: MutableList<String> = ArrayList<String>()
            for (item in list) {
                nameList.add(item.taskName)
            }
            // A stored box record whose name the server list lacks is deleted from both the task
            // and record tables on a work thread; the updateTask call below then matches nothing
            // for that name.
            if (!nameList.contains(task.taskName)) { //服务器没有了, 对应的删除掉
                AppExecutors.runOnWorkThread {
                    AppDatabase.getInstance()?.getLiveTaskDao()?.deleteByName(task.taskName)
                    AppDatabase.getInstance()?.getLiveTaskRecordDao()
                        ?.deleteRecordByName(task.taskName)
                }
            }

            updateTask(list, task)
        }

        /**
         * 新手数据, 需要做一些删除操作。
         */
        fun cleanupStaleTasks(newbieTaskList: ArrayList<LiveTaskData>) {
            val nameList: MutableList<String> = ArrayList<String>()
            for (item in newbieTaskList) {
                nameList.add(item.taskName)
            }
            // This query runs on the calling thread, while the deletions are queued to a work
            // thread; an empty newbieTaskList marks every stored type-2 task for deletion.
            val taskList: List<LiveTaskData?>? =
                AppDatabase.getInstance()?.getLiveTaskDao()?.getTasksByType(2)
            if (taskList != null) {
                for (task in taskList) {
                    if (!nameList.contains(task!!.taskName)) { //服务器没有了, 对应的删除掉
                        AppExecutors.runOnWorkThread {
                            AppDatabase.getInstance()?.getLiveTaskDao()?.deleteByName(task.taskName)
                            AppDatabase.getInstance()?.getLiveTaskRecordDao()
                                ?.deleteRecordByName(task.taskName)
                        }
                    }
                }
            }
        }
    }
}
