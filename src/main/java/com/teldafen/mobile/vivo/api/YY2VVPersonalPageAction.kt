/*
 * Opens an anchor's personal page; partnerId defaults to "yy".
 */
package com.teldafen.mobile.vivo.api

import android.app.Activity

interface YY2VVPersonalPageAction {
    /**
     * vv跳转个人主页
     */
    fun jumpPersonalPage(activity: Activity, anchorId: Long, partnerId: String = "yy")
}
