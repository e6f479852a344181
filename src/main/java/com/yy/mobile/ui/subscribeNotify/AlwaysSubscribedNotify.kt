/*
 * Reports the notification subscription as always on: isSubscribed returns true.
 */
package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * 是否已经订阅通知
 *
 * 一律为已经订阅
 */
@SpdtActual
class AlwaysSubscribedNotify : SpdtSubscribedNotify {

    override fun isSubscribed(): Boolean = true

}
