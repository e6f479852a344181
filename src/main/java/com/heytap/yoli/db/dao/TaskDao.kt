/*
 * Room access to the taskList table: a bulk insert that overwrites rows with conflicting keys,
 * reads by group type, full reads and clearing.
 */
package com.heytap.yoli.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo

/**
 * Task DAO.
 */
@Dao
interface TaskDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTasks(tasks: List<TaskInfo>)

    /**
     * Highest priority comes first.
     */
    @Query("SELECT * FROM taskList WHERE taskGroupType = :groupType ORDER BY priority desc ")
    fun queryTask(groupType: Int): List<TaskInfo>

    @Query("DELETE FROM taskList")
    fun nukeTable()

    @Query("SELECT * FROM taskList")
    fun queryAllTask(): List<TaskInfo>
}
