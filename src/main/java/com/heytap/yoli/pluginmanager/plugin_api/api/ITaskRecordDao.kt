/*
 * Declares storage for TaskRecord entries that are addressed by event type and uid. Updates,
 * inserts and deletes report a Long or Int result.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord

import io.reactivex.Single

interface ITaskRecordDao {
    /**
     * This is the only query wrapped in a Single. The other reads return their result directly to
     * the caller.
     */
    fun queryAllRecords(): Single<MutableList<TaskRecord>?>

    fun queryAllRecordsByUid(uid: String): MutableList<TaskRecord>?
    fun queryRecordByEventTypeAndUid(eventType: Int, uid: String): TaskRecord?

    fun updateTime(eventType: Int, time: Long, uid: String): Long
    fun updateCurrent(eventType: Int, current: Int, articleId: String, uid: String): Long
    fun updateAllTemporaryRecords(uid: String): Long
    fun insertRecord(taskRecord: TaskRecord): Long

    fun deleteAllRecords(): Int

    fun deleteAllDailyRecords(): Int
}
