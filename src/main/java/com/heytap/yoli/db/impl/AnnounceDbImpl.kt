/*
 * Puts the IAnnounceDB operations on the app database by forwarding each call, with its arguments
 * unchanged, to the announce DAO; the class keeps no state and calls AppDatabase.getInstance()
 * anew on every call.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IAnnounceDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo

import io.reactivex.Single

class AnnounceDbImpl : IAnnounceDB {
    override fun getAnnounceInfo(channel: String): Single<AnnounceInfo> =
            AppDatabase.getInstance().announceDao().getAnnounceInfo(channel)


    override fun insert(announceInfo: AnnounceInfo) {
        AppDatabase.getInstance().announceDao().insert(announceInfo)
    }

    override fun deleteAnnounceInfo(channelId: String) {
        AppDatabase.getInstance().announceDao().deleteAnnounceInfo(channelId)
    }
}
