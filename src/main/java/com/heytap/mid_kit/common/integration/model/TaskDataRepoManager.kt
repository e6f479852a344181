/*
 * Singleton that joins per-task state from a local repository with task definitions from a remote
 * source, keeping an in-memory cache of task info keyed by task type. Reads pair the stored state
 * with cached info, and a cache miss is filled from the parser. A successful remote fetch sorts
 * tasks by priority and replaces the cache. It also passes the done list and group list to the
 * local repository, records version changes and rewrites the plugin task table, then posts groups
 * and task entities to the caller's LiveData. The cache's own monitor guards both the lookup path
 * and the refresh path.
 */
package com.heytap.mid_kit.common.integration.model

import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.integration.model.datasource.TaskLocalRepo
import com.heytap.mid_kit.common.integration.model.datasource.remote.RemoteResponsibility
import com.heytap.mid_kit.common.integration.task.GroupInfo2
import com.heytap.mid_kit.common.integration.task.SignInfo
import com.heytap.mid_kit.common.integration.task.TaskEntity
import com.heytap.mid_kit.common.integration.task.TaskGroupListConfig
import com.heytap.mid_kit.common.integration.task.TaskListParser
import com.heytap.mid_kit.common.integration.task.TaskState
import com.heytap.mid_kit.common.integration.task.TaskStatus
import com.heytap.mid_kit.common.utils.PluginDbProvider
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

object TaskDataRepoManager {
    private const val TAG = "Integration-TaskDataRepoManager"

    private val localRepo: TaskLocalRepo by lazy { TaskLocalRepo }
    private val serverRepo: RemoteResponsibility by lazy { RemoteResponsibility }

    /**
     * Keyed by task type; fetchTasks clears and refills it, and getCachedTaskInfo adds entries on
     * a miss.
     */
    private val taskCache = mutableMapOf<Int, TaskInfo>()

    fun getTaskState(taskKey: Int): TaskState = localRepo.getTaskState(taskKey)

    private fun getCachedTaskInfo(taskKey: Int): TaskInfo {
        // The lookup and the parse on a miss run under the same lock as a refresh, so a lookup
        // never lands in the middle of a clear-and-refill.
        return synchronized(taskCache) { taskCache.getOrPut(taskKey) { TaskListParser.getTaskInfo(taskKey) } }
    }

    fun getTaskStateAndInfo(taskKey: Int): Pair<TaskState, TaskInfo> {
        return getTaskState(taskKey) to getCachedTaskInfo(taskKey)
    }

    fun updateTaskState(taskState: TaskState) {
        CommonLog.i(TAG, "updateTask.state:$taskState")
        localRepo.updateTaskState(taskState.type, taskState)
    }

    fun updateStatus(taskId: Int, taskType: Int) {
        serverRepo.addCredit(taskId, taskType)
    }

    fun observeTaskStates(liveData: MutableLiveData<SignInfo>) {
        serverRepo.queryInfo(liveData)
    }

    fun fetchTasks(liveData: MutableLiveData<GroupInfo2>, isTodayFirstRequest: Boolean = false, reason: String = "") {
        serverRepo.fetchTasks({ groupList: TaskGroupListConfig?, ml: List<TaskInfo>?, tl: List<Int>?, success: Boolean ->
            if (success && ml != null) {
                CommonLog.d(TAG, "parsed list:$ml")
                CommonLog.d(TAG, "parsed done list:$tl")

                val sortedList = ml.sortedBy { it.priority }
                // Old states are read before onTasksReceived and onVersionChanged run, so
                // comparisons use versions stored before this response.
                val oldmlMap = localRepo.getTaskStates(sortedList)

                synchronized(taskCache) {
                    taskCache.clear()
                    localRepo.onTasksReceived(tl)
                    localRepo.saveGroupList(groupList)

                    // Tasks whose server version differs from the stored state
                    val versionChanges = mutableMapOf<Int, Int>()
                    sortedList.forEach { task ->
                        taskCache[task.type] = task
                        // Only tasks with a stored state are compared; stored version 2 against
                        // server version 3 records type to 3, while new tasks are skipped.
                        oldmlMap[task.type]?.let {
                            if (task.version != it.version) {
                                versionChanges[task.type] = task.version
                            }
                        }
                    }
                    localRepo.onVersionChanged(versionChanges)

                    // The table is emptied and then refilled from the sorted list, provided the
                    // provider returns a database.
                    PluginDbProvider.getInstance().taskDB?.let {
                        it.nukeTable()
                    }
                    PluginDbProvider.getInstance().taskDB?.let {
                        it.insertTasks(sortedList)
                    }
                }
                // postValue lets the callback run off the main thread; the posted list is built
                // outside the lock.
                liveData.postValue(GroupInfo2(localRepo.getGroupList(), buildTaskItems(sortedList)))
            }
        }, isTodayFirstRequest, reason)
    }

    private fun buildTaskItems(tasks: List<TaskInfo>): List<TaskEntity> {
        val stateMap = localRepo.getTaskStates(tasks)
        return tasks.map { task ->
            val state = stateMap[task.type]
                ?: TaskState(task.type, 0, "", task.version, task.id, task.condition, TaskStatus.DEFAULT.status)
            TaskEntity(task, state)
        }
    }

    fun refreshIfInvalid(liveData: MutableLiveData<GroupInfo2>) {
        // A fetch starts only when local data is reported invalid, and it is flagged as today's
        // first request.
        if (!localRepo.isDataValid()) {
            fetchTasks(liveData, true, "data invalid")
        }
    }
}
