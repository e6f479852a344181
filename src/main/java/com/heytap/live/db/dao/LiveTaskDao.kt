/*
 * Declares Room queries over live_task_data that read, update and delete rows by taskType or
 * taskName, plus a bulk insert and a whole-row update.
 */
package com.heytap.live.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import io.reactivex.Single

@Dao
interface LiveTaskDao {
    /**
     * REPLACE deletes any row whose primary key clashes and then inserts the new one. The array
     * holds the new row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTasks(tasks: List<LiveTaskData>): LongArray?

    @Query("SELECT * FROM live_task_data WHERE taskType = :taskType")
    fun getTasksByType(taskType: Int): List<LiveTaskData>

    @Query("DELETE FROM live_task_data WHERE taskType = :taskType")
    fun deleteByType(taskType: Int)

    /**
     * With Room's RxJava support, this Single ends in an error instead of a value when no row has
     * the name.
     */
    @Query("SELECT * FROM live_task_data WHERE taskName = :taskName")
    fun observeTaskByName(taskName: String): Single<LiveTaskData>

    @Query("SELECT * FROM live_task_data WHERE taskName = :taskName")
    fun getTaskByName(taskName: String): LiveTaskData

    @Query("UPDATE live_task_data SET taskCurrentSec = :taskCurrentSec,taskStatus = :taskStatus WHERE taskName = :taskName ")
    fun updateProgress(taskCurrentSec: Int, taskStatus: Int, taskName: String)

    @Query("DELETE FROM live_task_data WHERE taskName = :taskName")
    fun deleteByName(taskName: String)

    @Query("DELETE FROM live_task_data")
    fun deleteAll()
    @Update
    fun updateTask(task: LiveTaskData)
}
