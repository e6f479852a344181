/*
 * Backs IHistoryDB with the history DAO of AppDatabase.getInstance(), looked up on every call,
 * plus one LiveData taken from the database object itself. Queries filtered by a time bound,
 * channel or uid return the DAO's Single, while lookup by vid, insert, update and deletes run on
 * the calling thread. Nothing is cached or changed on the way through.
 */
package com.heytap.yoli.db.impl

import androidx.lifecycle.LiveData

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IHistoryDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode

import io.reactivex.Single

class HistoryDbImpl : IHistoryDB {

   /**
    * This is the only member not routed through historyDao(): it hands out AppDatabase's own
    * databaseCreated LiveData, so observers see that object's value.
    */
   override fun getDatabaseCreated(): LiveData<Boolean?> {
       return AppDatabase.getInstance().databaseCreated
   }

    override fun deleteOneMonthAgo() {
        AppDatabase.getInstance().historyDao().deleteOneMonthAgo()
    }

    override fun getHistoryByID(vid: String): MutableList<HistoryMode> {
        return AppDatabase.getInstance().historyDao().getHistoryByID(vid)
    }

    override fun insertHistory(mod: HistoryMode) {
        AppDatabase.getInstance().historyDao().insertHistory(mod)
    }

    override fun updateHistory(mode: HistoryMode) {
        AppDatabase.getInstance().historyDao().updateHistory(mode)
    }

    override fun getAllHistoryOneMonthAgo(after: Long): Single<List<HistoryMode>> {
        return AppDatabase.getInstance().historyDao().getAllHistoryOneMonthAgo(after)
    }

    override fun getAllSmallVideo(after: Long, chanelID: String, channel: String): Single<List<HistoryMode?>?> {
        return AppDatabase.getInstance().historyDao().getAllSmallVideo(after,chanelID,channel)
    }

    override fun getAllHistoryOneMonth(after: Long): Single<List<HistoryMode>> {
        return  AppDatabase.getInstance().historyDao().getAllHistoryOneMonth(after)
    }

    override fun getAllHistory(uid: Int): Single<List<HistoryMode>> {
        return AppDatabase.getInstance().historyDao().getAllHistory(uid)
    }

    override fun deleteHistory(modeList: List<HistoryMode?>) {
        AppDatabase.getInstance().historyDao().deleteHistory(modeList)
    }
}
