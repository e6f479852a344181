/*
 * Process-wide entry point that puts the cache in front of the remote repo, so cached configs last
 * as long as this object.
 */
package com.teldafen.mobile.heytap.config

import com.teldafen.mobile.heytap.config.data.ConfigItem

import io.reactivex.Single

object OppoConfigRepo : ConfigRepo2 {
    private val cacheRepo = OppoCacheConfigRepo(OppoRemoteConfigRepo())

    override fun <Config : ConfigItem> requestConfigs(cls: Class<Config>): Single<List<Config>> {
        return cacheRepo.requestConfigs(cls)
    }
}
