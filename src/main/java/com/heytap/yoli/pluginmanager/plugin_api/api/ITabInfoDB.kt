/*
 * Stores, clears and reads TabInfo lists. The read is an RxJava Single whose list may be null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import io.reactivex.Single

interface ITabInfoDB {
    fun insetAll(list: List<TabInfo?>)
    fun deleteAllTabInfos()
    fun getTabInfos(): Single<List<TabInfo?>?>
}
