/*
 * Declares storage for TaskData. Tasks can be read one at a time by event type or in bulk, and the
 * bulk reads and deletes can be limited to one uid. Every read may return null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData

interface ITaskDataDao {
    fun queryTaskByEventType(eventType: Int): TaskData?
    fun insertTasks(tasks: List<TaskData>): LongArray
    fun queryAllTasks(): List<TaskData>?
    fun queryAllTasksByUid(uid: String): List<TaskData>?
    fun deleteAllTasks()
    fun deleteAllTasksByUid(uid: String)
}
