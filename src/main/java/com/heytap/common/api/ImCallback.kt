/*
 * Callback contract for per-host address handling: refreshing, saving and reading dynamic address
 * sets, refreshing DNS lists and a whitelist, and reporting connection and response outcomes. The
 * refresh methods and saveDnUnitSet take a sync flag choosing whether the work is synchronous and
 * return a Boolean. getMaxRetryTime gives a per-host retry limit.
 */
package com.heytap.common.api

interface ImCallback {

    /**
     * 刷新[host]对应的动态地址
     *
     * @param sync 是否同步刷新
     */
    fun refreshDnUnitSet(host: String, sync: Boolean): Boolean

    /**
     * 保存[host]对应的[dnUnitSet],[expiredTime]为过期时长
     *
     * @param sync 是否同步保存
     */
    fun saveDnUnitSet(
        host: String,
        dnUnitSet: String,
        expiredTime: Long,
        type: String,
        sync: Boolean
    ): Boolean

    /**
     * 获取[host]对应的动态地址
     */
    fun getDnUnitSet(host: String): String?

    /**
     * 汇报连接结果
     * @param error 额外信息
     */
    fun reportConnectResult(
        url: String,
        ip: String,
        dnsTypeRet: Int,
        tlsRet: Boolean,
        socketRet: Boolean,
        error: String
    )

    /**
     * 刷新Host对应的Dns列表
     *
     * @param sync 是否同步刷新
     */
    fun updateDnsList(host: String, sync: Boolean): Boolean

    /**
     * 刷新白名单
     *
     * @param sync 是否同步刷新
     */
    fun refreshWhiteList(force: Boolean, sync: Boolean): Boolean

    /**
     * 请求的域名是否在请求白名单中
     */
    fun inWhiteList(host: String): Boolean

    /**
     * Takes only the host, with no sync flag and no result, unlike saveDnUnitSet.
     */
    fun saveWhiteList(host: String)

    /**
     * 记录[host]在[connIp]上的请求结果
     */
    fun markResponseResult(
        host: String, connIp: String,
        connectionSucc: Boolean, errorMsg: String
    )

    /**
     * 获取最大重试次数
     */
    fun getMaxRetryTime(host: String): Int
}
