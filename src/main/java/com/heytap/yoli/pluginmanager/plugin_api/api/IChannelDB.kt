/*
 * Stores a list of nullable Channel entries and can clear them all. Reads come back as an RxJava
 * Single whose list may itself be null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel
import io.reactivex.Single

interface IChannelDB {
    fun insetAll(list: List<Channel?>)
    fun deleteAllChannels()
    fun getChannels(): Single<List<Channel?>?>
}
