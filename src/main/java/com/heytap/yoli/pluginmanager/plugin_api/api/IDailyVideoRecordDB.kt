/*
 * Declares storage for DailyVideoRecord entries. Records are written by insert-or-replace and read
 * by date, type or document id. Every read is an RxJava Single whose value may be null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord
import io.reactivex.Single

interface IDailyVideoRecordDB {
    fun insertOrReplace(record: DailyVideoRecord)
    fun getVideoRecordsNum(date: Long, type: String): Single<Int?>

    fun getVideoRecordsNumAll(date: Long): Single<Int?>
    fun getVideoRecord(docId: String): Single<DailyVideoRecord?>
}
