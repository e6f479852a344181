/*
 * Stores and clears lists of DarkWordsInfo. Reads come either through a nullable RxJava Single or
 * as a plain nullable list returned directly.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo
import io.reactivex.Single

interface IDarkWordsDB {
    fun insetAll(list: List<DarkWordsInfo?>)
    fun deleteAllInfo()
    fun getDarkWords(): Single<List<DarkWordsInfo?>?>?
    fun getDarkWordList(): List<DarkWordsInfo?>?
}
