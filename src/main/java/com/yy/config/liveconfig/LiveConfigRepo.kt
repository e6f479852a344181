package com.yy.config.liveconfig

import com.yy.config.liveconfig.data.LiveConfig
import io.reactivex.Single

/**
 * 直播间页面配置仓库
 */
interface LiveConfigRepo {
    /**
     * 请求配置
     */
    fun <Config : LiveConfig> requestConfig(
        cls: Class<Config>,           // 配置类型
        useCache: Boolean = true,     // 是否使用缓存数据
    ): Single<MutableList<Config?>>

    /**
     * 从内存缓存中获取配置，获取不到为null
     */
    fun <Config : LiveConfig> requestConfigFromCache(cls: Class<Config>): MutableList<Config?>? = null
}
