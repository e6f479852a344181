/*
 * Declares storage for AnnounceInfo records, keyed by a channel string. Reads come back through an
 * RxJava Single.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo
import io.reactivex.Single

interface IAnnounceDB {
    fun insert(announceInfo: AnnounceInfo)
    fun deleteAnnounceInfo(channelId: String)
    fun getAnnounceInfo(channel: String): Single<AnnounceInfo>
}
