package com.heytap.live.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import io.reactivex.Single

/**
 * 直播任务DAO
 */
@Dao
interface LiveTaskRecordDao {

    /**
     * 插入任务记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: TaskRecord2)

    /**
     * 根据taskName获取任务记录
     */
    @Query("SELECT * FROM live_task_record WHERE taskName = :taskName")
    fun getRecordByName(taskName: String): TaskRecord2

    /**
     * 更新任务记录
     */
    @Query("UPDATE live_task_record SET taskCurrent = :taskCurrent, taskCurrentSec = :taskCurrentSec, taskStatus = :taskStatus, taskAnchorId= :taskAnchorId WHERE taskName = :taskName ")
    fun updateRecord(taskCurrent: Int, taskCurrentSec: Int, taskStatus: Int, taskAnchorId: String, taskName: String)

    /**
     * 删除任务记录
     */
    @Query("DELETE FROM live_task_record WHERE taskName = :taskName")
    fun deleteRecordByName(taskName: String)

    /**
     * 获取所有任务记录
     */
    @Query("SELECT * FROM live_task_record")
    fun observeAllRecords(): Single<List<TaskRecord2>>

    /**
     * 删除所有任务记录
     */
    @Query("DELETE FROM live_task_record")
    fun deleteAllRecords()
}
