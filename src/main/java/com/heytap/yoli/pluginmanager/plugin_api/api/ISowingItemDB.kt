/*
 * Stores, clears and reads back SowingItem lists. The read is an RxJava Single whose list and
 * whose items may each be null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import io.reactivex.Single

interface ISowingItemDB {
    fun insetAll(list: List<SowingItem?>)
    fun deleteAllSowingItems()
    fun getSowingItems(): Single<List<SowingItem?>?>
}
