/*
 * Holds the IPv6 switch and the cloud settings. A factory may be attached through
 * withCloudConfigFactory, but only while ipv6ConfigId is still zero.
 */
package com.heytap.okhttp.extension.config

/**
 * @Desc ipv6相关参数配置
 */
data class IPv6Config(
    /**
     * 云控开关状态
     * true： 打开云控总开关
     * false：关闭云控总开关
     */
    val useIpv6Switcher: Boolean,
    /**
     * 云控配置项
     */
    var ipv6ConfigId: Long = 0,
    /**
     * 渠道号
     */
    val channelId: String = "",
    /**
     * 版本号
     */
    val buildNumber: String = ""
) {

    /**
     * Stays null unless withCloudConfigFactory runs.
     */
    var cloudConfigFactory: CloudConfigFactory? = null

    fun withCloudConfigFactory(factory: CloudConfigFactory): IPv6Config {
        // Throws IllegalArgumentException for any nonzero ipv6ConfigId, so a config whose id is 5
        // cannot take a factory.
        require(ipv6ConfigId == 0L) { "can't set cloud config factory and ratioProductId at the same time" }
        cloudConfigFactory = factory
        return this
    }
}
