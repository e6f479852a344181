package com.garvato.core.profile.task

/**
 * 单个任务 model
 */
data class TaskInfo(
        var desc: String? = null,
        var icon: String? = null,
        var name: String? = null,
        var type: Int = 0,
        var url: String? = null
)
