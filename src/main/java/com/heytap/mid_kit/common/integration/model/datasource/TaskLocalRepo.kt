/*
 * Keeps one TaskState per task type in a lock-guarded in-memory map, mirrored to a JSON file, with
 * a last-save timestamp in SharedPreferences. On creation a background coroutine loads the file
 * only if that timestamp is absent or from today, then sets the loaded flag. Until the flag is
 * set, getters load the file synchronously on the caller's thread. Changes update the map under
 * the lock, and background coroutines write it to disk when the app goes to the background or
 * after bulk changes.
 */
package com.heytap.mid_kit.common.integration.model.datasource

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.FileUtil
import com.heytap.mid_kit.common.exposure.realtime.AppLifecycleListener
import com.heytap.mid_kit.common.integration.task.TaskGroupListConfig
import com.heytap.mid_kit.common.integration.task.TaskState
import com.heytap.mid_kit.common.integration.task.TaskStatus
import com.heytap.mid_kit.common.observer.AppStateObserver
import com.heytap.mid_kit.common.utils.DateUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.migration.AppContext
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TaskLocalRepo : AppLifecycleListener {
    private const val TAG = "Integration-LocalRepo"
    private const val lastSaveTimeKey: String = "key.last_save_time"
    private const val groupListConfigKey: String = "group_list.config"
    private const val prefName: String = "integration_pref"
    private val integrationPref: SharedPreferences by lazy {
        AppContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }
    private val configFile: File by lazy {
        File(AppContextHolder.getInstance().appContext.filesDir, "taskFile")
    }

    private val lock = ReentrantLock(false)
    private val taskStates: MutableMap<Int, TaskState> = mutableMapOf()
    /**
     * Set once the startup load attempt finishes, whether or not a file was read.
     */
    private val loaded = AtomicBoolean(false)

    init {
        AppStateObserver.registerCallback(this)
        GlobalScope.launch {
            // When the stored save time is from an earlier day, isDataValid resets the still-empty
            // map and the file is skipped, so the previous day's states are dropped.
            if (isDataValid()) {
                readFromDisk()
            }
            loaded.set(true)
        }
    }

    override fun onAppForeground(lastFocusedActivity: Activity) {}

    override fun onAppBackground(lastFocusedActivity: Activity) {
        //退到后台后，数据持久化
        GlobalScope.launch {
            CommonLog.i(TAG, "onAppBackground.act:${lastFocusedActivity::class.java}")
            writeToDisk()
        }
    }

    fun updateTaskState(type: Int, taskState: TaskState) {
        CommonLog.d(TAG, "updateData.type:$type,taskState:$taskState")
        // The result is ignored; the call runs for its side effect of resetting all states on a
        // day change before the new state is stored.
        isDataValid()
        lock.withLock {
            taskStates[type] = taskState
        }

        val editor = integrationPref.edit()
        editor.putString(lastSaveTimeKey, System.currentTimeMillis().toString())
        editor.apply()
    }

    private fun resetData() {
        CommonLog.d(TAG, "resetData.called")
        lock.withLock {
            taskStates.forEach { (_, taskState) ->
                taskState.reset()
            }
        }
        GlobalScope.launch {
            writeToDisk()
        }
    }

    fun isDataValid(): Boolean {
        CommonLog.d(TAG, "checkDataValid.called")
        try {
            // A missing key yields "0", so a first run counts as valid; an unparsable value throws
            // and is caught below, which also counts as valid.
            val lastUpdateTime = integrationPref.getString(lastSaveTimeKey, "0")?.toLong() ?: 0L
            // Example: last save yesterday at 23:59, now today at 08:00, so not the same day and
            // the states are reset.
            if (lastUpdateTime == 0L || DateUtils.isSameDay(
                    lastUpdateTime,
                    System.currentTimeMillis()
                )
            ) {
                return true
            }
            //rest currentCond
            resetData()
            return false
        } catch (e: Exception) {
            return true
        }
    }

    private fun writeToDisk() {
        CommonLog.d(TAG, "writeToDisk.called")
        // disk access must not run on the main thread
        require(!AppExecutors.isMainThread()) { "main thread called" }
        // An empty map writes nothing, so an existing file is left as it was.
        if (taskStates.isNotEmpty()) {
            // Values are copied under the lock so that serialization and file I/O run without
            // holding it.
            val statesBackup = lock.withLock {
                taskStates.values.toList()
            }
            val json = TaskState.toJson(statesBackup)
            FileUtil.atomicWriteText(configFile, json, true)
        }
    }

    private fun readFromDisk() {
        CommonLog.d(TAG, "readDataFromDisk.called")
        // disk access must not run on the main thread
        require(!AppExecutors.isMainThread()) { "main thread called" }
        val json: String? = FileUtil.readText(configFile)
        // A missing or empty file, or an empty parsed list, leaves the map untouched; otherwise
        // the whole map is replaced, keyed by each state's type.
        if (!json.isNullOrEmpty()) {
            val readTaskStates = TaskState.fromJson(json)
            if (readTaskStates.isNotEmpty()) {
                readTaskStates.let { list ->
                    lock.withLock {
                        taskStates.clear()
                        list.forEach { state ->
                            taskStates[state.type] = state
                        }
                    }
                }
            }
        }
    }

    fun getTaskState(type: Int): TaskState {
        if (loaded.get()) {
            return lock.withLock {
                // The inner return exits getTaskState from inside the lock lambda; a missing type
                // gets a default state inserted, so later calls see the same object.
                return taskStates[type] ?: TaskState.createDefault(type).also {
                    taskStates[type] = it
                }
            }
        }
        // readFromDisk throws IllegalArgumentException via require when this path runs on the main
        // thread.
        readFromDisk()
        return lock.withLock {
            taskStates[type] ?: TaskState.createDefault(type).also {
                taskStates[type] = it
            }
        }
    }

    fun getTaskStates(list: List<TaskInfo>? = null): Map<Int, TaskState> {
        if (loaded.get()) {
            //dynamic Task that has no data in cache should use default data
            mergeTaskInfos(list)
            // The live map itself is returned, not a copy.
            return taskStates
        }
        readFromDisk()
        mergeTaskInfos(list)
        return taskStates
    }

    private fun mergeTaskInfos(list: List<TaskInfo>? = null) {
        list?.forEach {
            lock.withLock {
                // New types start with current 0 and DEFAULT status. Existing entries keep their
                // progress but take the incoming id, and take the condition only while isDefault
                // holds.
                taskStates.getOrPut(it.type) {
                    TaskState(
                        it.type,
                        0,
                        "",
                        it.version,
                        it.id,
                        it.condition,
                        TaskStatus.DEFAULT.status
                    )
                }.apply {
                    taskId = it.id
                    if (isDefault()) {
                        condition = it.condition
                    }
                }
            }
        }
    }

    fun saveGroupList(config: TaskGroupListConfig?) {
        integrationPref.edit().let { editor ->
            config?.toJsonString()?.let { editor.putString(groupListConfigKey, it) }
            editor.apply()
        }
    }

    fun getGroupList(): TaskGroupListConfig? {
        // The empty-string default is passed to fromJson when nothing has been saved.
        TaskGroupListConfig.fromJson(integrationPref.getString(groupListConfigKey, ""))
            ?.let { return it }
        return null
    }

    fun onVersionChanged(changedVersion: Map<Int, Int>) {
        CommonLog.i(TAG, "versionChanged.$changedVersion")
        changedVersion.keys.forEach {
            lock.withLock {
                // Types that are not in the map are skipped; the rest are reset with the version
                // given for their type.
                taskStates[it]?.reset(changedVersion[it])
            }
        }
        GlobalScope.launch {
            writeToDisk()
        }
    }

    fun onTasksReceived(list: List<Int>?) {
        list?.let {
            lock.withLock {
                taskStates.forEach { (_, state) ->
                    if (it.contains(state.taskId)) {
                        state.current = state.condition
                        state.status = TaskStatus.RECEIVED.status
                    }
                }
            }
        }
        GlobalScope.launch {
            writeToDisk()
        }
    }

    fun deleteTaskFile() {
        // Only the file is removed; the in-memory map and the saved timestamp stay as they are.
        FileUtil.deleteRecursively(configFile)
    }
}
