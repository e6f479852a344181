package com.garvato.core.profile.task

/**
 * 任务数据返回model
 */
data class TaskListInfo(
        /**
         * 商店icon
         */
        var shopIcon: String? = null,
        /**
         * 商店url
         */
        var shopUrl: String? = null,

        /**
         * 任务列表
         */
        var taskList: MutableList<TaskInfo> = mutableListOf()
)
