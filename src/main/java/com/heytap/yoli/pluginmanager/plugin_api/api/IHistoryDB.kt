/*
 * Declares the HistoryMode store. It offers reads filtered by time, channel or user as RxJava
 * Singles, along with insert, update and delete operations. It also provides a LiveData flag tied
 * to database creation.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import androidx.lifecycle.LiveData
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import io.reactivex.Single

interface IHistoryDB {
    fun getAllHistoryOneMonthAgo(after: Long): Single<List<HistoryMode>>
    fun getAllSmallVideo(after: Long, chanelID: String, channel: String): Single<List<HistoryMode?>?>
    fun getAllHistoryOneMonth(after: Long): Single<List<HistoryMode>>
    fun getAllHistory(uid: Int): Single<List<HistoryMode>>
    fun insertHistory(mod: HistoryMode)
    fun updateHistory(mode: HistoryMode)
    fun deleteOneMonthAgo()
    /**
     * Unlike the other reads, returns its list directly instead of through a Single, and the list
     * may hold null entries.
     */
    fun getHistoryByID(vid: String): List<HistoryMode?>
    fun deleteHistory(modeList: List<HistoryMode?>)
    fun getDatabaseCreated(): LiveData<Boolean?>
}
