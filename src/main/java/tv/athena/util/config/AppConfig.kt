/*
 * Declares the settings an app supplies: a package type, plus an app id and a host for each of
 * production, test and development. It also covers a crash SDK app id and the ids and secrets for
 * WeChat, Weibo and QQ. ConfigManager takes an implementation in initConfig and picks among these
 * values.
 */
package tv.athena.util.config

interface AppConfig {

    /**
     * 打包类型
     */
    fun packageType(): String

    /**
     * 正式环境AppId
     */
    fun appIdPrd(): String

    /**
     * 测试环境AppId
     */
    fun appIdTest(): String

    /**
     * 开发环境AppId
     */
    fun appIdDev(): String

    /**
     * 生产环境地址
     */
    fun hostPrd(): String

    /**
     * 测试环境地址
     */
    fun hostTest(): String

    /**
     * 开发环境地址
     */
    fun hostDev(): String

    /**
     * crash的sdk的AppId
     */
    fun crashAppId(): String

    /**
     * weichat的AppId
     */
    fun wechatAppId(): String

    /**
     * weichat的AppSecret
     */
    fun wechatSecret(): String

    /**
     * weibo的AppId
     */
    fun weiboAppId(): String

    /**
     * weibo的AppSecret
     */
    fun weiboSecret(): String

    /**
     * qq的AppId
     */
    fun qqAppId(): String

    /**
     * qq的AppSecret
     */
    fun qqSecret(): String

}
