package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * 是否已经订阅通知
 *
 * Flavors answer either whether the user is subscribed or whether the subscribe dialog may pop
 * up; the other answer keeps its default (not subscribed, dialog shown).
 */
@SpdtExpect
interface SpdtSubscribedNotify {

    fun isSubscribed(): Boolean = false

    fun shouldShowDialog(): Boolean = true

}
