package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * 是否已经订阅通知
 */
@SpdtExpect
interface SpdtSubscribedNotify {

    fun isSubscribed(): Boolean

}
