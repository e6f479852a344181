/*
 * Forwards the IDailyVideoRecordDB calls to the daily video record DAO of
 * AppDatabase.getInstance(), adding no logic. The counts and the lookup return the DAO's Single,
 * while the write runs on the calling thread.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IDailyVideoRecordDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord

import io.reactivex.Single

class DailyVideoRecordDbImpl : IDailyVideoRecordDB {
    /**
     * Takes the same date as getVideoRecordsNumAll but narrows it by type; both pass the date
     * through unchanged.
     */
    override fun getVideoRecordsNum(date: Long, type: String): Single<Int?> {
        return AppDatabase.getInstance().dailyVideoRecordDao().getVideoRecordsNum(date, type)
    }

    override fun getVideoRecordsNumAll(date: Long): Single<Int?> {
        return AppDatabase.getInstance().dailyVideoRecordDao().getVideoRecordsNumAll(date)
    }

    override fun getVideoRecord(docId: String): Single<DailyVideoRecord?> {
        return AppDatabase.getInstance().dailyVideoRecordDao().getVideoRecord(docId)
    }

    override fun insertOrReplace(record: DailyVideoRecord) {
       AppDatabase.getInstance().dailyVideoRecordDao().insertOrReplace(record)
    }
}
