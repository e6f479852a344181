/*
 * Backs ISearchEntranceInfoDB with the search entrance DAO of AppDatabase.getInstance(), looked up
 * per call. Rows are read by activity id or by direction, either directly or as a Single, and are
 * deleted all at once or by direction.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ISearchEntranceInfoDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo

import io.reactivex.Single

class SearchEntranceInfoDbImpl : ISearchEntranceInfoDB {

    /**
     * The method is overloaded on parameter type: an Int argument selects this activity id lookup,
     * and a String selects the direction lookup below.
     */
    override fun getSearchEntranceInfo(activityId: Int): SearchEntranceInfo? {
        return AppDatabase.getInstance().searchEntranceDao().getSearchEntranceInfo(activityId)
    }

    override fun getSearchEntranceInfo(direction: String): SearchEntranceInfo? {
        return AppDatabase.getInstance().searchEntranceDao().getSearchEntranceInfo(direction)
    }

    override fun getSearchEntranceInfoSg(direction: String): Single<SearchEntranceInfo?>? {
        return  AppDatabase.getInstance().searchEntranceDao().getSearchEntranceInfoSg(direction)
    }


    override fun deleteSearchEntranceInfos() {
        AppDatabase.getInstance().searchEntranceDao().deleteSearchEntranceInfos()
    }

    /**
     * Forwards to the DAO's deleteSearchEntranceInfos overload that takes a direction, not the
     * no-argument one used above.
     */
    override fun deleteSearchEntranceInfo(direction: String) {
        AppDatabase.getInstance().searchEntranceDao().deleteSearchEntranceInfos(direction)
    }

    override fun insert(info: SearchEntranceInfo) {
        AppDatabase.getInstance().searchEntranceDao().insert(info)
    }

    override fun update(info: SearchEntranceInfo) {
        AppDatabase.getInstance().searchEntranceDao().update(info)
    }
}
