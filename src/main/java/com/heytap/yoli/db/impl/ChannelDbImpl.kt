/*
 * Implements IChannelDB by passing each call straight to the channel DAO of
 * AppDatabase.getInstance(), fetched on every call, with no caching or state kept here.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IChannelDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel

import io.reactivex.Single

class ChannelDbImpl:IChannelDB {
    override fun getChannels(): Single<List<Channel?>?> {
        return AppDatabase.getInstance().channelDao().getChannels()
    }

    override fun deleteAllChannels() {
        AppDatabase.getInstance().channelDao().deleteAllChannels()
    }

    /**
     * insetAll keeps the interface's name and forwards the list, null entries included, as is.
     */
    override fun insetAll(list: List<Channel?>) {
         AppDatabase.getInstance().channelDao().insetAll(list)
    }
}
