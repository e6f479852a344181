/*
 * Implements ITaskDB by forwarding each call to the task DAO from AppDatabase.getInstance().
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

class TaskDbImpl : ITaskDB {

    override fun nukeTable() {
        AppDatabase.getInstance().taskDao().nukeTable()
    }

    override fun insertTasks(tasks: List<TaskInfo?>) {
        // Null entries are dropped before the list reaches the DAO, so an all-null list arrives
        // empty.
        AppDatabase.getInstance().taskDao().insertTasks(tasks.filterNotNull())
    }

    override fun queryTask(groupType: Int): List<TaskInfo?> {
        return AppDatabase.getInstance().taskDao().queryTask(groupType)
    }
}
