package com.yy.mobile.ui.shortcutRecharge.core

/**
 * 自动签约管理接口
 */
interface TloveAutoRenewalApi {

    /**
     * TAG自动续费管理接口
     * type 1	查询用户的签约关系
     *       2	用户加签
     *       3	用户加签(需要自动向网关插入必要字段)
     *       4	用户解约
     *       5	用户解约（用户手动取消自动续费，需要网关向三方发送错误续费短信）
     * string  fileMap
     *         本次请求所带数据
     *         key:
     *         value:
     * type=1
     *         key retmsg 向用户显示的信息
     * type=4/5
     *         key r 解约请求对应的三方的解约ID
     * string  extendInfo
     *         预留扩展
     */
    fun queryTloveAutoRenewal(type: Int, fileMap: HashMap<String, String>, extend: HashMap<String, String>)
    /**
     * Sends a request with no arguments; the reply arrives as SignNumRspEvent on PluginBus, while
     * queryTloveAutoRenewal replies arrive as TloveAutoRenewalRspEvent.
     */
    fun queryTloveSignedAnchorNum()
}
