/*
 * Declares storage for SearchEntranceInfo, looked up by a direction string or by an activity id,
 * with insert, update and delete operations.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo
import io.reactivex.Single

interface ISearchEntranceInfoDB {
    /**
     * Both the Single and the value it emits may be null, so callers must check at both levels.
     */
    fun getSearchEntranceInfoSg(direction: String): Single<SearchEntranceInfo?>?
    fun getSearchEntranceInfo(direction: String): SearchEntranceInfo?
    fun getSearchEntranceInfo(activityId: Int): SearchEntranceInfo?
    fun insert(info: SearchEntranceInfo)
    fun deleteSearchEntranceInfo(direction: String)
    fun deleteSearchEntranceInfos()
    fun update(info: SearchEntranceInfo)
}
