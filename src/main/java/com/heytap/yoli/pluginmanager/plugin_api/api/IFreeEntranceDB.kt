/*
 * Declares storage for DynamicEntryInfo lists, with bulk insert, clear-all and a read through a
 * Single. It also updates a click value by id and returns an Int.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import io.reactivex.Single

interface IFreeEntranceDB {
    fun insetAll(list: List<DynamicEntryInfo?>)
    fun deleteAllFreeEntrances()
    fun getFreeEntrances(): Single<List<DynamicEntryInfo?>?>
    fun updateFreeEntrance(click: Int, id: String): Int
}
