/*
 * Wraps another ConfigRepo2 with an in-memory cache keyed by config class. A hit returns at once,
 * and a miss asks the remote repo and stores the list only if it succeeds, so failures are never
 * cached.
 */
package com.teldafen.mobile.heytap.config

import com.teldafen.mobile.heytap.config.data.ConfigItem
import com.yy.mobile.util.log.MLog

import io.reactivex.Single

import java.util.concurrent.ConcurrentHashMap

internal class OppoCacheConfigRepo(
        private val remoteRepo: ConfigRepo2
) : ConfigRepo2 {

    private val cache = ConfigCache()

    /**
     * The check and the later put are separate steps, so two requests that miss together both go
     * to the remote repo, and the last success wins.
     */
    override fun <Config : ConfigItem> requestConfigs(cls: Class<Config>): Single<List<Config>> {
        val cachedConfigs = cache.get(cls)
        return if (cachedConfigs != null) {
            MLog.info(TAG, "get $cls from cache, configs = $cachedConfigs")
            Single.just(cachedConfigs)
        } else {
            remoteRepo.requestConfigs(cls).doOnSuccess { cache.put(cls, it) }
        }
    }

    private class ConfigCache {

        private val map = ConcurrentHashMap<Class<out ConfigItem>, List<ConfigItem>>()

        fun <Config : ConfigItem> put(configClass: Class<Config>, configs: List<Config>) {
            map[configClass] = configs
        }

        /**
         * Entries are only written by put with a list of the same class, so the unchecked cast
         * matches what was stored.
         */
        fun <Config : ConfigItem> get(configClass: Class<Config>): List<Config>? {
            @Suppress("UNCHECKED_CAST")
            return map[configClass] as? List<Config>
        }
    }

    companion object {
        private const val TAG = "OppoCacheLiveConfigRepo"
    }

}
