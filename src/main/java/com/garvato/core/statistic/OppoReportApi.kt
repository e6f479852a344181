package com.garvato.core.statistic

/**
 * A label is unique only within its event id. Event 10101 carries several labels (0001, 0002,
 * 0004, 0005), and share and message both fall under 10106.
 */
interface OppoReportApi {

    fun reportHomeEnter()               // 打开：10101 0001
    fun reportShareClick()              // 分享：10106 0002
    fun reportShareSuccess()            // 分享成功：10106 0003
    fun reportHomeTabClick()            // Tab：10101 0004
    fun reportHomeRefresh()             // 刷新：10101 0002
    // 10102 (搜索)
    fun reportSearchOpen()              // 打开：10102 0001
    // 10106 (消息)
    fun reportMessageOpen()             // 打开：10106 0001
    // 10103 (订阅)
    fun reportSubscribe(aid: Long)      // 订阅：10103 0001, aid=${param1}
    // 10104 (取消订阅)
    fun reportUnsubscribe(aid: Long)    // 取消：10104 0001, aid=${param1}
    // 10105 (关注)
    fun reportFollow(aid: Long)         // 关注：10105 0001, aid=${param1}
    // 10101 (页面来源)
    fun reportEntryType(entryType: Int) // 来源：10101 0005, entry_type=${param1}
}
