package com.teldafen.mobile.heytap.api

import android.app.Activity

/**
 * 主播信息页，目前主要是主播名称点击事件会推送出来点击方法
 */
interface YY2OPPersonalPageAction {
    /**
     * 跳转到用户信息页
     *
     * @param activity 上下文
     * @param anchorId 主播 anchorId
     * @param sid 主播 sid
     * @param ssid 主播 ssid
     */
    fun jumpPersonalPage(activity: Activity, anchorId: Long, sid: Long, ssid: Long)
}
