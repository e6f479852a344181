/*
 * Implements ITaskRecordDao as a thin pass-through to the task record DAO from
 * AppDatabase.getInstance(), returning each DAO result unchanged. Reads give lists, a single
 * record or a Single, and writes give back whatever count or id the DAO returns.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskRecordDao
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord
import io.reactivex.Single

class TaskRecordDaoImpl : ITaskRecordDao {
    /**
     * Only this query is returned as a Single, and the other methods return plain values.
     */
    override fun queryAllRecords(): Single<MutableList<TaskRecord>?> {
        return AppDatabase.getInstance().taskRecordDao().queryAllRecords()
    }

    override fun queryAllRecordsByUid(uid: String): MutableList<TaskRecord>? {
        // Delegates to the queryAllRecords overload that takes a uid.
        return AppDatabase.getInstance().taskRecordDao().queryAllRecords(uid)
    }

    override fun queryRecordByEventTypeAndUid(eventType: Int, uid: String): TaskRecord? {
        return AppDatabase.getInstance().taskRecordDao().queryRecordByEventTypeAndUid(eventType,uid)
    }

    override fun insertRecord(taskRecord: TaskRecord): Long {
        return AppDatabase.getInstance().taskRecordDao().insert(taskRecord)
    }

    override fun deleteAllRecords(): Int {
        return AppDatabase.getInstance().taskRecordDao().deleteAllRecords()
    }

    override fun deleteAllDailyRecords(): Int {
        return AppDatabase.getInstance().taskRecordDao().deleteAllDailyRecords()
    }

    /**
     * The arguments are passed in the same order, eventType, current, articleId and uid.
     */
    override fun updateCurrent(
        eventType: Int,
        current: Int,
        articleId: String,
        uid: String
    ): Long {
        return AppDatabase.getInstance().taskRecordDao().updateCurrent(eventType,current,articleId,uid)
    }

    override fun updateTime(eventType: Int, time: Long, uid: String): Long {
        return AppDatabase.getInstance().taskRecordDao().updateTime(eventType,time,uid)
    }

    /**
     * Forwards to updateAllTemporaryTaskRecords, whose name differs from this method's.
     */
    override fun updateAllTemporaryRecords(uid: String): Long  {
        return AppDatabase.getInstance().taskRecordDao().updateAllTemporaryTaskRecords(uid)
    }
}
