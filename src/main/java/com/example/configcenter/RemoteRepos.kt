/*
 * Wraps a config network call with a small in-memory cache. A stored result younger than the age
 * limit is returned at once; otherwise the request runs and its result is stored.
 */
package com.example.configcenter

import android.util.LruCache
import io.reactivex.Single

internal class RemoteRepos {

    /**
     * Holds at most 6 request keys, and each entry pairs the value with the millis when it was
     * stored.
     */
    private val cache = LruCache<CacheKey, Pair<MobConfigValue, Long>>(6)

    /**
     * Age limit in milliseconds: 600000 / 60000 = 10 minutes.
     */
    private val limit = 600000L

    fun <DATA, KEY : CacheKey> getData(
        config: BaseConfig<DATA>,
        mobKey: MobConfigKey,
        req: KEY,
        net: (KEY) -> Single<MobConfigValue>
    ): Single<MobConfigValue> {
        val pair: Pair<MobConfigValue, Long>?
        synchronized(cache) {
            pair = cache.get(req)
        }
        if (pair != null) {
            val value = pair.first
            val del = System.currentTimeMillis() - pair.second
            // Example: stored at t and read at t+599999 returns the cached value, but read at
            // t+600000 falls through and refetches, and the stale entry is overwritten rather than
            // removed.
            if (del < limit) {
                ConfigCenter.logger.i("缓存有该网络请求的数据 直接返回 ${config.bssCode}")
                return Single.just(value)
            }
        }
        ConfigCenter.logger.i("开始网络请求 ${config.bssCode}")
        return net(req)
            .doOnSuccess {
                ConfigCenter.logger.i("网络请求成功 $it")
                ConfigCenter.logger.i("记录网络请求结果 ${config.bssCode} ${Thread.currentThread()}")
                synchronized(cache) {
                    // Only successful results are stored; errors pass through and leave the cache
                    // unchanged.
                    cache.put(req, Pair(it, System.currentTimeMillis()))
                }
            }
    }

}
