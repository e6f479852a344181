package com.example.configcenter

import io.reactivex.Single

/**
 * Fetches a config group from the server; the host app hands one in through Publess.performNetwork.
 */
interface Network<KEY : CacheKey> {

    fun extractKey(key: MobConfigKey): KEY

    fun performNetwork(req: KEY): Single<MobConfigValue>

}
