/*
 * Bridges ITaskDataDao to the app database, forwarding every insert, query and delete to the task
 * data DAO fetched from AppDatabase.getInstance() on each call, with results returned unchanged.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDataDao
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData

class TaskDataDaoImpl : ITaskDataDao {
    override fun insertTasks(tasks: List<TaskData>): LongArray {
       return AppDatabase.getInstance().taskDataDao().insert(tasks)
    }

    override fun queryAllTasks(): MutableList<TaskData>? {
        return AppDatabase.getInstance().taskDataDao().queryAllTasks()
    }

    /**
     * Uid-scoped variant of queryAllTasks, with the uid passed straight through.
     */
    override fun queryAllTasksByUid(uid: String): MutableList<TaskData>? {
        return AppDatabase.getInstance().taskDataDao().queryAllTasksByUid(uid)
    }

    /**
     * Returns one TaskData or null, and any choice among rows sharing an event type is left to the
     * DAO.
     */
    override fun queryTaskByEventType(eventType: Int): TaskData? {
        return AppDatabase.getInstance().taskDataDao().queryTaskByEventType(eventType)
    }

    override fun deleteAllTasks() {
       AppDatabase.getInstance().taskDataDao().deleteAllTasks()
    }

    override fun deleteAllTasksByUid(uid: String) {
        AppDatabase.getInstance().taskDataDao().deleteAllTasksByUid(uid)
    }

}
