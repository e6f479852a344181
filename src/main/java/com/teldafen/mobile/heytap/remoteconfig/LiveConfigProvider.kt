/*
 * Process-wide live-config repository. Both requests are forwarded to one CacheLiveConfigRepo
 * built around RemoteConfigSource, so all callers share the same delegate instance.
 */
package com.teldafen.mobile.heytap.remoteconfig

import com.yy.config.liveconfig.CacheLiveConfigRepo
import com.yy.config.liveconfig.LiveConfigRepo
import com.yy.config.liveconfig.data.LiveConfig
import io.reactivex.Single

object LiveConfigProvider : LiveConfigRepo {

    private val delegate = CacheLiveConfigRepo(RemoteConfigSource())

    /**
     * useCache is passed through unchanged, and the delegate's Single is returned as is.
     */
    override fun <Config : LiveConfig> requestConfig(cls: Class<Config>, useCache: Boolean): Single<MutableList<Config?>> {
        return delegate.requestConfig(cls, useCache)
    }

    override fun <Config : LiveConfig> requestConfigFromCache(cls: Class<Config>): MutableList<Config?>? {
        return delegate.requestConfigFromCache(cls)
    }

}
