/*
 * Holds one task as a Room row with its credits, timing window and link targets.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows live in taskList keyed by id; taskGroupType defaults to the DAILY group's type.
 */
@Entity(tableName = "taskList")
data class TaskInfo(
    @PrimaryKey @NonNull val id: Int,
    val title: String,
    val description: String,
    val icon: String,
    val credits: Int,
    val type: Int,
    val condition: Int,
    val priority: Int,
    val status: Int,
    val effectAt: Long,
    val expireAt: Long,
    val version: Int,
    val url: String,
    val deepLink: String,
    val instantLink: String,
    val taskGroupType: Int = TaskGroupType.DAILY.type
)
