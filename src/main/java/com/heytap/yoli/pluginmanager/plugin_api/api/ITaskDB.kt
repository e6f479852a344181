/*
 * Stores TaskInfo lists, queries them directly by an Int group type, and clears the table.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

interface ITaskDB {
    fun insertTasks(tasks: List<TaskInfo?>)
    fun queryTask(groupType: Int): List<TaskInfo?>
    fun nukeTable()
}
