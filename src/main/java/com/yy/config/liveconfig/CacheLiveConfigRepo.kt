/*
 * Wraps another LiveConfigRepo with an in-memory cache keyed by config class. requestConfig
 * returns the stored list when there is one and the caller allows it. Otherwise it asks the remote
 * repo and stores the result only on success, so a failed request leaves the old entry in place.
 * requestConfigFromCache reads the same map without making a request.
 */
package com.yy.config.liveconfig

import com.yy.config.liveconfig.data.LiveConfig
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * 有缓存的配置仓库
 */
class CacheLiveConfigRepo(
    private val remoteRepo: LiveConfigRepo,
) : LiveConfigRepo {

    private val cache = ConfigCache()

    @Suppress("UNCHECKED_CAST")
    override fun <Config : LiveConfig> requestConfig(
        cls: Class<Config>,
        useCache: Boolean,
    ): Single<MutableList<Config?>> {
        val cachedConfigs: MutableList<Config?>? = cache.get(cls)
        // With useCache = false the read is skipped, but the remote result still overwrites the
        // entry, so the call works as a forced refresh.
        return if (cachedConfigs != null && useCache) {
            MLog.info(TAG, "get $cls from cache, configs = $cachedConfigs")
            Single.just(cachedConfigs)
        } else {
            remoteRepo.requestConfig(cls)
                .doOnSuccess { configs -> cache.set(cls, configs) }
        }
    }

    override fun <Config : LiveConfig> requestConfigFromCache(cls: Class<Config>): MutableList<Config?>? {
        return cache.get(cls)
    }

    private class ConfigCache {

        /**
         * ConcurrentHashMap lets several subscribers read and write at once without extra locking.
         * A later set for the same class replaces the earlier list.
         */
        private val map = ConcurrentHashMap<Class<out LiveConfig>, List<LiveConfig?>>()

        fun <Config : LiveConfig> set(cls: Class<Config>, configs: List<Config?>) {
            map[cls] = configs
        }

        fun <Config : LiveConfig> get(cls: Class<Config>): MutableList<Config?>? {
            val get = map[cls]
            // Because generics are erased, as? only checks that the value is a MutableList. The
            // element type matches cls only because set stores each list under its own class key.
            return get as? MutableList<Config?>?
        }
    }

    companion object {
        private const val TAG = "CacheLiveConfigRepo"
    }
}
