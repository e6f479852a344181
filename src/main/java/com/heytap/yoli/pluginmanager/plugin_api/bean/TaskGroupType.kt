package com.heytap.yoli.pluginmanager.plugin_api.bean

/**
 * The group a task comes in from the task list; only daily tasks are kept.
 */
enum class TaskGroupType(val type: Int) {
    DAILY(1)
}
